/*
 * Builds the history waybill screen: a swipe pager of four tabs with a matching title indicator.
 * The first two tabs are QuoteFragment instances given only a page label; the last two are
 * DeleteQuoteFragment instances that also get fromPage 司机运单, which makes them load the driver list
 * with state done or auditFail. Fragments and titles are matched by index, so the order of list
 * and type must stay the same. ViewPagerHelper ties the indicator to the pager so that swipes and
 * title taps stay in step.
 */
package com.quadevan.logisticsdriver.quote.driver.history;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.common.adapter.CommonPageAdapter;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteFragment;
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

public class HisQuoteActivity extends BaseFragmentActivity {

    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.magic)
    MagicIndicator magic;
    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;

    /**
     * These are the tab titles; each one is also the page argument of the fragment at the same
     * index.
     */
    private String[] type = {"进行中", "审核中", "已完成", "未通过"};
    private List<String> mDataList = Arrays.asList(type);//标题
    private List<Fragment> list = new ArrayList<>();
    @Override
    public int findViewByLayout() {
        return R.layout.activity_quote;
    }

    @Override
    public void initData() {
        titlebar.setTitle("历史运单");
        setImmerseLayout(titlebar.layout_title);
        QuoteFragment quote = new QuoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page", "进行中");
        quote.setArguments(bundle);
        QuoteFragment quote1 = new QuoteFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("page", "审核中");
        quote1.setArguments(bundle1);
        // Here fromPage is not 经纪人运单, so these fragments call getHistoryOrder and use the driver
        // endpoint.
        DeleteQuoteFragment quote2 = new DeleteQuoteFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("page", "已完成");
        bundle2.putString("fromPage", "司机运单");
        quote2.setArguments(bundle2);
        DeleteQuoteFragment quote3 = new DeleteQuoteFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("page", "未通过");
        bundle3.putString("fromPage", "司机运单");
        quote3.setArguments(bundle3);
        list.add(quote);
        list.add(quote1);
        list.add(quote2);
        list.add(quote3);
        // CommonPageAdapter receives the fragments in tab order, so pager position i matches title
        // i below.
        CommonPageAdapter mAdapter = new CommonPageAdapter(getSupportFragmentManager(), list);
        vp_list.setAdapter(mAdapter);
        vp_list.setViewTouchMode(true);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns four titles, one for each fragment in list.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                // The title text comes from mDataList at the same index, and the width set next
                // splits element 0 of getScreenDisplay evenly across the tabs, so a value of 1080
                // gives four titles of 270 each.
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                //设置内容的宽度
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(HisQuoteActivity.this)[0] / mDataList.size());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that index; ViewPagerHelper.bind
                        // provides the link the other way.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The indicator line uses the same blue as the selected title, and
                // MODE_WRAP_CONTENT sizes it to the title text rather than the full tab width.
                linePagerIndicator.setColors(getResources().getColor(R.color.blue));
                //设置指示条模式
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setBackgroundColor(Color.WHITE);
                return linePagerIndicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so it tracks swipes.
        ViewPagerHelper.bind(magic, vp_list);
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        // Only the back button is routed here; it closes the screen through onBackPressed.
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
