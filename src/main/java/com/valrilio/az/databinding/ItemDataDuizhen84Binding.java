/*
 * Holds direct references to the thirty views of the item_data_duizhen_8_4 layout, so callers can
 * set text, images and visibility without looking views up again. An instance comes from one of
 * two routes: either inflate method creates the layout and then calls bind, or a caller passes an
 * already inflated root straight to bind. bind looks up every required id under the root in a
 * fixed order. It either builds the object with all views present or throws, naming the first view
 * it could not find. Every field is final and set once by the private constructor, so an instance
 * stays tied to the one view tree it was built from.
 */
package com.valrilio.az.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.equipment.sale.view.SpecialTextView;
import com.valrilio.az.ui.views.linear.LinearHorizontalLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot, while layout-specific
 * code reads the public view fields directly, without getters.
 */
public final class ItemDataDuizhen84Binding implements ViewBinding {

    /**
     * Root of the layout; bind casts the view it receives to LinearLayout, so a root of any other
     * type fails with ClassCastException and never reaches this field.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as SpecialTextView; bind assigns the findViewById result to this type, so the layout
     * element with this id must be that class or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final SpecialTextView dataFinalsBifenHomeTv;

    @NonNull
    public final SpecialTextView dataFinalsBifenVisitTv;

    @NonNull
    public final TextView dataFinalsNameTv;

    @NonNull
    public final ImageView dataHomeLogoTv;

    @NonNull
    public final TextView dataHomeNameTv;

    @NonNull
    public final ImageView dataHomeWin;

    @NonNull
    public final ImageView dataVisitLogoTv;

    @NonNull
    public final TextView dataVisitNameTv;

    @NonNull
    public final ImageView dataVisitWin;

    @NonNull
    public final SpecialTextView finalsBifenHomeTv1;

    @NonNull
    public final SpecialTextView finalsBifenHomeTv2;

    @NonNull
    public final SpecialTextView finalsBifenVisitTv1;

    @NonNull
    public final SpecialTextView finalsBifenVisitTv2;

    @NonNull
    public final LinearLayout finalsDoubleBifenHomeLl;

    @NonNull
    public final LinearLayout finalsDoubleBifenVisitLl;

    @NonNull
    public final LinearLayout llFinal;

    /**
     * The four score containers are typed as LinearHorizontalLayout, and the same rule applies:
     * the layout must declare each of them with that class or a subclass.
     */
    @NonNull
    public final LinearHorizontalLayout llScoreShang1;

    @NonNull
    public final LinearHorizontalLayout llScoreShang2;

    @NonNull
    public final LinearHorizontalLayout llScoreXia1;

    @NonNull
    public final LinearHorizontalLayout llScoreXia2;

    @NonNull
    public final LinearLayout shangBifen1;

    @NonNull
    public final LinearLayout shangBifen2;

    @NonNull
    public final LinearLayout shangTeam1;

    @NonNull
    public final LinearLayout shangTeam2;

    @NonNull
    public final TextView tvFinalOvertimeScore;

    @NonNull
    public final SpecialTextView tvFinalsTime;

    @NonNull
    public final LinearLayout xiaBifen1;

    @NonNull
    public final LinearLayout xiaBifen2;

    @NonNull
    public final LinearLayout xiaTeam1;

