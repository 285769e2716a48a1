/* Stand-in for the one-tap login SDK: events of its authorisation page. */
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
