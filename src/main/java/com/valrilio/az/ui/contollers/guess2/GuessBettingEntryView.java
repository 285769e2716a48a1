/*
 * A floating entry icon for the betting assistant, shown only when the config's helper flag is on
 * and the user has not hidden it. Tapping the icon reports the click with from and opens
 * GuessBettingHomeActivity with type and from. Tapping delete reports the click, hides the view
 * and sets the static hidden flag. Because that flag is static, setUp and updateVisibility honour
 * it for every instance. setUp decides visibility from a config passed in, while updateVisibility
 * rereads the global config.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.databinding.LayoutGuessHalfPriceEntryBinding;
import com.valrilio.az.entries.config.MatchsConfig;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LabelDecoder;

public class GuessBettingEntryView extends BaseViewCell<MatchsConfig.EpConfig> implements View.OnClickListener {

    private LayoutGuessHalfPriceEntryBinding binding;
    /**
     * Set through setFrom and setType and read only on click; they are null if never set.
     */
    String from,type;
    @Override
    public void init2() {
        binding=LayoutGuessHalfPriceEntryBinding.inflate(LayoutInflater.from(getContext()),this,true);
        ViewGroup.LayoutParams params=binding.ivIcon.getLayoutParams();
        // The icon is sized to 49 by 42 dp, converted to pixels for the current density.
        params.width=ScreenUtils2.dpToPx(getContext(),49);
        params.height=ScreenUtils2.dpToPx(getContext(),42);
        binding.ivIcon.setImageResource(R.drawable.ep_ic_touzhugua_nor);
        binding.ivIcon.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
    }

    public GuessBettingEntryView(@NonNull Context context) {
        super(context);
    }

    public GuessBettingEntryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessBettingEntryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void setUp(MatchsConfig.EpConfig data){
        // The view is hidden when there is no config, the user dismissed an entry, or the helper
        // flag is off.
        if(data==null || hidden || !data.helper){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
    }

    /**
     * Static, so dismissing one entry hides every instance that is later set up or refreshed.
     */
    static boolean hidden;
    public void updateVisibility(boolean network){
        // A false argument changes nothing and leaves the current visibility as it is.
        if(!network){
            return;
        }
        try {
            // Any exception while reading the nested config chain hides the view rather than
            // propagating.
            setVisibility(hidden ||  !ConfigManager.getConfig().matchs.ep.helper?GONE:VISIBLE);
        }catch (Exception e){
            setVisibility(GONE);
        }
    }

    public String getPage(){
        return   LabelDecoder.getLabel()+"助手入口";
    }


    @Override
    public void onClick(View v) {
        if(v== binding.ivIcon){
            StatisticsReporter.report(getPage(), "点击入口",new StatisticsParams()
                    .setFrom(from));
            GuessBettingHomeActivity.open(getContext(),type,from);
        }else if(v== binding.ivDelete){
            StatisticsReporter.report(getPage(), "点击隐藏",new StatisticsParams()
                    .setFrom(from));
            setVisibility(GONE);
            // Set after hiding, so this view and future setUp or updateVisibility calls stay
            // hidden.
            hidden=true;
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }
}
