/*
 * Shows a feedback center screen with a header (title and subtitle), a list of question types and
 * a fixed button that opens a general feedback chat. The base refresh activity drives loading:
 * createPullToRefresh supplies the list view, createDataSource the loader, createMvcHelper the
 * helper, convertData picks out the rows, and bindData2 fills the header and adjusts margins after
 * each load. Tapping a row opens its URL as an in-app or web page, or, when the row has no URL, a
 * chat carrying that row's key and type. onResume and onPause both use the statistics helper built
 * in initData to report page visits and their duration.
 */
package com.valrilio.az.ui.contollers.menu.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecylerview;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.shizhefei.recyclerview.HFAdapter;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.feedback.FeedBackQuestionDataSource;
import com.valrilio.az.databinding.FragmentFeedbackCenterBinding;
import com.valrilio.az.entries.feedback.FeedBackQuestionResult;
import com.valrilio.az.entries.feedback.FeedbackParams;
import com.valrilio.az.entries.feedback.FeedbackQuestionEntity;
import com.valrilio.az.entries.statistics.StaticsPagerHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseRefreshActivity;
import com.valrilio.az.ui.contollers.common.base.state.BarStyle;
import com.valrilio.az.ui.contollers.common.base.state.BarStyleFactory;
import com.valrilio.az.ui.contollers.common.base.state.EmptyBarStyle;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.Analytics;

import java.util.List;

public class FeedbackCenterActivity extends BaseRefreshActivity<FragmentFeedbackCenterBinding, FeedbackQuestionEntity, FeedBackQuestionResult> {

    /**
     * Built in initData from the "from" extra. onResume calls begin on it, and onPause reads the
     * elapsed time for the exit event.
     */
    private StaticsPagerHelper statisticsHelper;

