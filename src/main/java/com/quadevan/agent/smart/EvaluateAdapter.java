/*
 * Fills each review row from an Evaluation. The row gets a circular avatar, loaded from the server
 * path in photo when that path is present, plus the nickname, the date, the text, and a spec line
 * built from the JSON in speName.
 */
package com.quadevan.agent.smart;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.quadevan.bean.GoodsBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.CommonAdapter;
import com.yu.base.ViewHolder;
import com.yu.imageload.GlideImageLoadUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateAdapter extends CommonAdapter<GoodsBean.GoodsData.Evaluation> {

	public EvaluateAdapter(Context context, List<GoodsBean.GoodsData.Evaluation> data) {
		super(context, data, R.layout.item_evaluate);
	}

	@Override
	public void convert(ViewHolder holder, GoodsBean.GoodsData.Evaluation entity) {
		ImageView headImg = holder.getView(R.id.item_evaluate_headimg);
		String headimg = entity.getPhoto();
		if(!TextUtils.isEmpty(headimg)) {
			// The photo value is a relative path and is joined to the server base; ic_launcher is
			// the placeholder image.
			GlideImageLoadUtils.showImageViewToCircle(mContext,R.drawable.ic_launcher, "https://203.0.113.10:8080/tywl/" + headimg, headImg);
		}
		
		holder.setText(R.id.item_evaluate_name, entity.getNickName());
		holder.setText(R.id.item_evaluate_time, entity.getCreate_date());
		holder.setText(R.id.item_evaluate_content, entity.getContent());
		holder.setText(R.id.item_evaluate_norms, "产品规格：" + formJson(entity.getSpeName()));
	}
	
	/**
	 * Turns a JSON array of objects with key and val into "key-val " pairs:
	 * [{"key":"color","val":"red"},{"key":"size","val":"L"}] gives "color-red size-L ". On a
	 * JSONException the error is logged and the pairs built so far are returned, or "" if there
	 * are none.
	 */
	private String formJson(String json){
		String sku = "";
		try {
			JSONArray obj = new JSONArray(json);
			for (int i = 0; i < obj.length(); i++) {
				JSONObject job = obj.getJSONObject(i);
				sku = sku + job.getString("key") + "-" + job.getString("val") +" ";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sku;
	}

}
