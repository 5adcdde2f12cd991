/*
 * Shows a shop home screen with an advert banner, three category tiles, lists of hot goods and hot
 * shops, and a cart count badge, all filled from a single POST request. initData attaches adapters
 * over the goods and stores lists and starts the first load. The request callback posts its
 * outcome as a Message to handler, whose handleMessage parses the JSON, replaces advertis, goods
 * and stores, and refreshes the views. addListener ties pull-to-refresh to the same load and, once
 * the banner's height is known, ties the title bar's opacity to scroll position. Clicks on
 * banners, goods and tiles open other screens.
 */
package com.quadevan.agent.smart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.Advertis;
import com.quadevan.bean.CommodityList;
import com.quadevan.bean.CommodityTypes;
import com.quadevan.bean.ShopBean;
import com.quadevan.bean.Stores;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.utils.FastDoubleClick;
import com.yu.utils.HttpConnectUtil;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.view.BadgeView;
import com.yu.view.MyListView;
import com.yu.view.ObservableScrollView;
import com.yu.view.ViewPagerBarnner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing ScrollViewListener lets sc_view report scroll offsets to onScrollChanged, which
 * drives the title-bar fade.
 */
public class SmartFirstPageActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener{
    @Bind(R.id.findjob_vp)
    ViewPagerBarnner vpBanner;
    @Bind(R.id.activity_smart_firstpage_title1)
    TextView title1;
    @Bind(R.id.activity_smart_firstpage_title2)
    TextView title2;
    @Bind(R.id.activity_smart_firstpage_title3)
    TextView title3;
    @Bind(R.id.activity_smart_firstpage_content1)
    TextView content1;
    @Bind(R.id.activity_smart_firstpage_content2)
    TextView content2;
    @Bind(R.id.activity_smart_firstpage_content3)
    TextView content3;
    @Bind(R.id.activity_smart_firstpage_bgv)
    BadgeView shoppingCarNum;
    @Bind(R.id.activity_smart_firstpage_hot_shop)
    MyListView hotShopList;
    @Bind(R.id.activity_smart_firstpage_hot_goods)
    MyListView hotGoodsList;
    @Bind(R.id.sc_view)
    ObservableScrollView sc_view;
    @Bind(R.id.activity_smart_firstpage_shoppingcar)
    RelativeLayout shoppingCarImg;
    @Bind(R.id.activity_smart_firstpage_layout1)
    LinearLayout layout1;
    @Bind(R.id.activity_smart_firstpage_layout2)
    LinearLayout layout2;
    @Bind(R.id.activity_smart_firstpage_layout3)
    LinearLayout layout3;
    @Bind(R.id.activity_smart_firstpage_img1)
    ImageView img1;
    @Bind(R.id.activity_smart_firstpage_img2)
    ImageView img2;
    @Bind(R.id.activity_smart_firstpage_img3)
    ImageView img3;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @Bind(R.id.btn_title_left)
    ImageView imgBack;
    @Bind(R.id.layout_title)
    FrameLayout layout_title;

    private HotShopAdapter hotShopAdapter;
    private HotGoodsAdapter hotGoodsAdapter;
    /**
     * The banner's height in pixels is stored here after its first layout. The scroll listener
     * that reads it is registered in that same callback, so the fade never runs while this is
     * still 0.
     */
    private int imageHeight;
    /**
     * Each successful load replaces this list. A banner click at position i reads entry i, so its
     * order must match the order of the image URLs given to vpBanner.
     */
    private List<Advertis> advertis=new ArrayList<>();//广告
    private List<Stores> stores=new ArrayList<>();//店铺
    /**
     * The adapter starts with this list. Later loads assign a new list here and pass it to
     * refreshData, and item clicks read positions from this field, so the click positions and the
     * rows shown stay the same list.
     */
    private List<CommodityList> goods=new ArrayList<>();//商品

    @Override
    public int findViewByLayout() {
        return R.layout.activity_smart_firstpage;
    }

    /**
     * The adapters are attached before getShopData starts, so the handler always finds them when
     * it calls refreshData.
     */
    @Override
    public void initData() {
        vpBanner.setFocusable(true);
        vpBanner.setFocusableInTouchMode(true);
        setImmerseLayout(layout_title);
        hotGoodsAdapter=new HotGoodsAdapter(this,goods);
        hotGoodsList.setAdapter(hotGoodsAdapter);
        hotShopAdapter=new HotShopAdapter(this,stores);
        hotShopList.setAdapter(hotShopAdapter);
        getShopData();
        super.initData();
    }

