/*
 * Shows a driver's profile for review or resubmission. initData reads a serialized user entity and
 * a page label from the launching intent, fills the text fields, loads four document photos from
 * the server and locks every input when the label marks the profile as under review. Tapping a
 * photo opens a picker whose result arrives through a static callback registered in addListener,
 * and the shared position field decides which slot is replaced. Vehicle type comes back through
 * onActivityResult, and submitting validates the form, uploads text and photos on a background
 * thread and lets a main-thread handler store the returned user and close the screen.
 */
package com.quadevan.common.myinfo.driver;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quadevan.bean.UserInfoBean;
import com.quadevan.logisticsdriver.R;
import com.quadevan.logisticsdriver.login.YunShuCheActivity;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.info.Constants;
import com.yu.picture.PictureActivity;
import com.yu.utils.LogUtil;
import com.yu.utils.SharedPreferencesUtils;
import com.yu.utils.ToastUtils;
import com.yu.utils.UploadUtil;
import com.yu.utils.Verify;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机资料 审核中 界面
 */
public class ZiliaoDShenHeZhongActivity extends BaseActivity {

	@Bind(R.id.ed_name)
	EditText edName;

	@Bind(R.id.btn_shenhe_status)
	TextView btn_shenhe_status;

	@Bind(R.id.ed_phone)
	EditText edPhone;

	@Bind(R.id.iv_jiantou)
	ImageView iv_jiantou;
	
	@Bind(R.id.ed_chepai)
	EditText edChePaiHao;
	@Bind(R.id.choose_car_type_layout)
	RelativeLayout carTypeLayout;
	@Bind(R.id.ed_sex)
	TextView tvSex;

	@Bind(R.id.driving_img1)
	ImageView drivingImg1;
	@Bind(R.id.driving_img2)
	ImageView drivingImg2;

	@Bind(R.id.ed_chejiahao)
	EditText edCheJiaHao;
	@Bind(R.id.titlebar)
	BaseTitleBar titlebar;
	@Bind(R.id.iv_jiantou2)
	ImageView iv_jiantou2;
	@Bind(R.id.ed_sfz)
	EditText edSfz;
	@Bind(R.id.idcard_img2)
	ImageView idCardImg2;
	@Bind(R.id.idcard_img1)
	ImageView idCardImg1;

	@Bind(R.id.ed_chexing)
	TextView tvCarType;
	/**
	 * Display names and ids of the chosen vehicle type and size. They are filled from the loaded
	 * user or the picker result; the names are checked at submit, and the ids are what gets sent.
	 */
	private String carTypeName = "";
	private String carNumName = "";
	private String carTyp = "";
	private String carNum = "";

	/**
	 * Entity passed in by the caller; its user type is read again at submit time.
	 */
	private UserInfoBean.UserInfoEntity data;
	/**
	 * Page label from the intent that selects locked or editable mode.
	 */
	private String fromPage;

	@Override
	public int findViewByLayout() {
		// The layout id returned here must contain every view bound in
		// ZiliaoDShenHeZhongActivity$$ViewBinder, or binding throws.
		return R.layout.activity_shenhe_status_driver;
	}

	/**
	 * Runs with the views already bound, because it reads titlebar and the other bound fields
	 * directly.
	 */
	@Override
	public void initData() {
		titlebar.setTitle("我的资料");
		setImmerseLayout(titlebar.layout_title);
		data = (UserInfoBean.UserInfoEntity) getIntent()
				.getSerializableExtra("data");
		fromPage = getIntent().getStringExtra("fromPage");
		if (data != null) {
			LogUtil.e("lalala", "fuzhi");
			getUserInfoData(data);
		}

		// Only the under-review label locks the form, disables the submit button with progress
		// text and hides both arrow icons; any other label leaves every input editable.
		if (fromPage.equals("审核中")) {
			notEdit();
			btn_shenhe_status.setBackgroundColor(Color.parseColor("#a1b2f9"));
			btn_shenhe_status.setText("审核中...");
			btn_shenhe_status.setEnabled(false);
			iv_jiantou.setVisibility(View.INVISIBLE);
			iv_jiantou2.setVisibility(View.INVISIBLE);

		} else {
			canEdit();
		}
	}

