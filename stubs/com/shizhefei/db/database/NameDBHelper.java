/* Stand-in for the DB library's NameDBHelper: a DBHelper for the database file of this name and version. */
package com.shizhefei.db.database;

import android.content.Context;

public class NameDBHelper extends DBHelper {

    public NameDBHelper(Context context, String name, int version) {
        super(context, name, version);
    }
}
