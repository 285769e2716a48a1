/*
 * Fills the header of a match model detail: a title line, full-time and half-time scores, both
 * teams' names and logos, and up to three odds boxes that are highlighted when the entity marks
 * them as picked. The constructors inflate the layout and call init2 to look up the views.
 * setUp(entity) forwards to the three-argument setUp with the stored source type and a fixed
 * title. That method stores the source, which getSelectedLabel later reads, and fills each section
 * through the private builders. It then rebinds the score area so a tap opens the entity's URL as
 * an in-app web page, and a null entity hides the whole cell.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

/**
 * @Description:顶部logo和比赛详情
 */
public class ModelDetailHeaderCell extends LinearLayout implements CellContract<GuessModelDetailEntity> {
    /**
     * Hook read by every PatchProxy.proxy call in this class; a loaded patch that reports
     * isSupported replaces the method body, returning its own result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView scoreView;
    private TextView halfScoreView;
    private View descView;
    private TextView titleView;
    private ImageView leftLogoView;
    private ImageView rightLogoView;
    private TextView leftNameView;
    private TextView rightNameView;
    private TextView hostDescView;
    private TextView hostLabelView;
    private TextView visitDescView;
    private TextView visitLabelView;
    private TextView drawDescView;
    private TextView drawLabelView;
    private ViewGroup hostItemLayout;
    private ViewGroup visitItemLayout;
    private ViewGroup drawItemLayout;
    private ViewGroup teamScoreLayout;
    /**
     * Screen the detail was opened from; it decides whether the description view shows and which
     * badge a pick flagged "1" gets. It stays FROM_SIDEBAR_DIGIT_MODEL until a three-argument
     * setUp stores another value.
     */
    private FromType fromType = FromType.FROM_SIDEBAR_DIGIT_MODEL;
    /**
     * Last non-null entity passed to setUp.
     */
    GuessModelDetailEntity entity;
    /**
     * No-op listener set on the score area in init2, so taps there do nothing until setUp installs
     * the listener that opens the entity's page.
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
        }
    };

    /**
     * Source screen of the detail, read by setUp for the description view and by getSelectedLabel
     * for the badge text.
     */
    public enum FromType {
        FROM_SIDEBAR_SINGLE_PASS,
        FROM_SIDEBAR_DIGIT_MODEL;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public ModelDetailHeaderCell(Context context) {
        this(context, null);
    }

