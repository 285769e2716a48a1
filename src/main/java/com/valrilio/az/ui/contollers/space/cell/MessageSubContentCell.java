/*
 * Custom ConstraintLayout that shows a message's own content plus an optional referenced item
 * (thumbnail, video marker and title) from a DetailInfo. setData recomputes each visibility from
 * the data and hides the whole view when the input is null. Taps on either text view are sent to
 * the cell's own performClick, so a single click listener on the cell handles them.
 */
package com.valrilio.az.ui.contollers.space.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valrilio.az.databinding.ItemMessageSubContentBinding;
import com.valrilio.az.entries.space.MessageItemEntity;
import com.valrilio.app.utils.image.ImageLoader;

public class MessageSubContentCell extends ConstraintLayout implements View.OnClickListener {

    private ItemMessageSubContentBinding binding;

    public MessageSubContentCell(@NonNull Context context) {
        super(context);
        initView();
    }

    public MessageSubContentCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageSubContentCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = ItemMessageSubContentBinding.inflate(LayoutInflater.from(getContext()), this);
        binding.icon.setCorner(2);

        binding.tvContent.setOnClickListener(this);
        binding.tvSubContent.setOnClickListener(this);
    }

    /**
     * A later setData call with non-null data recomputes these views and may show them again.
     */
    public void hideTopViews() {
        binding.line.setVisibility(View.GONE);
        binding.tvContent.setVisibility(View.GONE);
    }

    public void hideSecondaryViews() {
        binding.line.setVisibility(View.GONE);
        binding.vRefInfoLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Setting click listeners makes the text views clickable, so they take their own taps.
        // Without this forwarding, a listener set on the cell would not fire when the text is
        // tapped.
        if (view == binding.tvSubContent || view == binding.tvContent) {
            performClick();
        }
    }

    public void setData(MessageItemEntity.DetailInfo detailInfo) {
        if (detailInfo == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        MessageItemEntity.RelationInfo relationInfo = detailInfo.getRelation();
        // The play marker is reset first and comes back only for a related item of type video that
        // has a thumbnail.
        binding.vPlay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(detailInfo.getContent())) {
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setHtml(detailInfo.getContent());
        } else {
            binding.tvContent.setVisibility(View.GONE);
        }

        if (relationInfo != null) {
            binding.vRefInfoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(relationInfo.getThumbnail())) {
                binding.icon.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(binding.icon, relationInfo.getThumbnail());
                String type = relationInfo.getType();
                binding.vPlay.setVisibility(TextUtils.equals(type, "video") ? View.VISIBLE : View.GONE);
            } else {
                binding.icon.setVisibility(View.GONE);
            }
            binding.tvSubContent.setHtml(relationInfo.getTitle());
        } else {
            binding.vRefInfoLayout.setVisibility(View.GONE);
        }

        // The separator line is shown only when both the content and the reference block are visible
        boolean isVisible = binding.vRefInfoLayout.getVisibility() == binding.tvContent.getVisibility() &&
                (binding.vRefInfoLayout.getVisibility() == VISIBLE);

        // Example: empty content (GONE) and a null relation (GONE) give equal visibilities that
        // are not VISIBLE, so the line stays GONE.
        binding.line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
