package com.valrilio.az.ui.views.linear;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the plain linear layouts (LinearVerticalLayout, LinearHorizontalLayout): it holds a
 * list, inflates one item layout per entry and binds it. The layouts listen for its notify calls
 * and rebuild their children.
 * Subclasses name their layout and binding methods in several ways (getLayoutId, getLayoutRes,
 * getItemLayoutId; bindView, bindItem, onBindItem, bindItemView, bindDescItem), so each form
 * falls through to the next one and any of them can be overridden.
 */
public class LinearAdapter<T> {

    protected Context context;
    protected List<T> data = new ArrayList<>();
    private final List<Runnable> observers = new ArrayList<>();

    public LinearAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Context getAdapterContext() {
        return context;
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
    }

    public void setItems(List<T> list) {
        setData(list);
    }

    public void setDataList(List<T> list) {
        setData(list);
    }

    public void setList(List<T> list) {
        setData(list);
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDataList() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getCount() {
        return getItemCount();
    }

    public int getItemCount() {
        return data.size();
    }

    public int getDataCount() {
        return data.size();
    }

    public boolean isEmpty() {
        return getCount() == 0;
    }

    public int getLayoutId() {
        return getLayoutRes();
    }

    public int getLayoutRes() {
        return getItemLayoutId();
    }

    public int getItemLayoutId() {
        return 0;
    }

    /** Inflates the item layout into parent's layout params without attaching it. */
    public View createView(ViewGroup parent, int position) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void bindView(int position, T item, View view) {
        bindItem(position, item, view);
    }

    public void bindItem(int position, T item, View view) {
        onBindItem(position, item, view);
    }

    public void onBindItem(int position, T item, View view) {
        bindItemView(position, item, view);
    }

    public void bindItemView(int position, T item, View view) {
        bindDescItem(position, item, view);
    }

    public void bindDescItem(int position, T item, View view) {
    }

    public void notifyDataSetChanged() {
        for (Runnable observer : new ArrayList<>(observers)) {
            observer.run();
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    void registerObserver(Runnable observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    void unregisterObserver(Runnable observer) {
        observers.remove(observer);
    }
}
