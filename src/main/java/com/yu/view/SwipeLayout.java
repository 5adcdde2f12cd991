/*
 * Tracks a horizontal offset between 0 (closed) and the back view's width (open) and slides both
 * children left by that amount. Touch handling decides when a horizontal drag starts, updates the
 * offset while dragging and snaps to open or closed on release. Every offset change goes through
 * moveTo, and every status change goes through dispatchSwipeEvent, which keeps the CLOSE, SWIPING
 * or OPEN status and calls the listener. The layout needs at least two children, which are read
 * once after inflation.
 */
package com.yu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑删除条目：第一个子View为后面的删除布局，第二个为前面的内容；左滑打开，右滑关闭
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onClose(SwipeLayout swipeLayout);

        void onOpen(SwipeLayout swipeLayout);

        void onStartClose(SwipeLayout swipeLayout);

        void onStartOpen(SwipeLayout swipeLayout);
    }

    private static final int CLOSE = 0;
    private static final int OPEN = 1;
    private static final int SWIPING = 2;

    /**
     * Minimum finger travel in pixels before a move counts as a drag.
     */
    private final int mTouchSlop;
    private View mBackView;
    private View mFrontView;
    private SwipeListener mSwipeListener;
    private int mStatus = CLOSE;
    /**
     * The target offset, set at once even while a smooth animation is still running.
     */
    private float mOffset;
    /**
     * Offset at ACTION_DOWN; drag offsets are computed from it, so dragging an open item starts
     * from its open position.
     */
    private float mStartOffset;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBackView = getChildAt(0);
        mFrontView = getChildAt(1);
    }

    public View getFrontView() {
        return mFrontView;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    /**
     * With isNotify false the status becomes CLOSE silently; with true, an open item reports
     * onStartClose and then onClose.
     */
    public void close(boolean isSmooth, boolean isNotify) {
        moveTo(0, isSmooth);
        if (isNotify) {
            dispatchSwipeEvent(CLOSE);
        } else {
            mStatus = CLOSE;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // The front view fills the layout, and the back view sits just past the right edge,
        // off-screen until both views slide left.
        mFrontView.layout(0, 0, width, bottom - top);
        mBackView.layout(width, 0, width + mBackView.getMeasuredWidth(), bottom - top);
    }

    private void moveTo(float offset, boolean isSmooth) {
        mOffset = offset;
        for (View view : new View[]{mFrontView, mBackView}) {
            // Cancels any running animation so it cannot overwrite the new position later.
            view.animate().cancel();
            if (isSmooth) {
                view.animate().translationX(-offset).setDuration(200);
            } else {
                view.setTranslationX(-offset);
            }
        }
    }

    private void dispatchSwipeEvent(int status) {
        // Repeating the current status produces no callbacks.
        if (status == mStatus) {
            return;
        }
        // A direct jump between CLOSE and OPEN first passes through SWIPING, so a closed item
        // opened in one step reports onStartOpen and then onOpen.
        if (status != SWIPING && mStatus != SWIPING) {
            dispatchSwipeEvent(SWIPING);
        }
        // The status updates even when no listener is set, so later transitions compare against
        // the right value.
        int lastStatus = mStatus;
        mStatus = status;
        if (mSwipeListener == null) {
            return;
        }
        if (status == OPEN) {
            mSwipeListener.onOpen(this);
        } else if (status == CLOSE) {
            mSwipeListener.onClose(this);
        } else if (lastStatus == CLOSE) {
            mSwipeListener.onStartOpen(this);
        } else {
            mSwipeListener.onStartClose(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mStartOffset = mOffset;
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = Math.abs(ev.getX() - mDownX);
            // Intercepts only when horizontal travel exceeds both the slop and the vertical
            // travel, leaving vertical scrolling to the parent and taps to the children. Returning
            // mDragging sends the rest of the gesture to onTouchEvent.
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                startDrag();
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Measured from the last ACTION_DOWN, which either onInterceptTouchEvent or the DOWN case
        // below records.
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartOffset = mOffset;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the slop is checked here; this path runs when no child has taken the
                // gesture.
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    startDrag();
                }
                if (mDragging) {
                    int range = mBackView.getWidth();
                    // Example with a 120px back view: when closed, moving the finger 50px left
                    // gives dx = -50, offset 50 and SWIPING, and moving 200px left clamps to 120
                    // and OPEN. When open, moving 30px right gives 90.
                    float offset = Math.max(0, Math.min(range, mStartOffset - dx));
                    moveTo(offset, false);
                    dispatchSwipeEvent(offset == 0 ? CLOSE : offset == range ? OPEN : SWIPING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Snaps at the halfway point: with a width of 120, offset 70 opens and offset
                    // 60 closes.
                    boolean open = mOffset > mBackView.getWidth() / 2f;
                    moveTo(open ? mBackView.getWidth() : 0, true);
                    dispatchSwipeEvent(open ? OPEN : CLOSE);
                }
                break;
        }
        // Always returning true keeps the rest of the gesture coming here after a DOWN.
        return true;
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            // Stops parents, such as a scrolling list, from taking over the gesture once a
            // horizontal drag has started.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