    public ModelDetailHeaderCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelDetailHeaderCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_model_detail_header, this);
        init2();
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.scoreView = (TextView) findViewById(R.id.tv_score);
        this.halfScoreView = (TextView) findViewById(R.id.tv_half_score);
        this.descView = findViewById(R.id.tv_desc);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.leftLogoView = (ImageView) findViewById(R.id.tv_left_team_logo);
        this.rightLogoView = (ImageView) findViewById(R.id.tv_right_team_logo);
        this.leftNameView = (TextView) findViewById(R.id.tv_left_team_name);
        this.rightNameView = (TextView) findViewById(R.id.tv_right_team_name);
        this.hostDescView = (TextView) findViewById(R.id.tv_host_desc);
        this.hostLabelView = (TextView) findViewById(R.id.tv_host_label);
        this.visitDescView = (TextView) findViewById(R.id.tv_visit_desc);
        this.visitLabelView = (TextView) findViewById(R.id.tv_visit_label);
        this.drawDescView = (TextView) findViewById(R.id.tv_draw_desc);
        this.drawLabelView = (TextView) findViewById(R.id.tv_draw_label);
        this.hostItemLayout = (ViewGroup) findViewById(R.id.layout_host_item);
        this.visitItemLayout = (ViewGroup) findViewById(R.id.layout_visit_item);
        this.drawItemLayout = (ViewGroup) findViewById(R.id.layout_draw_item);
        this.teamScoreLayout = (ViewGroup) findViewById(R.id.layout_team_score);
        this.teamScoreLayout.setOnClickListener(this.emptyClickListener);
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void setUp(GuessModelDetailEntity guessModelDetailEntity) {
        if (PatchProxy.proxy(new Object[]{guessModelDetailEntity}, this, changeQuickRedirect, false, 20382, new Class[]{GuessModelDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The contract method reuses the stored source type, which is the default unless the
        // three-argument form ran earlier. It passes the fixed title "数字模型", which becomes the web
        // page title when the score area is tapped.
        setUp(guessModelDetailEntity, this.fromType, "数字模型");
    }

    public void setUp(final GuessModelDetailEntity entity, FromType fromType, final String title) {
        if (PatchProxy.proxy(new Object[]{entity, fromType, title}, this, changeQuickRedirect, false, 20383, new Class[]{GuessModelDetailEntity.class, FromType.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity changes only visibility; the views and the stored entity and source from
        // an earlier call stay as they were.
        if (entity == null) {
            setVisibility(View.GONE);
            return;
        }
        // Stored before setRecommendData runs, because getSelectedLabel reads this field, not the
        // parameter.
        this.fromType = fromType;
        setVisibility(View.VISIBLE);
        this.entity = entity;
        // The description view shows only for FROM_SIDEBAR_DIGIT_MODEL.
        if (fromType == FromType.FROM_SIDEBAR_DIGIT_MODEL) {
            this.descView.setVisibility(View.VISIBLE);
        } else {
            this.descView.setVisibility(View.GONE);
        }
        this.titleView.setText(buildTitle(entity));
        this.scoreView.setText(buildScore(entity.getLeft_team(), entity.getRight_team()));
        this.halfScoreView.setText(buildHalfScore(entity.getLeft_team(), entity.getRight_team()));
        setTeamLogoAndName(entity);
        setRecommendData(entity);
        // A new listener is set on each call so it captures this call's entity and title, and it
        // replaces the no-op from init2.
        this.teamScoreLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20390, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                WebToAppPage.openLocalPageWithWeb(v.getContext(), entity.getUrl(), title);
            }
        });
    }

    /**
     * Joins number, league and time with single spaces, adding a space only when something is
     * already in front, so a missing part leaves no leading or doubled space. For example, num "7"
     * and league "L" with an empty match time give "7 L", and all parts empty give an empty
     * string.
     */
    private String buildTitle(GuessModelDetailEntity entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20387, new Class[]{GuessModelDetailEntity.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder title = new StringBuilder();
        if (!TextUtils.isEmpty(entity.getNum())) {
            title.append(entity.getNum());
        }
        if (!TextUtils.isEmpty(entity.getLeague())) {
            if (!TextUtils.isEmpty(title)) {
                title.append(" ");
            }
            title.append(entity.getLeague());
        }
        if (!TextUtils.isEmpty(entity.getMatch_time())) {
            if (!TextUtils.isEmpty(title)) {
                title.append(" ");
            }
            title.append(entity.getShow_time());
        }
        return title.toString();
    }

    /**
     * Returns an empty string, which blanks the half-time line, unless both teams exist and both
     * have a half score. Otherwise it puts the left team's half score, then the right team's, into
     * the format_vs_half_score resource.
     */
    private String buildHalfScore(GuessModelDetailEntity.TeamBean left, GuessModelDetailEntity.TeamBean right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 20389, new Class[]{GuessModelDetailEntity.TeamBean.class, GuessModelDetailEntity.TeamBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (left == null || right == null || TextUtils.isEmpty(left.getHalf_score()) || TextUtils.isEmpty(right.getHalf_score())) {
            return "";
        }
        return String.format(getContext().getString(R.string.format_vs_half_score), left.getHalf_score(), right.getHalf_score());
    }

    /**
     * Falls back to "VS" when either team or either full score is missing; otherwise the left
     * score fills the first slot of format_vs_score and the right score the second.
     */
    private String buildScore(GuessModelDetailEntity.TeamBean left, GuessModelDetailEntity.TeamBean right) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{left, right}, this, changeQuickRedirect, false, 20388, new Class[]{GuessModelDetailEntity.TeamBean.class, GuessModelDetailEntity.TeamBean.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (left == null || right == null || TextUtils.isEmpty(left.getScore()) || TextUtils.isEmpty(right.getScore())) {
            return "VS";
        }
        return String.format(getContext().getString(R.string.format_vs_score), left.getScore(), right.getScore());
    }

    /**
     * Each side is filled only when its team bean is present; a missing team leaves that side's
     * name and logo as an earlier setUp left them.
     */
    private void setTeamLogoAndName(GuessModelDetailEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20384, new Class[]{GuessModelDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        GuessModelDetailEntity.TeamBean left = entity.getLeft_team();
        if (left != null) {
            this.leftNameView.setText(left.getName());
            ImageLoader.loadImage(this.leftLogoView, left.getLogo());
        }
        GuessModelDetailEntity.TeamBean right = entity.getRight_team();
        if (right != null) {
            this.rightNameView.setText(right.getName());
            ImageLoader.loadImage(this.rightLogoView, right.getLogo());
        }
    }

    /**
     * Maps the odds list by position: index 0 fills the host box, 1 the visit box and 2 the draw
     * box. Entries past the third are ignored, and a box with no entry keeps its earlier content.
     * Each box shows the odd and the title on two lines. It is marked selected, with its badge
     * shown, only when getSelectedLabel returns a non-empty label.
     */
    private void setRecommendData(GuessModelDetailEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 20385, new Class[]{GuessModelDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        List<GuessModelDetailEntity.OddsBean> beans = entity.getOdds();
        if (!CollectionUtils.isEmpty(beans)) {
            GuessModelDetailEntity.OddsBean hostBean = beans.get(0);
            String hostSelectedLabel = getSelectedLabel(hostBean.getSelected());
            this.hostDescView.setText(hostBean.getOdd() + "\n" + hostBean.getTitle());
            boolean hostSelected = !TextUtils.isEmpty(hostSelectedLabel);
            this.hostItemLayout.setSelected(hostSelected);
            this.hostLabelView.setText(hostSelectedLabel);
            // 0 and 8 are View.VISIBLE and View.GONE, so the badge of an unpicked odd takes no
            // space.
            this.hostLabelView.setVisibility(hostSelected ? 0 : 8);
            this.hostDescView.setSelected(hostSelected);
            if (beans.size() > 1) {
                GuessModelDetailEntity.OddsBean visitBean = beans.get(1);
                String visitSelectedLabel = getSelectedLabel(visitBean.getSelected());
                this.visitDescView.setText(visitBean.getOdd() + "\n" + visitBean.getTitle());
                boolean visitSelected = !TextUtils.isEmpty(visitSelectedLabel);
                this.visitItemLayout.setSelected(visitSelected);
                this.visitLabelView.setText(visitSelectedLabel);
                this.visitLabelView.setVisibility(visitSelected ? 0 : 8);
                this.visitDescView.setSelected(visitSelected);
            }
            if (beans.size() > 2) {
                GuessModelDetailEntity.OddsBean bean = beans.get(2);
                String selectedLabel2 = getSelectedLabel(bean.getSelected());
                this.drawDescView.setText(bean.getOdd() + "\n" + bean.getTitle());
                boolean drawSelected = !TextUtils.isEmpty(selectedLabel2);
                this.drawItemLayout.setSelected(drawSelected);
                this.drawLabelView.setText(selectedLabel2);
                this.drawLabelView.setVisibility(drawSelected ? 0 : 8);
                this.drawDescView.setSelected(drawSelected);
            }
        }
    }

    /**
     * Turns the selected flag into badge text. "1" gives "荐" when the source is
     * FROM_SIDEBAR_SINGLE_PASS and "主" otherwise, "3" gives "次", and any other value gives an
     * empty string, which callers treat as not selected. TextUtils.equals lets a null flag compare
     * unequal without throwing.
     */
    private String getSelectedLabel(String selected) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{selected}, this, changeQuickRedirect, false, 20386, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.equals(selected, "1")) {
            if (this.fromType == FromType.FROM_SIDEBAR_SINGLE_PASS) {
                return "荐";
            }
            return "主";
        } else if (TextUtils.equals(selected, "3")) {
            return "次";
        } else {
            return "";
        }
    }
}
