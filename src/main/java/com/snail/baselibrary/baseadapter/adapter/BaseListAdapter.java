/*
 * Feeds an AdapterView from a replaceable ArrayList and leaves the building of each row to the
 * subclass's convertView.
 */
package com.snail.baselibrary.baseadapter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList; getView hands each row on to convertView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected ArrayList<T> datas;

    public BaseListAdapter(Context context, ArrayList<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setData(ArrayList<T> datas) {
        // The list is held by reference, and notifyDataSetChanged makes the view ask for counts
        // and rows again.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty, while getItem needs a non-null list and a position below its
        // size.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView(position, convertView, parent);
    }

    public abstract View convertView(int position, View view, ViewGroup parent);
}
