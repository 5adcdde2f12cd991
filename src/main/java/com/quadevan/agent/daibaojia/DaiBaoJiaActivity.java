/*
 * Shows a three-tab list screen. initData creates one QuoteFragment per status label and passes
 * the label as the fragment's "page" argument. The fragments are paged in vp_list, and a
 * MagicIndicator tab strip is built from the same labels and bound to that pager, so tapping a tab
 * and swiping a page stay in step. The view fields are bound from the layout returned by
 * findViewByLayout. initData uses them directly, so it depends on that binding having happened.
 * The title bar's left button goes back.
 */
package com.quadevan.agent.daibaojia;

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

public class DaiBaoJiaActivity extends BaseFragmentActivity {
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.magic)
    MagicIndicator magic;
    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;
    /**
     * The labels serve both as tab titles (through mDataList) and as each fragment's "page"
     * argument, so their order fixes which page each tab shows.
     */
    private String[] type = {"待报价", "已报价", "已接单"};
    /**
     * Arrays.asList returns a fixed-size list backed by type, so it always has the same three
     * entries as the array.
     */
    private List<String> mDataList = Arrays.asList(type);
    /**
     * Filled in initData with one fragment per label, in label order; position i here is the page
     * for tab i.
     */
    private List<Fragment> list = new ArrayList<>();


    @Override
    public int findViewByLayout() {
        return R.layout.activity_quote;
    }


    @Override
    public void initData() {
        titlebar.setTitle("待报价");
        setImmerseLayout(titlebar.layout_title);
        // Index i of list and tab i of the indicator both come from type[i], which keeps tab and
        // page aligned.
        for (int i = 0; i < type.length; i++) {
            QuoteFragment quote = new QuoteFragment();
            Bundle bundle = new Bundle();
            bundle.putString("page", type[i]);
            quote.setArguments(bundle);
            list.add(quote);
        }
        CommonPageAdapter commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), list);
        vp_list.setAdapter(commonPageAdapter);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the label list, which is three here.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Each tab gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay, using integer division. For example, 1080 / 3 = 360
                // and 1000 / 3 = 333, with the remainder left unused.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(DaiBaoJiaActivity.this)[0] / mDataList.size());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so tapping a title switches the pager to that
                        // tab's page.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.blue));
                // In wrap-content mode the underline is as wide as the title's content rather than
                // the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setBackgroundColor(Color.WHITE);
                return linePagerIndicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // The helper forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the highlight and recolors the titles.
        ViewPagerHelper.bind(magic, vp_list);
    }


    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        // Only the left title button is routed here, so the single case leaves the screen through
        // onBackPressed.
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }


}
