/*
 * Shows a row of ranked experts, each with avatar, name, optional tag and recommendation count,
 * inside a header/footer-capable RecyclerView adapter. updateData refills the single backing list
 * and triggers a full rebind. onBindViewHolderHF reads that list by position, forces every cell to
 * one precomputed width and attaches a click handler. The click handler records a secondary pay
 * label and then opens the expert's home screen by user code.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHotEmpertEntity;
import com.valrilio.az.ui.contollers.guess2.GuessHomeActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.views.image.CircleImageView;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuessRecommendRankAdapter extends HFAdapter {
    private final Context context;
    private final int itemWidth;
    private final LayoutInflater inflater;
    private final List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> items = new ArrayList<>();
    /**
     * May be null, which updateData treats the same as a passing check.
     */
    private ItemVisibilityChecker checker;

    public interface ItemVisibilityChecker {
        boolean check();
    }

    public GuessRecommendRankAdapter(Context context,
                                     ItemVisibilityChecker checker) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Four cells share the screen width minus 15dp on each side. For example, a 1080px screen
        // at 3x density gives (1080 - 90) / 4 = 247px, after integer division drops the remainder.
        // It is computed once here, so it is not recalculated later.
        this.itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 15 * 2)) / 4;
        this.checker = checker;
    }


    @Override
    public int getItemCountHF() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_guess_recommend_list, parent, false));
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder viewHolder, int position) {
        final GuessHotEmpertEntity.GuessHotEmpertItemEntity item = items.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.nameText.setText(item.getUsername());
        holder.statusText.setText(item.tag);
        // A null or empty tag hides the status label instead of leaving an empty gap.
        holder.statusText.setVisibility(TextUtils.isEmpty(item.tag) ? View.GONE : View.VISIBLE);
        holder.recommendNumText.setText(item.recommend_count);
        // The count is a String and is hidden only when it equals "0" exactly; null, empty or "00"
        // stay visible.
        holder.recommendNumText.setVisibility(TextUtils.equals("0", item.recommend_count) ? View.GONE : View.VISIBLE);
        ImageLoader.loadImage(holder.headImage, item.getLogo());

        // The width from the layout file is replaced by the computed quarter width on every bind.
        ViewGroup.LayoutParams lp = holder.contentLayout.getLayoutParams();
        lp.width = itemWidth;
        holder.contentLayout.setLayoutParams(lp);

        // A fresh listener is attached on each bind and captures the final item, so a recycled
        // holder opens the expert it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The secondary label is set before the home screen is started.
                GuessPayConfig.setSecondary("专家频道_排行榜");
                GuessHomeActivity.start(
                        context,
                        "推荐_排行榜",
                        item.getUsercode(),
                        true,
                        null);
            }
        });
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    // Shows the first list when there is no checker or it passes, otherwise the second one.
    public void updateData(List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> cache,
                           List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> items) {
        this.items.clear();
        boolean isLogin = checker == null || checker.check();
        // When the list chosen by the check is null, nothing is added, so the adapter shows no
        // items but still notifies.
        if (isLogin && cache != null) {
            this.items.addAll(cache);
        } else if (!isLogin && items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChangedHF();
    }


    /**
     * Looks up the five child views once per inflated item_guess_recommend_list row so binding
     * does no repeated findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout contentLayout;
        public final CircleImageView headImage;
        public final TextView recommendNumText;
        public final TextView statusText;
        public final TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ly_content);
            headImage = itemView.findViewById(R.id.iv_head);
            recommendNumText = itemView.findViewById(R.id.tv_recommend_num);
            statusText = itemView.findViewById(R.id.tv_status);
            nameText = itemView.findViewById(R.id.tv_name);
        }
    }
}
