/*
 * Robolectric test that a BaseMarqueeAdapter whose getMaxItemCount returns 2 keeps only the first
 * two of three items. A MarqueeView fed by it holds two children and flips from the first to the
 * second.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)

public class BaseMarqueeAdapterTest {

    @Test
    public void onlyTheFirstMaxItemsAreShownAndFlipped() {
        Context context = RuntimeEnvironment.getApplication();
        // Anonymous subclass: the limit is fixed at 2, and the overridden a(String) turns one item
        // into a TextView showing it.
        BaseMarqueeAdapter<TextView, String> adapter = new BaseMarqueeAdapter<TextView, String>(context) {
            @Override
            public int getMaxItemCount() {
                return 2;
            }

            @Override
            public TextView a(String item) {
                TextView view = new TextView(a_4);
                view.setText(item);
                return view;
            }
        };
        // Three items against a limit of 2, so "three" must get no view.
        adapter.setData(Arrays.asList("one", "two", "three"));
        MarqueeView<TextView, String> marquee = new MarqueeView<>(context);
        // The adapter becomes the marquee's factory; the marquee's two children confirm it took
        // only the limited views.
        marquee.setMarqueeFactory(adapter);

        assertEquals(2, adapter.a().size());
        assertEquals(2, marquee.getChildCount());
        assertEquals("one", ((TextView) marquee.getCurrentView()).getText().toString());
        // showNext moves from the first child to the second.
        marquee.showNext();
        assertEquals("two", ((TextView) marquee.getCurrentView()).getText().toString());
    }
}
