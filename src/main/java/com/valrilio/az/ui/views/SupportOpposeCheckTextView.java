/*
 * Shows text (negative numbers clamped to 0) beside an icon as a selectable toggle, built by init
 * from XML attributes and an inflated layout holding an icon container, a checked text view and a
 * Lottie view. A release on an enabled view sets the clicked flag. The next setSelected that
 * actually changes state consumes that flag: it plays the Lottie animation when selecting with a
 * path set, or otherwise shakes the icon by scaling and rotating it. The animator listener swaps
 * icon and Lottie visibility around playback. While the view is attached with a path, ancestors up
 * to the nearest list stop clipping so the enlarged animation can draw outside its bounds. Most
 * methods first ask PatchProxy whether they are replaced, and if so they return its result instead
 * of running their body.
 */
package com.valrilio.az.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.util.FloatProperty;
import com.valrilio.az.R;

import java.util.ArrayList;

/**
 * 赞、踩
 */
public class SupportOpposeCheckTextView extends LinearLayout {

    /**
     * Upper bound on how many ancestors enableClipOnParents walks; a list more than 20 levels up
     * is not found, so no clipping is changed.
     */
    public static final int MAX_DEEP_COUNT = 20;
    /**
     * Handed to each PatchProxy.proxy call of this class; the isSupported flag of the returned
     * result decides whether the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by a release on an enabled view, by markClicked or by setIsClick, and cleared by
     * setSelected when it acts on a state change; protected so subclasses can reset it.
     */
    protected boolean clicked = false;
    private CheckedTextView textView;
    private ImageView iconView;
    private ConstraintLayout iconContainer;
    private LottieAnimationView animationView;
    /**
     * Pixel height from attributes; 0 leaves the icon's inflated layout height unchanged.
     */
    private int iconHeight;
    /**
     * When false, setSelected clears the text view's selection again after the parent has passed
     * selection down.
     */
    private boolean textSelectable = true;
    /**
     * Gates only shake; the Lottie playback in setSelected ignores it.
     */
    private boolean canAnimate = true;
    /**
     * Lottie animation path; null or empty means setSelected shakes instead of playing.
     */
    private String animatePath;

    /**
     * Pixel paddings read from attributes and applied to the Lottie view in init.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    /* 动画放大的值*/
    private int animationInset;

