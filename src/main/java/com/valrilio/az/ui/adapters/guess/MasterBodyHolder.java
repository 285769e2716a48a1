/*
 * Holds the views of one expert row and binds a GuessHotEmpertItemEntity to them: title, name,
 * tag, avatar, and either a check box or the recommend count. checkMode, checkListener and
 * pageFrom are set from outside. checkMode is read at bind time for visibility and again inside
 * the click listeners. In check mode, taps on the row or the check box flip the item's check flag
 * and notify checkListener. Otherwise taps on the row, name or tag send a statistics event, open
 * GuessHomeActivity for the expert's usercode, and may set a secondary pay config through
 * reportAttentionExpert.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.app.utils.image.ImageLoader;

public class MasterBodyHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to WebToAppPage and GuessHomeActivity.start, and compared in reportAttentionExpert to
     * decide whether to set the secondary config.
     */
    private String sourcePage;
    /**
     * Used only in the statistics parameters of the click events.
     */
    private String mainPage;
    /**
     * The listeners read this field when a tap happens, so changing it without binding again
     * changes what a tap does but not which views are shown.
     */
    public boolean checkMode = false;

    /**
     * Checked for null before each call, so check mode works without a listener.
     */
    public GuessMyAttentionAdapter.OnChangeListener checkListener;

    ImageView headImage, rankImage;
    TextView weekbackText, nameText, weekbackPText;
    View spaceView;
    TextView statusText, recommendNumText;
    CheckBox attentionCheck;
    View rootView;
    private Context context;

    /**
     * Every child view is looked up once here, so bind only sets their contents.
     */
    public MasterBodyHolder(View itemView, String sourcePage, String mainPage) {
        super(itemView);
        context = itemView.getContext();
        this.rootView = itemView;
        headImage = itemView.findViewById(R.id.civ_head);
        rankImage = itemView.findViewById(R.id.iv_ranking);
        weekbackText = itemView.findViewById(R.id.tv_weekback);
        nameText = itemView.findViewById(R.id.tv_name);
        weekbackPText = itemView.findViewById(R.id.tv_weekback_p);
        spaceView = itemView.findViewById(R.id.view_space);
        statusText = itemView.findViewById(R.id.tv_status);
        recommendNumText = itemView.findViewById(R.id.tv_recommend_num);
        attentionCheck = itemView.findViewById(R.id.ck_attention);
        this.mainPage = mainPage;
        this.sourcePage = sourcePage;
    }

    private void openUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5140, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL first goes to WebToAppPage.openLocalPage; only when that returns false is a
        // WebActivity opened with the URL.
        boolean res = WebToAppPage.openLocalPage(context, url, sourcePage);
        if (!res) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("web_parameter", new WebParameter(url));
            // The new-task flag lets startActivity work even when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void bind(final GuessHotEmpertEntity.GuessHotEmpertItemEntity item, final int postion) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(postion)}, this, changeQuickRedirect, false, 5138, new Class[]{GuessHotEmpertEntity.GuessHotEmpertItemEntity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The rank image is always hidden in this row.
        rankImage.setVisibility(View.GONE);

        // The spacer shows only from postion 4 on: postion 3 gives space 2 and GONE, postion 4
        // gives space 3 and VISIBLE.
        int space = postion - 1;
        spaceView.setVisibility(space < 3 ? View.GONE : View.VISIBLE);

        weekbackText.setText(item.getExpert_title());
        weekbackPText.setVisibility(View.GONE);
        weekbackText.setVisibility(TextUtils.isEmpty(item.getExpert_title()) ? View.GONE : View.VISIBLE);

        nameText.setText(item.getUsername());
        statusText.setText(TextUtils.isEmpty(item.tag) ? "" : item.tag);
        // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no tag.
        statusText.setVisibility(TextUtils.isEmpty(item.tag) ? View.INVISIBLE : View.VISIBLE);

        // Check mode shows the check box with the item's saved state and hides the count; normal
        // mode does the opposite.
        if (checkMode) {
            attentionCheck.setChecked(item.isCheck());
            attentionCheck.setVisibility(View.VISIBLE);
            recommendNumText.setVisibility(View.GONE);
        } else {
            attentionCheck.setVisibility(View.GONE);
            recommendNumText.setText(!TextUtils.isEmpty(item.recommend_count) ? item.recommend_count : "");
            // The count is hidden when it is empty or exactly "0".
            recommendNumText.setVisibility(TextUtils.isEmpty(item.recommend_count) || TextUtils.equals("0", item.recommend_count) ? View.GONE : View.VISIBLE);
        }
        ImageLoader.loadImage(headImage.getContext(), headImage, item.getLogo(), ImageLoader.userIconSetting);

        // The position is stored on the item so the click events can report it 1-based, and the
        // item is put on the root view as its tag.
        item.postion = postion;
        rootView.setTag(item);

        // The listeners are rebuilt at every bind so each one captures the current item.
        rootView.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5141, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (checkMode) {
                    item.setCheck(!item.isCheck());
                    attentionCheck.setChecked(item.isCheck());
                    if (checkListener != null) {
                        checkListener.onChanged();
                    }
                } else {
                    // The null check guards only the event; navigation and reportAttentionExpert
                    // still run without it.
                    if (view != null && view.getContext() != null) {
                        StatisticsReporter.onEvent("主页_专家频道", "点击热门专家", new StatisticsParams().setGuessMainHome(mainPage, item.getUsercode(), (item.postion + 1) + ""));
                    }
                    // pageFrom is read at tap time and is null unless setPageFrom was called.
                    GuessHomeActivity.start(context, sourcePage, item.getUsercode(), true, pageFrom);
                    reportAttentionExpert();
                }
            }
        });

        attentionCheck.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5142, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Outside check mode a tap on the check box does nothing; the box is also GONE
                // then.
                if (checkMode) {
                    item.setCheck(!item.isCheck());
                    attentionCheck.setChecked(item.isCheck());
                    if (checkListener != null) {
                        checkListener.onChanged();
                    }
                }
            }
        });

        // Unlike the row, taps on the name and the tag always navigate, even in check mode.
        nameText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5143, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (view != null && view.getContext() != null) {
                    StatisticsReporter.onEvent("主页_专家频道", "点击热门专家", new StatisticsParams().setGuessMainHome(mainPage, item.getUsercode(), (item.postion + 1) + ""));
                }
                GuessHomeActivity.start(context, sourcePage, item.getUsercode(), true, pageFrom);
                reportAttentionExpert();
            }
        });
        statusText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5144, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (view != null && view.getContext() != null) {
                    StatisticsReporter.onEvent("主页_专家频道", "点击热门专家", new StatisticsParams().setGuessMainHome(mainPage, item.getUsercode(), (item.postion + 1) + ""));
                }
                GuessHomeActivity.start(context, sourcePage, item.getUsercode(), true, pageFrom);
                reportAttentionExpert();
            }
        });
    }

    private String pageFrom;

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    public void setCheckListener(GuessMyAttentionAdapter.OnChangeListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Only a sourcePage equal to the one fixed value changes the secondary config; any other
     * source leaves it as it is.
     */
    private void reportAttentionExpert() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(sourcePage, "我的_关注")) {
            GuessPayConfig.setSecondary("专家频道_关注的专家");
        }
    }
}
