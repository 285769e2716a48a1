/*
 * Drives GuideChain with scripted steps that log when shown and when finished, and with a listener
 * that logs "all done", then compares the log. The tests pin these rules: steps show in the order
 * added, and a step whose callback hasn't fired holds the later ones back. A repeated done call
 * advances only once, an empty chain reports done as soon as it starts, and finishAll finishes
 * every step.
 */
package com.valrilio.az.ui.contollers.main.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's guides (job 3) come one after another: each waits for the one before it, and
 * the update check runs once all are done.
 */
@RunWith(RobolectricTestRunner.class)

public class GuideChainTest {

    /**
     * Shared by all steps and the listener, so its order is the order of events in the chain.
     */
    private final List<String> log = new ArrayList<>();

    /** A guide that shows and, unless told to wait, is done at once (doneTimes times). */
    private class Step extends GuideStep {
        final String name;
        final int doneTimes;
        /**
         * Kept so a test can complete a still-showing step later by calling onDone itself.
         */
        Callback2 pending;

        Step(String name, int doneTimes) {
            this.name = name;
            this.doneTimes = doneTimes;
        }

        @Override
        public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
            log.add(name);
            pending = callback;
            // Calls onDone inside show, so a step with doneTimes 1 is done before show returns; 0
            // leaves it showing.
            for (int i = 0; i < doneTimes; i++) {
                callback.onDone();
            }
        }

        @Override
        public void finish() {
            log.add("finish " + name);
        }
    }

    private GuideChain chain(Step... steps) {
        // The chain needs a started activity to show its guides on; a bare one is enough here.
        GuideChain chain = new GuideChain(Robolectric.buildActivity(Activity.class).setup().get());
        for (Step step : steps) {
            chain.addStep(step);
        }
        chain.setListener(() -> log.add("all done"));
        return chain;
    }

    @Test
    public void guidesRunInOrderThenAllDone() {
        chain(new Step("a", 1), new Step("b", 1), new Step("c", 1)).start();
        assertEquals(List.of("a", "b", "c", "all done"), log);
    }

    @Test
    public void aGuideStillShowingHoldsTheRestBack() {
        Step waiting = new Step("b", 0);
        chain(new Step("a", 1), waiting, new Step("c", 1)).start();
        assertEquals(List.of("a", "b"), log);

        waiting.pending.onDone();
        assertEquals(List.of("a", "b", "c", "all done"), log);
    }

    @Test
    public void aGuideDoneTwiceMovesOnOnce() {
        chain(new Step("a", 2), new Step("b", 1)).start();
        // The second onDone from "a" must neither skip "b" nor fire the listener twice.
        assertEquals(List.of("a", "b", "all done"), log);
    }

    @Test
    public void noGuidesIsDoneAtOnceAndFinishAllClosesEach() {
        chain().start();
        assertEquals(List.of("all done"), log);

        log.clear();
        GuideChain chain = chain(new Step("a", 0), new Step("b", 0));
        chain.start();
        chain.finishAll();
        // finishAll also finishes "b", which never showed, and the listener never runs.
        assertEquals(List.of("a", "finish a", "finish b"), log);
    }
}
