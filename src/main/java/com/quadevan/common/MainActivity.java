/*
 * Hosts a four-tab bottom bar whose taps all route through setChioceItem, which clears the checked
 * state of every tab. On creation it hides the title, registers itself with ActivityCollector,
 * requests storage and audio permissions and attaches the listeners. The back key uses a 1000 ms
 * double-press window before finishing, and the instance is removed from ActivityCollector on
 * destruction.
 */
package com.quadevan.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;

import com.quadevan.logisticsdriver.R;
import com.yu.utils.ActivityCollector;
import com.yu.utils.ToastUtils;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    // tab 按钮
    private CheckedTextView btn_main_index_1;
    private CheckedTextView btn_main_index_2;
    private CheckedTextView btn_main_index_3;
    private CheckedTextView btn_main_index_4;

    /**
     * Request codes for the storage and audio permission prompts; this class does not override
     * onRequestPermissionsResult.
     */
    public static final int READ_CODE = 10;
    public static final int RECORD_AUDIO = 11;

    private FragmentManager fManager;

    //定义一个SharedPreferences对象
    private SharedPreferences sp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Registration lets ActivityCollector.finishAll, as called by OfflineReceiver, close this
        // screen; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        initView();
        initData();
        addListener();
        // Runs after initView and addListener so the tab views are already looked up when their
        // state is reset.
        setChioceItem(0); // 初始化页面
    }


    /**
     * 初始化组件
     */
    public void initView() {
        btn_main_index_1 = (CheckedTextView) findViewById(R.id.btn_main_index_1);
        btn_main_index_2 = (CheckedTextView) findViewById(R.id.btn_main_index_2);
        btn_main_index_3 = (CheckedTextView) findViewById(R.id.btn_main_index_3);
        btn_main_index_4 = (CheckedTextView) findViewById(R.id.btn_main_index_4);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Each permission is requested only when it is not yet granted.
        fManager = this.getSupportFragmentManager();
        //获取权限
        //读取SD卡
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    READ_CODE);
        }
        //录音
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, RECORD_AUDIO);
        }
    }

    /**
     * 在此方法中为BUTTON添加事件监听
     */
    public void addListener() {
        btn_main_index_1.setOnClickListener(this);
        btn_main_index_2.setOnClickListener(this);
        btn_main_index_3.setOnClickListener(this);
        btn_main_index_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab maps to a position from 0 to 3 in layout order; other ids fall through to
        // default.
        switch (v.getId()) {
            case R.id.btn_main_index_1: {
                setChioceItem(0);
                break;
            }
            case R.id.btn_main_index_2: {
                setChioceItem(1);
                break;
            }
            case R.id.btn_main_index_3: {
                setChioceItem(2);
                break;
            }
            case R.id.btn_main_index_4:
                setChioceItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        sp = getSharedPreferences("appinfo", Context.MODE_PRIVATE);
        super.onResume();
    }



    /**
     * Skipping super means no view or fragment state is written to outState, so nothing is
     * restored if the process is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用父类，不保存状态
    }

    /**
     * 取消所有tab的选中状态
     *
     * @param position 点击的tab位置
     */
    public void setChioceItem(int position) {
        btn_main_index_1.setChecked(false);
        btn_main_index_2.setChecked(false);
        btn_main_index_3.setChecked(false);
        btn_main_index_4.setChecked(false);
    }

    private void hideFragments(FragmentTransaction transaction) {

    }

    /**
     * Last back press time in ms; starting at zero makes the first press show the toast.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //退出程序　
            long secondTime = System.currentTimeMillis();
            // A second press within 1000 ms finishes the activity: presses at 3000 and 3800 ms
            // finish it, while at 3000 and 4500 ms the second one only resets the window.
            if (secondTime - firstTime > 1000) {
                ToastUtils.showToast("再按一次回到桌面", 50);
                firstTime = secondTime;
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters so a later finishAll does not reach this destroyed instance.
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
