/*
 * Shows the user's orders in two swipeable tabs. initData creates two order fragments, puts them
 * in a pager and builds a tab strip from mDataList, whose titles match the fragments by index.
 * ViewPagerHelper.bind keeps the strip and the pager in step, and tapping a title selects its
 * page. The left title bar button goes back.
 */
package com.quadevan.common.myinfo;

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

public class WodeDingdanActivity extends BaseFragmentActivity {
    @Bind(R.id.titlebar)
    BaseTitleBar titlebar;
    @Bind(R.id.magic)
    MagicIndicator magic;
    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;

    /**
     * Tab titles; their order must match the order the fragments are added to list, because both
     * are looked up by the same index.
     */
    private String[] type={"未收货", "已收货"};
    private List<String> mDataList = Arrays.asList(type);
    private List<Fragment> list=new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.activity_w_dingdan;
    }

    @Override
    public void initData() {
        titlebar.setTitle("我的订单");
        setImmerseLayout(titlebar.layout_title);
        DingDanFragment unreceived=new DingDanFragment();
        Bundle unreceivedArgs=new Bundle();
        // The page argument, "0" for the first tab and "1" for the second, is the only thing that
        // tells the two fragments apart.
        unreceivedArgs.putString("page","0");
        unreceived.setArguments(unreceivedArgs);
        DingDanFragment received=new DingDanFragment();
        Bundle receivedArgs=new Bundle();
        receivedArgs.putString("page","1");
        received.setArguments(receivedArgs);
        list.add(unreceived);
        list.add(received);
        CommonPageAdapter adapter=new CommonPageAdapter(getSupportFragmentManager(), list);
        vp_list.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count drives how many title views are built; with the two titles it is 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Each title gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay, for example 1080 / 2 = 540 with two titles.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(WodeDingdanActivity.this)[0]/mDataList.size());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {                      //top标题点击
                    @Override
                    public void onClick(View view) {
                        // index is captured as final, so each listener selects the page its own
                        // title was created for.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.blue));
                // MODE_WRAP_CONTENT makes the underline as wide as the title's content rather than
                // the whole title cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setBackgroundColor(Color.WHITE);
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Runs after setNavigator, so page swipes move the indicator and the title colors.
        ViewPagerHelper.bind(magic, vp_list);
    }

    @OnClick({R.id.btn_title_left})
    public void myClick(View v){
        switch (v.getId()){
            case R.id.btn_title_left:
                // Calls the base class's back handling directly.
                super.onBackPressed();
                break;
        }
    }
}
