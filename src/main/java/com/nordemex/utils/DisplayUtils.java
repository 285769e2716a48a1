/*
 * Converts density-independent sizes to pixels and reads the default display's width in pixels.
 */
package com.nordemex.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.WindowManager;

public class DisplayUtils {

	public static int dipToPix(Context context,int dip)
	{
		// The cast truncates toward zero: 10 dip at density 1.5 gives 15, and 7 dip gives 10
		// rather than 10.5.
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dip,context.getResources().getDisplayMetrics());
	}

	// Retrieve the screen's width in pixels.
	public static int getScreenWidth(Context context)
	{
		return ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getWidth();
	}
}
