/*
 * Returns layout id 0 from findViewByLayout and adds nothing else to BaseActivity.
 */
package com.quadevan.agent.smart;

import com.yu.base.BaseActivity;

/**
 * @App 商品支付界面
 */
public class GoodsPayActivity extends BaseActivity {

	@Override
	public int findViewByLayout() {
		return 0;
	}

}
