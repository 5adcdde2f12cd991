/*
 * Shows a single product's detail page. initData reads the goodsId extra and posts a detail
 * request, and the reply fills the banner, name, price, buyer count, cart badge and review list.
 * All three server calls (goods detail, spec-to-product lookup and add to cart) post their result
 * to one Handler, keyed by message code, which parses the JSON and updates the views. The spec
 * dialog, the product lookup it triggers and the dialog's confirm button together set productId
 * and goodsBuynum. The add-to-cart and buy-now actions then send or pass on those values, while
 * scrolling fades the title bar in over the height of the banner.
 */
package com.quadevan.agent.smart;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.GoodsBean;
import com.quadevan.bean.NormsBean;
import com.quadevan.bean.ProductBean;
import com.quadevan.bean.ShoppingCarEntity;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseDialog;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseActivity implements ObservableScrollView.ScrollViewListener {

    /**
     * These are extra message codes handled next to Constants.CODE_OK, CODE_ERROR and CODE_NONET.
     * They must differ from those values, or a reply would take the wrong branch of the switch.
     */
    private static final int SAVE_CAR_OK = 6;
    private static final int PRODUCT_OK = 5;

    /**
     * Holds the parsed goods-detail payload. It stays null until a CODE_OK reply with flag "200"
     * arrives, which is why the dialog and the look-details action check it first.
     */
    private GoodsBean.GoodsData goodsData;

    @Bind(R.id.activity_goods_details_bgv)
    BadgeView badgeView;
    @Bind(R.id.activity_goods_details_vp)
    ViewPagerBarnner vpBanner;

    @Bind(R.id.sc_view)
    ObservableScrollView sc_view;
    @Bind(R.id.layout_title)
    FrameLayout layout_title;
    @Bind(R.id.activity_goods_details_goods_name)
    TextView goodsName;
    @Bind(R.id.activity_goods_details_goods_pay)
    TextView goodsPay;
    @Bind(R.id.activity_goods_details_goods_price)
    TextView goodsPrice;
    @Bind(R.id.activity_goods_details_evaluate_num)
    TextView evaluateNum;
    @Bind(R.id.activity_goods_details_choose_norms)
    TextView chooseNorms;
    @Bind(R.id.title_text)
    TextView title_text;
    @Bind(R.id.activity_goods_details_evaluate_list)
    MyListView evaluateList;

    private EvaluateAdapter adapter;
    /**
     * This is the list instance handed to the adapter. setDataToCommentList clears and refills
     * this same list and then notifies the adapter, rather than replacing it.
     */
    private List<GoodsBean.GoodsData.Evaluation> comments = new ArrayList<GoodsBean.GoodsData.Evaluation>();

    private List<NormsBean> values_list = new ArrayList<NormsBean>();//详细规格数据集合
    private List<String> key_list = new ArrayList<String>();//规格的类型数据集合

    /**
     * Read from the launching Intent. It is sent as commodityId in all three requests and passed
     * on to the reviews screen.
     */
    private String goodsId;
    /**
     * The purchase quantity, kept as text. It starts at "1" and is replaced only when the spec
     * dialog is confirmed while a productId is set. Buy-now parses it with Integer.parseInt.
     */
    private String goodsBuynum = "1";

    /**
     * The banner height in pixels, filled on the first layout pass. It is zero until then.
     */
    private int imageHeight;

    /**
     * The concrete product id that both the cart and buy actions require. It starts from the
     * detail reply, is cleared whenever the spec dialog opens or the server reports the product
     * off sale, and is set again by setDataToDialog.
     */
    private String productId = "";//具体商品ID
    private String shopid = "";//商铺ID

    /**
     * These three views belong to the spec dialog. They are re-captured each time the dialog
     * opens, so setDataToDialog updates the dialog currently shown.
     */
    private TextView price;//价格
    private TextView goodsNum;// 库存显示
    private ImageView ima;
    /**
     * The last product returned for a chosen spec. Buy-now for goods with specs reads image, norms
     * and price from it.
     */
    private ProductBean.ProductData.ProductObj productObj;

    /**
     * The commodity's isNorms value. "0" marks goods without specs: the dialog is refused for
     * them, and buy-now uses the commodity's own price.
     */
    private String isnorms = "";
    /**
     * The stock count text of the last product looked up. Buy-now refuses goods with specs when
     * this is empty or "0".
     */
    private String kucun = "";

    @Override
    public int findViewByLayout() {
        return R.layout.activity_goods_details;
    }

    /**
     * The reply to the detail request is handled through the Handler's message queue. That
     * handling runs after the current main-thread work returns, so adapter is already created by
     * the time setDataToCommentList uses it, even though the request is sent first.
     */
    @Override
    public void initData() {
        vpBanner.setFocusable(true);
        vpBanner.setFocusableInTouchMode(true);

        setImmerseLayout(layout_title);

        goodsId = getIntent().getStringExtra("goodsId");

        getGoodsData();

        adapter = new EvaluateAdapter(GoodsDetailsActivity.this, comments);

        evaluateList.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        // 获取轮播图高度后再监听滑动
        ViewTreeObserver vto = vpBanner.getViewTreeObserver();
        // The banner has no height until it is laid out. This one-shot listener removes itself,
        // records the height and only then registers the activity for scroll callbacks. Without
        // it, imageHeight would be 0 and every positive scroll would fall into the fully opaque
        // branch.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                vpBanner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = vpBanner.getHeight();
                sc_view.setScrollViewListener(GoodsDetailsActivity.this);
            }
        });
    }

    /**
     * The single dispatch point for replies. Every network callback posts a Message with what set
     * to a code and, on success, obj set to the raw body. This Handler is created with the
     * no-argument constructor while the activity is being built and applies each result to the
     * views.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Runs for every message, balancing the startLoading that each request method calls
            // before sending.
            stopLoading();
            // Error and no-network messages carry no obj, so message becomes the text "null";
            // those branches never read it.
            String message = msg.obj + "";
            switch (msg.what) {
                case Constants.CODE_OK:
                    LogUtil.e("商品详情", message);
                    if (!TextUtils.isEmpty(message)) {
                        Gson gson = new Gson();
                        GoodsBean bean = null;
                        try {
                            // A body that is not valid JSON for GoodsBean leaves bean null, and
                            // the code falls through to the server-error toast.
                            bean = gson.fromJson(message, GoodsBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        // Only flag "200" counts as success. Any other flag is dropped without a
                        // toast.
                        if ("200".equals(bean.getFlag())) {
                            if (bean != null) {
                                goodsData = bean.getData();
                                if (goodsData != null) {

                                    List<String> imgs = new ArrayList<String>();
                                    // imgList is a comma-separated list of relative paths, and
                                    // each one is prefixed with the server base path. For example,
                                    // "a.jpg,b.jpg" gives two banner URLs, while a missing
                                    // commodity or list gives none.
                                    String[] bannerImg = goodsData.getCommodity() == null || goodsData.getCommodity().getImgList() == null
                                            ? new String[0] : goodsData.getCommodity().getImgList().split(",");

                                    for (int i = 0; i < bannerImg.length; i++) {
                                        imgs.add("https://203.0.113.10:8080/tywl/" + bannerImg[i]);
                                    }
                                    vpBanner.addImageUrls(imgs);
                                    //默认获取到商品的多规格ID
                                    productId = goodsData.getProductId();

                                    isnorms = goodsData.getCommodity() == null ? "" : goodsData.getCommodity().getIsNorms();

                                    // countCar is the cart count as text. An empty value or "0"
                                    // hides the badge, and any other value is shown as the badge
                                    // text.
                                    if (!TextUtils.isEmpty(goodsData.getCountCar())) {
                                        if ("0".equals(goodsData.getCountCar())) {
                                            badgeView.setVisibility(View.GONE);
                                        } else {
                                            badgeView.setText(goodsData.getCountCar());
                                        }
                                    } else {
                                        badgeView.setVisibility(View.GONE);
                                    }
                                    if (goodsData.getCommodity() != null) {
                                        setDataToGoodsUi(goodsData.getCommodity());
                                        // 获取商铺ID
                                        shopid = goodsData.getCommodity().getShopId();
                                    }

                                    if (goodsData.getEvaluationList() != null) {
                                        setDataToCommentList(goodsData.getEvaluationList());
                                    }
                                }
                            }

                        }
                    }

                    break;

                case Constants.CODE_ERROR:

                    ToastUtils.showToast("服务器异常", 100);

                    break;

                case Constants.CODE_NONET:

                    ToastUtils.showToast("世界最远的距离就是没有网", 100);

                    break;

                // This is the reply to a spec lookup. State "1" means the product is on sale, and
                // its data goes into the open dialog. Any other state clears productId, so the
                // cart and buy actions are refused until another spec resolves to a product.
                case PRODUCT_OK:

                    // 获取规格数据
                    if (!TextUtils.isEmpty(message)) {
                        LogUtil.e("message", message);
                        Gson gson = new Gson();
                        ProductBean bean = null;
                        try {
                            bean = gson.fromJson(message, ProductBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        if (bean == null) {
                            ToastUtils.showToast("服务器异常", 100);
                            break;
                        }
                        if ("200".equals(bean.getFlag())) {

                            if (bean.getData() != null) {
                                // 判断该商品是否下架
                                if (bean.getData().getState().equals("1")) {
                                    productObj = bean.getData().getProduct();
                                    setDataToDialog(productObj);
                                } else {
                                    productId = "";
                                    ToastUtils.showToast("该货品已下架", 100);
                                    return;
                                }
                            }

                        } else {
                            // A non-200 flag shows the server's own msg text instead of the
                            // generic error.
                            ToastUtils.showToast(bean.getMsg(), 100);
                        }
                    }

                    break;
                // This branch is parsed with org.json instead of Gson. "data" holds the new cart
                // count and updates the badge by the same rules as countCar. The server's msg is
                // toasted whatever the flag is, and a missing key throws a JSONException, which is
                // only logged.
                case SAVE_CAR_OK:

                    LogUtil.e("加入购物车", message);
                    // 加入购物车
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            JSONObject job = new JSONObject(message);
                            if ("200".equals(job.getString("flag"))) {
                                String carnum = job.getString("data");
                                if (!TextUtils.isEmpty(carnum)) {
                                    if ("0".equals(carnum)) {
                                        badgeView.setVisibility(View.GONE);
                                    } else {
                                        badgeView.setText(carnum);
                                    }
                                } else {
                                    badgeView.setVisibility(View.GONE);
                                }
                            }
                            ToastUtils.showToast(job.getString("msg"), 100);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;

                default:
                    break;
            }
        }

    };

    // 商品UI数据
    protected void setDataToGoodsUi(GoodsBean.GoodsData.GoodsObj goodsObj) {
        // The price gets a currency-sign prefix and the payment count gets a buyer-count suffix.
        // For example, price "9.9" shows as ￥9.9.
        if (goodsObj != null) {
            goodsName.setText(goodsObj.getName());
            goodsPrice.setText("￥" + goodsObj.getPrice());
            goodsPay.setText(goodsObj.getPaymentNum() + "人付款");
        }
    }

    // 商品评论数据
    protected void setDataToCommentList(List<GoodsBean.GoodsData.Evaluation> evaluationList) {
        // The header count comes from the list size, so 3 reviews give 全部评价（3）. An empty list
        // still shows a count of 0; the "none yet" text is used only for null.
        if (evaluationList != null) {
            evaluateNum.setText("全部评价（" + evaluationList.size() + "）");
            comments.clear();
            comments.addAll(evaluationList);
            adapter.notifyDataSetChanged();
        } else {
            evaluateNum.setText("暂无评价");
        }
    }

    private ArrayList<String> initImg() {
        ArrayList<String> mImageUrls = new ArrayList<String>();
        String mImageUrl = "drawable://" + R.drawable.ic_stub;
        mImageUrls.add(mImageUrl);
        mImageUrl = "drawable://" + R.drawable.ic_stub;
        mImageUrls.add(mImageUrl);
        mImageUrl = "drawable://" + R.drawable.ic_stub;
        mImageUrls.add(mImageUrl);
        return mImageUrls;
    }

    /**
     * 选择规格对话框
     */
    private void chooseNormsDialog() {

        // Returns silently until the detail reply has supplied a commodity.
        if (goodsData == null)
            return;
        final GoodsBean.GoodsData.GoodsObj goodsObj = goodsData.getCommodity();
        if (goodsObj == null)
            return;
        key_list.clear();
        values_list.clear();
        // Each opening resets productId, so the spec must be chosen again before adding to cart or
        // buying. A new dialog is built on every call.
        productId = "";
        final AlertDialog dialog = BaseDialog.creatDialog(GoodsDetailsActivity.this,
                R.layout.dialog_choose_norms, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        // The shared ima, price and goodsNum fields are repointed at this dialog's views, so a
        // later PRODUCT_OK reply writes into it.
        ima = (ImageView) window.findViewById(R.id.iv_shop_img);
        price = (TextView) window.findViewById(R.id.iv_choice_sku_price);
        goodsNum = (TextView) window.findViewById(R.id.tv_goods_num);
        MyListView sku = (MyListView) window.findViewById(R.id.sku_list);
        ImageButton btn_reduce = (ImageButton) window.findViewById(R.id.btn_reduce);
        ImageButton btn_plus = (ImageButton) window.findViewById(R.id.btn_plus);

        final TextView tv_goods_num = (TextView) window.findViewById(R.id.goods_num);
        Button btn_confirm = (Button) window.findViewById(R.id.btn_confirm);
        // Starts with the commodity's title image and price. The stock text stays blank until a
        // product is looked up.
        GlideImageLoadUtils.showImageView(getApplicationContext(), R.drawable.ic_error,
                "https://203.0.113.10:8080/tywl/" + goodsObj.getTitleImg(), ima);
        price.setText("￥" + goodsObj.getPrice());
        goodsNum.setText("");

        // norms is a JSON array of objects with "key" and "val", one object per spec type. Each
        // becomes a NormsBean for SkuAdapter. Malformed JSON is logged and leaves the list holding
        // whatever entries were parsed before the error.
        if (goodsObj.getNorms() != null) {
            List<NormsBean> list = new ArrayList<NormsBean>();
            if (!TextUtils.isEmpty(goodsObj.getNorms())) {
                JSONArray array = null;
                try {
                    array = new JSONArray(goodsObj.getNorms());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject job = array.getJSONObject(i);
                        NormsBean bean = new NormsBean(job.getString("key"), job.getString("val"));
                        list.add(bean);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
            SkuAdapter skuAdapter = new SkuAdapter(this, list, handler);
            sku.setAdapter(skuAdapter);

            // When the adapter reports a finished selection, it passes the spec data as a string.
            // That string is sent to the server to resolve the concrete product.
            skuAdapter.setFilshOnClick(new SkuAdapter.filshOnClick() {

                @Override
                public void finsh(String norms) {
                    getProductDataFromSer(norms);
                }
            });
        }

        // Confirm copies the stepper value into goodsBuynum and the summary text only when a
        // product has been resolved. Otherwise it toasts and closes, leaving the earlier quantity
        // in place.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 规格改变产品ID
                if (TextUtils.isEmpty(productId)) {
                    ToastUtils.showToast("请选择商品属性！", 100);
                    dialog.dismiss();
                } else {
                    goodsBuynum = tv_goods_num.getText().toString();
                    chooseNorms.setText("数量" + goodsBuynum);
                    dialog.dismiss();
                }
            }
        });

        // The minus button stops at 1: 3 becomes 2, and 1 stays 1.
        btn_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果点击的数字大于1 那么就会进行减减
                int num = Integer.parseInt("" + tv_goods_num.getText());
                if (num > 1) {
                    tv_goods_num.setText(--num + "");
                }
            }
        });
        // The plus button has no upper bound and does not compare against kucun.
        btn_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt("" + tv_goods_num.getText());

                tv_goods_num.setText(++num + "");
            }
        });
    }

    /**
     * 把多规格数据显示到对话框
     *
     * @param productObj
     */
    protected void setDataToDialog(ProductBean.ProductData.ProductObj productObj) {
        // productId is set last, so only a product that came back with state "1" enables the cart
        // and buy actions. The stock text falls back to 0 when repertory is empty.
        if (productObj != null) {
            GlideImageLoadUtils.showImageView(getApplicationContext(), R.drawable.ic_error,
                    "https://203.0.113.10:8080/tywl/" + productObj.getImg(), ima);
            price.setText("￥" + productObj.getPrice());
            kucun = productObj.getRepertory();
            if (!TextUtils.isEmpty(kucun)) {
                goodsNum.setText("库存" + kucun + "件");
            } else {
                goodsNum.setText("库存0件");
            }
            productId = productObj.getId();
        }
    }

    @OnClick({R.id.btn_title_left, R.id.activity_goods_details_shoppingcar, R.id.activity_goods_details_enter_shop,
            R.id.activity_goods_details_join_shoppingcar, R.id.activity_goods_details_buy_now,
            R.id.choose_norms_layout, R.id.activity_goods_details_look_details, R.id.activity_goods_details_all_evaluate})
    public void myClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.choose_norms_layout:
                // 判断该商品是否有规格
                if ("0".equals(isnorms)) {
                    ToastUtils.showToast("当前是一个无规格的商品！", 100);
                    return;
                }
                chooseNormsDialog();
                break;
            case R.id.activity_goods_details_look_details:
                // nothing to show before the goods have loaded
                if (goodsData == null || goodsData.getCommodity() == null)
                    return;
                bundle = new Bundle();
                bundle.putString("title", "产品详情");
                bundle.putString("info", goodsData.getCommodity().getInfo());
                mystartActivity(ProductParameterDetailsActivity.class, bundle);
                break;
            case R.id.activity_goods_details_all_evaluate:

                bundle = new Bundle();
                // The reviews screen receives only goodsId.
                bundle.putString("goodsId", goodsId);

                mystartActivity(EvaluateActivity.class, bundle);

                break;
            case R.id.activity_goods_details_shoppingcar:

                mystartActivity(ShoppingCarActivity.class);

                break;
            case R.id.activity_goods_details_enter_shop:
                bundle = new Bundle();

                bundle.putString("shopId", shopid);

                mystartActivity(ShopDetailsActivity.class, bundle);
                break;
            case R.id.activity_goods_details_join_shoppingcar:

                // Adding to the cart needs a resolved productId. The quantity sent is the last
                // confirmed goodsBuynum, which defaults to "1".
                if (TextUtils.isEmpty(productId)) {
                    ToastUtils.showToast("请选择商品的规格！", 100);
                    return;
                }

                // 加入购物车
                addToCar();
                break;
            case R.id.activity_goods_details_buy_now:

                // 立即购买
                LogUtil.e("库存", "库存" + kucun);
                LogUtil.e("产品id", "产品id" + productId);
                if (TextUtils.isEmpty(productId)) {
                    ToastUtils.showToast("请选择商品的规格！", 100);
                    return;
                }
                // Builds a one-item list and a total, then hands them to the checkout screen
                // together with productId and the quantity.
                List<ShoppingCarEntity> carList = new ArrayList<ShoppingCarEntity>();
                ShoppingCarEntity goods = new ShoppingCarEntity();
                float total = 0;
                // Goods without specs take their image and price from the commodity, and the stock
                // check is skipped.
                if (isnorms.equals("0")) {

                    goods.setImg(goodsData.getCommodity().getTitleImg());
                    goods.setName(goodsName.getText() + "");
                    goods.setNorms("无");
                    goods.setPrice(goodsData.getCommodity().getPrice());
                    goods.setNumber(Integer.parseInt(goodsBuynum));

                    // Example: goodsBuynum "3" and price "12.5" give 37.5, which is formatted as
                    // "37.50".
                    total = Integer.parseInt(goodsBuynum) * Float.parseFloat(goodsData.getCommodity().getPrice());
                    carList.add(goods);
                    bundle = new Bundle();

                    bundle.putString("productId", productId);
                    bundle.putString("num", goodsBuynum);
                    bundle.putString("form", "立即购买");
                    bundle.putString("total", String.format("%.2f", total));
                    bundle.putSerializable("list", (Serializable) carList);
                    mystartActivity(SmartBalanceActivtity.class, bundle);
                    return;
                }
                //有规格的商品


                if (TextUtils.isEmpty(kucun) || "0".equals(kucun)) {
                    ToastUtils.showToast("该商品暂时无货", 100);
                    return;
                }
                goods.setImg(productObj.getImg());
                goods.setName(goodsName.getText() + "");
                goods.setNorms(productObj.getNorms());
                goods.setPrice(productObj.getPrice());
                goods.setNumber(Integer.parseInt(goodsBuynum));
                // An empty product price leaves total at 0, which is passed on as "0.00".
                if (!TextUtils.isEmpty(productObj.getPrice())) {
                    total = Integer.parseInt(goodsBuynum) * Float.parseFloat(productObj.getPrice());
                }
                carList.add(goods);

                bundle = new Bundle();
                bundle.putString("productId", productId);
                bundle.putString("num", goodsBuynum);
                bundle.putString("form", "立即购买");
                bundle.putString("total", String.format("%.2f", total));
                bundle.putSerializable("list", (Serializable) carList);
                mystartActivity(SmartBalanceActivtity.class, bundle);
                break;

            default:
                break;
        }
    }

    /**
     * userId comes from SharedPreferences and defaults to an empty string. Each outcome is mapped
     * to a handler code; onError discards the exception and posts CODE_ERROR without a body.
     */
    private void getGoodsData() {
        startLoading();
        String userId = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] key = {"commodityId", "userId"};
        String[] value = {goodsId, userId};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/commodityApi/findCommodityDetail", key, value,
                new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String result) {
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_OK;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void notNet() {
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_NONET;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * 给服务器传输规格JSONObject型数据，服务器进行解析，获取对应商品的多规格信息
     *
     * @param jsonarray 规格数据集
     */
    protected void getProductDataFromSer(String jsonarray) {
        // Follows the same pattern as getGoodsData, with success posting PRODUCT_OK. Failures
        // share the generic codes, so a failed lookup shows the same toast as a failed detail
        // load.
        startLoading();
        String[] key = {"commodityId", "norms"};
        String[] value = {goodsId, jsonarray};
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/productApi/findCommodityProduct", key, value,
                new HttpConnectUtil.HttpCallbackListener() {
                    @Override
                    public void onSuccess(String result) {
                        Message msg = handler.obtainMessage();
                        msg.what = PRODUCT_OK;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onError(Exception e) {
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_ERROR;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void notNet() {
                        Message msg = handler.obtainMessage();
                        msg.what = Constants.CODE_NONET;
                        handler.sendMessage(msg);
                    }
                });
    }

    private void addToCar() {
        startLoading();
        String createById = (String) SharedPreferencesUtils.getParam("userId", "");
        String[] key = {"commodityId", "productId", "number", "createById"};

        // The values line up by position with key: commodityId goodsId, productId productId,
        // number goodsBuynum, createById the stored userId.
        String[] value = {goodsId, productId, goodsBuynum, createById};
        LogUtil.e("productId", productId);
        LogUtil.e("goodsBuynum", goodsBuynum);
        LogUtil.e("createById", createById);
        HttpConnectUtil.sendPost("https://203.0.113.10:8080/tywl/api/carApi/saveShopCar", key, value,
                new HttpConnectUtil.HttpCallbackListener() {
            @Override
            public void onSuccess(String result) {
                Message msg = handler.obtainMessage();
                msg.what = SAVE_CAR_OK;
                msg.obj = result;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Exception e) {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void notNet() {
                Message msg = handler.obtainMessage();
                msg.what = Constants.CODE_NONET;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The title bar's alpha follows the scroll position across the banner height, while the
        // RGB values stay fixed. Example: imageHeight 400 and y 100 give a scale of 0.25 and an
        // alpha of 63.75, which is truncated to 63. At y 400 or more, the bar is fully opaque.
        if (y <= 0) {
            layout_title.setBackgroundColor(Color.argb(0, 81, 114, 255));
            title_text.setTextColor(Color.argb(0, 227, 227, 227));
        } else if (y > 0 && y <= imageHeight) {
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            layout_title.setBackgroundColor(Color.argb((int) alpha, 81, 114, 255));
            title_text.setTextColor(Color.argb((int) alpha, 227, 227, 227));
        } else {
            layout_title.setBackgroundColor(Color.argb(255, 81, 114, 255));
            title_text.setTextColor(Color.argb(255, 227, 227, 227));
        }
    }
    private ViewPagerBarnner.ViewPagerClick vpClick = new ViewPagerBarnner.ViewPagerClick() {

        @Override
        public void viewPagerOnClick(View view, int position) {
            if (FastDoubleClick.isFastDoubleClick()) {

            }

        }
    };

    @Override
    public void onBackPressed() {
        // Hands the current badge text back to the caller as the "num" extra, with result code 10,
        // before finishing. The title back button takes this same path.
        Intent intent = new Intent();
        intent.putExtra("num", badgeView.getText() + "");
        setResult(10, intent);
        super.onBackPressed();
    }

}
