/*
 * Builds a horizontal, vertically centred row of two auto-sizing text views, a label at 12sp
 * followed by a value at 10sp, both created as soon as the layout is constructed. Each setter then
 * acts on one or both of the two protected views, so callers and subclasses can style the pair
 * without reaching into the children.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrilio.az.ui.contollers.detail.count.DetailAutoSizeTextView;

/**
 * 功    能：线性布局 包含两个textview 或其他
 */

public class HorLinearLayout2TextViewS extends LinearLayout {
    /**
     * Created in initViews as the first child and used as the label.
     */
    protected TextView firstTextView;
    protected TextView secondTextView;

    public HorLinearLayout2TextViewS(Context context) {
        this(context, null);
    }

    public HorLinearLayout2TextViewS(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here, so both text views exist before any setter can run.
     */
    public HorLinearLayout2TextViewS(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 水平方向
     */
    public void setHorizontalOrientation() {
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Children are added label first, then value. Each gets its own LayoutParams object, so a
     * later width or margin change on one view leaves the other untouched.
     */
    public void initViews(Context context){
        setGravity(Gravity.CENTER_VERTICAL);
        setHorizontalOrientation();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        firstTextView = createTextView(context);
        firstTextView.setTextSize(12);
        addView(firstTextView,params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        secondTextView = createTextView(context);
        secondTextView.setTextSize(10);
        addView(secondTextView,params2);
    }
    // 设置默认TextView内容
    public TextView createTextView(Context context) {
        return new DetailAutoSizeTextView(context);
    }


    public void setBackground2(int resId) {
        secondTextView.setBackgroundColor(resId);
    }


    /**
     * 设置view之间的距离
     * @param margin
     */
    public void setMargin2View(int margin){
        if (firstTextView == null){
            return;
        }
        // Edits the first view's existing params in place, putting the gap after it along the
        // current orientation: a margin of 8 becomes rightMargin 8 when horizontal, otherwise
        // bottomMargin 8.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstTextView.getLayoutParams();
        if (getOrientation() == HORIZONTAL){
            layoutParams.rightMargin = margin;
        }else {
            layoutParams.bottomMargin = margin;
        }
    }


    /**
     * 设置是否单行
     * @param isSingle1 textview1
     * @param isSingle2 textview2
     */
    public void setSingleLine(boolean isSingle1,boolean isSingle2) {
        // Passing true also caps the view at one line and ellipsizes at the end; passing false
        // only turns single-line off and leaves any earlier max-lines or ellipsize setting as it
        // was.
        firstTextView.setSingleLine(isSingle1);
        if (isSingle1){
            firstTextView.setMaxLines(1);
            firstTextView.setEllipsize(TextUtils.TruncateAt.END);
        }
        secondTextView.setSingleLine(isSingle2);
        if (isSingle2){
            secondTextView.setMaxLines(1);
            secondTextView.setEllipsize(TextUtils.TruncateAt.END);
        }

    }

    public void setTextColor(int color1,int color2) {
        firstTextView.setTextColor(color1);
        secondTextView.setTextColor(color2);
    }

    public void setTextColor1(int color1) {
        firstTextView.setTextColor(color1);
    }

    public void setTextColor2(int color2) {
        secondTextView.setTextColor(color2);
    }


    public void setTextGravity(int gravity1,int gravity2) {
        firstTextView.setGravity(gravity1);
        secondTextView.setGravity(gravity2);
    }



    /**
     * The ints go to TextView.setTextSize(float), which reads them as scaled pixels.
     */
    public void setTextSize(int size1 ,int size2) {
        setTextSize1(size1);
        secondTextView.setTextSize(size2);
    }

    public void setTextSize1(int size ) {
        firstTextView.setTextSize(size);
    }




    /**
     * Expects View visibility constants such as VISIBLE or GONE for each view.
     */
    public void setTextVisibility(int value1,int value2) {
        firstTextView.setVisibility(value1);
        secondTextView.setVisibility(value2);
    }



    /**
     * Writes straight into the existing layout params, so the values may be pixel sizes or the
     * WRAP_CONTENT and MATCH_PARENT constants.
     */
    public void setTvWidth(int width ,int width2){
        firstTextView.getLayoutParams().width = width;
        secondTextView.getLayoutParams().width = width2;
    }





    /**
     * The label goes into the first view and the value into the second.
     */
    public void setValue(String lable,String value){
        setValue1(lable);
        secondTextView.setText(value);
    }

    public void setValue1(String  mLable1){
        firstTextView.setText(mLable1);
    }

}
