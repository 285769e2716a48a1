/* Stand-in for the one-tap login SDK: a result callback (code and payload). */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T result);
}
