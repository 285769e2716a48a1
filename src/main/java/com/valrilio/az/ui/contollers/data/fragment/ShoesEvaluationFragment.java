/*
 * Renders a shoe evaluation payload into four optional sections: a synthesis score block, an
 * actual-test block with a headline score and radar chart, and lists of advantage and defect
 * remarks. onDataReceived calls showEmpty only when all four are absent or empty, and otherwise
 * runs the four show methods in a fixed order. The order matters because each divider is decided
 * from visibilities set earlier in the same pass.
 */
package com.valrilio.az.ui.contollers.data.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.databinding.FragmentShoesEvaluationBinding;
import com.valrilio.az.entries.data.bean.PlayerShoesHomeBean;
import com.valrilio.az.entries.data.bean.RadarBean;
import com.valrilio.az.entries.data.bean.RadarData;
import com.valrilio.az.entries.data.bean.ShoesEvaluationBean;
import com.valrilio.az.ui.views.linear.LinearAdapter;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoesEvaluationFragment extends ShoesBaseFragment<FragmentShoesEvaluationBinding, ShoesEvaluationBean> {

    /**
     * The URL is stored only as the "url" fragment argument; nothing in this class reads it back.
     */
    public static ShoesEvaluationFragment newInstance(String url) {
        ShoesEvaluationFragment fragment = new ShoesEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createContentView() {
        return binding.scrollView;
    }

    @Override
    public boolean isReady() {
        // Returns true only while the scroll view sits at its top edge, with a vertical offset of
        // exactly 0; any scrolled position returns false.
        return binding.scrollView.getScrollY() == 0;
    }

    @Override
    public FragmentShoesEvaluationBinding createBinding() {
        return FragmentShoesEvaluationBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDataReceived(ShoesEvaluationBean data) {
        // Each section may be null on its own; the actual section counts as present if it has
        // either a top score or at least one radar entry.
        ShoesEvaluationBean.Synthesis synthesis = data.getSynthesis();
        ShoesEvaluationBean.Actual actual = data.getActual();
        ShoesEvaluationBean.Remark advantage = data.getAdvantage();
        ShoesEvaluationBean.Remark defect = data.getDefect();
        //其中一个不为空即可显示

        if ((synthesis == null || CollectionUtils.isEmpty(synthesis.getTab())) &&
                (actual == null || (actual.getTop() == null && CollectionUtils.isEmpty(actual.getRadar()))) &&
                (advantage == null || CollectionUtils.isEmpty(advantage.getTab())) &&
                (defect == null || CollectionUtils.isEmpty(defect.getTab()))) {
            showEmpty();
            return;
        }
        // Synthesis must run first and actual before the remark lists, because later methods set
        // divider visibility by reading the groups that earlier calls just showed or hid.
        showSynthesis(synthesis);
        showActual(actual);
        showAdvantage(advantage);
        showDefect(defect);
    }

    /**
     * Shows the defect remarks as one item_remark row per string. divider2 appears only when the
     * evaluation or synthesis block above is visible, so no divider is drawn with nothing above
     * it.
     */
    private void showDefect(ShoesEvaluationBean.Remark defect) {
        if (defect == null || CollectionUtils.isEmpty(defect.getTab())) {
            binding.tvDemeritTitle.setVisibility(View.GONE);
            binding.lvlDemeritList.setVisibility(View.GONE);
        } else {
            binding.tvDemeritTitle.setVisibility(View.VISIBLE);
            binding.tvDemeritTitle.setText(defect.getTitle());
            binding.lvlDemeritList.setVisibility(View.VISIBLE);
            LinearAdapter2<String> adapter = new LinearAdapter2<String>(getContext()) {
                @Override
                public void bindView(int pos, String data, View convertView) {
                    TextView tvText = convertView.findViewById(R.id.tv_text);
                    tvText.setText(data);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_remark;
                }
            };
            adapter.setData(defect.getTab());
            binding.lvlDemeritList.setAdapter(adapter);

            if (binding.groupEvaluation.getVisibility() == View.VISIBLE || binding.groupSynthesisScore.getVisibility() == View.VISIBLE) {
                binding.divider2.setVisibility(View.VISIBLE);
            } else {
                binding.divider2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Uses the same layout and divider rule as showDefect, applied to the merit views; both
     * methods set divider2 from the same condition, so running both gives the same result.
     */
    private void showAdvantage(ShoesEvaluationBean.Remark advantage) {
        if (advantage == null || CollectionUtils.isEmpty(advantage.getTab())) {
            binding.tvMeritTitle.setVisibility(View.GONE);
            binding.lvlMeritList.setVisibility(View.GONE);
        } else {
            binding.tvMeritTitle.setVisibility(View.VISIBLE);
            binding.tvMeritTitle.setText(advantage.getTitle());
            binding.lvlMeritList.setVisibility(View.VISIBLE);
            LinearAdapter2<String> adapter = new LinearAdapter2<String>(getContext()) {
                @Override
                public void bindView(int pos, String data, View convertView) {
                    TextView tvText = convertView.findViewById(R.id.tv_text);
                    tvText.setText(data);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_remark;
                }
            };
            adapter.setData(advantage.getTab());
            binding.lvlMeritList.setAdapter(adapter);

            if (binding.groupEvaluation.getVisibility() == View.VISIBLE || binding.groupSynthesisScore.getVisibility() == View.VISIBLE) {
                binding.divider2.setVisibility(View.VISIBLE);
            } else {
                binding.divider2.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the evaluation group and divider1 when there is neither a top score nor radar data.
     * Otherwise the score badge and the radar chart are shown or hidden independently, so a
     * payload with only radar entries still shows the chart without a score.
     */
    private void showActual(ShoesEvaluationBean.Actual actual) {
        if (actual == null || (actual.getTop() == null && CollectionUtils.isEmpty(actual.getRadar()))) {
            binding.divider1.setVisibility(View.GONE);
            binding.groupEvaluation.setVisibility(View.GONE);
        } else {
            binding.groupEvaluation.setVisibility(View.VISIBLE);
            binding.tvEvaluationTitle.setText(actual.getTitle());
            binding.tvEvaluationSubTitle.setText(actual.getSub_title());

            PlayerShoesHomeBean.KeyValue top = actual.getTop();
            if (top == null) {
                binding.tvEvaluationScore.setVisibility(View.GONE);
                binding.tvEvaluationScoreTitle.setVisibility(View.GONE);
                binding.bgEvaluationTopInfo.setVisibility(View.GONE);
            } else {
                binding.tvEvaluationScore.setVisibility(View.VISIBLE);
                binding.tvEvaluationScoreTitle.setVisibility(View.VISIBLE);
                binding.bgEvaluationTopInfo.setVisibility(View.VISIBLE);
                binding.tvEvaluationScore.setText(top.getValue());
                binding.tvEvaluationScoreTitle.setText(top.getKey());
            }

            List<RadarBean> radar = actual.getRadar();
            if (CollectionUtils.isEmpty(radar)) {
                binding.radarView.setVisibility(View.GONE);
            } else {
                binding.radarView.setVisibility(View.VISIBLE);
                binding.radarView.setRotationEnable(false);
                showRadar(radar);
            }

            // divider1 separates this block from the synthesis group, so it relies on
            // showSynthesis having already run.
            if (binding.groupSynthesisScore.getVisibility() == View.VISIBLE) {
                binding.divider1.setVisibility(View.VISIBLE);
            } else {
                binding.divider1.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds parallel lists indexed by vertex from the radar entries: labels, raw value strings
     * for display, optional sub labels, and numeric values and maxima for plotting.
     */
    private void showRadar(List<RadarBean> radar) {
        List<String> vertexText = new ArrayList<>();
        List<String> valueText = new ArrayList<>();
        List<String> vertexText2 = new ArrayList<>();
        List<Float> values = new ArrayList<>();
        List<Float> maxValues = new ArrayList<>();
        for (int i = 0; i < radar.size(); i++) {
            RadarBean radarBean = radar.get(i);
            // The raw string is kept for the on-chart label while the parsed float drives the
            // plot.
            valueText.add(radarBean.getValue());
            vertexText.add(radarBean.getText() == null ? "" : radarBean.getText());
            // Blank subtexts are skipped rather than padded, so this list lines up by index with
            // vertexText only when no entry was skipped.
            if (!TextUtils.isEmpty(radarBean.getSubtext())) {
                vertexText2.add(radarBean.getSubtext());
            }
            // Any parse failure plots as 0, including a null string, which makes Float.parseFloat
            // throw. For example, "N/A" adds 0F, and values keeps one entry per vertex.
            try {
                values.add(Float.parseFloat(radarBean.getValue()));
            } catch (Exception e) {
                values.add(0F);
            }
            try {
                // A missing or unparsable max also becomes 0F, so maxValues stays the same length
                // as the vertex list.
                maxValues.add(Float.parseFloat(radarBean.getMax()));
            } catch (Exception e) {
                maxValues.add(0F);
            }
        }
        binding.radarView.setVertexText(vertexText);
        binding.radarView.setMaxValues(maxValues);

        // sub texts are only shown when every vertex has one
        if (!vertexText2.isEmpty() && vertexText.size() == vertexText2.size()) {
            binding.radarView.setVertexText2(vertexText2);
        }

        RadarData data = new RadarData(values);
        data.setValueText(valueText);
        data.setValueTextEnable(true);
        // The value label colour comes from a theme attribute and follows the active theme, while
        // the fill colour is a fixed resource.
        data.setVauleTextColor(ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff));
        data.setColor(getResources().getColor(R.color.color_33017cfe));

        binding.radarView.setRadarData(data);


    }


    /**
     * Shows the overall score bar and the per-item score list. When there are no items, the whole
     * group is hidden and nothing else is touched.
     */
    private void showSynthesis(ShoesEvaluationBean.Synthesis synthesis) {
        if (synthesis == null || CollectionUtils.isEmpty(synthesis.getTab())) {
            binding.groupSynthesisScore.setVisibility(View.GONE);
            return;
        }
        binding.groupSynthesisScore.setVisibility(View.VISIBLE);
        binding.tvTitleScore.setText(synthesis.getTitle());
        ShoesEvaluationBean.SynthesisAverage average = synthesis.getAverage();
        if (average == null) {
            binding.pbScore.setVisibility(View.GONE);
            binding.tvScoreText.setVisibility(View.GONE);
            binding.tvScore.setVisibility(View.GONE);
        } else {
            binding.pbScore.setVisibility(View.VISIBLE);
            binding.tvScoreText.setVisibility(View.VISIBLE);
            binding.tvScore.setVisibility(View.VISIBLE);
            binding.tvScoreText.setText(average.getKey());
            binding.tvScore.setText(average.getLevel());
            // Ratio is read as a percentage against a max of 100. A ratio of "75" fills three
            // quarters of the bar, and an unparsable ratio falls back to 0, an empty bar.
            binding.pbScore.setMax(100);
            binding.pbScore.setProgress(ParseUtils.parseIntOrDefault(average.getRatio(), 0));
        }

        List<ShoesEvaluationBean.SynthesisItem> tab = synthesis.getTab();
        if (CollectionUtils.isEmpty(tab)) {
            return;
        }
        LinearAdapter<ShoesEvaluationBean.SynthesisItem> adapter = new LinearAdapter<ShoesEvaluationBean.SynthesisItem>(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.item_synthesis_item;
            }

            @Override
            public void bindView(int pos, ShoesEvaluationBean.SynthesisItem data, View convertView) {
                TextView tvLevel = convertView.findViewById(R.id.tv_level);
                TextView tvTitle = convertView.findViewById(R.id.tv_title);
                TextView tvScore = convertView.findViewById(R.id.tv_score);
                tvLevel.setText(data.getLevel());
                tvTitle.setText(data.getKey());
                tvScore.setText(data.getScore());
                // Items whose flunk flag is exactly "1" get their level dimmed to 0.6 alpha. Alpha
                // is set in both branches, so every row gets an explicit value.
                if (TextUtils.equals(data.getFlunk(), "1")) {
                    tvLevel.setAlpha(0.6f);
                } else {
                    tvLevel.setAlpha(1f);
                }
            }
        };
        adapter.setData(tab);
        binding.lhlSynthesisScore.setAdapter(adapter);
    }
}
