/*
 * Holds app-wide constants: the drawable resource URI prefix, the server base URL, a WeChat app id
 * and the result codes.
 */
package com.yu.info;

import com.yu.utils.MyApplication;

public class Constants {
	/**
	 * This is built when the class first loads, so the application context must already be
	 * available by then.
	 */
	public static final String LOAD_DRA = "android.resource://"
			+ MyApplication.getContext().getPackageName() + "/drawable/";
	public static final String APPINFO = "appinfo";
	public static final String SERVERIP = "https://203.0.113.14:8080/tywl/";
	public static final int CODE_OK = 1;
	public static final int CODE_ERROR = 2;
	public static final int CODE_NONET = 3;

	public static final String WXID = "WECHAT_APP_ID_PLACEHOLDER";
}