    @NonNull
    public final LinearLayout xiaTeam2;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself only stores the references and does no checks.
     */
    private ItemDataDuizhen84Binding(@NonNull LinearLayout rootView,
            @NonNull SpecialTextView dataFinalsBifenHomeTv,
            @NonNull SpecialTextView dataFinalsBifenVisitTv, @NonNull TextView dataFinalsNameTv,
            @NonNull ImageView dataHomeLogoTv, @NonNull TextView dataHomeNameTv,
            @NonNull ImageView dataHomeWin, @NonNull ImageView dataVisitLogoTv,
            @NonNull TextView dataVisitNameTv, @NonNull ImageView dataVisitWin,
            @NonNull SpecialTextView finalsBifenHomeTv1,
            @NonNull SpecialTextView finalsBifenHomeTv2,
            @NonNull SpecialTextView finalsBifenVisitTv1,
            @NonNull SpecialTextView finalsBifenVisitTv2,
            @NonNull LinearLayout finalsDoubleBifenHomeLl,
            @NonNull LinearLayout finalsDoubleBifenVisitLl, @NonNull LinearLayout llFinal,
            @NonNull LinearHorizontalLayout llScoreShang1,
            @NonNull LinearHorizontalLayout llScoreShang2,
            @NonNull LinearHorizontalLayout llScoreXia1, @NonNull LinearHorizontalLayout llScoreXia2,
            @NonNull LinearLayout shangBifen1, @NonNull LinearLayout shangBifen2,
            @NonNull LinearLayout shangTeam1, @NonNull LinearLayout shangTeam2,
            @NonNull TextView tvFinalOvertimeScore, @NonNull SpecialTextView tvFinalsTime,
            @NonNull LinearLayout xiaBifen1, @NonNull LinearLayout xiaBifen2,
            @NonNull LinearLayout xiaTeam1, @NonNull LinearLayout xiaTeam2) {
        this.rootView = rootView;
        this.dataFinalsBifenHomeTv = dataFinalsBifenHomeTv;
        this.dataFinalsBifenVisitTv = dataFinalsBifenVisitTv;
        this.dataFinalsNameTv = dataFinalsNameTv;
        this.dataHomeLogoTv = dataHomeLogoTv;
        this.dataHomeNameTv = dataHomeNameTv;
        this.dataHomeWin = dataHomeWin;
        this.dataVisitLogoTv = dataVisitLogoTv;
        this.dataVisitNameTv = dataVisitNameTv;
        this.dataVisitWin = dataVisitWin;
        this.finalsBifenHomeTv1 = finalsBifenHomeTv1;
        this.finalsBifenHomeTv2 = finalsBifenHomeTv2;
        this.finalsBifenVisitTv1 = finalsBifenVisitTv1;
        this.finalsBifenVisitTv2 = finalsBifenVisitTv2;
        this.finalsDoubleBifenHomeLl = finalsDoubleBifenHomeLl;
        this.finalsDoubleBifenVisitLl = finalsDoubleBifenVisitLl;
        this.llFinal = llFinal;
        this.llScoreShang1 = llScoreShang1;
        this.llScoreShang2 = llScoreShang2;
        this.llScoreXia1 = llScoreXia1;
        this.llScoreXia2 = llScoreXia2;
        this.shangBifen1 = shangBifen1;
        this.shangBifen2 = shangBifen2;
        this.shangTeam1 = shangTeam1;
        this.shangTeam2 = shangTeam2;
        this.tvFinalOvertimeScore = tvFinalOvertimeScore;
        this.tvFinalsTime = tvFinalsTime;
        this.xiaBifen1 = xiaBifen1;
        this.xiaBifen2 = xiaBifen2;
        this.xiaTeam1 = xiaTeam1;
        this.xiaTeam2 = xiaTeam2;
    }

    /**
     * Returns the same view that was passed to bind; it sits in a container only if inflate
     * attached it or the caller added it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so layout parameters declared on the layout's root
     * element are not resolved against any container.
     */
    @NonNull
    public static ItemDataDuizhen84Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the item and optionally attaches it; when attachToParent is true, parent must be
     * non-null, since addView is called on it.
     */
    @NonNull
    public static ItemDataDuizhen84Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true, so inflate returns the layout's own root
        // rather than parent, which is what bind needs; parent still supplies the layout
        // parameters for that root.
        View root = inflater.inflate(R.layout.item_data_duizhen_8_4, parent, false);
        if (attachToParent) {
            // Adds the root after parent's existing children, using the layout parameters
            // generated during inflation.
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is missing the exception propagates
        // while the root stays in parent.
        return bind(root);
    }

