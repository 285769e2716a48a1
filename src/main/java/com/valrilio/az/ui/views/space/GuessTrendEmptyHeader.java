/*
 * A header cell that shows like and dislike counts for a trend item. init2 inflates the layout
 * into this view and leaves it hidden. setUp shows the header only when at least one count is
 * non-empty, and it shows or hides each count's row on its own, so one count can appear without
 * the other.
 */
package com.valrilio.az.ui.views.space;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.databinding.LayoutGuessSupportDownHeaderBinding;
import com.valrilio.az.entries.space.TrendsEntity;
import com.valrilio.ui.callback.BaseViewCell;

public class GuessTrendEmptyHeader extends BaseViewCell<TrendsEntity.UpDownCount> {
    public static ChangeQuickRedirect changeQuickRedirect;
    LayoutGuessSupportDownHeaderBinding binding;

    @Override // com.valrilio.ui.callback.BaseViewCell
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setUp reads this binding, so init2 has to run before setUp is first called.
        this.binding = LayoutGuessSupportDownHeaderBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The header stays hidden by default, and only setUp can make it visible.
        setVisibility(GONE);
    }

    public GuessTrendEmptyHeader(@NonNull Context context) {
        super(context);
    }

    public GuessTrendEmptyHeader(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GuessTrendEmptyHeader(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // com.valrilio.ui.callback.BaseViewCell
    public void setUp(TrendsEntity.UpDownCount upDownCount) {
        if (PatchProxy.proxy(new Object[]{upDownCount}, this, changeQuickRedirect, false, 32685, new Class[]{TrendsEntity.UpDownCount.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole header hides when there is no data or when both counts are null or empty. With
        // one count present, the header shows and only the empty row is hidden below.
        if (upDownCount == null || (TextUtils.isEmpty(upDownCount.like_num) && TextUtils.isEmpty(upDownCount.dislike_num))) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.binding.tvUpNum.setText(upDownCount.like_num);
        this.binding.llUpParent.setVisibility(TextUtils.isEmpty(upDownCount.like_num) ? GONE : VISIBLE);
        this.binding.tvDownNum.setText(upDownCount.dislike_num);
        this.binding.llDownParent.setVisibility(TextUtils.isEmpty(upDownCount.dislike_num) ? GONE : VISIBLE);
    }
}
