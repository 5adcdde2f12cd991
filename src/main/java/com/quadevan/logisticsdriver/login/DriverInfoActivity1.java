/*
 * Collects a name, sex, ID card number and two photos, and starts DriverInfoActivity2 with them in
 * a bundle once all are present. A photo tap sets isZheng to record which side is being picked,
 * then opens PictureActivity. The callback registered in onResume shows the returned bitmap on the
 * matching ImageView and stores the file's absolute path in img1 or img2. Sex is picked in a
 * bottom dialog: the highlighted option is tracked in onchoosetv and copied into tvSex only when
 * the confirm view is pressed.
 */
package com.quadevan.logisticsdriver.login;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;
import com.yu.imageload.GlideImageLoadUtils;
import com.yu.picture.PictureActivity;
import com.yu.utils.ToastUtils;

import java.io.File;

/**
 * 完善资料
 */

public class DriverInfoActivity1 extends BaseActivity {

    @Bind(R.id.titlebar)
    BaseTitleBar titleBar;
    @Bind(R.id.upload_id_zheng)
    ImageView imgZheng;
    /**
     * Chooses which ImageView and path field the picture callback fills. Each photo click sets it
     * just before starting PictureActivity, and it starts as true.
     */
    private boolean isZheng = true;
    @Bind(R.id.upload_id_fan)
    ImageView imgFan;
    @Bind(R.id.edit_name)
    EditText editName;
    @Bind(R.id.choose_sex)
    TextView tvSex;
    @Bind(R.id.edit_idcard)
    EditText editIdCard;

    /**
     * Absolute paths of the chosen images. They stay null until a callback delivers a file, and
     * myClick's checks treat null as not uploaded.
     */
    private String img1;
    private String img2;
    /**
     * Option highlighted in the sex dialog. As a field, it keeps the last highlight across
     * openings of the dialog and is null until the first option tap.
     */
    TextView onchoosetv;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_driver_info1;
    }

    @Override
    public void initData() {
        titleBar.setTitle("完善个人资料");
        setImmerseLayout(titleBar.layout_title);
        titleBar.setLeftLayoutVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PictureActivity keeps one static callback; registering on each resume takes it back from
        // a later screen.
        PictureActivity.setOnResultCallback(new PictureActivity.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(final Bitmap bitmap, final File file) {
                // isZheng is read when the callback runs, so the last photo tapped decides the
                // target. For example, tapping upload_id_fan and returning updates imgFan and
                // img2.
                if (isZheng) {
                    GlideImageLoadUtils.showImageViewToRoundBitmap(DriverInfoActivity1.this, R.drawable.icon_sfz_zhengmian, bitmap, imgZheng);
                    // A null file still shows the bitmap but leaves the path unchanged, so the
                    // next-step check can still report this side as missing.
                    if (null != file) {
                        img1 = file.getAbsolutePath();
                    }
                } else {
                    GlideImageLoadUtils.showImageViewToRoundBitmap(DriverInfoActivity1.this, R.drawable.icon_sfz_fanmian, bitmap, imgFan);
                    if (null != file) {
                        img2 = file.getAbsolutePath();
                    }
                }
            }

            @Override
            public void onHanlderFailure(String errorMsg) {
            }
        });
    }


    @OnClick({R.id.upload_id_zheng, R.id.upload_id_fan, R.id.tv_next, R.id.choose_sex_layout})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.upload_id_zheng:
                isZheng = true;
                Bundle bundle = new Bundle();
                // Both photo buttons send the same two int extras; only isZheng differs between
                // them.
                bundle.putInt("宽", 3);
                bundle.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle);
                break;
            case R.id.upload_id_fan:
                isZheng = false;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("宽", 3);
                bundle1.putInt("高", 2);
                mystartActivity(PictureActivity.class, bundle1);
                break;
            case R.id.tv_next:
                // Appending "" turns the view text into a String. An empty field gives "", which
                // TextUtils.isEmpty rejects.
                String name = editName.getText() + "";
                String sex = tvSex.getText() + "";
                String idCard = editIdCard.getText() + "";

                // Checks run in order and report only the first problem: any empty text field,
                // then a missing img1, then a missing img2.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sex) || TextUtils.isEmpty(idCard)) {
                    ToastUtils.showToast("请完善信息", 100);
                } else if (TextUtils.isEmpty(img1)) {
                    ToastUtils.showToast("请上传身份证正面", 100);
                } else if (TextUtils.isEmpty(img2)) {
                    ToastUtils.showToast("请上传身份证反面", 100);
                } else {
                    // Passes the three texts and both image paths to the next screen under these
                    // keys.
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("name", name);
                    bundle2.putString("sex", sex);
                    bundle2.putString("idCard", idCard);
                    bundle2.putString("img1", img1);
                    bundle2.putString("img2", img2);

                    mystartActivity(DriverInfoActivity2.class, bundle2);
                }
                break;
            case R.id.choose_sex_layout:
                showDialogSex();
                break;
        }
    }

    //选择性别dialog
    private void showDialogSex() {
        // The dialog is shown before its window is set up. Setting the content view on the window
        // after show replaces the AlertDialog's own layout.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views inside the dialog bring up the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(true);
        Window win = alertDialog.getWindow();
        win.setContentView(R.layout.dialog_gongzuozhuangtai);

        // Anchors the dialog to the bottom of the screen; the attributes below make it full width
        // and as tall as its content.
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.AnimBottom);

        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        TextView close = (TextView) win.findViewById(R.id.dialog_choose_type_close);
        TextView sure = (TextView) win.findViewById(R.id.dialog_choose_type_sure);
        final TextView one = (TextView) win.findViewById(R.id.dialog_choose_type_one);
        final TextView two = (TextView) win.findViewById(R.id.dialog_choose_type_two);
        // The layout's two option views get fixed labels here.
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
                // If no option was highlighted, confirming only closes the dialog and leaves tvSex
                // unchanged.
                if (onchoosetv != null) {
                    tvSex.setText(onchoosetv.getText());
                }
                alertDialog.dismiss();
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the previously highlighted option to the normal colour before
                // highlighting this one. Both branches end with exactly this view highlighted.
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
                // Same handling as option one, applied to the second option.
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
}
