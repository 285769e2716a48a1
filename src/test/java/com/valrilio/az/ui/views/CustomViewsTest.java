package com.valrilio.az.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.valrilio.az.AppStart;
import com.valrilio.az.ui.contollers.detail.live.LiveVideoPlayHelper;
import com.valrilio.az.ui.service.NewsSpeechConnection;
import com.valrilio.az.ui.service.listener.VideoEventListener;
import com.valrilio.az.ui.views.news.DetailWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** The app's own views and the speech service's connection, on plain input. */
@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /** A bound connection hands the service's video events to the listeners added to it. */
    @Test
    public void speechConnectionPassesVideoEventsToItsListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindServices(app);
        NewsSpeechConnection connection = new NewsSpeechConnection(app);
        List<String> events = new ArrayList<>();
        connection.addVideoListener(new VideoEventListener() {
            @Override public void onResume() { events.add("resume"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onDismiss() { events.add("dismiss"); }
            @Override public void onOpenDetail() { events.add("detail"); }
            @Override public void onStart() { events.add("start"); }
            @Override public void onStop() { events.add("stop"); }
        });
        connection.bind();
        shadowOf(Looper.getMainLooper()).idle();
        LiveVideoPlayHelper.getInstance().setData("anchor", "m1", "title", "subtitle");
        // the notification's play button on a paused video
        app.sendBroadcast(new Intent(LiveVideoPlayHelper.ACTION_TOGGLE).putExtra("matchid", "m1").putExtra("isPlaying", false));
        shadowOf(Looper.getMainLooper()).idle();
        connection.unbind();
        assertEquals("[resume]", events.toString());
    }

    /** Canvas that keeps the y of each single character drawn and counts the lines. */
    private static class RecordingCanvas extends Canvas {
        final List<Float> charYs = new ArrayList<>();
        int lines;

        RecordingCanvas() {
            super(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            if (text.length() == 1) {
                charYs.add(y);
            }
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
            lines++;
            super.drawLine(startX, startY, stopX, stopY, paint);
        }
    }

    /** A full-width vertical text (as the fail-back dialog lays it) puts each character on its own row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real font metrics, as on a phone
    public void verticalTextAtFullWidthDrawsOneCharacterPerRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerDirTextView view = new VerDirTextView(activity);
        view.setText("返券");
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        assertEquals(2, canvas.charYs.size());
        assertTrue(canvas.charYs.toString(), canvas.charYs.get(1) > canvas.charYs.get(0));
    }

    /**
     * A focus view without a background draws its border once it has focus (drawn by its parent,
     * off a window, so no system focus highlight stands in for it).
     */
    @Test
    public void focusViewDrawsItsBorderWhenFocused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        FocusView focusView = new FocusView(activity);
        parent.addView(focusView, new FrameLayout.LayoutParams(200, 100));
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 720, 1280);
        assertTrue(focusView.requestFocus());
        RecordingCanvas canvas = new RecordingCanvas();
        parent.draw(canvas);
        assertEquals(4, canvas.lines);
    }

    /** Asked to scroll to a position, the article web view lands there. */
    @Test
    public void detailWebViewScrollsToTheAskedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DetailWebView webView = new DetailWebView(activity);
        webView.scrollTo2(300);
        assertEquals(300, webView.getScrollY());
    }
}
