/*
 * A single team's panel of margin statistics whose table changes with four filter buttons. setUp
 * shows or hides each button by its label, picks a default selection, stores the data's eight
 * items in itemsByKey under a three-bit key, and renders the table; onClick changes the selections
 * and renders it again. putItem and getIndex build the key the same way: 4 for the team filter, 2
 * for the comp filter and 1 for the ten button. Clicks on ten and twenty switch between that pair.
 * refreshMargins looks up the item for the current key and lays its lists out as a four-row grid.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.WinMarginBean;
import com.valrilio.az.entries.guess.GuessMemberScoreLostEntity;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.contollers.detail.count.adapter.WinMarginAdapter;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberScoreOrLostTeamCell extends LinearLayout implements CellContract<GuessMemberScoreLostEntity.Data>, View.OnClickListener {
    public GuessMemberScoreOrLostTeamCell(Context context) {
        super(context);
        init2();
    }

    public GuessMemberScoreOrLostTeamCell(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init2();
    }

    public GuessMemberScoreOrLostTeamCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init2();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessMemberScoreOrLostTeamCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init2();
    }

    private TextView teamBtn;
    private TextView compBtn;
    private TextView tenBtn;
    private TextView twentyBtn;
    private ImageView logoView;
    private TextView teamNameView;

    /**
     * Kept so that refreshMargins can change the column count to match each item's data.
     */
    private GridLayoutManager layoutManager;
    private WinMarginAdapter marginAdapter;
    /**
     * Never null after setUp, so refreshMargins can read its row labels.
     */
    private GuessMemberScoreLostEntity.Text currentText;

    /**
     * Holds one item for each key from 0 to 7, one for every combination of the three filter bits.
     */
    private SparseArray<GuessMemberScoreLostEntity.Item> itemsByKey = new SparseArray<>(8);

    @Override
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);

        inflate(getContext(), R.layout.item_guess_data_win_lost_item, this);

        teamBtn = findViewById(R.id.tv_left_bt_0);
        teamBtn.setOnClickListener(this);
        compBtn = findViewById(R.id.tv_left_bt_1);
        compBtn.setOnClickListener(this);
        tenBtn = findViewById(R.id.tv_right_bt_0);
        tenBtn.setOnClickListener(this);
        twentyBtn = findViewById(R.id.tv_right_bt_1);
        twentyBtn.setOnClickListener(this);
        logoView = findViewById(R.id.iv_left_icon);
        teamNameView = findViewById(R.id.tv_left_team);

        RecyclerView recyclerView = findViewById(R.id.recycler_win);
        recyclerView.setNestedScrollingEnabled(false);
        // Starts at 7 columns, the same span refreshMargins falls back to when there is nothing to
        // show.
        recyclerView.setLayoutManager(layoutManager = new GridLayoutManager(getContext(), 7, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(marginAdapter = new WinMarginAdapter());
    }



    private boolean isShownAndSelected(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19293, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // A hidden button counts as unselected even if its selected flag is left over from an
            // earlier bind, so such leftover state never feeds into the key.
            return view.getVisibility() == VISIBLE && view.isSelected();
        }
    }

    @Override
    public void onClick(View view) {
        boolean isNeedRefresh = false;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19297, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // Team and comp are independent toggles, and each click flips their state.
        if (view == teamBtn) {
            view.setSelected(!view.isSelected());
            isNeedRefresh = true;
        } else if (view == compBtn) {
            view.setSelected(!view.isSelected());
            isNeedRefresh = true;
        } else if (view == tenBtn) {
            if(view.isSelected()){
                return;
            }
            view.setSelected(true);
            twentyBtn.setSelected(false);
            isNeedRefresh = true;
        } else if (view == twentyBtn) {
            if(view.isSelected()){
                return;
            }
            view.setSelected(true);
            tenBtn.setSelected(false);
            isNeedRefresh = true;
        }

        // Clicks on any other view leave the flag false and the table unchanged.
        if (isNeedRefresh) {
            refreshMargins();
        }
    }

    public void setUp(GuessMemberScoreLostEntity.Text text, GuessMemberScoreLostEntity.Data data) {
        if (PatchProxy.proxy(new Object[]{text, data}, this, changeQuickRedirect, false, 19288, new Class[]{GuessMemberScoreLostEntity.Text.class, GuessMemberScoreLostEntity.Data.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null data hides the panel, and GuessMemberScoreOrLostCell reads this visibility when
        // it decides on its divider.
        if (data == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // A null text is replaced by an empty Text, so bindText and refreshMargins can read its
        // fields without checks.
        this.currentText = text != null ? text : new GuessMemberScoreLostEntity.Text();
        bindText(currentText);

        GuessMemberScoreLostEntity.Team team = data.info != null ? data.info : new GuessMemberScoreLostEntity.Team();
        ImageLoader.loadImage(logoView, team.logo);
        teamNameView.setText(team.name);

        // Both bindText and bindData must run before refreshMargins: the key comes from the button
        // selections, and the item comes from the freshly filled map.
        bindData(data);

        refreshMargins();
    }

    private void bindText(@NonNull GuessMemberScoreLostEntity.Text text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 19289, new Class[]{GuessMemberScoreLostEntity.Text.class}, Void.TYPE).isSupported) {
            return;
        }

        teamBtn.setVisibility(TextUtils.isEmpty(text.team) ? View.GONE : View.VISIBLE);
        teamBtn.setText(text.team);
        compBtn.setVisibility(TextUtils.isEmpty(text.comp) ? View.GONE : View.VISIBLE);
        compBtn.setText(text.comp);
        tenBtn.setVisibility(TextUtils.isEmpty(text.ten) ? View.GONE : View.VISIBLE);
        tenBtn.setText(text.ten);
        twentyBtn.setVisibility(TextUtils.isEmpty(text.twenty) ? View.GONE : View.VISIBLE);
        twentyBtn.setText(text.twenty);

        // Selection state carries over between binds, so these defaults only ever add a selection.
        // Ten is chosen unless twenty is visible and already selected. With ten hidden, twenty is
        // chosen. With neither shown, team is chosen unless comp is shown and selected. On a first
        // bind with both ten and twenty labels, ten ends up selected and the key's low bit is 1.
        if (tenBtn.getVisibility() == VISIBLE) {
            if (twentyBtn.getVisibility() != VISIBLE || !twentyBtn.isSelected()) {
                tenBtn.setSelected(true);
            }
        } else if (twentyBtn.getVisibility() == VISIBLE) {
            twentyBtn.setSelected(true);
        } else if (teamBtn.getVisibility() == VISIBLE && !isShownAndSelected(compBtn)) {
            teamBtn.setSelected(true);
        } else if (twentyBtn.getVisibility() == VISIBLE) {
            twentyBtn.setSelected(true);
        }
    }

    private void bindData(@NonNull GuessMemberScoreLostEntity.Data data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19290, new Class[]{GuessMemberScoreLostEntity.Data.class}, Void.TYPE).isSupported) {
            return;
        }

        // Cleared first so that no item from a previous bind survives under any key.
        itemsByKey.clear();
        // The arguments are the team, comp and ten bits. The ten variants get 1 and the twenty
        // variants get 0, matching getIndex, which adds 1 only while the ten button is shown and
        // selected.
        putItem(data.all_twenty, 0, 0, 0);
        putItem(data.all_ten, 0, 0, 1);
        putItem(data.same_comp_twenty, 0, 1, 0);
        putItem(data.same_comp_ten, 0, 1, 1);
        putItem(data.same_team_twenty, 1, 0, 0);
        putItem(data.same_team_ten, 1, 0, 1);
        putItem(data.same_team_comp_twenty, 1, 1, 0);
        putItem(data.same_team_comp_ten, 1, 1, 1);
    }

    private void putItem(GuessMemberScoreLostEntity.Item item, int sameTeam, int sameComp, int lastFifteen) {
        if (PatchProxy.proxy(new Object[]{item, sameTeam, sameComp, lastFifteen}, this, changeQuickRedirect, false, 19291, new Class[]{GuessMemberScoreLostEntity.Item.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A missing item is stored as an empty Item, so after bindData every key from 0 to 7 maps
        // to some item.
        GuessMemberScoreLostEntity.Item tip = item != null ? item : new GuessMemberScoreLostEntity.Item();
        // For example, sameTeam 1, sameComp 0 and lastFifteen 1 give 1*4 + 0*2 + 1 = 5, the slot
        // that same_team_ten fills.
        int index = sameTeam * 4 + sameComp * 2 + lastFifteen;
        itemsByKey.put(index, tip);
    }

    private int getIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19292, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // With team and ten shown and selected and comp unselected, the key is 4 + 0 + 1 = 5.
            // If the ten button is hidden, the twenty variant of the same filters is used instead.
            return (isShownAndSelected(teamBtn) ? 4 : 0) + (isShownAndSelected(compBtn) ? 2 : 0) + (isShownAndSelected(tenBtn) ? 1 : 0);
        }
    }

    private void refreshMargins() {
        int index = -1;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        index = getIndex();
        GuessMemberScoreLostEntity.Item item = itemsByKey.get(index);
        List data = new ArrayList<>();
        int span = 7;
        if (item != null) {
            // Only columns present in all three lists are drawn, so longer lists are cut to the
            // shortest; lengths of 6, 6 and 5 give 5 data columns.
            int min = Math.min(Math.min(item.score.size(), item.scored.size()), item.conceded.size());
            if (min > 0) {
                List headerScoreList = new ArrayList<>();
                List scoreList = new ArrayList<>();
                List scoredList = new ArrayList<>();
                List concededList = new ArrayList<>();

                // The first column holds the row labels: a blank corner cell above the score,
                // scored and conceded labels.
                headerScoreList.add(new WinMarginBean.Value().setV(""));
                scoreList.add(new WinMarginBean.Value().setV(currentText.score));
                scoredList.add(new WinMarginBean.Value().setV(currentText.scored));
                concededList.add(new WinMarginBean.Value().setV(currentText.conceded));

                for (int i = 0; i < min; i++) {


                    // Each entry is a list of strings. Position 1 is the column header, position 0
                    // is the shown value, and position 2 is the number passed to setMax. A short
                    // entry yields an empty string or 0.
                    List<String> score = item.score.get(i);
                    headerScoreList.add(new WinMarginBean.Value().setV(getStringAt(score, 1)));
                    scoreList.add(new WinMarginBean.Value().setV(getStringAt(score, 0)).setMax(parseIntAt(score, 2)));

                    List<String> scored = item.scored.get(i);
                    scoredList.add(new WinMarginBean.Value().setV(getStringAt(scored, 0)).setMax(parseIntAt(scored, 2)));

                    List<String> conceded = item.conceded.get(i);
                    concededList.add(new WinMarginBean.Value().setV(getStringAt(conceded, 0)).setMax(parseIntAt(conceded, 2)));
                }

                // One extra column holds the labels. With min 5 the span is 6, and the adapter
                // receives 4 rows of 6 cells, added row by row so that they wrap into a grid.
                span = min + 1;
                data.addAll(headerScoreList);
                data.addAll(scoreList);

                data.addAll(scoredList);
                data.addAll(concededList);
            }
        }

        // When there is no item, or no common columns, an empty list goes out with the default
        // span of 7, which clears the table.
        layoutManager.setSpanCount(span);
        marginAdapter.setData(data, span);
    }

    private int parseIntAt(List<String> list, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, index}, this, changeQuickRedirect, false, 19296, new Class[]{List.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            try {
                // Any exception, such as one from a null list or an index past the end, yields 0.
                return ParseUtils.parseIntOrDefault(list.get(index), 0);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    private String getStringAt(List<String> list, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, index}, this, changeQuickRedirect, false, 19295, new Class[]{List.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns an empty string for a null list or an index beyond its end, so missing
            // header or value cells render blank.
            if (list != null && list.size() > index) {
                return list.get(index);
            }
            return "";
        }
    }

    @Override
    public void setUp(GuessMemberScoreLostEntity.Data data) {}

    public static ChangeQuickRedirect changeQuickRedirect;
}
