/*
 * Shows quotes in two swipeable tabs, "待报价" and "已报价". initData builds one QuoteFragment for each
 * and tells it which list to show through the "page" argument. Both fragments go to the pager
 * through CommonPageAdapter, and a MagicIndicator tab bar is built from mDataList. ViewPagerHelper
 * then keeps the tab bar and pager in step. Tab titles and fragments are matched by position, so
 * the two lists must stay in the same order.
 */
package com.quadevan.logisticsdriver.quote.driver.wait;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.common.adapter.CommonPageAdapter;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFragmentActivity;
import com.yu.base.BaseTitleBar;
import com.yu.utils.ScreenUtil;
import com.yu.view.ViewPagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class QuoteActivity extends BaseFragmentActivity{

    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.magic)
    MagicIndicator magic;
    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;


    /**
     * Tab titles in display order; the page at index 0 shows first.
     */
    private String[] type = {"待报价","已报价"};
    /**
     * Arrays.asList gives a fixed-size view over type, so titles cannot be added or removed
     * through mDataList.
     */
    private List<String> mDataList = Arrays.asList(type);
    private List<Fragment> list = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_quote;
    }


    @Override
    public void initData() {
        // The title stays "待报价" whichever tab is selected.
        titlebar.setTitle("待报价");
        setImmerseLayout(titlebar.layout_title);

        QuoteFragment waitFragment = new QuoteFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("page","待报价");
        waitFragment.setArguments(bundle1);

        QuoteFragment doneFragment = new QuoteFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("page","已报价");
        doneFragment.setArguments(bundle2);

        list.add(waitFragment);
        list.add(doneFragment);

        CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(),list);

        vp_list.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView
                        (context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Each title gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay; with two tabs and a value of 1080, each title is
                // 540 wide.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(QuoteActivity.this)[0] / mDataList.size());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to the same index, which is why titles
                        // and fragments must share positions.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.blue));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text, not the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setBackgroundColor(Color.WHITE);
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);

        // This runs after both the adapter and the navigator are set, so swiping the pager moves
        // the underline and fades the title colours.
        ViewPagerHelper.bind(magic, vp_list);


    }
    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }

}
