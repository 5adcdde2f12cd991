/*
 * Shows four order-status tabs over a view pager, with a tab strip that has an underline
 * indicator. initData creates one fragment for each label in type. The first two are
 * QuoteFragmentByAgent and the last two are DeleteQuoteFragment, which gets an extra fromPage
 * argument. The fragments go to CommonPageAdapter in the same order as the labels, so tab index
 * and page index always match. ViewPagerHelper keeps the strip and the pager in step, and the
 * title bar's left button backs out.
 */
package com.quadevan.common.myinfo.agent;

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
import com.quadevan.logisticsdriver.quote.driver.wait.QuoteFragmentByAgent;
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

public class WodeYundanAActivity extends BaseFragmentActivity {


    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.magic)
    MagicIndicator magic;
    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;

    /**
     * The order of this array sets both the tab order and the fragment class: indexes 0 and 1 get
     * the quote fragment, and 2 and 3 get the delete fragment.
     */
    private String type[] = new String[]{"进行中", "审核中", "已完成", "未通过"};
    /**
     * Arrays.asList wraps type, so mDataList.size() equals type.length and the navigator's count
     * matches the number of fragments built.
     */
    private List<String> mDataList = Arrays.asList(type);
    /**
     * This list is only appended to, so each initData call adds four more fragments.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_quote;
    }

    @Override
    public void initData() {

        titlebar.setTitle("我的运单");
        setImmerseLayout(titlebar.layout_title);

        // Each page's label is passed to its fragment under "page", so a fragment can tell which
        // status it lists.
        for (int i = 0; i < type.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("page", type[i]);
            if (i <= 1) {
                QuoteFragmentByAgent mTransportFragment = new QuoteFragmentByAgent();
                mTransportFragment.setArguments(bundle);
                list.add(mTransportFragment);
            } else {
                // Only the pages from index 2 on get fromPage.
                bundle.putString("fromPage", "经纪人运单");
                DeleteQuoteFragment mTransportFragment = new DeleteQuoteFragment();
                mTransportFragment.setArguments(bundle);
                list.add(mTransportFragment);
            }
        }

        CommonPageAdapter commonPageAdapter = new CommonPageAdapter(getSupportFragmentManager(), list);
        vp_list.setAdapter(commonPageAdapter);
        vp_list.setViewTouchMode(true);

        //tablayout的指示器相关属性设置
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null list, so the strip shows no tabs rather than failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));

                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));

                colorTransitionPagerTitleView.setText(mDataList.get(index));


                //设置每个item的宽度，管它大不大(屏幕宽度除以item的个数)
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(WodeYundanAActivity.this)[0] / mDataList.size());

                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final and captured per title, so tapping the third title always
                        // moves to page 2.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.blue));
                // In wrap-content mode the line is only as wide as the title's text, not the whole
                // 270-pixel cell.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setBackgroundColor(Color.WHITE);
                return linePagerIndicator;

            }
        });
        magic.setNavigator(commonNavigator);

        // Called after setNavigator, so page scrolls move the indicator and tab taps move the
        // pager.
        ViewPagerHelper.bind(magic, vp_list);
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
