/*
 * Fills a title bar and a text view from Intent extras, rendering the text as HTML; initData wires
 * the views and addListener then makes the back arrow close the screen.
 */
package com.quadevan.agent.smart;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.quadevan.logisticsdriver.R;
import com.yu.base.BaseActivity;
import com.yu.base.BaseTitleBar;

/**
 * 图文详情：显示传入的标题和 HTML 文本
 */
public class ProductParameterDetailsActivity extends BaseActivity {

    private BaseTitleBar titlebar;
    private TextView tvContent;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_product_parameter;
    }

    @Override
    public void initData() {
        titlebar = (BaseTitleBar) findViewById(R.id.titlebar);
        tvContent = (TextView) findViewById(R.id.activity_product_parameter_content);
        setImmerseLayout(titlebar.layout_title);

        Bundle bundle = getIntent().getExtras();
        titlebar.setTitle(bundle.getString("title"));
        // 商城首页和商品详情传 "info"，设置和银行卡协议传 "content"
        String html = bundle.getString("info", bundle.getString("content", ""));
        tvContent.setText(Html.fromHtml(html));
    }

    @Override
    public void addListener() {
        // Uses the titlebar field assigned in initData, so it needs initData to have run first;
        // otherwise titlebar is still null here.
        titlebar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
