/*
 * Renders one scheme row of a guess list inside a RecyclerView item and turns taps on it into
 * statistics events, screen launches or listener callbacks. The constructor looks up every subview
 * once through initViews and reads the night-mode setting a single time. bind or bindData then
 * fill those views from a GuessSaishiEntry, hiding each part whose data is empty, and store the
 * entry as view tags. onClick and the avatar listener set on each bind read those tags back, and
 * read fromPage, source and the ItemActionListener only when a tap happens. setMatchCallback,
 * setHighlightSuffix and setPosition must run before a bind to affect it, while
 * setWinTypeVisibility must run after, because bindData rewrites the same icon visibilities. Most
 * methods with logic first offer the call to the PatchProxy guard and skip their own body when it
 * reports isSupported.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.contollers.guess2.EpPlanDetailActivity;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessIconResolver;
import com.valrilio.az.ui.contollers.guess2.GuessReadRecommendActivity;
import com.valrilio.az.ui.contollers.guess2.GuessRecordView;
import com.valrilio.az.ui.contollers.guess2.cell.GuessRealPriceView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.ui.views.htmlview.FontSizeTagHandler;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.ui.views.recycler.UnTouchRecyclerView;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.RoundBackgroundSpan2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one row's view references for its whole life. The same holder is rebound to other entries
 * as the list scrolls, so bindData sets most views both visible and gone rather than only showing
 * them.
 */
