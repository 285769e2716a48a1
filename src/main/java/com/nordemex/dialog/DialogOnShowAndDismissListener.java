package com.nordemex.dialog;

import android.content.DialogInterface;

/**
 * Show And Dismiss listener for every dialog.
 */
public abstract class DialogOnShowAndDismissListener
        implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

}
