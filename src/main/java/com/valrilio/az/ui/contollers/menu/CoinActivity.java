/*
 * Shows the signed-in user's coin balance and a list of reward tasks, and lets the user claim a
 * task's reward. onCreate wires the views and starts UserCenterTask, which fetches the user data
 * with the stored cookie and parses it with Gson. On the UI thread it then fills the header and
 * stores userCenter, which TaskAdapter reads. Clicking a claimable task toggle starts
 * CompleteTaskTask, which posts the task name and updates the balance and the toggle from the JSON
 * reply. Both running tasks are kept in fields so onDestroy can cancel them, and a new claim click
 * cancels any unfinished claim first.
 */
package com.valrilio.az.ui.contollers.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.valrilio.az.R;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.UserInfo;
import com.valrilio.az.entries.menu.UserCenter;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.views.LoadDialog;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.image.NetworkCircleImageView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.PreferenceUtils;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.biz.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 我的金币页面
 */

public class CoinActivity extends SwipeBackActivity {

    private View backView;
    private ListView listView;
    private NetworkCircleImageView avatarView;
    private TextView userNameView;
    private TextView coinView;
    private View footerView;
    private StatusLayoutManager contentLayout;
    /**
     * Handles to the in-flight tasks, kept so onDestroy, and for claims a new click, can cancel
     * them.
     */
    private AsyncTask<?,?,?> userCenterTask;
    private AsyncTask<?,?,?> completeTask;
    /**
     * Last successfully loaded data; null until the first load succeeds, which decides between a
     * full error screen and a toast on failure.
     */
    private UserCenter userCenter;
    private TaskAdapter taskAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin);
        listView = (ListView) findViewById(R.id.coin_listview);
        backView = findViewById(R.id.coin_back_view);
        avatarView = (NetworkCircleImageView) findViewById(R.id.coin_icon_NetworkCircleImageView);
        userNameView = (TextView) findViewById(R.id.coin_userName_textView);
        coinView = (TextView) findViewById(R.id.coin_coin_textView);
        // Wraps the content area so it can switch between the loading, failure and content states.
        contentLayout = new StatusLayoutManager((View) findViewById(R.id.coin_content_layout));
        taskAdapter = new TaskAdapter();
        listView.setAdapter(taskAdapter);
        // Inflated against the list without attaching, then added as a footer; clicking it opens a
        // web page.
        footerView = getLayoutInflater().inflate(R.layout.layout_coin_foot, listView, false);
        listView.addFooterView(footerView);
        footerView.setOnClickListener(clickListener);
        backView.setOnClickListener(clickListener);
        avatarView.setDefaultImageResId(R.drawable.app_icon);
        userCenterTask = new UserCenterTask().execute();
        PreferenceUtils.markPageEntered(getApplicationContext(), "page_coin");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only tasks that have not finished, so their callbacks do not touch views after
        // the activity is destroyed.
        if (userCenterTask != null && userCenterTask.getStatus() != AsyncTask.Status.FINISHED) {
            userCenterTask.cancel(true);
        }
        if (completeTask != null && completeTask.getStatus() != AsyncTask.Status.FINISHED) {
            completeTask.cancel(true);
        }
    }

    @Override
    public Statistics onStatistics() {
        return new Statistics("菜单", "我的金币");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backView) {
                finish();
            }else if(v == footerView){
                WebParameter parameter = new WebParameter("http://guess.sportsapp.example/guess/duiba/login.php");
                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                // The web parameter travels in the intent under the key web_parameter.
                intent.putExtra("web_parameter", parameter);
                startActivity(intent);
            }
        }
    };

    public class UserCenterTask extends AsyncTask<Void, Void, UserCenter>{

        private UserCenterTask() {}

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The loading state shows before the background request starts and is replaced in
            // onPostExecute.
            contentLayout.showLoading();
        }

        @Override
        public UserCenter doInBackground(Void... params) {
            try {
                Map<String, String> headers = new HashMap<>(1);
                // The session cookie from ConfigManager goes with the request as its only header.
                headers.put("Cookie", ConfigManager.getCookieString());
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String url = "https://guess.sportsapp.example/guess/ajax/encourageInfo.php";
                String result = HttpUtils.request(httpClient, url, headers, null, null, null);
                Logger.debug("http", new Object[]{"GetUserCenterListTask:" + result});
                // A null body makes Gson return null, so the next line throws inside the try, and
                // the method still ends by returning null.
                UserCenter userCenter = new Gson().fromJson(result, UserCenter.class);
                // A reply without userinfo counts as a failure, the same as an exception.
                if (userCenter.getUserinfo() == null) {
                    userCenter = null;
                }
                return userCenter;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(UserCenter userCenter) {
            super.onPostExecute(userCenter);
            if (userCenter == null) {
                // With nothing loaded yet, the full failure layout appears with a retry button.
                // The retry task is stored in userCenterTask so onDestroy can still cancel it.
                if(CoinActivity.this.userCenter == null){
                    contentLayout.showFailResources(R.string.hint_network_error, R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            userCenterTask = new UserCenterTask().execute();
                        }
                    });
                }else{
                    // Earlier data stays on screen and only a toast reports the failure.
                    ToastUtils.showToast(getApplicationContext(), R.string.hint_network_error);
                }
                return;
            }
            // Stored before notifyDataSetChanged, because the adapter reads this field for its
            // count and rows.
            CoinActivity.this.userCenter = userCenter;
            UserInfo userinfo = userCenter.getUserinfo();
            userNameView.setText(userinfo.getUsername());
            coinView.setText(userinfo.getGold() + "金币");
            avatarView.setImageUrl(userinfo.getFigureurl());
            contentLayout.showContent();
            taskAdapter.notifyDataSetChanged();
        }
    }

    public class TaskAdapter extends BaseAdapter {

        private View.OnClickListener taskClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because this listener is attached only to the ToggleButton from
                // each row, whose tag carries its task.
                ToggleButton toggleButton = (ToggleButton) v;
                UserCenter.UserTask task = (UserCenter.UserTask) toggleButton.getTag();
                // An unfinished earlier claim is cancelled so only the newest claim's callbacks
                // update the UI.
                if(completeTask != null && completeTask.getStatus() != AsyncTask.Status.FINISHED){
                    completeTask.cancel(true);
                }
                completeTask = new CompleteTaskTask(task, toggleButton).execute();
            }
        };

        @Override
        public int getCount() {
            // Returns 0 before the first successful load, so getView and getItem are not reached
            // while userCenter is null.
            return userCenter != null ? userCenter.getTasks().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return userCenter.getTasks().get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserCenter.UserTask task = userCenter.getTasks().get(position);
            if(convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_coin, parent, false);
            }
            TextView addCoinTextView = (TextView) convertView.findViewById(R.id.item_coin_addCoin_textView);
            TextView progressTextView = (TextView) convertView.findViewById(R.id.item_coin_progress_textView);
            TextView titleTextView = (TextView) convertView.findViewById(R.id.item_coin_title_textView);
            ToggleButton gainToggleButton = (ToggleButton) convertView.findViewById(R.id.item_coin_gain_toggleButton);
            titleTextView.setText(task.getTitle());
            addCoinTextView.setText("+" + task.getGold() + "金币");
            // The tag passes the row's task to taskClickListener.
            gainToggleButton.setTag(task);
            if("enable".equals(task.getEnable())){//可以完成的任务，此时按钮上显示勾或者可点
                gainToggleButton.setVisibility(View.VISIBLE);
                progressTextView.setVisibility(View.GONE);
                // A status other than the unclaimed marker means the reward was already taken. In
                // that case the toggle is checked and disabled with no listener; an unclaimed task
                // gets an unchecked, enabled, clickable toggle.
                boolean achieve = !"未领".equals(task.getStatus());//是否已经领取奖励
                gainToggleButton.setChecked(achieve);
                gainToggleButton.setEnabled(achieve ? false : true);
                gainToggleButton.setOnClickListener(achieve ? null : taskClickListener);
            }else if("done".equals(task.getEnable())){//已经完成的任务
                gainToggleButton.setVisibility(View.VISIBLE);
                progressTextView.setVisibility(View.GONE);
                gainToggleButton.setChecked(true);
                gainToggleButton.setEnabled(false);
                // The listener is cleared so a recycled row cannot send a claim for a finished
                // task.
                gainToggleButton.setOnClickListener(null);
            }else{//正在执行中没法点击完成的任务，此时按钮上显示当前的进度
                gainToggleButton.setVisibility(View.GONE);
                progressTextView.setVisibility(View.VISIBLE);
                // Shows the task's progress, for example "(2/5)" when 2 of 5 steps are completed.
                progressTextView.setText("未完成("+task.getCompleted()+"/"+task.getNumber()+")");
            }
            return convertView;
        }
    }

    public class CompleteTaskTask extends AsyncTask<Void, Void, String>{

        private UserCenter.UserTask task;
        private LoadDialog loadDialog;
        private ToggleButton toggleButton;

        public CompleteTaskTask(UserCenter.UserTask task, ToggleButton toggleButton){
            this.task = task;
            // The dialog is shown from the constructor, which runs on the click thread. It closes
            // in onPostExecute or onCancelled.
            this.loadDialog = new LoadDialog(CoinActivity.this, true);
            this.loadDialog.setTitle("正在领取任务奖励");
            this.loadDialog.show();
            this.toggleButton = toggleButton;
        }

        @Override
        public String doInBackground(Void... params) {
            try {
                Map<String, String> headers = new HashMap<>(1);
                headers.put("Cookie", ConfigManager.getCookieString());
                HashMap<String, Object> params1 = new HashMap<>();
                // The server identifies which task to reward by its name, sent as the "name"
                // parameter.
                params1.put("name", task.getName());
                DefaultHttpClient httpClient = new DefaultHttpClient();
                String url = "https://guess.sportsapp.example/guess/ajax/doEncourage.php";
                String result = HttpUtils.request(httpClient, url, headers, params1, null, null);
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            Logger.debug("http", new Object[]{"CompleteTask:" + s});
            // A null or empty reply, including one from a caught exception, is reported as a
            // network error.
            if(TextUtils.isEmpty(s)){
                ToastUtils.showToast(getApplicationContext(), R.string.hint_network_error);
            }else{
                try {
                    JSONObject json = new JSONObject(s);
                    String status = json.getString("status");
                    // On success the balance comes from usergold, the toggle is locked, and the
                    // task is marked done. Marking it done makes a recycled row render through the
                    // adapter's done branch.
                    if("success".equals(status)){
                        coinView.setText(json.get("usergold") + "金币");
                        ToastUtils.showFloatText(coinView, "+" + task.getGold());
                        toggleButton.setChecked(true);
                        toggleButton.setEnabled(false);
                        task.setEnable("done");
                    }
                    // The server's info message is shown whether or not the claim succeeded.
                    ToastUtils.showMessage(getApplicationContext(), json.getString("info"));
                } catch (JSONException e) {
                    Logger.error("http", "领取任务奖励:" + s, e);
                    ToastUtils.showToast(getApplicationContext(), R.string.hint_network_error);
                }
            }
            // ToggleButton flips its checked state when clicked, so any result short of a
            // successful claim unchecks it again.
            if (!"done".equals(task.getEnable())) {
                toggleButton.setChecked(false);
            }
            loadDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Closes the loading dialog when the claim is cancelled, because onPostExecute does
            // not run for a cancelled task.
            loadDialog.dismiss();
        }
    }

}
