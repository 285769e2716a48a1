/*
 * Draws a vertical list of two-sided comparison bars, one row per CompareBean. setData clears the
 * layout and asks ProgressAdapter to inflate each row directly, using the adapter only as a row
 * factory rather than attaching it to a list view. Each row splits its width between left and
 * right bars in proportion to the two raw values, and shows the left value, the title and the
 * right value. The overridable getters supply layout, colours and style, so subclasses can restyle
 * rows.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.UpsetIndexDetailBean;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 爆冷指数对比数据-列表
 */
public class UpsetIndexProgressListView extends LinearLayout {

  public UpsetIndexProgressListView(Context context) {
    this(context, null);
  }

  public UpsetIndexProgressListView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * init runs from this constructor, so subclass overrides of the getters execute before the
   * subclass's own fields are initialised and must not depend on them.
   */
  public UpsetIndexProgressListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public int getAdapterLayout() {
    return R.layout.layout_vertical_progress_item3;
  }

  /**
   * Returns a color resource id, resolved later with ContextCompat; it feeds the adapter's right
   * bar.
   */
  public int getColorBlue() {
    return R.color.color_3563de;
  }

  /**
   * Color resource for the left bar, passed first into the adapter constructor.
   */
  public int getColorRed() {
    return R.color.color_FFEC367C;
  }

  /**
   * A theme attribute rather than a color; it is resolved against the row context for every text
   * view.
   */
  public int getTxtBright() {
    return R.attr.text_color_333333_d9ffffff;
  }

  /**
   * When true, bars get rounded-corner backgrounds instead of plain color fills.
   */
  public boolean useGradient() {
    return false;
  }

  private ProgressAdapter adapter;

  private void init() {
    setOrientation(VERTICAL);
    adapter = new ProgressAdapter(
        getAdapterLayout(),
        getColorRed(),
        getColorBlue(),
        getTxtBright(),
        useGradient());
  }