public class GuessAdapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Static, so every holder shares one value; each PatchProxy guard in the holder passes it in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    CircleImageView avatarImage;
    HtmlView htmlLeft;
    TextView connectView;
    View titleParent;
    AdapterFlowLayout tagLayout;
    View winType2Parent;
    TextView tagView;
    View lineView;
    TextView originPriceView;
    UnTouchRecyclerView matchRecycler;
    View userInfoView;
    /**
     * Null when the inflated layout has no tv_rule_tips; bindData checks it before every use.
     */
    @Nullable
    TextView ruleTipsView;
    @Nullable
    ImageView promptIconView;
    private ImageView tagImage;
    TextView noteView;
    private GuessRecordView recordView;
    ImageView winTypeIcon;
    ImageView winTypeIcon2;
    private ImageView hotIcon;
    TextView nameView;
    private ImageView honorIcon;
    private TextView chenHaoText;
    private TextView chosenView;
    private TextView backValueView;
    private TextView backTextView;
    private TextView expertTagView;
    /**
     * Captured in initViews before any bind, so it still holds the layout's colors after recycled
     * binds have overwritten expertTagView's color.
     */
    private ColorStateList expertTagDefaultColors;
    View rightBackView;
    private LinearLayout expertBase;
    private ViewGroup backLayout;
    private HtmlView htmlRight;
    @Nullable
    private GuessRealPriceView realPriceView;
    public View itemLine;
    /**
     * Created once in initViews. setMatches on each bind, setExpanded from the more-matches tap
     * and setLockState all go to this one instance.
     */
    GuessInnerMatchAdapter innerMatchAdapter;
    /**
     * Stays null when the layout has no recycler_right. Otherwise bindData either empties it, when
     * right HTML is shown, or fills it with right_tags.
     */
    GuessBottomRightAdapter rightAdapter;
    private CardView cardView;
    private Context context;
    private GuessIconResolver iconResolver;
    /**
     * Page label given at construction and replaceable through setFrom or setPageFrom. onClick
     * compares it with two labels for statistics and passes it to the screens it opens.
     */
    private String fromPage;
    TextView winTypeText2;
    private ItemActionListener itemListener;
    /**
     * Passed into the title's RoundBackgroundSpan2 on each bind; true by default.
     */
    private boolean highlightSuffix = true;
    /**
     * Read once in initViews, so a holder built before the setting changes keeps the old mode. It
     * selects the second honor image, the dark tag colors and the dark title color.
     */
    private boolean nightMode;
    private TextView resultStatusText;
    private TextView resultStatusTitle;
    private View resultStatusLayout;
    private View topGrayLine;

    /**
     * All view lookup happens here, so itemView must already be inflated when the holder is built.
     */
    public GuessAdapterViewHolder(Context cxt, String from, View itemView) {
        super(itemView);
        initViews(cxt, from);
    }

    /**
     * True when either the result or the result text is non-empty. For example, an empty result
     * with result_text set still counts. The value reaches ItemActionListener.onSchemeClick as its
     * result flag.
     */
    private boolean hasResult(GuessSaishiEntry data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4461, new Class[]{GuessSaishiEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(data.getResult()) || !TextUtils.isEmpty(data.getResult_text());
    }

    /**
     * Shared handler for the title, expert block, right HTML, more-matches and name views. It
     * dispatches on view identity, so any other view passed in is ignored.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4460, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v == connectView || v == expertBase || v == htmlRight) {
            // These views get their tags only in bindData, so a tap before the first bind stops
            // here.
            if (v.getTag() == null && v.getTag(R.id.tag_1) == null) {
                return;
            }
            GuessSaishiEntry entry = null;
            // expertBase stores the entry under tag_1, while connectView and htmlRight use the
            // default tag. tag_1 is checked first, and a tag of any other type leaves entry null.
            if (v.getTag(R.id.tag_1) instanceof GuessSaishiEntry) {
                entry = (GuessSaishiEntry) v.getTag(R.id.tag_1);
            } else if (v.getTag() instanceof GuessSaishiEntry) {
                entry = (GuessSaishiEntry) v.getTag();
            }
            if (entry == null) {
                return;
            }

            // Only the two listed page labels produce a statistics event, each carrying the scheme
            // id. Other pages go straight on to navigation.
            if (TextUtils.equals(LabelDecoder.getLabel12() + "记录", fromPage)) {
                if (v.getContext() != null) {
                    StatisticsReporter.reportEvent("主页_专家频道", "点击方案记录", new StatisticsParams()
                            .setScheme_id(entry.getId())
                    );
                }
            } else if (TextUtils.equals("已购方案", fromPage)) {
                if (v.getContext() != null) {
                    StatisticsReporter.reportEvent("主页_专家频道", "点击已购方案", new StatisticsParams()
                            .setScheme_id(entry.getId())
                    );
                }
            }

            // A plan with a plan id always opens the plan detail screen, and no listener is
            // called. Example: is_plan true with an empty plan_id falls through to the listener or
            // the recommend screen.
            if (entry.isIs_plan() && !TextUtils.isEmpty(entry.getPlan_id())) {
                EpPlanDetailActivity.start(context, entry.getPlan_id(), fromPage, null);
            } else if (getItemListener() != null) {
                // 付费条目且监听方启用时不回调
                boolean opplicationHandle = false;
                // isEnabled defaults to false in ItemActionListener, so unless a subclass
                // overrides it, every tap reaches onSchemeClick. When a listener is set and the
                // tap is suppressed, there is no fallback to the recommend screen, and nothing
                // beyond the statistics event happens.
                if (isPaidScheme(entry) && getItemListener().isEnabled()) {
                    opplicationHandle = true;
                }
                if (!opplicationHandle) {
                    // matchFlag is a package-visible field that is false by default. The last two
                    // arguments carry is_other and mode from the entry.
                    getItemListener().onSchemeClick(entry, matchFlag, hasResult(entry), entry.getId(), entry.isIs_other(), entry.getmMode());
                }
            } else {
                // Used only when no listener is set: opens the recommend screen with the scheme id
                // and the page label as extras.
                Intent intent = new Intent(context, GuessReadRecommendActivity.class);
                intent.putExtra("scheme_id", entry.getId());
                intent.putExtra("from", fromPage);
                context.startActivity(intent);
            }
        } else if (v == moreMatchView) {
            if (matchCallback != null) {
                matchCallback.onClickMatchTip();
            }
            // Hiding the view and clearing showMatchTip in the same step means later binds of this
            // holder pass false to setMatches and keep this view hidden. setExpanded receives that
            // same false.
            v.setVisibility(View.GONE);
            innerMatchAdapter.setExpanded(showMatchTip = false);
        } else if (v == nameView) {
            if (avatarImage != null) {
                // Name taps reuse the avatar listener set in bindData, so both views navigate the
                // same way; before the first bind there is no listener to run.
                avatarImage.performClick();
            }
        }
    }

    /**
     * VIP entries never count as paid; otherwise any non-zero is_free counts as paid. Example:
     * is_vip false with is_free 1 gives true, and with is_free 0 gives false.
     */
    private boolean isPaidScheme(GuessSaishiEntry data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4462, new Class[]{GuessSaishiEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (data.isIs_vip()) {
            return false;
        }
        return data.getIs_free() != 0;
    }

    /**
     * findViewById returns null when the inflated layout lacks an id, which is why most of these
     * references are null-checked later. The references found here serve every bind of this
     * holder.
     */
    private void initViews(Context cxt, String from) {
        if (PatchProxy.proxy(new Object[]{cxt, from}, this, changeQuickRedirect, false, 4453, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Kept for theme colors, image loads and starting activities from taps.
        this.context = cxt;
        this.iconResolver = new GuessIconResolver(cxt);
        this.fromPage = from;
        topGrayLine = itemView.findViewById(R.id.top_gray_line);

        hotIcon = (ImageView) itemView.findViewById(R.id.iv_hot);
        expertTagView = (TextView) itemView.findViewById(R.id.tv_expert_tag);
        if (expertTagView != null) {
            expertTagDefaultColors = expertTagView.getTextColors();
        }
        cardView = (CardView) itemView.findViewById(R.id.cardview);
        backValueView = (TextView) itemView.findViewById(R.id.tv_back_value);
        backTextView = (TextView) itemView.findViewById(R.id.tv_back_text);
        chosenView = (TextView) itemView.findViewById(R.id.iv_chosen);
        backLayout = (ViewGroup) itemView.findViewById(R.id.ll_back);
        realPriceView = (GuessRealPriceView) itemView.findViewById(R.id.ll_real_price);
        htmlRight = (HtmlView) itemView.findViewById(R.id.html_right);
        itemLine = itemView.findViewById(R.id.item_line);

        expertBase = (LinearLayout) itemView.findViewById(R.id.ll_item_expert_base);
        avatarImage = (CircleImageView) itemView.findViewById(R.id.civ_head);
        nameView = (TextView) itemView.findViewById(R.id.tv_name);
        if (nameView != null && nameView.getPaint() != null) {
            // Fake bold draws the name bold without needing a bold typeface.
            nameView.getPaint().setFakeBoldText(true);
        }
        honorIcon = (ImageView) itemView.findViewById(R.id.iv_chenghao);

        RecyclerView recyclerRight = (RecyclerView) itemView.findViewById(R.id.recycler_right);
        if (recyclerRight != null) {
            // Nested scrolling is off so the horizontal right-tag row does not take part in the
            // outer list's scrolling.
            recyclerRight.setNestedScrollingEnabled(false);
            recyclerRight.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
            recyclerRight.setAdapter(rightAdapter = new GuessBottomRightAdapter(this.context));
        }
        originPriceView = (TextView) itemView.findViewById(R.id.tv_guess_origin_price);
        connectView = (TextView) itemView.findViewById(R.id.tv_connect);
        titleParent = itemView.findViewById(R.id.rl_title_parent);
        noteView = (TextView) itemView.findViewById(R.id.tv_note);
        ruleTipsView = (TextView) itemView.findViewById(R.id.tv_rule_tips);
        htmlLeft = (HtmlView) itemView.findViewById(R.id.html_left);
        promptIconView = (ImageView) itemView.findViewById(R.id.iv_rule_tips_icon);
        rightBackView = itemView.findViewById(R.id.ll_right_back);
        winTypeIcon = (ImageView) itemView.findViewById(R.id.recommend_win_type_iv);
        winTypeIcon2 = (ImageView) itemView.findViewById(R.id.recommend_win_type_iv2);
        winTypeText2 = (TextView) itemView.findViewById(R.id.recommend_win_type_tv2);
        winType2Parent = itemView.findViewById(R.id.fl_win_type_2_parent);

        tagLayout = (AdapterFlowLayout) itemView.findViewById(R.id.afl_tag);
        if (tagLayout != null) {
            // 设置最大行数
            tagLayout.setMaxLines(2, false);
            tagLayout.setVisibility(View.VISIBLE);
        }
        tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        lineView = itemView.findViewById(R.id.line);
        userInfoView = itemView.findViewById(R.id.rl_userinfo);

        matchRecycler = (UnTouchRecyclerView) itemView.findViewById(R.id.saishi_rcy);
        // matchRecycler is used here without a null check, so every layout for this holder must
        // contain saishi_rcy.
        matchRecycler.setFocusable(false);
        matchRecycler.setNestedScrollingEnabled(false);
        // Up to 10 off-screen match rows are cached for reuse instead of being rebound.
        matchRecycler.setItemViewCacheSize(10);
        matchRecycler.setLayoutManager(new LinearLayoutManager(cxt, LinearLayoutManager.VERTICAL, false));
        // The callback reads itemListener when it fires, so a listener set after construction
        // still receives onMoreClick.
        matchRecycler.setAdapter(innerMatchAdapter = new GuessInnerMatchAdapter(from,
                () -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4464, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemListener != null) {
                        itemListener.onMoreClick();
                    }
                }));

        // 展开更多赛事
        moreMatchView = itemView.findViewById(R.id.tv_more_4_matchs);
        if (moreMatchView != null) {
            // Its taps go to onClick, which notifies matchCallback and collapses the tip state for
            // this holder.
            moreMatchView.setOnClickListener(this);
        }
        recordView = (GuessRecordView) itemView.findViewById(R.id.ly_trend);
        tagImage = (ImageView) itemView.findViewById(R.id.iv_tag);

        resultStatusLayout = itemView.findViewById(R.id.layout_result_status);
        resultStatusText = (TextView) itemView.findViewById(R.id.tv_result_status);
        resultStatusTitle = (TextView) itemView.findViewById(R.id.tv_result_status_title);
        // Falls back to false when the setting has never been stored.
        nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false).booleanValue();
    }

    /**
     * Limits the title to a single line; resetView makes the same call under another name.
     */
    public void resetTitleLines() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (connectView != null) {
            connectView.setMaxLines(1);
        }
    }

    /**
     * Fills the cached views from entry in a fixed order. The title and win-type steps must come
     * before the step that sets titleParent and winType2Parent, because that step reads their
     * resulting visibilities. A null entry leaves the views showing the previous row.
     */
    public void bindData(GuessSaishiEntry entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 4455, new Class[]{GuessSaishiEntry.class}, Void.TYPE).isSupported) {
            return;
        }

        if (entry == null) {
            return;
        }

        ImageLoader.loadImage(avatarImage.getContext(), avatarImage, entry.getLogo(), ImageLoader.userIconSetting);
        // A logo_url marks a highlighted avatar: a theme accent border plus a visible hot badge
        // loaded from that URL. Without it, the border uses the divider color and the badge is
        // hidden.
        if (TextUtils.isEmpty(entry.getLogo_url())) {
            avatarImage.setBorderColor(ThemeResolver.getThemeColor(context, R.attr.divider_color_efefef_333333));
            hotIcon.setVisibility(View.GONE);
        } else {
            avatarImage.setBorderColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_ff763f_de6a3b));
            hotIcon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(hotIcon.getContext(), hotIcon, entry.getLogo_url(), ImageLoader.defaultSetting);
        }
        // vip and big_data rows draw no avatar border; every other content type gets border width
        // 2.
        if (TextUtils.equals("vip", entry.getContent_type()) || TextUtils.equals("big_data", entry.getContent_type())) {
            avatarImage.setBorderWidth(0);
        } else {
            avatarImage.setBorderWidth(2);
        }
        nameView.setText(entry.getUsername());

        if (honorIcon != null) {
            // The first t_tag entry is the day image and the second the night image. Example: [a,
            // b] in night mode loads b, and [a] in night mode still loads a.
            if (ListUtils.size(entry.getT_tag()) < 1) {
                honorIcon.setVisibility(View.GONE);
            } else {
                List<String> list = entry.getT_tag();
                String tag = list.get(0);
                if (list.size() > 1 && nightMode) {
                    tag = list.get(1);
                }
                honorIcon.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(honorIcon, tag);
            }
        }

        if (chenHaoText != null) {
            chenHaoText.setText(entry.getChen_hao());
            chenHaoText.setVisibility(TextUtils.isEmpty(entry.getChen_hao()) ? View.GONE : View.VISIBLE);
        }

        // TextUtils.isEmpty treats null like an empty string, so both hide the chosen badge.
        String pretty = entry.getPretty();
        if (TextUtils.isEmpty(pretty)) {
            chosenView.setVisibility(View.GONE);
        } else {
            chosenView.setText(pretty);
            chosenView.setVisibility(View.VISIBLE);
        }

        if (expertTagView != null) {
            // Only the first first_tag entry is shown. Its title is used as is, and its text and
            // background colors switch to the dark variants in night mode.
            ArrayList<GuessNewEntry.TagBean> tags = entry.getFirst_tag();
            if (tags == null || tags.isEmpty()) {
                expertTagView.setVisibility(View.GONE);
            } else {
                expertTagView.setVisibility(View.VISIBLE);
                GuessNewEntry.TagBean tag = tags.get(0);
                if (tag != null) {
                    expertTagView.setText(tag.title);
                    // A bad or missing color falls back to the layout's own text color.
                    try {
                        expertTagView.setTextColor(Color.parseColor(nightMode ? tag.text_color_dark : tag.text_color));
                    } catch (Exception ignored) {
                        expertTagView.setTextColor(expertTagDefaultColors);
                    }
                    ScreenUtils2.setDrawableColor(expertTagView, nightMode ? tag.bg_color_dark : tag.bg_color, "cc");
                }
            }
        }

        if (backLayout != null && backValueView != null && backTextView != null) {
            String backValue = entry.getPercent_str();
            String backText = entry.getPercent_prompt();
            // Both percent strings are needed; if either is empty, the whole back block is hidden.
            if (TextUtils.isEmpty(backValue) || TextUtils.isEmpty(backText)) {
                backLayout.setVisibility(View.GONE);
            } else {
                backValueView.setText(backValue);
                backTextView.setText(backText);

                backLayout.setVisibility(View.VISIBLE);
            }
        }

        if (realPriceView != null) {
            // f_price is handed to the real-price view whenever the layout has one.
            realPriceView.setUp(entry.getF_price());
        }

        // Without a title, the note takes its place; with a title, the note is always hidden, so
        // at most one of the two shows.
        if (TextUtils.isEmpty(entry.getTitle())) {
            connectView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(entry.getNote())) {
                noteView.setVisibility(View.GONE);
            } else {
                noteView.setVisibility(View.VISIBLE);
                noteView.setText(entry.getNote());
            }
        } else {
            connectView.setVisibility(View.VISIBLE);
            noteView.setVisibility(View.GONE);

            // The title color comes from the entry, using the dark variant in night mode. An empty
            // value, or one Color.parseColor rejects, falls back to the theme text color.
            String color;
            if (nightMode) {
                color = entry.getTitle_dark_color();
            } else {
                color = entry.getTitle_color();
            }
            try {
                connectView.setTextColor(TextUtils.isEmpty(color) ? ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff) : Color.parseColor(color));
            } catch (Exception ignored) {
                connectView.setTextColor(ThemeResolver.getThemeColor(context, R.attr.text_color_333333_d9ffffff));
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // other_msg, when present, is prepended and colored by a theme attribute over exactly
            // its own length.
            if (!TextUtils.isEmpty(entry.getOther_msg())) {
                builder.append(entry.getOther_msg());
                builder.setSpan(new ForegroundColorSpan(ThemeResolver.getThemeColor(context, R.attr.attr_color_f44236_ac3830)), 0, entry.getOther_msg().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // A blank selected_type or a missing color gives plain title text. Otherwise the text
            // is selected_type, a space and the title, with RoundBackgroundSpan2 over
            // selected_type alone. Example: other_msg AB, selected_type CD and title EF give "ABCD
            // EF", with the span on indices 2 to 4.
            if (TextUtils.isEmpty(entry.getSelected_type().trim()) || TextUtils.isEmpty(entry.getSelected_type_color())) {
                builder.append(entry.getTitle());
            } else {
                try {
                    // The color is parsed before anything is appended, so a bad color leaves the
                    // builder unchanged, and the catch appends the trimmed type and the title with
                    // no space between them.
                    int textColor = Color.parseColor(entry.getSelected_type_color());
                    int orgLength = builder.length();
                    builder.append(entry.getSelected_type()).append(" ").append(entry.getTitle());
                    // highlightSuffix is read here at bind time, so changing it afterwards only
                    // affects the next bind.
                    builder.setSpan(new RoundBackgroundSpan2(this.context.getResources().getColor(R.color.color_ffffff), textColor, 4, true, 14, highlightSuffix), orgLength, orgLength + entry.getSelected_type().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    builder.append(entry.getSelected_type().trim() + entry.getTitle());
                }
            }
            connectView.setText(builder);
        }


        // Left HTML wins over the plain prompt: with L_t set, the rule tips are hidden and the
        // prompt icon follows promptIcon. The width cap is half the screen minus 15dp, e.g. 540 -
        // 45 = 495px on a 1080px-wide screen at density 3.
        if (htmlLeft != null && !TextUtils.isEmpty(entry.getL_t())) {
            htmlLeft.setMaxWidth(ScreenUtils2.getScreenWidth() / 2 - ScreenUtils2.dpToPx(context, 15));
            htmlLeft.setVisibility(View.VISIBLE);
            htmlLeft.setHtml(entry.getL_t(), new FontSizeTagHandler());

            ImageLoader.loadImage(this.context, promptIconView, entry.getPromptIcon(), ImageLoader.getThemeSetting(), null, null);
            promptIconView.setVisibility(TextUtils.isEmpty(entry.getPromptIcon()) ? View.GONE : View.VISIBLE);

            if (ruleTipsView != null) {
                ruleTipsView.setVisibility(View.GONE);
            }
        } else {
            if (htmlLeft != null) {
                htmlLeft.setVisibility(View.GONE);
            }

            // The plain prompt gets the same half-screen cap and shows only when prompt is
            // non-empty.
            if (ruleTipsView != null) {
                ruleTipsView.setMaxWidth(ScreenUtils2.getScreenWidth() / 2 - ScreenUtils2.dpToPx(context, 15));
                ruleTipsView.setText(entry.getPrompt());
                ruleTipsView.setVisibility(TextUtils.isEmpty(entry.getPrompt()) ? View.GONE : View.VISIBLE);
            }

            // A non-null promptIcon, even an empty one, removes the built-in left drawable. Only a
            // null promptIcon puts the theme's ic_refund_tips drawable beside the text. Example:
            // "" shows neither icon, while null shows the drawable.
            if (entry.getPromptIcon() != null && promptIconView != null && ruleTipsView != null) {
                if (TextUtils.isEmpty(entry.getPromptIcon())) {
                    promptIconView.setVisibility(View.GONE);
                } else {
                    promptIconView.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(this.context, promptIconView, entry.getPromptIcon(), ImageLoader.getThemeSetting(), null, null);
                }
                ruleTipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else if (promptIconView != null && ruleTipsView != null) {
                promptIconView.setVisibility(View.GONE);
                ruleTipsView.setCompoundDrawablesWithIntrinsicBounds(ThemeResolver.getThemeResourceId(ruleTipsView.getContext(), R.attr.ic_refund_tips), 0, 0, 0);
            }
        }

        // The usercode tag is what the avatar listener below navigates with.
        avatarImage.setTag(entry.getUsercode());
        // A new listener is created on each bind and captures this entry, so a recycled holder
        // always acts on its current row.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4465, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                String mode = entry != null ? entry.getmMode() : null;
                // Avatar taps on non-plan vip and big_data rows act like scheme taps and only
                // notify the listener. Other rows open the user's home screen with the usercode
                // tag and then call onUserClick. An empty or non-String tag does nothing.
                if (entry != null && (!entry.isIs_plan() && (TextUtils.equals("vip", entry.getContent_type()) || TextUtils.equals("big_data", entry.getContent_type())))) {
                    if (getItemListener() != null) {
                        getItemListener().onSchemeClick(entry, matchFlag, hasResult(entry), entry.getId(), entry.isIs_other(), entry.getmMode());
                    }
                } else if (view.getTag() instanceof String && !TextUtils.isEmpty((String) view.getTag())) {
                    // source and fromPage are read when the tap happens, so calling setSource or
                    // setFrom after bind still takes effect.
                    GuessHomeActivity.start(GuessAdapterViewHolder.this.context, fromPage, view.getTag().toString(), false, source, mode);
                    if (getItemListener() != null) {
                        getItemListener().onUserClick(matchFlag, view.getTag().toString());
                    }
                }
            }
        });
        nameView.setOnClickListener(this);
        connectView.setOnClickListener(this);
        // onClick reads these tags: expertBase under the tag_1 key, connectView under the default
        // tag.
        connectView.setTag(entry);
        expertBase.setOnClickListener(this);
        expertBase.setTag(R.id.tag_1, entry);

        // The tip flag is passed only when the layout also has the more-matches view. Example:
        // showMatchTip true without tv_more_4_matchs passes false.
        innerMatchAdapter.setMatches(showMatchTip && moreMatchView != null, entry.getMatch_list());
        // The match list is hidden whenever the adapter reports no rows for this entry.
        matchRecycler.setVisibility(innerMatchAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        if (moreMatchView != null) {
            // The expand view appears only with the tip enabled and at least 4 matches; 3 matches
            // keep it hidden.
            moreMatchView.setVisibility(showMatchTip && ListUtils.size(entry.getMatch_list()) >= 4 ? View.VISIBLE : View.GONE);
        }

        if (tagView != null && lineView != null) {
            // Only the first id tag is shown, with its separator line. The text is cleared when
            // there is none, so a recycled row shows nothing stale.
            if (entry.getId_tags() != null && entry.getId_tags().size() > 0) {
                tagView.setText((CharSequence) entry.getId_tags().get(0));
                tagView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                tagView.setText("");
                tagView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
        }

        if (tagLayout != null) {
            // color_tags take priority and go to ExpertTagAdapter. Otherwise second_tag, or tags
            // built from special_tags, go to ExpertCommendAdapter. A fresh adapter is set on each
            // bind.
            if (!CollectionUtils.isEmpty(entry.color_tags)) {
                ExpertTagAdapter adapter = new ExpertTagAdapter(context, false);
                tagLayout.setAdapter(adapter);
                adapter.setTags(entry.color_tags);
            } else {
                ArrayList<GuessNewEntry.TagBean> tags = entry.getSecond_tag();
                if (CollectionUtils.isEmpty(tags)) {
                    // buildColorTags returns an empty list for null or empty input, so the adapter
                    // always gets a non-null list.
                    tags = buildColorTags(entry.getSpecial_tags());
                }
                ExpertCommendAdapter adapter = new ExpertCommendAdapter(context);
                tagLayout.setAdapter(adapter);
                adapter.setTags(tags, 0);
            }
        }
        if (originPriceView != null) {
            originPriceView.setText(entry.getOriginalPrice());
            originPriceView.setVisibility(TextUtils.isEmpty(entry.getOriginalPrice()) ? View.GONE : View.VISIBLE);
        }

        // With right HTML, the tag row is emptied and the HTML itself becomes clickable with the
        // entry as its tag. Otherwise the HTML is hidden and right_tags fill the row, with
        // highlighting only when an original price exists.
        if (htmlRight != null && !TextUtils.isEmpty(entry.getR_t())) {
            htmlRight.setHtml(entry.getR_t(), new FontSizeTagHandler());
            htmlRight.setVisibility(View.VISIBLE);
            if (rightAdapter != null) {
                rightAdapter.setItems(new ArrayList<>());
            }
            htmlRight.setOnClickListener(this);
            htmlRight.setTag(entry);
        } else {
            if (htmlRight != null) {
                htmlRight.setVisibility(View.GONE);
            }
            if (rightAdapter != null) {
                rightAdapter.setHighlightSuffix(!TextUtils.isEmpty(entry.getOriginalPrice())).setItems(entry.getRight_tags());
            }
        }

        // A non-empty result_text replaces the result key with the fixed key 红黑 before the icon
        // lookup. Example: result set and result_text empty looks up result; result_text set looks
        // up 红黑 whatever result holds.
        String winType = entry.getResult();
        if (!TextUtils.isEmpty(entry.getResult_text())) {
            winType = "红黑";
        }
        if (!TextUtils.isEmpty(winType)) {
            int resId = iconResolver.resolveIcon(winType);
            winTypeIcon.setVisibility(View.VISIBLE);
            winTypeIcon2.setVisibility(View.VISIBLE);
            if (winTypeText2 != null) {
                winTypeText2.setText(entry.getResult_text());
            }
            // A result of -1 from resolveIcon means there is no icon for this key. The first icon
            // goes GONE but the second only INVISIBLE, which the parent check below still treats
            // as not visible.
            if (resId == -1) {
                winTypeIcon.setVisibility(View.GONE);
                winTypeIcon2.setVisibility(View.INVISIBLE);
                if (winTypeText2 != null) {
                    winTypeText2.setVisibility(View.GONE);
                }
            } else {
                winTypeIcon.setImageResource(resId);
                winTypeIcon2.setImageResource(resId);
                if (winTypeText2 != null) {
                    winTypeText2.setVisibility(View.VISIBLE);
                }
            }
        } else {
            winTypeIcon.setVisibility(View.GONE);
            winTypeIcon2.setVisibility(View.GONE);
            if (winTypeText2 != null) {
                winTypeText2.setVisibility(View.GONE);
            }
        }
        if (winType2Parent != null && titleParent != null) {
            // The icon parent follows icon2's visibility. The title row stays visible when either
            // the title or the icon parent is visible.
            winType2Parent.setVisibility(winTypeIcon2.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            titleParent.setVisibility(connectView.getVisibility() == View.VISIBLE || winType2Parent.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        }

        if (recordView != null) {
            // The record view needs near with a non-empty value or list; value is preferred and
            // list is the fallback.
            if (entry.getNear() == null || (CollectionUtils.isEmpty(entry.getNear().value) && CollectionUtils.isEmpty(entry.getNear().list))) {
                recordView.setVisibility(View.GONE);
            } else {
                recordView.setVisibility(View.VISIBLE);
                List<String> values = entry.getNear().value;
                if (CollectionUtils.isEmpty(values)) {
                    values = entry.getNear().list;
                }
                recordView.setUp(entry.getNear().title, values, false);
            }
        }
        if (resultStatusLayout != null && resultStatusTitle != null && resultStatusText != null) {
            // The status block depends only on near.value_text, regardless of the record view, and
            // reuses near.title as its heading.
            if (entry.getNear() == null || TextUtils.isEmpty(entry.getNear().value_text)) {
                resultStatusLayout.setVisibility(View.GONE);
            } else {
                resultStatusLayout.setVisibility(View.VISIBLE);
                resultStatusTitle.setText(entry.getNear().title);
                resultStatusText.setText(entry.getNear().value_text);
            }
        }

        if (tagImage != null) {
            // The logo_tag image is shown only when the value is present.
            if (!TextUtils.isEmpty(entry.getLogo_tag())) {
                tagImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(tagImage, entry.getLogo_tag());
            } else {
                tagImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs bindData first. The gray-line step then runs only when shouldShowDivider(entry) returns
     * true and the layout has top_gray_line.
     */
    public void bind(final GuessSaishiEntry entry, final int adapterPosition) {
        if (PatchProxy.proxy(new Object[]{entry, new Integer(adapterPosition)}, this, changeQuickRedirect, false, 4454, new Class[]{GuessSaishiEntry.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        bindData(entry);

        if (shouldShowDivider(entry) && topGrayLine != null) {
            topGrayLine.setVisibility(adapterPosition != 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setExtra(String extra) {
    }

    /**
     * Public and non-final, so a subclass can return true to turn on the gray-line step in bind.
     */
    public boolean shouldShowDivider(GuessSaishiEntry entry) {
        return false;
    }

    /**
     * Wraps each special tag string in a TagBean with fixed day and night colors, keeping input
     * order. Each background value is the same hue as its text color with a 1a alpha prefix, in
     * #AARRGGBB form.
     */
    private ArrayList<GuessNewEntry.TagBean> buildColorTags(List<String> tags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 4456, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<GuessNewEntry.TagBean>) result.result;
        }
        ArrayList<GuessNewEntry.TagBean> array = new ArrayList<>();
        if (tags == null || tags.isEmpty()) {
            return array;
        }
        for (int i = 0; i < tags.size(); i++) {
            GuessNewEntry.TagBean bean = new GuessNewEntry.TagBean();
            bean.title = tags.get(i);
            bean.text_color = "#fa6b70";
            bean.text_color_dark = "#bb575b";
            bean.bg_color = "#1afa6b70";
            bean.bg_color_dark = "#1abb575b";
            array.add(bean);
        }
        return array;
    }

    /**
     * 控制命中标签的显示
     */
    public void setWinTypeVisibility(int wtype) {
        if (PatchProxy.proxy(new Object[]{new Integer(wtype)}, this, changeQuickRedirect, false, 4457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Mode 1 shows only the first icon and hides the right back block and the card. Mode 2
        // shows the second icon, its text, the back block and the card. Mode 4 shows the second
        // icon and its text without the back block or card. Any other value, 0 included, hides
        // both icons and shows the back block and card.
        switch (wtype) {
            case 1:
                winTypeIcon.setVisibility(View.VISIBLE);
                winTypeIcon2.setVisibility(View.GONE);
                if (winTypeText2 != null) {
                    winTypeText2.setVisibility(View.GONE);
                }
                if (rightBackView != null) {
                    rightBackView.setVisibility(View.GONE);
                }
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                break;
            case 2:
                winTypeIcon.setVisibility(View.GONE);
                winTypeIcon2.setVisibility(View.VISIBLE);
                if (winTypeText2 != null) {
                    winTypeText2.setVisibility(View.VISIBLE);
                }
                if (rightBackView != null) {
                    rightBackView.setVisibility(View.VISIBLE);
                }
                if (cardView != null) {
                    cardView.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                winTypeIcon.setVisibility(View.GONE);
                winTypeIcon2.setVisibility(View.VISIBLE);
                if (winTypeText2 != null) {
                    winTypeText2.setVisibility(View.VISIBLE);
                }
                if (rightBackView != null) {
                    rightBackView.setVisibility(View.GONE);
                }
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                break;
            default:
                winTypeIcon.setVisibility(View.GONE);
                winTypeIcon2.setVisibility(View.GONE);
                if (winTypeText2 != null) {
                    winTypeText2.setVisibility(View.GONE);
                }
                if (rightBackView != null) {
                    rightBackView.setVisibility(View.VISIBLE);
                }
                if (cardView != null) {
                    cardView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Package-visible and false by default; forwarded as the match flag of onSchemeClick and
     * onUserClick.
     */
    boolean matchFlag = false;
    /**
     * Set only by setMatchCallback and cleared by tapping the more view; read in bindData.
     */
    private boolean showMatchTip;
    @Nullable
    private View moreMatchView;
    /**
     * Notified in onClick before the more view hides; it may be null.
     */
    private MatchTipListener matchCallback;
    /**
     * Passed to GuessHomeActivity on avatar taps; null until setSource or one of its other names
     * is called.
     */
    private String source;

    /**
     * The boolean sets showMatchTip, not the matchFlag field. Call this before bind, since
     * bindData reads showMatchTip.
     */
    public void setMatchCallback(boolean matchFlag, MatchTipListener callback) {
        this.showMatchTip = matchFlag;
        this.matchCallback = callback;
    }

    public ItemActionListener getItemListener() {
        return itemListener;
    }

    /**
     * Read when a tap happens, by onClick, the avatar listener and the match adapter callback, so
     * it can be set before or after bind.
     */
    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /** setItemListener under the names the list adapters use. */
    public void setItemActionListener(ItemActionListener itemListener) {
        setItemListener(itemListener);
    }

    public void setActionListener(ItemActionListener itemListener) {
        setItemListener(itemListener);
    }

    public void setHighlightSuffix(boolean highlightSuffix) {
        this.highlightSuffix = highlightSuffix;
    }

    /**
     * userInfoView is used without a null check, so this needs a layout containing rl_userinfo.
     */
    public void setUserInfoVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4458, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        userInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * matchRecycler is locked for any non-zero state, e.g. 1 or -1, and unlocked for 0; the state
     * is also passed to the adapter.
     */
    public void setLockState(int lockState) {
        if (PatchProxy.proxy(new Object[]{new Integer(lockState)}, this, changeQuickRedirect, false, 4459, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        innerMatchAdapter.setLockState(lockState);
        matchRecycler.setLocked(lockState != 0);
    }

    /**
     * Read when the avatar is tapped; setSportType and setTabType also store their value here.
     */
    public void setSource(String source) {
        this.source = source;
    }

    // The calls below are the forms the list adapters and cells use for the members above.
    private int bindPosition;
    /**
     * Only stored here and returned by getRowStyle; six setters write it.
     */
    private int rowStyle;
    private boolean compact;
    private boolean showCheck;
    private boolean optionEnabled = true;
    private String labelText;

    /** Position used by the next entry bind (bind shows the top line only at position 0). */
    public void setPosition(int position) {
        this.bindPosition = position;
    }

    /**
     * setEntry, setData, setItem, bindEntry and bind(entry) all call bind with the stored
     * bindPosition.
     */
    public void setEntry(GuessSaishiEntry entry) {
        bind(entry, bindPosition);
    }

    public void setData(GuessSaishiEntry entry) {
        bind(entry, bindPosition);
    }

    public void setItem(GuessSaishiEntry entry) {
        bind(entry, bindPosition);
    }

    public void bindEntry(GuessSaishiEntry entry) {
        bind(entry, bindPosition);
    }

    public void bind(GuessSaishiEntry entry) {
        bind(entry, bindPosition);
    }

    /**
     * Takes the position directly and leaves bindPosition unchanged.
     */
    public void bindSaishi(GuessSaishiEntry entry, int adapterPosition) {
        bind(entry, adapterPosition);
    }

    /** The 1-based rank the list shows for this row. */
    public void setPosition(String position) {
        setExtra(position);
    }

    public void setRank(String rank) {
        setExtra(rank);
    }

    public void setRankText(String rank) {
        setExtra(rank);
    }

    /** The win-type display (see setWinTypeVisibility) under the names the lists use. */
    public void setStyle(int style) {
        setWinTypeVisibility(style);
    }

    public void setMode(int mode) {
        setWinTypeVisibility(mode);
    }

    public void setStatus(int status) {
        setWinTypeVisibility(status);
    }

    public void setBodySize(int size) {
        setWinTypeVisibility(size);
    }

    public void setResultState(int state) {
        setWinTypeVisibility(state);
    }

    public void setResultType(int type) {
        setWinTypeVisibility(type);
    }

    /** The row style a list picks for its rows; every style is drawn the same way here. */
    public void setHeaderStyle(int style) {
        this.rowStyle = style;
    }

    public void setCategory(int category) {
        this.rowStyle = category;
    }

    public void setType(int type) {
        this.rowStyle = type;
    }

    public void setDisplayMode(int mode) {
        this.rowStyle = mode;
    }

    public void setStatusMode(int mode) {
        this.rowStyle = mode;
    }

    public void setItemType(int type) {
        this.rowStyle = type;
    }

    public void setResultStyle(int style) {
        setWinTypeVisibility(style);
    }

    public int getRowStyle() {
        return rowStyle;
    }

    /**
     * Changes the label that onClick reports and forwards, but the match adapter keeps the label
     * it received in initViews.
     */
    public void setFrom(String from) {
        this.fromPage = from;
    }

    public void setPageFrom(String from) {
        this.fromPage = from;
    }

    public void setSportType(String sportType) {
        setSource(sportType);
    }

    public void setTabType(String tabType) {
        setSource(tabType);
    }

    public void setListener(ItemActionListener itemListener) {
        setItemListener(itemListener);
    }

    public void setOnItemActionListener(ItemActionListener itemListener) {
        setItemListener(itemListener);
    }

    public void setHighlighted(boolean highlighted) {
        setHighlightSuffix(highlighted);
    }

    /**
     * Toggles item_line directly, independent of shouldShowDivider and the top gray line.
     */
    public void setShowDivider(boolean show) {
        if (itemLine != null) {
            itemLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setOptionEnabled(boolean enabled) {
        this.optionEnabled = enabled;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }

    public void resetView() {
        resetTitleLines();
    }

    /**
     * Callback base whose methods default to doing nothing; only onUserClick must be implemented.
     */
    public abstract static class ItemActionListener {
        public static ChangeQuickRedirect changeQuickRedirect; // change quick redirect flag

        public void onSchemeClick(@NonNull GuessSaishiEntry entry, boolean match, boolean result, String schemeId) {
        }

        /**
         * The six-argument form is the one this holder calls. It drops isOthers and mode and
         * forwards to the four-argument form, so override this one to receive them.
         */
        public void onSchemeClick(@NonNull GuessSaishiEntry entry, boolean match, boolean result, String schemeId, boolean isOthers, String mode) {
            if (PatchProxy.proxy(new Object[]{entry, new Byte(match ? (byte) 1 : (byte) 0), new Byte(result ? (byte) 1 : (byte) 0), schemeId, new Byte(isOthers ? (byte) 1 : (byte) 0), mode}, this, changeQuickRedirect, false, 4466, new Class[]{GuessSaishiEntry.class, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            onSchemeClick(entry, match, result, schemeId);
        }

        /**
         * Called for avatar taps that open the user's home screen, with the usercode from the
         * avatar tag.
         */
        public abstract void onUserClick(boolean match, String ucode);

        public void onMoreClick() {
        }

        /**
         * The default false lets onClick call onSchemeClick for paid entries; returning true stops
         * those callbacks.
         */
        public boolean isEnabled() {
            return false;
        }
    }
}
