/* Stand-in for the push SDK: the answer to an internal command (e.g. a vendor token). */
package cn.jpush.android.api;

import android.os.Bundle;

import java.io.Serializable;

public class CmdMessage implements Serializable {
    public int cmd;
    public int errorCode;
    public String msg;
    /** Travels beside the message (a Bundle is not Serializable): see JPushInterface.deliver. */
    public transient Bundle extra;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + ", extra=" + extra + "}";
    }
}
