/* Stand-in for the ENViews play/pause button: keeps whether it shows "playing"; draws nothing. */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private int currentState = STATE_PAUSE;

    public ENPlayView(Context context) {
        super(context);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only sets the state here; in ENViews, play() also starts the button's animation.
     */
    public void play() {
        currentState = STATE_PLAY;
    }

    public void pause() {
        currentState = STATE_PAUSE;
    }

    public int getCurrentState() {
        return currentState;
    }
}
