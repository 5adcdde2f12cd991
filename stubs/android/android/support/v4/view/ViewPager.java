// Stand-in for the Android support library v4 (android.support.v4): the members the app calls, working through the platform's own classes.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: shows one page at a time (the pages next to it are
 * kept ready), a horizontal swipe or setCurrentItem changes the page, the listeners hear of it.
 */
public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final SparseArray<Object> mItems = new SparseArray<Object>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<OnPageChangeListener>();
    private final int mTouchSlop;
    private PagerAdapter mAdapter;
    private int mCurItem;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            for (int i = 0; i < mItems.size(); i++) {
                mAdapter.destroyItem(this, mItems.keyAt(i), mItems.valueAt(i));
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        // The page jumps straight to its new offset here, whereas the support library's
        // setCurrentItem(int) scrolls there smoothly once the pager has been laid out, reporting
        // onPageScrolled along the way.
        scrollTo(item * getWidth(), 0);
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mListeners)) {
            if (changed) {
                listener.onPageSelected(item);
            }
            listener.onPageScrolled(item, 0, 0);
        }
    }

    /**
     * Unlike the support library, this never calls the adapter's startUpdate before destroying and
     * instantiating pages, and it always keeps exactly one page on each side of the current one.
     */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = mItems.size() - 1; i >= 0; i--) {
            int pos = mItems.keyAt(i);
            if (pos < mCurItem - 1 || pos > mCurItem + 1 || pos >= count) {
                mAdapter.destroyItem(this, pos, mItems.valueAt(i));
                mItems.removeAt(i);
            }
        }
        for (int pos = Math.max(0, mCurItem - 1); pos <= Math.min(count - 1, mCurItem + 1); pos++) {
            if (mItems.get(pos) == null) {
                mItems.put(pos, mAdapter.instantiateItem(this, pos));
            }
        }
        if (mCurItem < count) {
            mAdapter.setPrimaryItem(this, mCurItem, mItems.get(mCurItem));
        }
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    private int positionOf(View child) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mAdapter.isViewFromObject(child, mItems.valueAt(i))) {
                return mItems.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int pos = mAdapter == null ? -1 : positionOf(child);
            if (pos < 0) {
                child.layout(0, 0, 0, 0);
            } else {
                // Each child fills the whole pager at pos * width, ignoring padding and page
                // margin, which the support library's layout takes into account.
                child.layout(pos * w, 0, pos * w + w, b - t);
            }
        }
        if (!mDragging) {
            scrollTo(mCurItem * w, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                startDrag();
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    int w = getWidth();
                    int x = Math.max(0, Math.min((int) (mCurItem * w - dx), (mAdapter.getCount() - 1) * w));
                    scrollTo(x, 0);
                    if (w > 0) {
                        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mListeners)) {
                            listener.onPageScrolled(x / w, (x % w) / (float) w, x % w);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int target = mCurItem;
                    // Only the drag distance picks the page, e.g. more than 270 px on a 1080 px
                    // pager; the support library also weighs fling velocity and animates through
                    // SCROLL_STATE_SETTLING, while this jumps and goes straight to idle.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 4f) {
                        target += dx < 0 ? 1 : -1;
                    }
                    setCurrentItem(target);
                    scrollTo(mCurItem * getWidth(), 0);
                    for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mListeners)) {
                        listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                    }
                }
                break;
        }
        return true;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(mListeners)) {
            listener.onPageScrollStateChanged(SCROLL_STATE_DRAGGING);
        }
    }
}
