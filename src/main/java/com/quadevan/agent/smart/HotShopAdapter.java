/*
 * Fills each row of a shop list from a Stores record: a rounded shop image, the name, a sales
 * line, an item-count line, a strip of up to three goods thumbnails and an enter button. The
 * thumbnails come from the record's comma-separated image list, and each relative path is joined
 * to the same server base as the shop image. Each bind attaches new OnClick listeners that carry
 * that row's record, so a tap on any thumbnail or on the button opens ShopDetailsActivity for the
 * shop shown in that row.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadevan.bean.Stores;
import com.quadevan.logisticsdriver.R;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;

import java.util.List;

/**
 * 热门店铺适配器
 */
public class HotShopAdapter extends CommonAdapter<Stores> {
    /**
     * Reassigned on every convert call, so between calls these fields hold the thumbnails of the
     * row bound last; convert sets them before it reads them.
     */
    private ImageView goodsImg1;
    private ImageView goodsImg2;
    private ImageView goodsImg3;
    /**
     * Kept for OnClick, which starts ShopDetailsActivity from this context.
     */
    private Context context;
    public HotShopAdapter(Context context, List<Stores> data) {
        super(context, data, R.layout.item_hot_shop);
        this.context=context;
    }

    @Override
    public void convert(ViewHolder holder, Stores entity) {
        LinearLayout img_layout=holder.getView(R.id.img_layout);
        ImageView shopImg=holder.getView(R.id.item_hot_shop_img);
        goodsImg1=holder.getView(R.id.item_hot_shop_goods_img1);
        goodsImg2=holder.getView(R.id.item_hot_shop_goods_img2);
        goodsImg3=holder.getView(R.id.item_hot_shop_goods_img3);
        Button enterShop=holder.getView(R.id.item_hot_shop_enter);

        // The launcher icon is the placeholder while the shop head image loads, and the image is
        // shown rounded.
        GlideImageLoadUtils.showImageViewToRound(mContext,R.drawable.ic_launcher, "https://203.0.113.10:8080/tywl/"+entity.getHeadImg(),shopImg);
        holder.setText(R.id.item_hot_shop_name,entity.getName());
        // Two tab characters separate the label from the sales figure.
        holder.setText(R.id.item_hot_shop_sale,"销量"+"\t\t"+entity.getSalesVolume());
        holder.setText(R.id.item_hot_shop_number,"共"+entity.getSalesStock()+"件宝贝");
        String imgs=entity.getImgList();
        // A null or empty image list hides the whole thumbnail strip.
        if (!TextUtils.isEmpty(imgs)){
            img_layout.setVisibility(View.VISIBLE);
            // Example: "a.png,b.png" splits into two paths, so the first two thumbnails load and
            // the third is made invisible.
            String[] img=imgs.split(",");
            if (img.length==1){
                GlideImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+img[0],goodsImg1);
                goodsImg1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty slots taking their space, so the
                // shown thumbnails stay in their usual places.
                goodsImg2.setVisibility(View.INVISIBLE);
                goodsImg3.setVisibility(View.INVISIBLE);
            }else if (img.length==2){
                GlideImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+img[0],goodsImg1);
                GlideImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+img[1],goodsImg2);
                goodsImg1.setVisibility(View.VISIBLE);
                goodsImg2.setVisibility(View.VISIBLE);
                goodsImg3.setVisibility(View.INVISIBLE);
            }else if (img.length==3){
                GlideImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+img[0],goodsImg1);
                GlideImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+img[1],goodsImg2);
                GlideImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"https://203.0.113.10:8080/tywl/"+img[2],goodsImg3);
                goodsImg1.setVisibility(View.VISIBLE);
                goodsImg2.setVisibility(View.VISIBLE);
                goodsImg3.setVisibility(View.VISIBLE);
            }else {
                // Four or more paths hide the strip entirely instead of showing the first three.
                img_layout.setVisibility(View.GONE);
            }
        }else {
            img_layout.setVisibility(View.GONE);
        }

        // Listeners are set even when the strip is hidden; each new OnClick replaces the one from
        // the previous bind, so the captured record matches the row now shown.
        goodsImg1.setOnClickListener(new OnClick(entity));
        goodsImg2.setOnClickListener(new OnClick(entity));
        goodsImg3.setOnClickListener(new OnClick(entity));
        enterShop.setOnClickListener(new OnClick(entity));
    }
    /**
     * Holds the record of the row it was made for; every view id it handles opens the same details
     * screen.
     */
    private class OnClick implements View.OnClickListener{
        Stores entity;

        public OnClick(Stores entity){
            this.entity=entity;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.item_hot_shop_enter:
                    Intent intent=new Intent(context, ShopDetailsActivity.class);
                    // The details screen receives the shop id under the key "shopId"; the
                    // thumbnail branch below passes the same extra.
                    intent.putExtra("shopId",entity.getId());
                    context.startActivity(intent);
                    break;
                case R.id.item_hot_shop_goods_img1:
                case R.id.item_hot_shop_goods_img2:
                case R.id.item_hot_shop_goods_img3:
                    Intent intent1=new Intent(context, ShopDetailsActivity.class);
                    intent1.putExtra("shopId",entity.getId());
                    context.startActivity(intent1);
                    break;
            }
        }
    }

}
