/*
 * Builds rows and screens the way the app's code builds them: through a binding's inflate, an
 * adapter's create and bind calls, a custom view's constructor or a ViewStub. Each one is then
 * laid out by layOut inside a FrameLayout at the configured screen size. The tests then check that
 * key views have a nonzero frame and sit above, below or beside each other. setUp gives each test
 * a new plain Activity as context, and tearDown destroys it.
 */
package com.valrilio.az.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentFeedbackCenterBinding;
import com.valrilio.az.entries.data.bean.BottomBean;
import com.valrilio.az.entries.feedback.FeedbackItem;
import com.valrilio.az.ui.adapters.ChatAdapter;
import com.valrilio.az.entries.detail.NewsNativeInfo;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.NewsNativeDetailAdapter;
import com.valrilio.az.ui.adapters.ShortVideoTwoColumnsAdapter;
import com.valrilio.az.ui.contollers.data.adapter.PlayerCommonInfoAdapter;
import com.valrilio.az.ui.contollers.detail.NewsVideoController;
import com.valrilio.az.ui.contollers.detail.count.football.cell.FootBallHistoryVsCellV5;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.az.ui.views.dislike.NewDislikeLayout;
import com.valrilio.az.ui.views.news.NewsItemWToutiaoLargeCell;
import com.valrilio.az.ui.contollers.menu.NewsFloatVideoPlayerV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** Mended layouts, inflated the way the app inflates them, give their main text and lists a size. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RowLayoutsDrawContentTest {

    /**
     * Recreated for every test by setUp and destroyed by tearDown, so no view state crosses tests.
     */
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume before any view is built
        // with it.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /** Lays the view out at the screen's size, as a window would. */
    private static void layOut(View view, boolean fullHeight) {
        // The new parent supplies layout params, which a view inflated with a null root does not
        // have.
        FrameLayout parent = new FrameLayout(view.getContext());
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        // 720 px is the 360 dp width at xhdpi (2×), and 1280 px is 640 dp. EXACTLY forces the full
        // screen height; AT_MOST lets a row be as tall as it needs, up to 1280.
        parent.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, fullHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // Frames are 0×0 until layout runs, so every size check depends on this call.
        parent.layout(0, 0, parent.getMeasuredWidth(), parent.getMeasuredHeight());
    }

    /**
     * Checks only the frame size, not visibility, so an INVISIBLE view that kept its size still
     * passes.
     */
    private static boolean shows(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    @Test
    public void feedbackCenterListTakesTheHeightBelowItsHeader() {
        // Inflated without a parent; layOut then gives the root its own params.
        FragmentFeedbackCenterBinding binding = FragmentFeedbackCenterBinding.inflate(activity.getLayoutInflater());
        // The title gets text before layout so its measured size comes from real content.
        binding.tvTitle.setText("Feedback");
        layOut(binding.getRoot(), true);

        assertTrue(shows(binding.tvTitle));
        assertTrue(shows(binding.recycleview));
        // getTop and getBottom are relative to each view's own parent, so this reads as "below"
        // only when both views share one.
        assertTrue(binding.recycleview.getTop() >= binding.tvTitle.getBottom());
    }

    @Test
    public void playerInfoRowShowsValueAboveName() {
        BottomBean bean = new BottomBean();
        bean.setValue("27");
        bean.setName("Age");
        PlayerCommonInfoAdapter adapter = new PlayerCommonInfoAdapter();
        adapter.setItems(Collections.singletonList(bean));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // View type 0 is passed directly, and the RecyclerView serves only as the parent for
        // inflation; it is never laid out itself.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        layOut(holder.itemView, false);

        TextView value = holder.itemView.findViewById(R.id.tv_top_left);
        TextView name = holder.itemView.findViewById(R.id.tv_bottom);
        assertTrue(shows(value));
        assertTrue(shows(name));
        // The name's top at or under the value's bottom means the value row is drawn above the
        // name.
        assertTrue(name.getTop() >= value.getBottom());
    }

    @Test
    public void historyVsHeaderIsBuiltWithItsTabs() {
        // Only the constructor runs, so the title and tab views must exist without any data bound.
        FootBallHistoryVsCellV5 cell = new FootBallHistoryVsCellV5(activity);
        layOut(cell, false);

        // instanceof is also false for null, so this fails whether the view is missing or of
        // another type.
        assertTrue(cell.findViewById(R.id.tv_title) instanceof TextView);
        assertTrue(shows(cell.findViewById(R.id.rb_tab1)));
        assertTrue(shows(cell.findViewById(R.id.rb_tab3)));
    }

    @Test
    public void duizhenBracketStubInflatesItsLayout() {
        // A null root drops the root's layout params from the XML; layOut supplies new ones.
        View root = activity.getLayoutInflater().inflate(R.layout.fragment_data_duizhen, null);
        // inflate() replaces the stub with its layout and returns it; it runs before layOut so the
        // bracket is measured too.
        View bracket = ((ViewStub) root.findViewById(R.id.view_duizhen_16_8)).inflate();
        layOut(root, true);

        assertTrue(shows(root.findViewById(R.id.data_duizhen_pullToRefreshScrollView)));
        assertTrue(bracket.findViewById(R.id.ll_final) != null);
    }

    @Test
    public void feedbackChatRowsShowTheirBubbleBesideTheAvatar() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChatAdapter adapter = new ChatAdapter(activity, list);
        FeedbackItem mine = new FeedbackItem();
        mine.status = "0";
        mine.content = "Scores come late";
        adapter.addItem(mine);
        // The view type comes from getItemViewType(0), so the holder is created for the row type
        // this item's status selects.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        layOut(holder.itemView, false);

        View message = holder.itemView.findViewById(R.id.item_feedback_message_textView);
        View avatar = holder.itemView.findViewById(R.id.iv_avater);
        assertTrue(shows(message));
        assertTrue(shows(avatar));
        // The bubble ends at or before the avatar's left edge, so it is drawn on the avatar's
        // left.
        assertTrue(message.getRight() <= avatar.getLeft());
    }

    @Test
    public void dislikePanelListsItsLabelsOneUnderAnother() {
        NewDislikeLayout panel = new NewDislikeLayout(activity);
        LabelBean.ListV2Bean club = new LabelBean.ListV2Bean();
        club.setTitle("Harbour City");
        LabelBean.ListV2Bean sport = new LabelBean.ListV2Bean();
        sport.setTitle("足球");
        // Two labels are passed so the next check can compare where the second one sits against
        // the first.
        panel.setData("Not interested", "", Arrays.asList(club, sport), false, false);
        layOut(panel, false);

        ViewGroup labels = panel.findViewById(R.id.ll_left);
        assertTrue(shows(panel.findViewById(R.id.tv_tip)));
        assertTrue(shows(labels.getChildAt(0)));
        // The second label's top at or below the first's bottom means the labels stack vertically
        // rather than sitting side by side.
        assertTrue(labels.getChildAt(1).getTop() >= labels.getChildAt(0).getBottom());
    }

    @Test
    public void weMediaCellShowsItsMediaRowAndTitleAboveThePicture() {
        NewsItemWToutiaoLargeCell cell = new NewsItemWToutiaoLargeCell(activity);
        ((TextView) cell.findViewById(R.id.tv_media_name)).setText("Harbour Daily");
        layOut(cell, false);

        // the media stub's layout sits below the title, in the column under the media row
        View media = (View) cell.findViewById(R.id.item_news_picture_framelayout).getParent();
        assertTrue(shows(cell.findViewById(R.id.tv_media_name)));
        assertTrue(media.getTop() >= cell.findViewById(R.id.tv_media_title).getBottom());
    }

    @Test
    public void twoColumnVideoCardShowsItsTitleBelowItsThumbnail() {
        VideoItemInfo video = new VideoItemInfo();
        video.title = "Top five goals of the weekend";
        video.user_name = "Goal Desk";
        ShortVideoTwoColumnsAdapter adapter = new ShortVideoTwoColumnsAdapter(activity, false, false);
        // The item is added straight to the backing list; the HF create and bind calls below then
        // use position 0.
        adapter.getDataList().add(video);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolderHF(list, 0);
        adapter.onBindViewHolderHF(holder, 0);
        layOut(holder.itemView, false);

        TextView title = holder.itemView.findViewById(R.id.tv_title);
        assertTrue(shows(title));
        assertTrue(title.getTop() >= holder.itemView.findViewById(R.id.fl_video).getBottom());
        assertTrue(shows(holder.itemView.findViewById(R.id.tv_author)));
    }

    @Test
    public void newsVideoCardHoldsItsCoverAtTheSizeTheCodeGivesTheCard() {
        NewsNativeDetailAdapter adapter = new NewsNativeDetailAdapter(null, null);
        // The adapter is built with nulls and gets its video callbacks before the holder is
        // created.
        adapter.setVideoCallbacks(new NewsVideoController(activity, new NewsFloatVideoPlayerV2(activity)), new NewsVideoController.VideoParamsBuilder());
        NewsNativeInfo block = new NewsNativeInfo("video");
        // A ratio of 2 is set on the block before binding, so the card is sized from the block's
        // data.
        block.setRatio(2f);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder<NewsNativeInfo> holder = adapter.doCreateViewHolder(list, NewsNativeInfo.TYPE_VIDEO);
        holder.bindData(block, 0);
        layOut(holder.itemView, false);

        View card = holder.itemView.findViewById(R.id.cardview);
        View cover = holder.itemView.findViewById(R.id.iv_bg_in);
        assertTrue(shows(cover));
        // Equal width and height mean the cover fills the card exactly.
        assertEquals(card.getWidth(), cover.getWidth());
        assertEquals(card.getHeight(), cover.getHeight());
    }
}