  public void setData(List<UpsetIndexDetailBean.CompareBean> compareItems) {
    // Rows are rebuilt from scratch on every call; old views are never reused.
    removeAllViews();
    // setItems ignores a null list, so the previous items are drawn again.
    adapter.setItems(compareItems);
    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      // 将adapter的view加进来
      View view = adapter.getView(i, null, UpsetIndexProgressListView.this);
      if (view != null) {
        addView(view);
      }
    }
  }

  /**
   * Minimal BaseAdapter used as a row factory; getItem and getItemId return placeholders and no
   * view recycling happens.
   */
  public static class ProgressAdapter extends BaseAdapter {

    private int layoutRes = R.layout.layout_vertical_progress_item;
    private int colorLeft = R.color.color_FFEC367C;
    private int colorRight = R.color.color_2e9fff;
    private int textColor = R.attr.text_color_333333_d9ffffff;
    private final boolean gradient;
    private LayoutInflater inflater;
    private List<UpsetIndexDetailBean.CompareBean> items = new ArrayList<>();

    public ProgressAdapter(int layoutRes, int colorLeft, int colorRight, int textColor, boolean gradient) {
      // Ids of 0 or less keep the field defaults, so a caller can pass 0 to keep a default.
      if (layoutRes > 0) {
        this.layoutRes = layoutRes;
      }
      if (colorLeft > 0) {
        this.colorLeft = colorLeft;
      }
      if (colorRight > 0) {
        this.colorRight = colorRight;
      }
      if (textColor > 0) {
        this.textColor = textColor;
      }
      this.gradient = gradient;
    }

    public void setItems(List<UpsetIndexDetailBean.CompareBean> items) {
      if (items != null) {
        // The list is kept by reference, so later changes to the caller's list change getCount and
        // the rows built afterwards.
        this.items = items;
      }
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      if (parent == null) {
        return null;
      }
      // The inflater is created once from the first parent's context and then reused.
      if (inflater == null) {
        inflater = LayoutInflater.from(parent.getContext());
      }
      // Inflating with a null root drops the XML root's layout params, so the hosting LinearLayout
      // supplies its defaults on addView.
      View rootView = inflater.inflate(layoutRes, null);
      UpsetIndexDetailBean.CompareBean item = items.get(position);
      View leftBar = rootView.findViewById(R.id.left_progress_view);
      View leftOther = rootView.findViewById(R.id.left_progress_other);
      View rightBar = rootView.findViewById(R.id.right_progress_view);
      View rightOther = rootView.findViewById(R.id.right_progress_other);
      try {
        // 计算百分比
        float left = item.getLeft_raw();
        float right = item.getRight_raw();
        LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams) leftBar.getLayoutParams();
        LinearLayout.LayoutParams leftOtherLayoutParams = (LinearLayout.LayoutParams) leftOther.getLayoutParams();
        LinearLayout.LayoutParams rightLayoutParams = (LinearLayout.LayoutParams) rightBar.getLayoutParams();
        LinearLayout.LayoutParams rightOtherLayoutParams = (LinearLayout.LayoutParams) rightOther.getLayoutParams();
        // Example: left 3 and right 1 give bar weights 0.75 and 0.25 and filler weights 0.25 and
        // 0.75, so each side's bar and filler sum to 1. When both values are 0, the bars get
        // weight 0 and the fillers keep their XML weights.
        if (left + right == 0) {
          leftLayoutParams.weight = 0.0F;
          rightLayoutParams.weight = 0.0F;
        } else {
          leftLayoutParams.weight = left / (left + right);
          rightLayoutParams.weight = right / (left + right);
          leftOtherLayoutParams.weight = 1 - leftLayoutParams.weight;
          rightOtherLayoutParams.weight = 1 - rightLayoutParams.weight;
        }
      } catch (Exception e) {
      }
      int leftColor = colorLeft;
      int rightColor = colorRight;
      int textColor = this.textColor;
      Context context = parent.getContext();
      // Colors are resource ids resolved here for each row; the rounded variant changes only the
      // shape, not the fill.
      if (gradient) {
        leftBar.setBackground(createBackground(context, ContextCompat.getColor(context, leftColor), true));
        rightBar.setBackground(createBackground(context, ContextCompat.getColor(context, rightColor), false));
      } else {
        leftBar.setBackgroundColor(ContextCompat.getColor(context, leftColor));
        rightBar.setBackgroundColor(ContextCompat.getColor(context, rightColor));
      }
      // 绑定文字
      bindText(rootView, R.id.tv_value1, item.getLeft(), textColor);
      // The second and fourth text slots are always blanked.
      bindText(rootView, R.id.tv_value2, "", textColor);
      bindText(rootView, R.id.tv_value3, item.getTitle(), this.textColor);
      bindText(rootView, R.id.tv_value4, "", textColor);
      bindText(rootView, R.id.tv_value5, item.getRight(), textColor);
      return rootView;
    }

    private void bindText(View root, int rid, String value, int color) {
      TextView textView = root.findViewById(rid);
      textView.setText(value);
      textView.setTextColor(ThemeResolver.getThemeColor(root.getContext(), color));
    }

    private Drawable createBackground(Context context, int color, boolean isLeft) {
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setShape(GradientDrawable.RECTANGLE);
      // Radii go in top-left, top-right, bottom-right, bottom-left order as x,y pairs. The left
      // bar rounds its left corners and the right bar its right corners, each by 3dp.
      gradientDrawable.setCornerRadii(isLeft ?
          new float[]{
              ScreenUtils2.dpToPx(context, 3), ScreenUtils2.dpToPx(context, 3),
              0, 0,
              0, 0,
              ScreenUtils2.dpToPx(context, 3), ScreenUtils2.dpToPx(context, 3)
          } : new float[]{
          0, 0,
          ScreenUtils2.dpToPx(context, 3), ScreenUtils2.dpToPx(context, 3),
          ScreenUtils2.dpToPx(context, 3), ScreenUtils2.dpToPx(context, 3),
          0, 0
      });
      gradientDrawable.setColor(color);
      return gradientDrawable;
    }
  }

}