    /**
     * Accepts a root from inflate or from any other source; that root must be a LinearLayout and
     * must contain all thirty ids, searched within itself and its descendants.
     */
    @NonNull
    public static ItemDataDuizhen84Binding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its name for the error message.
        int id;
        // Set to a view's field name before that view is looked up, so at the moment of a break it
        // names exactly the view whose lookup returned null.
        String missingId;
        // The labeled block lets every failed lookup jump to the single throw after it; the only
        // normal exit is the return inside, so reaching the code after the block means a view was
        // missing.
        missingId: {
            // Lookups follow the order in which the fields are declared, and only the first absent
            // id is reported: if both data_home_win and xia_team_2 are missing, the message ends
            // in dataHomeWin.
            id = R.id.data_finals_bifen_home_tv;
            missingId = "dataFinalsBifenHomeTv";
            // findViewById searches rootView and its children depth-first and returns the first
            // match, so if an id appears twice in the layout this field gets the first occurrence.
            SpecialTextView dataFinalsBifenHomeTv = rootView.findViewById(id);
            if (dataFinalsBifenHomeTv == null) {
                break missingId;
            }

            id = R.id.data_finals_bifen_visit_tv;
            missingId = "dataFinalsBifenVisitTv";
            SpecialTextView dataFinalsBifenVisitTv = rootView.findViewById(id);
            if (dataFinalsBifenVisitTv == null) {
                break missingId;
            }

            id = R.id.data_finals_name_tv;
            missingId = "dataFinalsNameTv";
            TextView dataFinalsNameTv = rootView.findViewById(id);
            if (dataFinalsNameTv == null) {
                break missingId;
            }

            id = R.id.data_home_logo_tv;
            missingId = "dataHomeLogoTv";
            ImageView dataHomeLogoTv = rootView.findViewById(id);
            if (dataHomeLogoTv == null) {
                break missingId;
            }

            id = R.id.data_home_name_tv;
            missingId = "dataHomeNameTv";
            TextView dataHomeNameTv = rootView.findViewById(id);
            if (dataHomeNameTv == null) {
                break missingId;
            }

            id = R.id.data_home_win;
            missingId = "dataHomeWin";
            ImageView dataHomeWin = rootView.findViewById(id);
            if (dataHomeWin == null) {
                break missingId;
            }

            id = R.id.data_visit_logo_tv;
            missingId = "dataVisitLogoTv";
            ImageView dataVisitLogoTv = rootView.findViewById(id);
            if (dataVisitLogoTv == null) {
                break missingId;
            }

            id = R.id.data_visit_name_tv;
            missingId = "dataVisitNameTv";
            TextView dataVisitNameTv = rootView.findViewById(id);
            if (dataVisitNameTv == null) {
                break missingId;
            }

            id = R.id.data_visit_win;
            missingId = "dataVisitWin";
            ImageView dataVisitWin = rootView.findViewById(id);
            if (dataVisitWin == null) {
                break missingId;
            }

            id = R.id.finals_bifen_home_tv1;
            missingId = "finalsBifenHomeTv1";
            SpecialTextView finalsBifenHomeTv1 = rootView.findViewById(id);
            if (finalsBifenHomeTv1 == null) {
                break missingId;
            }

            id = R.id.finals_bifen_home_tv2;
            missingId = "finalsBifenHomeTv2";
            SpecialTextView finalsBifenHomeTv2 = rootView.findViewById(id);
            if (finalsBifenHomeTv2 == null) {
                break missingId;
            }

            id = R.id.finals_bifen_visit_tv1;
            missingId = "finalsBifenVisitTv1";
            SpecialTextView finalsBifenVisitTv1 = rootView.findViewById(id);
            if (finalsBifenVisitTv1 == null) {
                break missingId;
            }

            id = R.id.finals_bifen_visit_tv2;
            missingId = "finalsBifenVisitTv2";
            SpecialTextView finalsBifenVisitTv2 = rootView.findViewById(id);
            if (finalsBifenVisitTv2 == null) {
                break missingId;
            }

            id = R.id.finals_double_bifen_home_ll;
            missingId = "finalsDoubleBifenHomeLl";
            LinearLayout finalsDoubleBifenHomeLl = rootView.findViewById(id);
            if (finalsDoubleBifenHomeLl == null) {
                break missingId;
            }

            id = R.id.finals_double_bifen_visit_ll;
            missingId = "finalsDoubleBifenVisitLl";
            LinearLayout finalsDoubleBifenVisitLl = rootView.findViewById(id);
            if (finalsDoubleBifenVisitLl == null) {
                break missingId;
            }

            id = R.id.ll_final;
            missingId = "llFinal";
            LinearLayout llFinal = rootView.findViewById(id);
            if (llFinal == null) {
                break missingId;
            }

            id = R.id.ll_score_shang_1;
            missingId = "llScoreShang1";
            // Assigning to LinearHorizontalLayout is where a mismatched element type in the layout
            // would throw ClassCastException rather than NullPointerException.
            LinearHorizontalLayout llScoreShang1 = rootView.findViewById(id);
            if (llScoreShang1 == null) {
                break missingId;
            }

            id = R.id.ll_score_shang_2;
            missingId = "llScoreShang2";
            LinearHorizontalLayout llScoreShang2 = rootView.findViewById(id);
            if (llScoreShang2 == null) {
                break missingId;
            }

            id = R.id.ll_score_xia_1;
            missingId = "llScoreXia1";
            LinearHorizontalLayout llScoreXia1 = rootView.findViewById(id);
            if (llScoreXia1 == null) {
                break missingId;
            }

            id = R.id.ll_score_xia_2;
            missingId = "llScoreXia2";
            LinearHorizontalLayout llScoreXia2 = rootView.findViewById(id);
            if (llScoreXia2 == null) {
                break missingId;
            }

            id = R.id.shang_bifen_1;
            missingId = "shangBifen1";
            LinearLayout shangBifen1 = rootView.findViewById(id);
            if (shangBifen1 == null) {
                break missingId;
            }

            id = R.id.shang_bifen_2;
            missingId = "shangBifen2";
            LinearLayout shangBifen2 = rootView.findViewById(id);
            if (shangBifen2 == null) {
                break missingId;
            }

            id = R.id.shang_team_1;
            missingId = "shangTeam1";
            LinearLayout shangTeam1 = rootView.findViewById(id);
            if (shangTeam1 == null) {
                break missingId;
            }

            id = R.id.shang_team_2;
            missingId = "shangTeam2";
            LinearLayout shangTeam2 = rootView.findViewById(id);
            if (shangTeam2 == null) {
                break missingId;
            }

            id = R.id.tv_final_overtime_score;
            missingId = "tvFinalOvertimeScore";
            TextView tvFinalOvertimeScore = rootView.findViewById(id);
            if (tvFinalOvertimeScore == null) {
                break missingId;
            }

            id = R.id.tv_finals_time;
            missingId = "tvFinalsTime";
            SpecialTextView tvFinalsTime = rootView.findViewById(id);
            if (tvFinalsTime == null) {
                break missingId;
            }

            id = R.id.xia_bifen_1;
            missingId = "xiaBifen1";
            LinearLayout xiaBifen1 = rootView.findViewById(id);
            if (xiaBifen1 == null) {
                break missingId;
            }

            id = R.id.xia_bifen_2;
            missingId = "xiaBifen2";
            LinearLayout xiaBifen2 = rootView.findViewById(id);
            if (xiaBifen2 == null) {
                break missingId;
            }

            id = R.id.xia_team_1;
            missingId = "xiaTeam1";
            LinearLayout xiaTeam1 = rootView.findViewById(id);
            if (xiaTeam1 == null) {
                break missingId;
            }

            id = R.id.xia_team_2;
            missingId = "xiaTeam2";
            LinearLayout xiaTeam2 = rootView.findViewById(id);
            if (xiaTeam2 == null) {
                break missingId;
            }

            // Reached only when all thirty lookups found a view; the cast to LinearLayout happens
            // here, so a root of the wrong type is reported only after every lookup has succeeded.
            return new ItemDataDuizhen84Binding((LinearLayout) rootView, dataFinalsBifenHomeTv,
                    dataFinalsBifenVisitTv, dataFinalsNameTv, dataHomeLogoTv, dataHomeNameTv,
                    dataHomeWin, dataVisitLogoTv, dataVisitNameTv, dataVisitWin, finalsBifenHomeTv1,
                    finalsBifenHomeTv2, finalsBifenVisitTv1, finalsBifenVisitTv2,
                    finalsDoubleBifenHomeLl, finalsDoubleBifenVisitLl, llFinal, llScoreShang1,
                    llScoreShang2, llScoreXia1, llScoreXia2, shangBifen1, shangBifen2, shangTeam1,
                    shangTeam2, tvFinalOvertimeScore, tvFinalsTime, xiaBifen1, xiaBifen2, xiaTeam1,
                    xiaTeam2);
        }
        // The message is the fixed prefix followed by the field name, for example "Missing
        // required view with ID: tvFinalsTime" when tv_finals_time is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
