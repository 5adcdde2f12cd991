/*
 * Builds its children from a TagAdapter. Each tag view is wrapped in a TagView whose checked state
 * starts from the adapter's preselected positions and flips on each click. The adapter calls
 * onChanged whenever its selection is replaced. Checked state set by clicks lives only in the
 * TagView containers, so a rebuild resets it to the adapter's set.
 */
package com.yu.sku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：标签来自TagAdapter（预选中的位置显示为选中），点击标签切换其选中状态并回调
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Registering before the first build lets later setSelectedList calls rebuild this layout; the
     * adapter keeps one listener, so attaching it to another layout replaces this one.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    @Override
    public void onChanged() {
        // Full rebuild: previous containers and their click listeners are dropped. An adapter must
        // be set before this runs.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            if (tagView.getLayoutParams() != null) {
                // Copying the tag's own params gives the container the size and margins the tag
                // view was inflated with.
                container.setLayoutParams(tagView.getLayoutParams());
            }
            // Makes the tag view's background and text colors follow the container's
            // state_checked.
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(container);
            container.setChecked(mTagAdapter.getPreCheckedList().contains(i));
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Several tags can be checked at once, and nothing unchecks the others. The
                    // callback runs after the toggle, so container.isChecked() already reports the
                    // new state.
                    container.toggle();
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
