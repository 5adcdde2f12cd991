/*
 * Shows a list of image URLs as a carousel that turns its own pages, with a row of dots at the
 * bottom marking the current page. The constructor places a ViewPager over the whole view and a
 * dot row pinned bottom-centre, and links page selection to showDot. addImageUrls replaces the
 * list, sets a new adapter that builds one ImageView per URL, builds one dot per URL and restarts
 * the timer. mAutoNext posts itself again every INTERVAL milliseconds while the view is attached:
 * attaching restarts it and detaching removes it.
 */
package com.yu.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadevan.logisticsdriver.R;
import com.yu.imageload.GlideImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：网络图片自动翻页，底部圆点指示，点击回调图片位置
 */
public class ViewPagerBarnner extends RelativeLayout {

    /**
     * Called when a page is tapped, with the index of that page's URL in the list last given to
     * addImageUrls.
     */
    public interface ViewPagerClick {
        void viewPagerOnClick(View view, int position);
    }

    /**
     * Delay in milliseconds between automatic page turns, and before the first turn after
     * attaching or after a new list.
     */
    private static final long INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * The adapter reads its count and entries from this list at call time; addImageUrls clears and
     * refills it rather than replacing the object.
     */
    private final List<String> mImageUrls = new ArrayList<String>();
    private ViewPagerClick mViewPagerClick;

    private final Runnable mAutoNext = new Runnable() {
        @Override
        public void run() {
            // With zero or one URL there is nothing to turn to, so the pager stays put but the
            // task still reposts. With three URLs the pages go 0, 1, 2, then (2 + 1) % 3 = 0, back
            // to the first.
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
            }
            // Posting again from inside run keeps the cycle going; only the removeCallbacks calls
            // below stop it.
            postDelayed(this, INTERVAL);
        }
    };

    public ViewPagerBarnner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotsParams.addRule(ALIGN_PARENT_BOTTOM);
        dotsParams.addRule(CENTER_HORIZONTAL);
        // dp scales by screen density, so the gap keeps the same physical size on any screen.
        dotsParams.bottomMargin = dp(8);
        addView(mDots, dotsParams);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with the page, whether a swipe or mAutoNext turned it.
                showDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setViewPagerClick(ViewPagerClick viewPagerClick) {
        mViewPagerClick = viewPagerClick;
    }

    /**
     * 替换轮播的图片
     */
    public void addImageUrls(List<String> urls) {
        // Clearing first makes each call a replacement of the list, not an addition to it.
        mImageUrls.clear();
        mImageUrls.addAll(urls);
        // A new adapter on each call makes the pager drop its old pages and build them again from
        // the new list.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // GlideImageLoadUtils is handed R.drawable.ic_stub along with the URL for this
                // page's position.
                GlideImageLoadUtils.showImageView(getContext(), R.drawable.ic_stub, mImageUrls.get(position), imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPagerClick != null) {
                            // position is fixed when the page is built; pages are built afresh for
                            // each new adapter, so it indexes the list this adapter was made for.
                            mViewPagerClick.viewPagerOnClick(v, position);
                        }
                    }
                });
                // PagerAdapter expects instantiateItem to add the page itself; returning the view
                // as its key is what lets isViewFromObject compare by identity.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the ImageView returned by instantiateItem, so it can be removed
                // directly.
                container.removeView((View) object);
            }
        });
        // One dot per URL, 6dp square with 3dp on each side; the oval shape and colour come from
        // showDot.
        mDots.removeAllViews();
        for (int i = 0; i < mImageUrls.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            mDots.addView(new View(getContext()), params);
        }
        // Marks the first dot; with an empty list there are no dots and nothing is painted.
        showDot(0);
        // Removing before posting leaves one pending turn, so repeated calls do not stack timers
        // and speed up the turning.
        removeCallbacks(mAutoNext);
        postDelayed(mAutoNext, INTERVAL);
    }

    /**
     * Paints every dot as an oval, opaque white for position and half-transparent white for the
     * rest; a position outside the dot count leaves all dots dim.
     */
    private void showDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * The cast truncates: at density 1.5 a value of 3 gives 4.5, stored as 4 pixels.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Same remove-then-post as in addImageUrls, so attaching again does not leave two timers
        // running.
        removeCallbacks(mAutoNext);
        postDelayed(mAutoNext, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so it does not go on turning a pager that has left the window.
        removeCallbacks(mAutoNext);
        super.onDetachedFromWindow();
    }
}