	/**
	 * Copies the entity into the form and into the four photo path fields. Submit checks those
	 * path fields, so an already stored photo counts as uploaded without being picked again.
	 */
	private void getUserInfoData(UserInfoBean.UserInfoEntity user) {
		edName.setText(user.getName());
		// Sex is stored as a code: "0" shows as the female label and any other value as the male
		// label. For example, "1" displays as male, and at submit that label maps back to "1".
		tvSex.setText(user.getSex().equals("0") ? "女" : "男");
		edPhone.setText(user.getPhone());
		edSfz.setText(user.getIdCard());
		sfzImg1 = user.getIdCardPhotoOn();
		sfzImg2 = user.getIdCardPhotoUp();
		xszimg = user.getDrivingLicenceOn();
		jszImg = user.getDrivingLicenceUp();

		// A photo is loaded only when its stored path is non-empty; otherwise the view keeps its
		// layout placeholder. When a load happens, the given drawable is passed along as the
		// placeholder.
		if (!TextUtils.isEmpty(sfzImg1)) {
			GlideImageLoadUtils.showImageViewToRound(
					ZiliaoDShenHeZhongActivity.this,
					R.drawable.icon_sfz_zhengmian, "https://203.0.113.10:8080/tywl/"
							+ sfzImg1, idCardImg1);
		}
		if (!TextUtils.isEmpty(sfzImg2)) {
			GlideImageLoadUtils.showImageViewToRound(
					ZiliaoDShenHeZhongActivity.this,
					R.drawable.icon_sfz_fanmian, "https://203.0.113.10:8080/tywl/"
							+ sfzImg2, idCardImg2);
		}

		if (!TextUtils.isEmpty(xszimg)) {
			GlideImageLoadUtils.showImageViewToRound(
					ZiliaoDShenHeZhongActivity.this,
					R.drawable.icon_xingshizheng1, "https://203.0.113.10:8080/tywl/"
							+ xszimg, drivingImg1);
		}

		if (!TextUtils.isEmpty(jszImg)) {
			GlideImageLoadUtils.showImageViewToRound(
					ZiliaoDShenHeZhongActivity.this,
					R.drawable.icon_xingshizheng2, "https://203.0.113.10:8080/tywl/"
							+ jszImg, drivingImg2);
		}
		edCheJiaHao.setText(user.getCarVin());
		edChePaiHao.setText(user.getCarLicence());
		carTypeName = user.getCarTypeName();
		carNumName = user.getCarNumName();
		carTyp = user.getCarType();
		carNum = user.getCarNum();
		// Joins the two names with one space, so type "A" and size "B" show as "A B";
		// onActivityResult builds the label the same way.
		tvCarType.setText(user.getCarTypeName() + " " + user.getCarNumName());
	}

	/**
	 * 控制控件 可编辑
	 */
	private void canEdit() {
		// Editing is switched on through focusability for text fields and through enabled for
		// tappable views. Disabled views do not deliver clicks, which keeps myClick from opening
		// pickers in locked mode.
		edName.setFocusable(true);
		edName.setFocusableInTouchMode(true);

		edPhone.setFocusable(true);
		edPhone.setFocusableInTouchMode(true);

		edSfz.setFocusable(true);
		edSfz.setFocusableInTouchMode(true);

		edCheJiaHao.setFocusable(true);
		edCheJiaHao.setFocusableInTouchMode(true);

		edChePaiHao.setFocusable(true);
		edChePaiHao.setFocusableInTouchMode(true);

		tvSex.setEnabled(true);
		idCardImg1.setEnabled(true);
		idCardImg2.setEnabled(true);
		drivingImg1.setEnabled(true);
		drivingImg2.setEnabled(true);
		carTypeLayout.setEnabled(true);
	}

