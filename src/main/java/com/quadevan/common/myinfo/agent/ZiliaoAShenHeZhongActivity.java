/*
 * Shows an agent's submitted profile (address, ID number and four photos) and lets the user
 * replace photos and resubmit when opened in the failed-review state. initData fills the views
 * from the serialized profile in the intent and picks editable or read-only mode. Tapping a photo
 * stores its slot in imgNum and opens PictureActivity, whose result callback writes the picked
 * file path into the matching one of img1 to img4. Submitting checks all four slots, pairs upload
 * keys with paths and uploads on a background thread; the response returns through handler on the
 * main thread, which caches user fields and finishes with result 101 on flag "200".
 */
package com.quadevan.common.myinfo.agent;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.UserInfoBean;
import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.picture.PictureActivity;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZiliaoAShenHeZhongActivity extends BaseActivity{
	/**
	 * Profile passed in by the launching screen under the "data" extra; it is read once in
	 * initData.
	 */
	private UserInfoBean.UserInfoEntity data;
	/**
	 * Only the value compared in initData and myClick enables editing; any other value, including
	 * null from a missing extra, gives read-only mode.
	 */
	private String fromPage = "";
	@Bind(R.id.titlebar)
	BaseTitleBar titleBar;
	@Bind(R.id.ed_dizhi)
	EditText editAddress;
	@Bind(R.id.id_card_img1)
	ImageView IdCardImg1;
	@Bind(R.id.id_card_img2)
	ImageView IdCardImg2;
	@Bind(R.id.btn_shenhe_status)
	TextView submitAgain;

	@Bind(R.id.tv_id_card)
	EditText IdCard;           //身份证号码
	@Bind(R.id.shop_img1)
	ImageView shopImg1;        //店铺照片
	@Bind(R.id.shop_img2)
	ImageView shopImg2;        //营业执照

	/**
	 * Each slot holds either the server-relative path from the profile or, after a pick, an
	 * absolute local path; a submit requires all four to be non-empty.
	 */
	private String img1 = "";  //身份证正面
	private String img2 = "";  //身份证反面
	private String img3 = "";  //店铺照片
	private String img4 = "";  //营业执照

	/**
	 * file and keyfile are parallel: the key at index i names the form field for the path at index
	 * i. Both are cleared and refilled on each submit, so repeated taps don't pile up entries.
	 */
	private List<String> file = new ArrayList<>();
	private List<String> keyfile = new ArrayList<>();
	@Override
	public int findViewByLayout() {
		return R.layout.activity_agent_shenhezhong;
	}

	@Override
	public void initData() {
		titleBar.setTitle("我的资料");
		setImmerseLayout(titleBar.layout_title);
		fromPage = getIntent().getStringExtra("fromPage");
		data = (UserInfoBean.UserInfoEntity) getIntent().getSerializableExtra("data");
		getUserInfoData(data);
		if ("审核失败".equals(fromPage)) {
			canEdit();
			submitAgain.setText("重新提交审核");
		} else {
			notEdit();
			submitAgain.setBackgroundColor(Color.parseColor("#a1b2f9"));
			submitAgain.setText("审核中...");
		}
	}

	/**
	 * Empty text fields show a placeholder instead. An image loads only when its path is
	 * non-empty; the loader receives the fixed base URL with the relative path appended, and
	 * otherwise the layout's default image stays.
	 */
	private void getUserInfoData(UserInfoBean.UserInfoEntity data) {
		if (!TextUtils.isEmpty(data.getCompanyAddress())) {
			editAddress.setText(data.getCompanyAddress());
		} else {
			editAddress.setText("暂未填写");
		}
		if (!TextUtils.isEmpty(data.getIdCard())) {
			IdCard.setText(data.getIdCard());
		} else {
			IdCard.setText("暂未填写");
		}
		img1 = data.getIdCardPhotoOn();
		if (!TextUtils.isEmpty(img1)) {
			GlideImageLoadUtils.showImageViewToRound(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + img1, IdCardImg1);
		}
		img2 = data.getIdCardPhotoUp();
		if (!TextUtils.isEmpty(img2)) {
			GlideImageLoadUtils.showImageViewToRound(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + img2, IdCardImg2);
		}
		img3 = data.getCompanyPhoto();
		if (!TextUtils.isEmpty(img3)) {
			GlideImageLoadUtils.showImageViewToRound(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + img3, shopImg1);
		}
		img4 = data.getCompanyLicense();
		if (!TextUtils.isEmpty(img4)) {
			GlideImageLoadUtils.showImageViewToRound(this, R.drawable.ic_stub, "https://203.0.113.10:8080/tywl/" + img4, shopImg2);
		}
	}

	private void canEdit() {
		// An EditText needs both focusable flags to take touch input, and enabled image views
		// accept clicks again.
		editAddress.setFocusable(true);
		editAddress.setFocusableInTouchMode(true);
		IdCard.setFocusable(true);
		IdCard.setFocusableInTouchMode(true);
		IdCardImg1.setEnabled(true);
		IdCardImg2.setEnabled(true);
		shopImg1.setEnabled(true);
		shopImg2.setEnabled(true);
	}

	private void notEdit() {
		// Disabled image views ignore taps, so in this mode the picker can't be opened.
		editAddress.setFocusable(false);
		editAddress.setFocusableInTouchMode(false);
		IdCard.setFocusable(false);
		IdCard.setFocusableInTouchMode(false);
		IdCardImg1.setEnabled(false);
		IdCardImg2.setEnabled(false);
		shopImg1.setEnabled(false);
		shopImg2.setEnabled(false);
	}

	@Override
	public void addListener() {
		super.addListener();
		PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
			@Override
			public void onHanlderSuccess(Bitmap bitmap, File file) {
				if (imgNum == 0) {
					GlideImageLoadUtils.showImageViewToRoundBitmap(ZiliaoAShenHeZhongActivity.this, R.drawable.ic_stub, bitmap, IdCardImg1);
					// When file is null the preview still changes but the slot keeps its old path,
					// and that old path is what gets uploaded.
					if (null != file) img1 = file.getAbsolutePath();
				}
				if (1 == imgNum) {
					GlideImageLoadUtils.showImageViewToRoundBitmap(ZiliaoAShenHeZhongActivity.this, R.drawable.ic_stub, bitmap, IdCardImg2);
					if (null != file) img2 = file.getAbsolutePath();
				}
				if (2 == imgNum) {
					GlideImageLoadUtils.showImageViewToRoundBitmap(ZiliaoAShenHeZhongActivity.this, R.drawable.ic_stub, bitmap, shopImg1);
					if (null != file) img3 = file.getAbsolutePath();
				}
				if (3 == imgNum) {
					GlideImageLoadUtils.showImageViewToRoundBitmap(ZiliaoAShenHeZhongActivity.this, R.drawable.ic_stub, bitmap, shopImg2);
					if (null != file) img4 = file.getAbsolutePath();
				}
			}

			@Override
			public void onHanlderFailure(String errorMsg) {
			}
		});
	}

	/**
	 * Defaults to 0; values 0 to 3 map to IdCardImg1, IdCardImg2, shopImg1 and shopImg2.
	 */
	private int imgNum;
	@OnClick({R.id.btn_shenhe_status, R.id.shop_img1, R.id.shop_img2,
			  R.id.id_card_img1, R.id.id_card_img2, R.id.btn_title_left})
	public void myClick(View view) {
		// The four photo cases differ only in imgNum; each passes the same two ints, 3 and 2, to
		// the picture screen.
		switch (view.getId()) {
			case R.id.id_card_img1:
				imgNum = 0;
				Bundle bundle = new Bundle();
				bundle.putInt("宽", 3);
				bundle.putInt("高", 2);
				mystartActivity(PictureActivity.class, bundle);
				break;
			case R.id.id_card_img2:
				imgNum = 1;
				Bundle bundle1 = new Bundle();
				bundle1.putInt("宽", 3);
				bundle1.putInt("高", 2);
				mystartActivity(PictureActivity.class, bundle1);
				break;
			case R.id.shop_img1:                   //店铺照片
				imgNum = 2;
				Bundle bundle2 = new Bundle();
				bundle2.putInt("宽", 3);
				bundle2.putInt("高", 2);
				mystartActivity(PictureActivity.class, bundle2);
				break;
			case R.id.shop_img2:                  //营业执照
				imgNum = 3;
				Bundle bundle3 = new Bundle();
				bundle3.putInt("宽", 3);
				bundle3.putInt("高", 2);
				mystartActivity(PictureActivity.class, bundle3);
				break;
			case R.id.btn_shenhe_status:
				// Outside the failed-review state this tap does nothing. Checks run in slot order,
				// and the first empty slot shows its toast and breaks out of the switch before any
				// upload.
				if ("审核失败".equals(fromPage)) {
					submitAgain.setText("重新提交审核");
					// Concatenating with "" turns the Editable into a String; if the user left the
					// placeholder from getUserInfoData, that placeholder text is sent as-is.
					String address = ""+ editAddress.getText();
					String idCard = "" + IdCard.getText();
					if (TextUtils.isEmpty(img1)) {
						ToastUtils.showToast("请上传身份证正面照片", 100);
						break;
					}
					if (TextUtils.isEmpty(img2)) {
						ToastUtils.showToast("请上传身份证反面照片", 100);
						break;
					}
					if (TextUtils.isEmpty(img3)) {
						ToastUtils.showToast("请上传店铺照片", 100);
						break;
					}
					if (TextUtils.isEmpty(img4)) {
						ToastUtils.showToast("请上传营业执照", 100);
						break;
					}
					// After this, keyfile is [file1, file2, file5, file6] and file is [img1, img2,
					// img3, img4], in the same order.
					keyfile.clear();
					file.clear();
					keyfile.add("file1");
					file.add(img1);
					keyfile.add("file2");
					file.add(img2);
					keyfile.add("file5");    // 店铺照片
					file.add(img3);
					keyfile.add("file6");    // 营业执照
					file.add(img4);
					wanShanZiLiao(idCard, address, keyfile, file);
				}
				break;
			case R.id.btn_title_left:
				onBackPressed();
				break;
		}
	}

	private void wanShanZiLiao(String idCard, String companyAddress, List<String> keyfile, List<String> file) {
		// startLoading is paired with stopLoading at the top of handleMessage. keypass and
		// valuepass are parallel arrays, with userType fixed to "0" and userId read from
		// preferences, defaulting to "". The upload runs on a new thread because Android forbids
		// network calls on the main thread.
		startLoading();
		String userId = (String) SharedPreferencesUtils.getParam("userId", "");
		final String[] keypass = {
				"userId",
				"userType",
				"idCard",
				"companyAddress"};

		final String[] valuepass = {
				userId,
				"0",
				idCard,
				companyAddress};
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = UploadUtil.batchUplodMulti("https://203.0.113.10:8080/tywl/api/user/saveEntity",
						keypass, valuepass, keyfile, file, 2);
				// The raw response is always posted as CODE_OK; empty or unparsable responses are
				// sorted out in handleMessage.
				Message msg = handler.obtainMessage();
				msg.what = Constants.CODE_OK;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}


	// handler 接收消息
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			stopLoading();
			// Appending "" turns a null obj into the text "null". That text is not empty, Gson
			// parses it to a null bean, and the user sees the server-error toast.
			String result = msg.obj + "";
			switch (msg.what) {
				// 修改个人资料
				case Constants.CODE_OK:
					LogUtil.e("编辑资料", result);
					if (!TextUtils.isEmpty(result)) {
						Gson gson = new Gson();
						UserInfoBean bean = null;
						try {
							bean = gson.fromJson(result, UserInfoBean.class);
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
						if (bean == null) {
							ToastUtils.showToast("服务器异常", 100);
							break;
						}
						// On flag "200" the profile, name, phone, state and photo are cached,
						// result 101 is set and the screen finishes; the server message toast
						// below shows on every parsed response.
						if ("200".equals(bean.getFlag())) {
							UserInfoBean.UserInfoEntity data = bean.getData();
							SharedPreferencesUtils.setObjectToShare("user", data);
							String userNickName = data.getName();
							SharedPreferencesUtils.setParam("userName", userNickName);
							String userPhone = data.getPhone();
							SharedPreferencesUtils.setParam("userPhone", userPhone);
							SharedPreferencesUtils.setParam("userInfoState", data.getState());
							SharedPreferencesUtils.setParam("headImg", bean.getRows().getPhoto());
							setResult(101);
							finish();
						}
						ToastUtils.showToast(bean.getMsg(), 100);
					} else {
						ToastUtils.showToast("服务器异常", 100);
					}
					break;
				case Constants.CODE_ERROR:
					ToastUtils.showToast("服务器异常", 100);
					break;
				case Constants.CODE_NONET:
					ToastUtils.showToast("世界最远的距离就是没有网", 100);
					break;
				default:
					break;
			}
		}
	};
}