    @Override
    public void addListener() {
        super.addListener();
        // Pull-to-refresh is enabled only when scrollY is exactly 0, so a downward drag in content
        // that is already scrolled scrolls it back instead of starting a refresh.
        sc_view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (refresh_layout != null)
                    refresh_layout.setEnabled(sc_view.getScrollY() == 0);
            }
        });
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the full home load. The handler clears the refreshing indicator
                // for every outcome.
                getShopData();
            }
        });
        vpBanner.setViewPagerClick(vpClick);
        // The list position indexes goods directly. Request code 10 is the value that
        // onActivityResult checks before it updates the cart badge.
        hotGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(SmartFirstPageActivity.this,GoodsDetailsActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("goodsId",goods.get(position).getId());
                intent.putExtras(bundle);
                startActivityForResult(intent,10);
            }
        }); ViewTreeObserver vto = vpBanner.getViewTreeObserver();
        // getHeight is 0 until the banner has been laid out, so the height is read here. The
        // listener removes itself first so this runs once, and only then is the scroll listener
        // attached.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vpBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = vpBanner.getHeight();
                sc_view.setScrollViewListener(SmartFirstPageActivity.this);
            }
        });
    }

    /**
     * Each tile passes its current title text, which is whatever the last load wrote, as "title".
     * Appending "" turns the CharSequence into a String.
     */
    @OnClick({R.id.btn_title_left,R.id.activity_smart_firstpage_layout1,R.id.activity_smart_firstpage_layout2
            ,R.id.activity_smart_firstpage_layout3,R.id.activity_smart_firstpage_shoppingcar
            ,R.id.search_shop_or_goods})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.activity_smart_firstpage_shoppingcar://购物车
                mystartActivity(ShoppingCarActivity.class);
                break;
            case R.id.activity_smart_firstpage_layout1:
                Bundle bundle1=new Bundle();
                bundle1.putString("title",title1.getText()+"");
                mystartActivity(ShopListActivity.class,bundle1);
                break;
            case R.id.activity_smart_firstpage_layout2:
                Bundle bundle2=new Bundle();
                bundle2.putString("title",title2.getText()+"");
                mystartActivity(ShopListActivity.class,bundle2);
                break;
            case R.id.activity_smart_firstpage_layout3:
                mystartActivity(OtherTypeActivity.class);
                break;
            case R.id.search_shop_or_goods:
                mystartActivity(SmartSearchActivity.class);
                break;
        }
    }


    private ArrayList<String> initImg(){
        ArrayList<String> mImageUrls = new ArrayList<>();
        String mImageUrl="drawable://" + R.drawable.ic_stub;
        mImageUrls.add(mImageUrl);
        mImageUrl="drawable://" + R.drawable.ic_stub;
        mImageUrls.add(mImageUrl);
        mImageUrl="drawable://" + R.drawable.ic_stub;
        mImageUrls.add(mImageUrl);
        return mImageUrls;
    }

    /**
     * The position indexes advertis. skipWay picks the target screen, and getContent supplies that
     * screen's data: the detail text for "imgTxt", a goodsId for "commodity", a shopId for
     * "store". For example, skipWay "store" with content "42" opens ShopDetailsActivity with
     * shopId "42". Any other skipWay does nothing.
     */
    private ViewPagerBarnner.ViewPagerClick vpClick=new ViewPagerBarnner.ViewPagerClick() {
        @Override
        public void viewPagerOnClick(View view, int postion) {
            // A tap that FastDoubleClick reports as a repeat is dropped before any screen is
            // opened.
            if (FastDoubleClick.isFastDoubleClick()){
                return;
            }
            String jumpType=advertis.get(postion).getSkipWay();//跳转类型，目前是：imgTxt/store/commodity
            if ("imgTxt".equals(jumpType)){
                Bundle bundle=new Bundle();
                bundle.putString("title","广告详情");
                bundle.putString("info",advertis.get(postion).getContent());
                mystartActivity(ProductParameterDetailsActivity.class, bundle);
                LogUtil.e("图文详情","图文详情=="+ advertis.get(postion).getContent());
            }else if ("commodity".equals(jumpType)){
                Bundle bundle=new Bundle();
                bundle.putString("goodsId",advertis.get(postion).getContent());
                mystartActivity(GoodsDetailsActivity.class,bundle);
            }else if ("store".equals(jumpType)){
                Bundle bundle=new Bundle();
                bundle.putString("shopId",advertis.get(postion).getContent());
                mystartActivity(ShopDetailsActivity.class,bundle);
            }
        }
    };

    /**
     * 获取商城首页的数据
     */
    private void getShopData(){
        // startLoading is paired with the stopLoading call at the top of handleMessage, which runs
        // for every one of the three callback outcomes.
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        // key and value are parallel arrays, so entry i of value goes with entry i of key. isHost
        // is "1", pageIndex is "1", pageSize is "10", name and type are empty, and userId is ""
        // when none is stored.
        String[] key={"name","type","isHost","userId", "pageIndex","pageSize"};
        String[] value={"","","1",userId, "1","10"};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/homeApi/findHomeInfoList", key, value, new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                // Each callback only posts a message, so every view update happens in
                // handleMessage on the handler's thread.
                Message msg=handler.obtainMessage();
                msg.what=Constants.CODE_OK;
                msg.obj=result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                // The error and no-network messages carry no obj, so message becomes the text
                // "null". Those branches only log it and never parse it.
                Message msg=handler.obtainMessage();
                msg.what=Constants.CODE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void notNet() {
                Message msg=handler.obtainMessage();
                msg.what=Constants.CODE_NONET;
                handler.sendMessage(msg);
            }
        });
    }

    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The loading state and the refresh spinner are cleared before branching, so they end
            // on success, error and no-network alike.
            stopLoading();
            refresh_layout.setRefreshing(false);
            // Appending "" turns a null obj into the four-character string "null", so the isEmpty
            // check below catches only an empty response body.
            String message=msg.obj+"";
            LogUtil.e("wuliu",message);
            switch (msg.what){
                case Constants.CODE_OK:
                    if (!TextUtils.isEmpty(message)){
                        Gson gson=new Gson();
                        ShopBean shopBean = null;
                        try {
                            shopBean = gson.fromJson(message, ShopBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // A JSON syntax error is caught and leaves shopBean null, which shows the
                        // server-error toast. A flag other than "200", or null data, leaves the
                        // screen unchanged.
                        if (shopBean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        if ("200".equals(shopBean.getFlag())){
                            ShopBean.ShopData data=shopBean.getData();
                            if (data!=null){
                                // The URLs are built in the same order as advertis, so banner
                                // position i maps to advertis.get(i) in vpClick.
                                advertis =data.getAdvertisHomeTop();
                                List<String> imgs=new ArrayList<>();
                                for (Advertis adv: advertis
                                     ) {
                                    imgs.add("https://203.0.113.10:8080/tywl/"+adv.getShowContent());
                                }
                                vpBanner.addImageUrls(imgs);
                                List<CommodityTypes> types=data.getCommodityTypes();
                                // Only the first three types fill tiles, and any further types are
                                // ignored. With two types, tile three keeps whatever it showed
                                // before.
                                for (int i=0;i<types.size();i++){
                                    switch (i){
                                        case 0:
                                            CommodityTypes type1=types.get(0);
                                            title1.setText(type1.getTypeName());
                                            content1.setText(type1.getDescription());
                                            GlideImageLoadUtils.showImageView(SmartFirstPageActivity.this,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+type1.getIcon(),img1);
                                            break;
                                        case 1:
                                            CommodityTypes type2=types.get(1);
                                            title2.setText(type2.getTypeName());
                                            content2.setText(type2.getDescription());
                                            GlideImageLoadUtils.showImageView(SmartFirstPageActivity.this,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+type2.getIcon(),img2);
                                            break;
                                        case 2:
                                            CommodityTypes type3=types.get(2);
                                            title3.setText(type3.getTypeName());
                                            content3.setText(type3.getDescription());
                                            GlideImageLoadUtils.showImageView(SmartFirstPageActivity.this,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+type3.getIcon(),img3);
                                            break;
                                    }
                                }
                                // The new lists are stored in the fields before being handed to
                                // the adapters, so the item-click lookup in goods matches the rows
                                // displayed.
                                goods=data.getCommodityList();
                                stores=data.getStores();
                                hotGoodsAdapter.refreshData(goods);
                                hotShopAdapter.refreshData(stores);
                                // An empty or "0" count hides the badge. Any other value becomes
                                // the badge text.
                                if (!TextUtils.isEmpty(data.getCountCar())){//购物车
                                    if ("0".equals(data.getCountCar())){
                                        shoppingCarNum.setVisibility(View.GONE);
                                    }else {
                                        shoppingCarNum.setText(data.getCountCar());
                                    }
                                }else {
                                    shoppingCarNum.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
                case Constants.CODE_ERROR:
                    ToastUtils.showToast("服务器异常",100);
                    break;
                case Constants.CODE_NONET:
                    ToastUtils.showToast("世界最远的距离就是没有网",100);
                    break;
            }
        }
    };

    /**
     * The alpha rises linearly over the banner's height: with imageHeight 400 and y 100, scale is
     * 0.25 and alpha is 63.75, cast to 63. At y 0 or less the bar is transparent, and past
     * imageHeight it is opaque, always in the same blue.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        if(y<=0){
            layout_title.setBackgroundColor(Color.argb(0, 81, 114, 255));
        }else if(y>0 && y<=imageHeight){
            float scale =(float) y / imageHeight;
            float alpha = (255 * scale);
            layout_title.setBackgroundColor(Color.argb((int) alpha, 81, 114, 255));
        }else {
            layout_title.setBackgroundColor(Color.argb(255, 81, 114, 255));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (10==requestCode&&10==resultCode){
            String num=data.getStringExtra("num");
            if (!TextUtils.isEmpty(num)){
                shoppingCarNum.setText(num);
            }
        }
    }
}
