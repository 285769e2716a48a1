/*
 * Stand-in for the ENViews loading animation: keeps whether it is running (start) or reset (b);
 * draws nothing.
 */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    private boolean running;

    public ENDownloadView(Context context) {
        super(context);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
    }

    /** Stops the animation and goes back to the first frame. */
    public void b() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
