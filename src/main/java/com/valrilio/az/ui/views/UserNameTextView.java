/*
 * Shows a user name followed by optional inline icons: a themed verified badge and a level badge
 * made by inflating a small TextView and rendering it to a bitmap. Both setData overloads that
 * take user data first clear the two span fields and rebuild whichever icons apply. They then hand
 * the name to buildNameText, which appends one placeholder letter per icon and lays an ImageSpan
 * over it. CenteredImageSpan makes the line as tall as each icon and draws it vertically centred.
 * Most methods first call PatchProxy.proxy and return early, with result.result when they return a
 * value, if the returned result reports isSupported.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class UserNameTextView extends AppCompatTextView {
    /**
     * Static, so every instance passes the same value to each PatchProxy.proxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Once assigned, these spans stay for later builds until a setData call with a user sets them
     * back to null, so setData(String) still appends icons from an earlier setData call.
     */
    private ImageSpan verifiedSpan;
    private ImageSpan levelSpan;
    /**
     * Read only when a setData overload with user data runs; changing it leaves the text already
     * shown as it is.
     */
    private boolean showVerified = true;

    public UserNameTextView(Context context) {
        super(context);
    }

    public UserNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置用户信息
     *
     * @param data
     * @param showName
     * @param showLevel
     */
    public void setData(UserData data, boolean showName, boolean showLevel) {
        // Booleans go into the argument array boxed as Byte 1 or 0, next to the parameter types
        // and the method id 29985.
        if (PatchProxy.proxy(new Object[]{data, new Byte(showName ? (byte) 1 : (byte) 0), new Byte(showLevel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29985, new Class[]{UserData.class, boolean.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Both spans are cleared first, so an icon from a previous user is dropped when the new
        // data does not qualify for it.
        verifiedSpan = null;
        levelSpan = null;
        if ("1".equals(data.u_verified) && showVerified) {
            Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.iv_user_v_large);
            // Bounds start at 0,0, so CenteredImageSpan can use bounds.right as the icon width and
            // bounds.bottom as its height.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            verifiedSpan = new CenteredImageSpan(drawable);
        }
        // The level badge needs both data.isLevel() and the showLevel argument.
        if (data.isLevel() && showLevel) {
            // 渲染TextView到Bitmap
            TextView textView = getTextView();
            // For level 12 the badge text is " Lv.12 ", and the outer spaces are drawn into the
            // image as blank margin.
            textView.setText(new StringBuffer(" Lv.")
                    .append(data.level)
                    .append(" ").toString());

            // ImageSpan takes a Drawable, so the unattached TextView is drawn into a bitmap and
            // wrapped in a BitmapDrawable whose bounds match that bitmap.
            Bitmap bitmap = renderViewToBitmap(textView);

            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            levelSpan = new CenteredImageSpan(drawable);
        }
        // With showName false only the placeholders remain, so the view shows the icons with no
        // name, e.g. " V L".
        buildNameText(showName ? data.username : "");
    }

    /**
     * 设置用户信息
     *
     * @param data
     */
    public void setData(UserInfoProvider data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 29988, new Class[]{UserInfoProvider.class}, void.class).isSupported) {
            return;
        }
        verifiedSpan = null;
        levelSpan = null;
        if ("1".equals(data.getUserVerified()) && showVerified) {
            Drawable drawable = ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr.iv_user_v_large);
            // Unlike the UserData overload, the badge here is sized by getDrawableWidth and
            // getDrawableHeight (15 dp each), falling back to the intrinsic size only when either
            // returns 0.
            drawable.setBounds(0, 0, getDrawableWidth() == 0 ? drawable.getIntrinsicWidth() : getDrawableWidth(), getDrawableHeight() == 0 ? drawable.getIntrinsicHeight() : getDrawableHeight());
            verifiedSpan = new CenteredImageSpan(drawable);
        }
        // Any level other than -1 shows a badge; no showLevel flag applies here, while
        // showVerified is still checked above.
        if (data.getUserLevel() != -1) {
            // 渲染TextView到Bitmap
            TextView textView = getTextView();
            textView.setText(new StringBuffer(" Lv.")
                    .append(data.getUserLevel())
                    .append(" ").toString());

            Bitmap bitmap = renderViewToBitmap(textView);

            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            levelSpan = new CenteredImageSpan(drawable);
        }
        // data.showUserName() picks between the real name and an empty string.
        buildNameText(data.showUserName() ? data.getUserName() : "");
    }

    /**
     * 设置用户昵称
     *
     * @param name
     */
    public void setData(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 29990, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        buildNameText(name);
    }

    /**
     * 设置是否显示认证图标
     *
     * @param showVerified
     */
    public void setShowVerified(boolean showVerified) {
        this.showVerified = showVerified;
    }

    /**
     * Each present icon adds a space plus one letter, and the letter is then covered by the
     * ImageSpan while the space stays as a gap. For name "Ann" with both icons the text is "Ann V
     * L" (length 7): the verified span goes on index 7 - 2 - 1 = 4, the V, and the level span on
     * index 6, the L. With one icon the text is "Ann V" or "Ann L" and the span goes on index 4,
     * the last letter.
     */
    private void buildNameText(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 29991, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        String suffix = "";
        if (verifiedSpan != null) {
            suffix += " V";
        }
        if (levelSpan != null) {
            suffix += " L";
        }
        SpannableString nameWithSuffix = new SpannableString(name + suffix);
        if (verifiedSpan != null && levelSpan != null) {
            // 同时存在认证和等级
            placeSpan(nameWithSuffix, verifiedSpan, nameWithSuffix.length() - 2 - 1);
            placeSpan(nameWithSuffix, levelSpan, nameWithSuffix.length() - 1);
        } else if (verifiedSpan != null && levelSpan == null) {
            // 仅存在认证
            placeSpan(nameWithSuffix, verifiedSpan, nameWithSuffix.length() - 1);
        } else if (verifiedSpan == null && levelSpan != null) {
            // 仅存在等级
            placeSpan(nameWithSuffix, levelSpan, nameWithSuffix.length() - 1);
        }

        // setText(CharSequence) comes from the TextView base class, and the spans travel inside
        // the SpannableString.
        setText(nameWithSuffix);
    }

    /**
     * Covers exactly one character at position; a position outside 0 to length - 1 is ignored and
     * the letter stays plain text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * outside the span.
     */
    private void placeSpan(SpannableString spannableString, ImageSpan imageSpan, int position) {
        if (PatchProxy.proxy(new Object[]{spannableString, imageSpan, new Integer(position)}, this, changeQuickRedirect, false, 29992, new Class[]{SpannableString.class, ImageSpan.class, int.class}, void.class).isSupported) {
            return;
        }
        int length = spannableString.length();
        if (position >= 0 && position < length) {
            spannableString.setSpan(imageSpan, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Inflates a new, unattached TextView from R.layout.view_user_level on every call; with a null
     * root the layout_ attributes of that root are not applied.
     */
    public TextView getTextView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29989, new Class[0], TextView.class);
        if (result.isSupported) {
            return (TextView) result.result;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView textView = (TextView) inflater.inflate(R.layout.view_user_level, null);
        return textView;
    }

    /**
     * Measuring with an UNSPECIFIED spec on both axes lets the view take its natural size. Layout
     * at 0,0 then gives it that size, which buildDrawingCache uses for the bitmap. The returned
     * bitmap is the view's own drawing cache.
     */
    public Bitmap renderViewToBitmap(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29993, new Class[]{View.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, widthSpec);
        // 设置测量后的视图大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * 用于调整绘制的位置，使得在TextView中绘制的图片位置和大小合适
     */
    public class CenteredImageSpan extends ImageSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CenteredImageSpan(Drawable drawable) {
            super(drawable);
        }

        /**
         * When fm is given, the line metrics are replaced so the line is as tall as the icon,
         * reaching drHeight/2 + fontHeight/4 above the baseline and drHeight/2 - fontHeight/4
         * below it. Font top -20 and bottom 5 give fontHeight 25; a 40 px icon then gives top 14
         * and bottom 26, so ascent and top become -26 and descent and bottom 14. The width
         * returned is bounds.right, the icon width, since bounds start at 0.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 29994, new Class[]{Paint.class, CharSequence.class, int.class, int.class, Paint.FontMetricsInt.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            Rect rect = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            return rect.right;
        }

        /**
         * Centres the icon between the line's top and bottom rather than on the baseline: line top
         * 0, bottom 40 and icon height 30 give transY 5. save and restore keep the translation
         * away from text drawn after the span.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 29995, new Class[]{Canvas.class, CharSequence.class, int.class, int.class, float.class, int.class, int.class, int.class, Paint.class}, void.class).isSupported) {
                return;
            }
            Drawable drawable = getDrawable();

            // 在行内垂直居中
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;

            canvas.save();
            canvas.translate(x, transY);

            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Both size getters return 15 dp converted to pixels, and only setData(UserInfoProvider) reads
     * them.
     */
    public int getDrawableWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29986, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ScreenUtils2.dpToPx(getContext(), 15);
    }

    public int getDrawableHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29987, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ScreenUtils2.dpToPx(getContext(), 15);
    }
}