    // Adds bottom spacing after the last item
    RecyclerView.ItemDecoration offsetDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the adapter's final position gets an offset, 108dp at the bottom. Every other
            // row keeps the zero offset left by super.
            if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                outRect.set(0, 0, 0, ScreenUtils2.dpToPx(App.getContext(), 108));
            }

        }
    };

    HFAdapter.OnItemClickListener itemClickListener = new HFAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(HFAdapter adapter, RecyclerView.ViewHolder vh, int position) {
            // The row is read straight from the loaded result at the clicked position, with no
            // header shift applied, so the position must index the types list directly.
            FeedbackQuestionEntity feedbackQuestionEntity = FeedbackCenterActivity.this.adapter.getData().getTypes().getList().get(position);
            Analytics.onEvent(getPageName(),"点击类型",new StatisticsParams().setName(feedbackQuestionEntity.getName()));
            // A non-empty URL wins over the chat. openLocalPage is tried first, WebActivity is the
            // fallback when it returns false, and the return skips the chat branch.
            if(!TextUtils.isEmpty(feedbackQuestionEntity.getUrl())){
                if(!WebToAppPage.openLocalPage(FeedbackCenterActivity.this,feedbackQuestionEntity.getUrl(),getPageName())){
                    WebActivity.open(FeedbackCenterActivity.this,feedbackQuestionEntity.getUrl(),getPageName());
                }
                return;
            }
            // Rows without a URL open a chat tagged with source "menu" and this page's name,
            // carrying the row's key, type and display name.
            ChatActivity.open(FeedbackCenterActivity.this, new FeedbackParams.FeedbackParamsBuilder()
                    .setKey(feedbackQuestionEntity.getKey())
                    .setSource("menu")
                    .setFrom(getPageName())
                    .setType(feedbackQuestionEntity.getType())
                    .setKeyName(feedbackQuestionEntity.getName())
                    .create());


        }
    };

    public static void open(Context context,String from) {
        Intent intent = new Intent(context, FeedbackCenterActivity.class);
        // A non-Activity context has no task of its own to join, so NEW_TASK is required. Starting
        // from an Activity keeps the usual back stack.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Read back in initData to seed the statistics helper.
        intent.putExtra("from",from);
        context.startActivity(intent);
    }


    @Override
    public BarStyle initSwipeBack() {
        return BarStyleFactory.createStyle(EmptyBarStyle.class);
    }

    @Override
    public void initView() {
        super.initView();
        // Pulling is disabled, so the list only loads through the MVC helper and the user cannot
        // pull to refresh.
        binding.recycleview.setMode(PullToRefreshBase.Mode.DISABLED);
        ((ViewGroup.MarginLayoutParams) binding.titlebar.getLayoutParams()).topMargin = ScreenUtils2.getStatusBarHeight(App.getContext());
        // The title bar's top margin was just set to the status bar height, and requestLayout
        // makes the changed margin take effect.
        binding.titlebar.requestLayout();
        recyclerView.addItemDecoration(offsetDecoration);
    }

    @Override
    public void initData() {
        statisticsHelper = new StaticsPagerHelper(getIntent().getStringExtra("from"));
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(itemClickListener);
        // The feedback button is handled by this activity's onClick override.
        binding.layoutClickFeedback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view==binding.layoutClickFeedback){
            // Unlike a row click, this chat carries no key, type or name.
            ChatActivity.open(FeedbackCenterActivity.this, new FeedbackParams.FeedbackParamsBuilder()
                    .setSource("menu")
                    .setFrom(getPageName())
                    .create());
            Analytics.onEvent(getPageName(),"点击建议反馈",null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The duration covers the time since begin was last called in onResume, so every resume
        // and pause pair yields one exit event.
        Analytics.onPageEvent(getPageName(),"退出页面",statisticsHelper.generateParams().setDuration(statisticsHelper.getDuring()));
    }

    @Override
    public void onResume() {
        super.onResume();
        statisticsHelper.begin();
        Analytics.onPageEvent(getPageName(),"进入页面",statisticsHelper.generateParams());
    }

    private String getPageName(){
        return ("反馈中心");
    }

    @Override
    public MVCHelper<FeedBackQuestionResult> createMvcHelper() {
        // The base helper is not used. The returned helper binds pullToRefresh with the factory's
        // loading views.
        super.createMvcHelper();
        return MvcHelperFactory.create(pullToRefresh, new MvcHelperFactory.LoadingViewFactory(), null);
    }

    @Override
    public ISuperDataSource<FeedBackQuestionResult> createDataSource() {
        return new FeedBackQuestionDataSource();
    }

    @Override
    public PullToRefreshRecylerview createPullToRefresh() {
        return binding.recycleview;
    }


    @Override
    public FragmentFeedbackCenterBinding applyTheme() {
        return FragmentFeedbackCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public BaseViewHolder<FeedbackQuestionEntity> createViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<FeedbackQuestionEntity>(R.layout.adapter_feedback_center_item, parent) {
            @Override
            public void bindData(FeedbackQuestionEntity data, int position) {
                // A new builder on every bind means a recycled view never keeps rounded corners
                // from an earlier last-row binding.
                DrawableCreator.Builder builder = new DrawableCreator.Builder().setSolidColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_ffffff_252525));
                // Position 0 gets 7dp of top padding and every later row gets 12dp; for example,
                // position 3 gives 12dp.
                int topPadding = ScreenUtils2.dpToPx(getContext(), position == 0 ? 7 : 12);
                itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), itemView.getPaddingBottom());
                int radius = ScreenUtils2.dpToPx(App.getContext(), 12);
                TextView textView = getView(R.id.tv_title);
                textView.setText(data.getName());
                // Only the last row gets the 12dp radius, on the two corners passed first. All
                // other rows keep a plain fill.
                if (position == FeedbackCenterActivity.this.adapter.getItemCount() - 1) {
                    builder.setCornersRadius(radius, radius, 0, 0);
                }
                itemView.setBackground(builder.build());


            }
        };
    }

    @Override
    public List<FeedbackQuestionEntity> convertData(FeedBackQuestionResult data) {
        // A missing result or types block yields null instead of throwing.
        return data != null && data.getTypes() != null ? data.getTypes().getList() : null;
    }

    @Override
    public void bindData2(FeedBackQuestionResult data, boolean isRefresh) {
        super.bindData2(data, isRefresh);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.recycleview.getLayoutParams();
        // Treated as empty when the result or types block is missing, or when types has neither a
        // title nor rows. For example, a blank title with an empty list hides the question title
        // and gives the list a 108dp bottom margin.
        if (data == null || data.getTypes() == null || (TextUtils.isEmpty(data.getTypes().getTitle()) && CollectionUtils.isEmpty(data.getTypes().getList()))) {
            binding.tvQuestionTitle.setVisibility(View.GONE);
            marginLayoutParams.bottomMargin = ScreenUtils2.dpToPx(App.getContext(), 108);
        } else {
            marginLayoutParams.bottomMargin = 0;
            // A blank title with rows present leaves the earlier text in place but still shows the
            // view.
            if (!TextUtils.isEmpty(data.getTypes().getTitle())) {
                binding.tvQuestionTitle.setText(data.getTypes().getTitle());
            }
            binding.tvQuestionTitle.setVisibility(View.VISIBLE);
        }
        // The header updates whenever a result arrives, even if its types block is empty.
        if (data != null) {
            binding.tvTitle.setText(data.getTitle());
            binding.tvSubTitle.setText(data.getSub_title());
        }


        // The margin object was changed in place, so a layout pass is needed for the new bottom
        // margin to apply.
        binding.recycleview.requestLayout();
    }

}
