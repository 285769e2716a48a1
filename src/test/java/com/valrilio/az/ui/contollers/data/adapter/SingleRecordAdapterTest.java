/*
 * Binds player single-match records into NewSingleRecordAdapter and SingleRecordAdapter holders
 * built on a Robolectric activity's layout. One test reads the Glide request attached to each logo
 * ImageView. The other rebinds the same holder from a match with a figures row to one without, and
 * checks the table is rebuilt rather than left over.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.entries.data.bean.FootballPlayerDataBean;
import com.valrilio.az.entries.data.bean.NewFootballPlayerDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A player's single-match records: each card's team logos and its figures table. */
@RunWith(RobolectricTestRunner.class)
public class SingleRecordAdapterTest {
    /**
     * Two matches: the first has logos and a single figures row under one heading, the second has
     * neither logos nor a list of rows.
     */
    private static final String MATCHES = "[{\"home\":\"Arsenal\",\"home_logo\":\"http://logo.example/home.png\",\"away\":\"Chelsea\","
            + "\"away_logo\":\"http://logo.example/away.png\",\"details\":{\"items\":[\"Time\"],\"list\":[{\"row\":[\"90\"]}]}},"
            + "{\"home\":\"Leeds\",\"away\":\"Spurs\",\"details\":{\"items\":[\"Time\"]}}]";

    /**
     * A parent inside a real Activity gives inflated rows a themed context.
     */
    private final FrameLayout parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());

    /**
     * Reads the Glide request stored on the ImageView; String.valueOf turns an absent request into
     * "null", so the contains asserts fail with that text.
     */
    private static String logo(ImageView view) {
        return String.valueOf(new DrawableImageViewTarget(view).getRequest());
    }

    @Test
    public void eachLogoShowsBesideItsTeam() {
        NewSingleRecordAdapter adapter = new NewSingleRecordAdapter();
        // The TypeToken keeps the generic list type, which erasure would otherwise lose for Gson.
        adapter.setItems(new Gson().<List<NewFootballPlayerDataBean.SingleRecordBean.ListBeanX>>fromJson(MATCHES,
                new TypeToken<List<NewFootballPlayerDataBean.SingleRecordBean.ListBeanX>>() { }.getType()));
        NewSingleRecordAdapter.ViewHolder holder = (NewSingleRecordAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertTrue(logo(holder.homeLogo), logo(holder.homeLogo).contains("home.png"));
        assertTrue(logo(holder.awayLogo), logo(holder.awayLogo).contains("away.png"));
    }

    @Test
    public void aMatchWithoutFiguresLeavesNoRowsOfTheLastOne() {
        SingleRecordAdapter adapter = new SingleRecordAdapter();
        adapter.setItems(new Gson().<List<FootballPlayerDataBean.SingleRecordBean.ListBeanX>>fromJson(MATCHES,
                new TypeToken<List<FootballPlayerDataBean.SingleRecordBean.ListBeanX>>() { }.getType()));
        SingleRecordAdapter.ViewHolder holder = (SingleRecordAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // The first match has one row, so the table holds one child.
        assertEquals(1, holder.detailsLayout.getChildCount());
        // Rebinding into the same holder must clear the previous match's row: the second match has
        // no list, so the count falls from 1 to 0.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(0, holder.detailsLayout.getChildCount());
    }
}
