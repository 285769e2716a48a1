/*
 * Shows a label whose text colour comes from the theme's tab_top_selector state list. When
 * selected, its text is fake-bold and 16sp instead of 15sp.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

public class DataItemLabelView extends LabelView {
	public static ChangeQuickRedirect changeQuickRedirect;

	public DataItemLabelView(@NonNull Context context) {
		super(context);
	}

	public DataItemLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public DataItemLabelView(@NonNull Context context, @Nullable AttributeSet attrs,
		int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public DataItemLabelView(@NonNull Context context, @Nullable AttributeSet attrs,
		int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override public void initView() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28700, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		super.initView();
		// The colour list is state-based, so the text view's selected flag chooses which colour
		// shows.
		this.textView.setTextColor(
			ThemeResolver.getThemeColorStateList(getContext(), R.attr.tab_top_selector));

		//setTextColor 之后重新应用选中状态
		setSelected(isSelected());
	}

	@Override public void setSelected(boolean selected) {

		if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 28701, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		super.setSelected(selected);
		// Reads isSelected() back after super.setSelected, so the text view mirrors the state this
		// view actually holds. initView relies on this when it re-passes the current state.
		this.textView.getPaint().setFakeBoldText(isSelected());
		this.textView.setSelected(isSelected());
		this.textView.setTextSize(isSelected() ? 16 : 15);
	}
}
