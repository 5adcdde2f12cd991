/*
 * A search screen with two tabs, goods and shops, each shown as a fragment page in a ViewPager
 * under a MagicIndicator tab bar. initData builds the pages and the tab bar, and addListener hooks
 * up the pager and the search box. Search text is not handled here: it is passed to whichever of
 * the two refresh listeners matches the current page. Each listener stays null until a caller
 * registers it, and calls to it are skipped until then. Both setup methods read the bound views,
 * so they rely on the binder having run first.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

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

public class SmartSearchActivity extends BaseFragmentActivity {
    @Bind(R.id.cancel_search)
    TextView cancel;//取消搜索
    @Bind(R.id.edit_search)
    EditText search;//搜索框

    @Bind(R.id.vp_list)
    ViewPagerCompat vp_list;//viewpager
    @Bind(R.id.magic)
    MagicIndicator magic;//互动指示器
    /**
     * Tab labels, with position 0 for goods and 1 for shops. This order must match the fragments
     * added to list, because the page index is used to look up the label when choosing which
     * listener to call.
     */
    private String type[] = new String[]{"商品", "店铺"};
    /**
     * Arrays.asList gives a fixed-size view over type, so the tab titles and the label lookups
     * below read the same two strings.
     */
    private List<String> mDataList = Arrays.asList(type);
    private List<Fragment> list = new ArrayList<>();

    /**
     * Only one listener of each kind is kept; a second setOnRefreshListener call replaces the
     * first.
     */
    private RefreshListener onListener;
    private RefreshListener2 onListener2;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_smart_search;
    }

    @Override
    public void initData() {
        setImmerseLayout();
        getVPFragment();
    }


    /**
     * Page order here (goods, then shops) has to line up with type. The pager gets its adapter
     * before the navigator is attached and bound to it.
     */
    private void getVPFragment() {
        list.add(new GoodsListFragment());
        list.add(new ShopListFragment());

        CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(), list);
        vp_list.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.black_txt));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.blue));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                // Each tab gets an equal share of the first value from
                // ScreenUtil.getScreenDisplay: with 1080 and two tabs, each title is 540 wide.
                colorTransitionPagerTitleView.setWidth(ScreenUtil.getScreenDisplay(SmartSearchActivity.this)[0] / mDataList.size());
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching the page also fires onPageSelected, which reruns the search
                        // for the newly selected tab.
                        vp_list.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.blue));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setBackgroundColor(Color.WHITE);
                return indicator;
            }
        });
        magic.setNavigator(commonNavigator);
        // Binds the indicator to the pager so the underline and the title colors follow page
        // scrolls and selections.
        ViewPagerHelper.bind(magic, vp_list);
    }

    @Override
    public void addListener() {
        vp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reruns the current keyword on the newly shown tab, found through getCurrentItem
                // and type. An empty box leaves the new page untouched.
                String keyWord = search.getText() + "";
                if (!TextUtils.isEmpty(keyWord)) {
                    if ("商品".equals(type[vp_list.getCurrentItem()])) {
                        if (onListener != null)
                            onListener.onGoods(keyWord);
                    } else {
                        if (onListener2 != null)
                            onListener2.onStore(keyWord);
                    }
                }
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Enter branch checks event for null because IME actions can arrive without a
                // KeyEvent.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//修改回车键功能
                    // A hardware Enter comes as a key-down and a key-up: only the key-down searches.
                    if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    }
                    String keyWord = search.getText() + "";
                    // An empty box still notifies the matching listener, with an empty string.
                    // Only a non-empty search also hides the soft keyboard.
                    if (!TextUtils.isEmpty(keyWord)) {
                        if ("商品".equals(type[vp_list.getCurrentItem()])) {
                            if (onListener != null)
                                onListener.onGoods(keyWord);
                        } else {
                            if (onListener2 != null)
                                onListener2.onStore(keyWord);
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    } else {
                        if ("商品".equals(type[vp_list.getCurrentItem()])) {
                            if (onListener != null)
                                onListener.onGoods("");
                        } else {
                            if (onListener2 != null)
                                onListener2.onStore("");
                        }
                    }
                    // Returning true marks both search and Enter events as handled, so the editor
                    // skips its default action.
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });
    }

    @OnClick({R.id.cancel_search})
    public void myClick(View view) {
        // Only the cancel view is wired to this method, and it closes the screen.
        switch (view.getId()) {
            case R.id.cancel_search:
                finish();
                break;
        }
    }

    /**
     * 监听Fragment，刷新数据分类
     */
    public interface RefreshListener {//监听商品
        /**
         * Called while the goods tab is current, with the keyword, or with an empty string when an
         * empty box is submitted.
         */
        void onGoods(String keyWord);
    }

    public interface RefreshListener2 {//监听店铺
        /**
         * Same as onGoods, but for the shops tab.
         */
        void onStore(String keyWord);
    }

    public void setOnRefreshListener(RefreshListener l) {
        this.onListener = l;
    }

    public void setOnRefreshListener2(RefreshListener2 l) {
        this.onListener2 = l;
    }


}