	/**
	 * 控制控件 不可编辑
	 */
	private void notEdit() {
		// Exact inverse of canEdit, covering the same six text and five tappable views.
		edName.setFocusable(false);
		edName.setFocusableInTouchMode(false);

		edPhone.setFocusable(false);
		edPhone.setFocusableInTouchMode(false);

		edSfz.setFocusable(false);
		edSfz.setFocusableInTouchMode(false);

		edCheJiaHao.setFocusable(false);
		edCheJiaHao.setFocusableInTouchMode(false);

		edChePaiHao.setFocusable(false);
		edChePaiHao.setFocusableInTouchMode(false);

		tvSex.setEnabled(false);
		idCardImg1.setEnabled(false);
		idCardImg2.setEnabled(false);
		drivingImg1.setEnabled(false);
		drivingImg2.setEnabled(false);
		carTypeLayout.setEnabled(false);
	}

	@Override
	public void addListener() {
		// The super call keeps whatever listeners the base activity installs before adding this
		// screen's own.
		super.addListener();
		titlebar.setLeftLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// The callback is set on PictureActivity statically. The picked photo is routed by reading
		// this activity's position field when the result arrives, not by anything carried in the
		// result.
		PictureActivity
				.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {

					@Override
					public void onHanlderSuccess(Bitmap bitmap, File file) {
						// Slots 1 and 2 are the ID card front and back, 3 and 4 the two licence
						// images, matching the values myClick assigns. The local path is kept only
						// when a file came back, but the bitmap is shown either way.
						if (position == 1) {
							if (file != null) {
								sfzImg1 = file.getAbsolutePath();
							}
							GlideImageLoadUtils
									.showImageViewToRoundBitmap(
											ZiliaoDShenHeZhongActivity.this,
											R.drawable.icon_sfz_zhengmian,
											bitmap, idCardImg1);
						} else if (position == 2) {
							if (file != null) {
								sfzImg2 = file.getAbsolutePath();
							}
							GlideImageLoadUtils
									.showImageViewToRoundBitmap(
											ZiliaoDShenHeZhongActivity.this,
											R.drawable.icon_sfz_fanmian,
											bitmap, idCardImg2);
						} else if (position == 3) {
							if (file != null) {
								xszimg = file.getAbsolutePath();
							}
							GlideImageLoadUtils.showImageViewToRoundBitmap(
									ZiliaoDShenHeZhongActivity.this,
									R.drawable.icon_xingshizheng1, bitmap,
									drivingImg1);
						} else if (position == 4) {
							if (file != null) {
								jszImg = file.getAbsolutePath();
							}
							GlideImageLoadUtils.showImageViewToRoundBitmap(
									ZiliaoDShenHeZhongActivity.this,
									R.drawable.icon_xingshizheng2, bitmap,
									drivingImg2);
						}
					}

					@Override
					public void onHanlderFailure(String errorMsg) {
					}
				});
	}

	/**
	 * Parallel lists of multipart part names and local file paths, rebuilt on every submit. Index
	 * i of keyfile names the upload of file i.
	 */
	private List<String> file = new ArrayList<String>();
	private List<String> keyfile = new ArrayList<String>();
	/**
	 * Photo slot the next picker result fills; it starts at 1 and is overwritten on each photo
	 * tap.
	 */
	private int position = 1;

	@OnClick({ R.id.driving_img1, R.id.driving_img2, R.id.idcard_img1,
			R.id.idcard_img2, R.id.choose_car_type_layout,
			R.id.btn_shenhe_status, R.id.ed_sex })
	public void myClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shenhe_status:
			String name = edName.getText().toString();
			String sex = tvSex.getText().toString();
			String idCard = edSfz.getText().toString();
			String carVin = edCheJiaHao.getText() + "";
			String carLicence = edChePaiHao.getText() + "";
			String phone = edPhone.getText() + "";

			// All text inputs and both vehicle names must be non-empty. The vehicle ids are not
			// checked here because they are set together with the names.
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sex)
					|| TextUtils.isEmpty(idCard) || TextUtils.isEmpty(carVin)
					|| TextUtils.isEmpty(carLicence)
					|| TextUtils.isEmpty(carTypeName)
					|| TextUtils.isEmpty(carNumName)
					|| TextUtils.isEmpty(phone)) {
				ToastUtils.showToast("请完善资料", 100);
				break;
			}
			// Photos are checked in the order driving licence, vehicle licence, ID front, ID back,
			// so only the first missing one is reported.
			if (TextUtils.isEmpty(jszImg)) {
				ToastUtils.showToast("请上传驾驶证照片", 100);
				break;
			}
			if (TextUtils.isEmpty(xszimg)) {
				ToastUtils.showToast("请上传行驶证照片", 100);
				break;
			}
			if (TextUtils.isEmpty(sfzImg1)) {
				ToastUtils.showToast("请上传身份证正面", 100);
				break;
			}
			if (TextUtils.isEmpty(sfzImg2)) {
				ToastUtils.showToast("请上传身份证反面", 100);
				break;
			}
			if (!Verify.isMobileNum(phone)) {
				ToastUtils.showToast("请填写正确的手机号码！", 100);
				break;
			}
			// Cleared before refilling so a second submit does not append duplicate parts. Each
			// name is paired with the path added right after it.
			keyfile.clear();
			file.clear();
			keyfile.add("file1");
			file.add(sfzImg1);
			keyfile.add("file2");
			file.add(sfzImg2);
			keyfile.add("file3");
			file.add(jszImg);
			keyfile.add("file4");
			file.add(xszimg);

			// Turns the displayed label back into the stored code, the inverse of getUserInfoData;
			// anything other than the female label becomes "1".
			if (sex.equals("女")) {
				sex = "0";
			} else {
				sex = "1";
			}
			String userId = (String) SharedPreferencesUtils.getParam("userId",
					"");

			// key and value are parallel arrays: position i of one names position i of the other,
			// so reordering one requires reordering both.
			String key[] = { "userId", "userType", "name", "sex", "idCard",
					"carVin", "carLicence", "carType", "carNum", "phone" };
			String value[] = { userId, data.getUserType(), name, sex, idCard,
					carVin, carLicence, carTyp, carNum, phone };
			LogUtil.e("userId", userId);
			LogUtil.e("userType", data.getUserType());
			LogUtil.e("name", name);
			LogUtil.e("sex", sex);
			LogUtil.e("idCard", idCard);
			LogUtil.e("carVin", carVin);
			LogUtil.e("carLicence", carLicence);
			LogUtil.e("carType", carTyp);
			LogUtil.e("carNum", carNum);
			LogUtil.e("phone", phone);
			wanShanZiLiao(key, value, keyfile, file);
			break;
		case R.id.ed_sex:
			showDialogSex();
			break;
		// Each photo case opens the picker and records the slot for the static callback. The slot
		// only needs to be set before the picker returns, not before it starts.
		case R.id.idcard_img1:
			mystartActivity(PictureActivity.class);
			position = 1;
			break;
		case R.id.idcard_img2:
			mystartActivity(PictureActivity.class);
			position = 2;
			break;
		case R.id.driving_img1:
			mystartActivity(PictureActivity.class);
			position = 3;
			break;
		case R.id.driving_img2:
			mystartActivity(PictureActivity.class);
			position = 4;
			break;
		case R.id.choose_car_type_layout:
			Intent intent = new Intent(ZiliaoDShenHeZhongActivity.this,
					YunShuCheActivity.class);
			// Request code 103 is the one onActivityResult matches to read the chosen vehicle.
			startActivityForResult(intent, 103);
			break;
		}

	}

	/**
	 * Option currently highlighted in the sex dialog. It is kept as a field so the option click
	 * handlers and the confirm button share it.
	 */
	TextView onchoosetv;

	/**
	 * 选择性别界面
	 */
	private void showDialogSex() {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method.
		alertDialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		alertDialog.setCanceledOnTouchOutside(true);
		final Window win = alertDialog.getWindow();
		// The content view is set on the window after show(), replacing the default dialog layout
		// with the custom one.
		win.setContentView(R.layout.dialog_gongzuozhuangtai);
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.AnimBottom);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		TextView close = (TextView) win.findViewById(R.id.dialog_choose_type_close);
		TextView sure = (TextView) win.findViewById(R.id.dialog_choose_type_sure);
		final TextView one = (TextView) win
				.findViewById(R.id.dialog_choose_type_one);
		final TextView two = (TextView) win
				.findViewById(R.id.dialog_choose_type_two);

		 one.setText("男");
		 two.setText("女");

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Confirm copies the highlighted option's text into the sex field; with nothing
				// highlighted it only closes the dialog.
				if (onchoosetv != null) {
					tvSex.setText(onchoosetv.getText());
				}
				alertDialog.dismiss();
			}
		});
		one.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Highlighting works by swapping colours: the previous option goes back to the
				// normal colour before the new one takes the accent colour, so at most one option
				// is highlighted.
				if (onchoosetv != null) {
					onchoosetv.setTextColor(Color.parseColor("#292929"));
					onchoosetv = one;
					onchoosetv.setTextColor(Color.parseColor("#40a3fe"));

				} else {
					onchoosetv = one;
					onchoosetv.setTextColor(Color.parseColor("#40a3fe"));

				}

			}
		});

		two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (onchoosetv != null) {
					onchoosetv.setTextColor(Color.parseColor("#292929"));
					onchoosetv = two;
					onchoosetv.setTextColor(Color.parseColor("#40a3fe"));

				} else {
					onchoosetv = two;
					onchoosetv.setTextColor(Color.parseColor("#40a3fe"));

				}

			}
		});
	}

	private void wanShanZiLiao(final String[] key, final String value[],
			final List<String> keyfile, final List<String> file) {
		// The loading indicator started here is stopped in handleMessage once the upload thread
		// posts its result.
		startLoading();
		new Thread(new Runnable() {

			@Override
			public void run() {

				// The multipart upload blocks, so it runs off the main thread. It sends the key
				// and value pairs as form fields and the files under their keyfile names.
				String result = UploadUtil.batchUplodMulti(
						"https://203.0.113.10:8080/tywl/api/user/saveEntity", key,
						value, keyfile, file, 2);

				// Whatever the upload returns is posted as CODE_OK; the handler decides from the
				// text whether the call worked.
				Message msg = handler.obtainMessage();
				msg.what = Constants.CODE_OK;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Photo references used at submit: a server-relative path from the loaded user or an absolute
	 * local path from the picker. An empty string means none.
	 */
	private String sfzImg1 = "";
	private String sfzImg2 = "";
	private String jszImg = "";
	private String xszimg = "";

	/**
	 * Created when the activity is constructed, so messages are handled on the main thread and UI
	 * calls here run there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			stopLoading();
			switch (msg.what) {
			case Constants.CODE_OK:
				String result = msg.obj + "";
				// An empty response, unparseable JSON and a null parse result all end in the same
				// server-error toast.
				if (!TextUtils.isEmpty(result)) {
					Gson gson = new Gson();
					UserInfoBean userInfoBean = null;
					try {
						userInfoBean = gson.fromJson(result,
							UserInfoBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (userInfoBean == null) {
						ToastUtils.showToast("服务器异常", 100);
						break;
					}
					// Only flag "200" counts as success. It stores the returned user and its name,
					// phone, state and photo in preferences, then returns result code 101 to the
					// caller before finishing.
					if ("200".equals(userInfoBean.getFlag())) {
						UserInfoBean.UserInfoEntity data = userInfoBean
								.getData();
						SharedPreferencesUtils.setObjectToShare("user", data);
						String userName = data.getName();
						SharedPreferencesUtils.setParam("userName", userName);
						String userPhone = data.getPhone();
						SharedPreferencesUtils
								.setParam("userPhone", userPhone);
						SharedPreferencesUtils.setParam("userInfoState",
								data.getState());
						SharedPreferencesUtils.setParam("headImg",userInfoBean.getRows().getPhoto());
						setResult(101);
						finish();
					}
					// Shown on both success and a rejected save, so the user always sees the
					// server's message.
					ToastUtils.showToast(userInfoBean.getMsg(),
							100);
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
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent returns early, leaving the current vehicle choice unchanged.
		if (data == null)
			return;

		if (requestCode == 103) {
			// The picker returns names and ids under separate extras. Both pairs are stored,
			// because submit checks the names and sends the ids.
			carTypeName = data.getStringExtra("xing");
			carNumName = data.getStringExtra("chang");
			carTyp = data.getStringExtra("xingid");
			carNum = data.getStringExtra("changid");
			tvCarType.setText(carTypeName + " " + carNumName);
		}
	}
}
