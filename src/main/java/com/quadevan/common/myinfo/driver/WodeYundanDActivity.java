/*
 * Shows the driver's waybills as four pages under a tab strip. initData builds one fragment per
 * entry of type and places them in a pager. It then sets up a MagicIndicator whose tabs come from
 * mDataList, and ViewPagerHelper keeps the selected tab and the current page in step. initData
 * reads the bound view fields, so they must already be set when it runs. The title bar's back
 * button closes the screen.
 */
package com.quadevan.common.myinfo.driver;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.common.adapter.CommonPageAdapter;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.quote.driver.history.DeleteQuoteFragment;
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

public class WodeYundanDActivity extends BaseFragmentActivity {

    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;
    @Bind(R.id.magic)
    MagicIndicator magic;
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;

    /**
     * Index i holds the page built for type[i].
     */
    private List<Fragment> list = new ArrayList<Fragment>();
    private String[] type = {"进行中","审核中","已完成","未通过"};
    /**
     * Backed by the type array itself, so tab i always shows the same label that page i was built
     * from.
     */
    private List<String> mDataList = Arrays.asList(type);
    @Override
    public int findViewByLayout() {
        return R.layout.activity_quote;
    }

    @Override
    public void initData() {
        titlebar.setTitle("我的运单");
        setImmerseLayout(titlebar.layout_title);
        // Each page receives its tab label under "page" and a fixed "fromPage" marker, so the
        // fragment can tell which list it is showing.
        for (int i = 0; i < type.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("page", type[i]);
            bundle.putString("fromPage", "司机运单");
            // Indexes 0 and 1 get a QuoteFragment, and indexes 2 and 3 get a DeleteQuoteFragment,
            // so reordering type changes which fragment class backs each tab.
            if (i <= 1) {
                QuoteFragment quote = new QuoteFragment();
                quote.setArguments(bundle);
                list.add(quote);
            }else {
                DeleteQuoteFragment quote = new DeleteQuoteFragment();
                quote.setArguments(bundle);
                list.add(quote);
            }

        }
        CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(),list);
        vp_list.setAdapter(adapter);
        vp_list.setViewTouchMode(true);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // mDataList is set when the object is built and never reassigned, so this returns
                // 4, one tab per type entry.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Element 0 of the screen display result is divided by the tab count, for example
                // 1080 / 4 = 270. The four tabs split that width equally, and integer division
                // drops any remainder.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(WodeYundanDActivity.this)[0]/mDataList.size());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final, so each listener keeps the tab position it was created
                        // for.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.blue));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setBackgroundColor(Color.WHITE);
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, so the underline and title
        // colours follow the current page. Tab taps reach the pager through the listener set on
        // each title.
        ViewPagerHelper.bind(magic, vp_list);
    }

    @OnClick({R.id.btn_title_left,})
    public void myClick(View v) {
        // Only the back button is routed here, so any other id falls through without action.
        switch (v.getId()) {
            case R.id.btn_title_left:
                this.onBackPressed();
                break;
        }
    }
}
