/*
 * Shows up to two value/description pairs plus an original and a current price. setUp(list,
 * originPrice, realPrice) fills the pairs from the first two list entries and formats each value
 * and price with buildSpannableText. It hides the whole view when there is nothing to show.
 * buildSpannableText splits text into runs of Chinese and non-Chinese characters and gives only
 * the non-Chinese runs the larger titleSize font. init2 inflates the layout and finds the six
 * TextViews, so it must have run before either setUp.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessSaishiEntry;
import com.valrilio.ui.callback.BaseViewCell;
import com.valrilio.app.utils.SpanUtils;

import java.util.List;

public class GuessShowStateViewV2 extends BaseViewCell<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView value1Text;
    private TextView des1Text;
    private TextView value2Text;
    private TextView des2Text;
    private TextView originPriceText;
    private TextView realPriceText;

    public GuessShowStateViewV2(@NonNull Context context) {
        super(context);
    }

    public GuessShowStateViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessShowStateViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init2() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20323,new Class[0], Void.TYPE).isSupported){
            return;
        }
        inflate(getContext(), R.layout.layout_guess_state_show,this);
        value1Text = findViewById(R.id.tv_value1);
        des1Text = findViewById(R.id.tv_des1);
        value2Text = findViewById(R.id.tv_value2);
        des2Text = findViewById(R.id.tv_des2);
        originPriceText = findViewById(R.id.tv_price_origin_show);
        realPriceText = findViewById(R.id.tv_price_real);
    }

    @Override
    public void setUp(String guessInfoEntity) {
        if(PatchProxy.proxy(new Object[]{guessInfoEntity},this,changeQuickRedirect,false,20324,new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        // The string argument is ignored. Passing all nulls gives a list size of 0 and two empty
        // prices, so every child is hidden and the view ends up GONE.
        setUp(null,null,null);
    }

    /**
     * Returns null for null or empty text, which setText shows as empty. Characters are gathered
     * into the current run, and a run is appended when the character class switches. Only
     * non-Chinese runs get setFontSize(titleSize, true); Chinese runs keep the default size. For
     * example, with "75%胜" the run "75%" is appended at titleSize when "胜" arrives, and "胜" is
     * appended plain at the end.
     */
    private SpannableStringBuilder buildSpannableText(String text,int fontSize,int titleSize){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text,new Integer(fontSize),new Integer(titleSize)},this,changeQuickRedirect,false,20326,new Class[]{String.class,Integer.TYPE,Integer.TYPE}, SpannableStringBuilder.class);
        if(result.isSupported){
            return (SpannableStringBuilder) result.result;
        }
        if(TextUtils.isEmpty(text)){
            return null;
        }
        SpanUtils builder = new SpanUtils();
        String normalText = "";
        String normalSymText = "";
        char[] chars = text.toCharArray();
        for (char word : chars) {
            if(isChinese(word)){
                if(!TextUtils.isEmpty(normalSymText)){
                    builder.append(normalSymText);
                    builder.setFontSize(titleSize,true);
                    normalSymText = "";
                }
                normalText += word;
            }else{
                if(!TextUtils.isEmpty(normalText)){
                    builder.append(normalText);
                    normalText = "";
                }
                normalSymText += word;
            }
        }

        // At most one of the two buffers is non-empty here, since each flush clears the other, so
        // a single trailing run is appended.
        if(!TextUtils.isEmpty(normalText)){
            builder.append(normalText);
        }else if(!TextUtils.isEmpty(normalSymText)){
            builder.append(normalSymText);
            builder.setFontSize(titleSize,true);
        }

        return builder.build();
    }

    /**
     * Tests the CJK Unified Ideographs block; other characters, including Chinese punctuation,
     * count as non-Chinese.
     */
    private boolean isChinese(char c){
        return c >= 0x4E00 &&  c <= 0x9FA5;
    }

    public void setUp(List<GuessSaishiEntry.GuessKeyValue> valueList,String originPrice,String realPrice) {
        if(PatchProxy.proxy(new Object[]{valueList, originPrice, realPrice},this,changeQuickRedirect,false,20325,new Class[]{List.class,String.class,String.class}, Void.TYPE).isSupported){
            return;
        }
        boolean hasShow = false;
        // Only the first two entries are used; any further entries are ignored.
        int size = valueList != null ? valueList.size() : 0;
        if(size >= 1){
            GuessSaishiEntry.GuessKeyValue keyValue = valueList.get(0);
            value1Text.setText(buildSpannableText(keyValue.t,20,22));
            des1Text.setText(keyValue.u);
            value1Text.setVisibility(VISIBLE);
            des1Text.setVisibility(VISIBLE);
            hasShow = true;
        }else{
            // INVISIBLE rather than GONE, so the empty pair still keeps its space in the layout.
            value1Text.setVisibility(INVISIBLE);
            des1Text.setVisibility(INVISIBLE);
        }

        if(size >= 2){
            GuessSaishiEntry.GuessKeyValue keyValue = valueList.get(1);
            value2Text.setText(buildSpannableText(keyValue.t,20,22));
            des2Text.setText(keyValue.u);
            value2Text.setVisibility(VISIBLE);
            des2Text.setVisibility(VISIBLE);
        }else{
            value2Text.setVisibility(INVISIBLE);
            des2Text.setVisibility(INVISIBLE);
        }

        //给原价赋值
        originPriceText.setText(buildSpannableText(originPrice,12,14));
        // An empty price is GONE and takes no space, unlike the value pairs.
        originPriceText.setVisibility(TextUtils.isEmpty(originPrice) ? GONE : VISIBLE);
        //赋值现价
        realPriceText.setText(buildSpannableText(realPrice,12,14));
        realPriceText.setVisibility(TextUtils.isEmpty(realPrice) ? GONE : VISIBLE);

        // The view is hidden only when there is no first pair and both prices are hidden. A second
        // pair implies a first, so hasShow covers both pairs.
        if(!hasShow && originPriceText.getVisibility() != VISIBLE && realPriceText.getVisibility() != VISIBLE){
            setVisibility(GONE);
        }else{
            setVisibility(VISIBLE);
        }
    }
}
