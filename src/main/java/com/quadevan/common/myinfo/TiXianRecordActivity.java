/*
 * Shows withdrawal records in three pages, one TiXianRecordFragment per label in type, under a row
 * of tabs. initData builds the fragments and the pager adapter, then a CommonNavigator whose
 * adapter creates one colored title per label and an underline indicator, and finally ties the
 * indicator to the pager. Tab order and page order both come from type, so the tab at index i
 * selects page i.
 */
package com.quadevan.common.myinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.common.adapter.CommonPageAdapter;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseFragmentActivity;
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

/**********************************
 * 类描述: 提现记录
 **********************************/

public class TiXianRecordActivity extends BaseFragmentActivity {
    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;
    @Bind(R.id.magic)
    MagicIndicator magic;  //标题
    /**
     * Each label is also handed to its fragment as the "page" argument, so changing a label
     * changes what that fragment receives.
     */
    private String[] type = {"审核中", "审核失败", "审核成功"};
    /**
     * Arrays.asList returns a fixed-size list backed by type, so the tabs and the fragments cannot
     * differ in count.
     */
    private List<String> mDataList = Arrays.asList(type);
    private List<Fragment> list = new ArrayList<>();  //各页的FRAGMENT


    @Override
    public int findViewByLayout() {
        return R.layout.activity_tixian_record;
    }

    @Override
    public void initData() {
        super.initData();
        setImmerseLayout();
        for (int i = 0; i < type.length; i++) {
            TiXianRecordFragment quote = new TiXianRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("page", type[i]);
            quote.setArguments(bundle);
            list.add(quote);
        }
        CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(), list);
        vp_list.setAdapter(adapter);//绑定数据
        //头部标题
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {//数量
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                colorTransitionPagerTitleView.setText(mDataList.get(index));//绑定值
                // Each tab gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay, less 30, using integer division. With 1080 and
                // three labels, that is 1080 / 3 - 30 = 330.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(TiXianRecordActivity.this)[0]/mDataList.size()-30);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the anonymous listener can capture it, and a tap moves
                        // the pager to the page at the same position.
                        vp_list.setCurrentItem(index);//点击item对应的界面也改变
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.blue));//带下划线
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than to the
                // full tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

        });
        magic.setNavigator(commonNavigator);//定位header的标题
        ViewPagerHelper.bind(magic, vp_list);//将中间的VIEWPAGER控件与头部标题联合起来，同步左右滚动标题，与标题同步左右换页
    }


    @OnClick(R.id.img_back)
    public void myClick(View view) {
        // The switch has a single case because img_back is the only view bound to this handler.
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
