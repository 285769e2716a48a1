/*
 * Hosts a record-list fragment for the current user, with a back button that finishes the
 * activity.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class GuessArticleRecordActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener {

  public static void start(Context context) {
    Intent starter = new Intent(context, GuessArticleRecordActivity.class);
    // Starting an activity from a non-Activity context, such as an application context, requires
    // FLAG_ACTIVITY_NEW_TASK.
    if (!(context instanceof Activity)) {
      starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(starter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guess_article_record);
    findViewById(R.id.op_back_view).setOnClickListener(this);
    // The user code is read from settings storage and defaults to "0" when none is stored.
    GuessRecordFragment fragment = GuessRecordFragment.newInstance("jingcai",
        LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"), true, "");
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fragment, fragment)
        .commit();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.op_back_view) {
      finish();
    }
  }
}