    /**
     * Every constructor delegates to init, which runs after the field initializers, so
     * animatorListener already exists when init sets the animation path.
     */
    public SupportOpposeCheckTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SupportOpposeCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SupportOpposeCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Measuring with spec 0 (UNSPECIFIED) gives the icon's natural size, and the container's
     * layout params are set to that size so it wraps the icon exactly; it is called once from
     * init, before the first layout.
     */
    private void resizeContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconView.measure(0, 0);
        iconContainer.getLayoutParams().height = iconView.getMeasuredHeight();
        iconContainer.getLayoutParams().width = iconView.getMeasuredWidth();
    }

    /**
     * Sizes the Lottie view to the icon's natural size plus animationInset in each dimension; for
     * example, a 48×48 icon with inset 24 gives 72×72. requestLayout applies the change if layout
     * has already happened.
     */
    private void resizeAnimationView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        iconView.measure(0, 0);
        int imageHeight = iconView.getMeasuredHeight();
        int imageWidth = iconView.getMeasuredWidth();
        animationView.getLayoutParams().height = (animationInset + imageHeight);
        animationView.getLayoutParams().width = (animationInset + imageWidth);
        animationView.requestLayout();
    }

    /**
     * 向上查找最近的 ListView / RecyclerView（最多 MAX_DEEP_COUNT 级），找到时关闭沿途各级 ViewGroup 的裁剪，
     * 使动画可以绘制到自身范围之外。
     */
    private void enableClipOnParents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<ViewGroup> arr = new ArrayList<>();

        ViewParent parent = getParent();
        // Collects ancestors until one is a ListView or RecyclerView (which is included), the
        // parent is not a ViewGroup, or 20 have been gathered.
        while (parent instanceof ViewGroup && arr.size() < MAX_DEEP_COUNT) {
            ViewGroup viewGroup = (ViewGroup) parent;
            arr.add(viewGroup);

            if (isScrollableContainer(viewGroup)) {
                break;
            }
            parent = viewGroup.getParent();
        }
        // Clipping is turned off on the collected ancestors only when the walk ended at a list.
        // For example, this → FrameLayout → RecyclerView disables it on both ancestors, while a
        // chain with no list within reach changes nothing.
        if (!arr.isEmpty() && isScrollableContainer(arr.get(arr.size() - 1))) {
            for (ViewGroup viewGroup : arr) {
                viewGroup.setClipToPadding(false);
                viewGroup.setClipChildren(false);
            }
        }
        arr.clear();
    }
    /**
     * True for a non-null, non-empty path; setLottieAnimatePath resets the path to null when
     * loading throws, so a failed load reads as false.
     */
    public boolean hasAnimatePath(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29877, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return !TextUtils.isEmpty(animatePath);
    }

    // 是否是滚动的容器
    private boolean isScrollableContainer(View view) {
        return view instanceof ListView ||
                view instanceof RecyclerView;
    }

    public CharSequence getText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29865, new Class[0], CharSequence.class);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        return textView.getText();
    }

    /**
     * Parents exist only once the view is attached, so the ancestor walk runs here after super; a
     * path set after attachment does not trigger the walk.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (hasAnimatePath()) {
            enableClipOnParents();
        }
    }

    /**
     * Stops a running Lottie playback when the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (animationView != null && animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 29867, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // 抬起时记录为一次点击，供 setSelected 判断是否播放动画
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //如果不支持点击就不需要判断 button状态了
            if (isEnabled()) {
                clicked = true;
            }
        }
        // The flag is set before super, so it is already true when super's click handling runs;
        // clicks and listeners otherwise behave as in LinearLayout.
        return super.onTouchEvent(event);
    }

    public void setCanAnimate(boolean canAnimate) {
        this.canAnimate = canAnimate;
    }

    /**
     * Checks only the inner text view; this layout's own selection, which drives the animations,
     * is separate.
     */
    public void setChecked(boolean checked) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(checked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29862, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textView.setChecked(checked);
    }

    /**
     * Lets code arm or disarm the animation for the next state change in setSelected without a
     * touch.
     */
    public void setIsClick(boolean isClick) {
        this.clicked = isClick;
    }

    /**
     * Replaces the icon at w×h pixels and refits the Lottie view to it. It then clears the
     * animation path to "", so later selections shake rather than play the previous animation.
     */
    public void setLeftDrawable(Drawable leftDrawable, int w, int h) {

        Object[] objArr = {leftDrawable, Integer.valueOf(w), Integer.valueOf(h)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 29870, new Class[]{Drawable.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (iconView != null) {
            ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            layoutParams.width = w;
            layoutParams.height = h;
            iconView.setLayoutParams(layoutParams);

            iconView.setImageDrawable(leftDrawable);
            resizeAnimationView();
            setLottieAnimatePath("");
        }
    }

    /**
     * The path is stored before the check, so an empty or null path also clears any earlier one. A
     * valid path loads the animation, attaches the visibility listener and resizes the view. If
     * loading throws, the path is reset to null so setSelected falls back to shake.
     */
    public void setLottieAnimatePath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 29872, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.animatePath = path;
            if (!hasAnimatePath()) {
                return;
            }
            animationView.setAnimation(path);
            animationView.addAnimatorListener(animatorListener);
            resizeAnimationView();
        } catch (Exception e) {
            this.animatePath = null;
            e.printStackTrace();
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29868, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Acts only on a real state change that came from a click; a programmatic setSelected with
        // clicked false just updates state. Example: clicked, not selected, path set,
        // setSelected(true) plays Lottie, while setSelected(false) from the same state shakes. If
        // Lottie is already running, a select also shakes.
        if (selected != isSelected() && clicked) {
            if (!TextUtils.isEmpty(animatePath) && selected&&!animationView.isAnimating()) {
                animationView.setVisibility(VISIBLE);
                animationView.playAnimation();
            }else{
                shake();
            }
            // Consumes the click so a later programmatic change stays silent.
            clicked = false;
        }
        super.setSelected(selected);
        // super.setSelected passes selection to the children, so this must come after it to keep
        // the text unselected.
        if (!this.textSelectable) {
            this.textView.setSelected(false);
        }
    }

    /**
     * Numeric text is clamped at zero: "-3" shows "0" and "12" shows "12". Non-numeric text, or a
     * number outside int range, throws NumberFormatException and is shown as given. Null becomes
     * "null" when parsed, so it also lands in the catch.
     */
    public void setText(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 29863, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (Integer.parseInt(String.valueOf(text)) < 0) {
                textView.setText("0");
            } else {
                textView.setText(text);
            }
        } catch (NumberFormatException e) {
            textView.setText(text);
            e.printStackTrace();
        }
    }
    /**
     * Attached to the Lottie view by setLottieAnimatePath. It hides the icon while the animation
     * plays, then on end shows the icon and hides the Lottie view that setSelected made visible.
     */
    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 29878, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAnimationEnd(animation);
            //动画播放完成后
            iconView.setVisibility(VISIBLE);
            animationView.setVisibility(INVISIBLE);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 29879, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAnimationStart(animation);
            iconView.setVisibility(INVISIBLE);
            //动画播放前
        }
    };

    /**
     * Order matters here. The padding fields must be read before animationView.setPadding, the
     * content must be added and the icon height set before resizeContainer measures, and
     * setLottieAnimatePath runs last because it resizes the Lottie view from the icon.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        if (PatchProxy.proxy(new Object[]{context, attrs, Integer.valueOf(defStyle)}, this, changeQuickRedirect, false, 29860, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Load attributes
        Drawable dLeft = null;
        boolean orientationVertical = true;
        ColorStateList textColor = null;
        int textSize = 0;
        int padding = 0;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.SupportOpposeCheckTextView, defStyle, 0);

            int attrCount = a.getIndexCount();

            // Indexes are positions in the SupportOpposeCheckTextView styleable, and each case
            // stores one value. Icon height, padding and text size are truncated from
            // getDimension; the four paddings and the inset use pixel sizes.
            for (int i = 0; i < attrCount; i++) {
                int attr = a.getIndex(i);
                switch (attr) {
                    case 7:
                        dLeft = a.getDrawable(attr);
                        break;
                    case 9:
                        padding = (int) a.getDimension(attr, 0);
                        break;
                    case 6:
                        iconHeight = (int) a.getDimension(attr, 0);
                        break;
                    case 12:
                        orientationVertical = a.getBoolean(attr, true);
                        break;
                    case 5:
                        textColor = a.getColorStateList(attr);
                        break;
                    case 13:
                        textSize = (int) a.getDimension(attr, 0);
                        break;
                    case 2:
                        paddingRight = a.getDimensionPixelSize(attr, 0);
                        break;
                    case 1:
                        paddingLeft = a.getDimensionPixelSize(attr, 0);
                        break;
                    case 3:
                        paddingTop = a.getDimensionPixelSize(attr, 0);
                        break;
                    case 0:
                        paddingBottom = a.getDimensionPixelSize(attr, 0);
                        break;
                    case 10:
                        animationInset = a.getDimensionPixelSize(attr, 0);
                        break;
                    case 4:
                        textSelectable = a.getBoolean(attr, true);
                        break;
                    case 11:
                        animatePath = a.getString(attr);
                        break;

                    default:
                        break;
                }
            }
            // Returns the TypedArray to its pool; no reads may follow.
            a.recycle();

        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a root, so the layout root's layout_ attributes are dropped and addView
        // gives it default params.
        View stateTextView = layoutInflater.inflate(R.layout.view_support_oppose_check_texrview, null);
        iconContainer = stateTextView.findViewById(R.id.layout_iv_container);
        textView = stateTextView.findViewById(R.id.view_soct_tv);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (textSize > 0) {
            // The size is already in pixels, so COMPLEX_UNIT_PX avoids scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        textView.setIncludeFontPadding(false);
        iconView = stateTextView.findViewById(R.id.view_soct_iv);
        animationView =stateTextView.findViewById(R.id.support_anim_view);
        animationView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        LinearLayout base = stateTextView.findViewById(R.id.view_soct_base);
        if (dLeft != null) {
            iconView.setImageDrawable(dLeft);
        }
        // A true flag lays the base out horizontally with the padding on the text's left; false
        // stacks it vertically with the padding above the text.
        if (orientationVertical) {
            base.setOrientation(LinearLayout.HORIZONTAL);
            if (padding != 0) {
                textView.setPadding(padding, 0, 0, 0);
            }
        } else {
            base.setOrientation(LinearLayout.VERTICAL);
            if (padding != 0) {
                textView.setPadding(0, padding, 0, 0);
            }
        }
        // Only the height is overridden; the width keeps the layout's value.
        if (iconHeight != 0) {
            iconView.getLayoutParams().height = iconHeight;
        }

        addView(stateTextView);
        resizeContainer();

        // Lets the shaking icon and the inset Lottie view draw past this view's bounds.
        setClipToPadding(false);
        setClipChildren(false);
        setLottieAnimatePath(animatePath);

    }

    public void setText(@StringRes int resId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 29864, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(resId);
    }

    /**
     * Each call starts a new 250 ms shake on the icon unless canAnimate is false; overlapping
     * calls run separate animators on the same view.
     */
    public void shake() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (canAnimate) {
            createDefaultShakeAnimator(iconView).start();
        }
    }

    /**
     * Unit 5 gives a rotation swing of ±15 degrees.
     */
    private ObjectAnimator createDefaultShakeAnimator(View icon) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 29866, new Class[]{View.class}, ObjectAnimator.class);
        if (proxy.isSupported) {
            return (ObjectAnimator) proxy.result;
        }
        return createShakeAnimator(icon, 5f);
    }

    /**
     * Builds one animator for three properties over a shared timeline. Scale grows from 0.1 to 1.0
     * in steps of 0.1 at each tenth of the duration, then holds at 1. Rotation goes 0, −3u, −3u,
     * then alternates between +3u and −3u up to 0.9, and returns to 0. With unit 5 and 250 ms, at
     * 100 ms (fraction 0.4) the icon is at scale 0.5 and −15 degrees.
     */
    private ObjectAnimator createShakeAnimator(View target, float unit) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, Float.valueOf(unit)}, this, changeQuickRedirect, false, 29871, new Class[]{View.class, Float.TYPE}, ObjectAnimator.class);
        if (proxy.isSupported) {
            return (ObjectAnimator) proxy.result;
        }
        PropertyValuesHolder rotationHolderScaleX = PropertyValuesHolder.ofKeyframe(
                new FloatProperty<View>("scaleX") {
                    @Override
                    public void setValue(View object, float value) {
                        if (PatchProxy.proxy(new Object[]{object, Float.valueOf(value)}, this, changeQuickRedirect, false, 29880, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        object.setScaleX(value);
                    }

                    @Override
                    public Float get(View range) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{range}, this, changeQuickRedirect, false, 29881, new Class[]{View.class}, Float.class);
                        if (proxy.isSupported) {
                            return (Float) proxy.result;
                        }
                        return range.getScaleX();
                    }
                },
                Keyframe.ofFloat(0, 0.1f), Keyframe.ofFloat(0.1f, 0.2f), Keyframe.ofFloat(0.2f, 0.3f),
                Keyframe.ofFloat(0.3f, 0.4f), Keyframe.ofFloat(0.4f, 0.5f), Keyframe.ofFloat(0.5f, 0.6f),
                Keyframe.ofFloat(0.6f, 0.7f),
                Keyframe.ofFloat(0.7f, 0.8f), Keyframe.ofFloat(0.8f, 0.9f), Keyframe.ofFloat(0.9f, 1.0f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder rotationHolderScaleY = PropertyValuesHolder.ofKeyframe(
                new FloatProperty<View>("scaleY") {
                    @Override
                    public void setValue(View object, float value) {
                        if (PatchProxy.proxy(new Object[]{object, Float.valueOf(value)}, this, changeQuickRedirect, false, 29882, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        object.setScaleY(value);
                    }

                    @Override
                    public Float get(View range) {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{range}, this, changeQuickRedirect, false, 29883, new Class[]{View.class}, Float.class);
                        if (proxy.isSupported) {
                            return (Float) proxy.result;
                        }
                        return range.getScaleY();
                    }
                },
                Keyframe.ofFloat(0, 0.1f), Keyframe.ofFloat(0.1f, 0.2f), Keyframe.ofFloat(0.2f, 0.3f),
                Keyframe.ofFloat(0.3f, 0.4f), Keyframe.ofFloat(0.4f, 0.5f), Keyframe.ofFloat(0.5f, 0.6f),
                Keyframe.ofFloat(0.6f, 0.7f),
                Keyframe.ofFloat(0.7f, 0.8f), Keyframe.ofFloat(0.8f, 0.9f), Keyframe.ofFloat(0.9f, 1.0f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(new FloatProperty<View>("rotation") {
            @Override
            public void setValue(View object, float value) {
                if (PatchProxy.proxy(new Object[]{object, Float.valueOf(value)}, this, changeQuickRedirect, false, 29884, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                object.setRotation(value);
            }

            @Override
            public Float get(View range) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{range}, this, changeQuickRedirect, false, 29885, new Class[]{View.class}, Float.class);
                if (proxy.isSupported) {
                    return (Float) proxy.result;
                }
                return range.getRotation();
            }
        },

                Keyframe.ofFloat(0, 0),
                Keyframe.ofFloat(.1f, -3 * unit),
                Keyframe.ofFloat(.2f, -3 * unit),
                Keyframe.ofFloat(.3f, 3 * unit),
                Keyframe.ofFloat(.4f, -3 * unit),
                Keyframe.ofFloat(.5f, 3 * unit),
                Keyframe.ofFloat(.6f, -3 * unit),
                Keyframe.ofFloat(.7f, 3 * unit),
                Keyframe.ofFloat(.8f, -3 * unit),
                Keyframe.ofFloat(.9f, 3 * unit),
                Keyframe.ofFloat(1, 0));

        // All three holders run together on the target; playback begins only when start is called,
        // as in shake.
        ObjectAnimator objectAnimatorRotate = ObjectAnimator.ofPropertyValuesHolder(target, rotationHolderScaleX,
                rotationHolderScaleY, rotationHolder);
        objectAnimatorRotate.setDuration(250);
        return objectAnimatorRotate;
    }
    /**
     * Same as setIsClick(true): marks the next real state change in setSelected as a click.
     */
    public void markClicked() {
        clicked = true;
    }
}
