/*
 * A generic base for list adapters that keeps its own copy of the rows and inflates one layout per
 * row, leaving the layout choice and the row filling to subclasses through getLayoutId and
 * bindView. Callers replace the content with setItems, and getCount and getView then read that
 * same list. Each method that starts with a PatchProxy check returns the PatchProxy result in
 * place of its own body whenever that result is marked as supported.
 */
package com.valrilio.az.ui.contollers.game.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter2<T> extends BaseAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The list object is created once and only cleared and refilled, so getView always reads the
   * latest content set through setItems.
   */
  List<T> items = new ArrayList<>();
  LayoutInflater inflater;

  public void setItems(List<T> models) {
    if (PatchProxy.proxy(new Object[]{models}, this, changeQuickRedirect, false, 17997, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    // Clearing before adding replaces the old rows instead of appending to them; a null argument
    // leaves the adapter empty, so the count becomes 0.
    items.clear();
    if (models != null) {
      items.addAll(models);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17998, new Class[0], Integer.TYPE);
    if (patchResult.isSupported) {
      return ((Integer) patchResult.result).intValue();
    }
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    // Rows are never looked up through getItem; getView passes items.get(position) straight to
    // bindView.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 17999, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
    if (patchResult.isSupported) {
      return (View) patchResult.result;
    }
    // A recycled convertView skips inflation; the inflater is created once from the parent's
    // context and cached for later rows.
    if (convertView == null) {
      if (inflater == null) {
        inflater = LayoutInflater.from(parent.getContext());
      }
      convertView = inflater.inflate(getLayoutId(), parent, false);
    }
    // bindView runs for both new and recycled views, so subclasses must set every field of the row
    // to avoid showing old data.
    bindView(convertView, items.get(position), position);
    return convertView;
  }

  // layout resource inflated for each row
  public abstract int getLayoutId();
  // fills a row view with the item at the given position
  public abstract void bindView(@NonNull View view, T model, int position);
}
