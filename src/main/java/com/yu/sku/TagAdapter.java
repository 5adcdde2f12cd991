/*
 * Holds the tag data list, a set of positions to show as checked whenever views are rebuilt, and a
 * single change listener. TagFlowLayout registers itself as that listener and rebuilds every tag
 * on each notification.
 */
package com.yu.sku;

import android.view.View;

import java.util.HashSet;
import java.util.List;

/**
 * TagFlowLayout的适配器：标签数据、每个标签的View及预选中的位置
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    /**
     * Positions are not range-checked, and an out-of-range one matches no tag; duplicates collapse
     * into one entry.
     */
    private final HashSet<Integer> mCheckedPosList = new HashSet<Integer>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Replaces the whole set, then notifies so the layout rebuilds; calling it with no arguments
     * clears all preselection.
     */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, so changes made through it take effect at the next rebuild without any
     * notification.
     */
    public HashSet<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public int getCount() {
        // A null list counts as empty, so the layout shows no tags instead of failing.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
