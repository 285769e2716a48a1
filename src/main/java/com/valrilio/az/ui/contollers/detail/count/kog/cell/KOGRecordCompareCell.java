/*
 * Shows the head-to-head record block: it hides itself when the entity or its match_vs data is
 * missing, otherwise copies the redirect team URL onto that compare data and hands it, with its
 * nav title, to compareView.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.databinding.LayoutKogRecordCompareBinding;
import com.valrilio.az.entries.detail.count.game.GameBatCompareAllData;
import com.valrilio.az.entries.game.KogPreAnalysisEntity;
import com.valrilio.ui.callback.BaseViewCell;

public class KOGRecordCompareCell extends BaseViewCell<KogPreAnalysisEntity> {
    private LayoutKogRecordCompareBinding binding;

    public KOGRecordCompareCell(@NonNull Context context) {
        super(context);
    }

    public KOGRecordCompareCell(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KOGRecordCompareCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        binding = LayoutKogRecordCompareBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    @Override
    public void setUp(KogPreAnalysisEntity entity) {
        if(entity == null || entity.getMatch_vs() == null) {
            setVisibility(GONE);
            return;
        }
        GameBatCompareAllData data = entity.getMatch_vs();
        if (entity.getRedirect() != null) {
            // This writes into the entity's own compare object; when redirect is null the field
            // keeps whatever value it already had.
            data.mJumpTeamUrl = entity.getRedirect().getTeam();
        }
        // Restores visibility in case an earlier bind hid this cell.
        setVisibility(VISIBLE);
        binding.title.setText(data.nav);
        binding.compareView.setData(data);
    }
}
