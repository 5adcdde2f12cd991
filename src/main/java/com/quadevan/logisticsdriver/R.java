package com.quadevan.logisticsdriver;

public final class R {
	public static final class anim {
		public static final int activity_alpha = 0x7f040000;
		public static final int activity_ani_enter = 0x7f040001;
		public static final int activity_ani_exist = 0x7f040002;
		public static final int anim_marquee_in = 0x7f040003;
		public static final int anim_marquee_out = 0x7f040004;
		public static final int item_scale = 0x7f040005;
		public static final int progress_round = 0x7f040006;
		public static final int push_bottom_in = 0x7f040007;
		public static final int push_bottom_out = 0x7f040008;
		public static final int push_top_in = 0x7f040009;
		public static final int push_top_out = 0x7f04000a;
		public static final int slide_in_from_bottom = 0x7f04000b;
		public static final int slide_in_from_top = 0x7f04000c;
		public static final int slide_out_to_bottom = 0x7f04000d;
		public static final int slide_out_to_top = 0x7f04000e;
	}
	public static final class attr {
		public static final int auto_select_effect = 0x7f01003c;
		public static final int bmHeight = 0x7f010028;
		public static final int bmWidth = 0x7f010027;
		public static final int border_color = 0x7f010018;
		public static final int border_width = 0x7f010017;
		public static final int containerHeight = 0x7f010020;
		public static final int cursorViewcount = 0x7f010019;
		public static final int dividerWidth = 0x7f01001a;
		public static final int gravity = 0x7f01003e;
		public static final int indicatorBackgroud = 0x7f010025;
		public static final int indicatorBigSize = 0x7f010024;
		public static final int indicatorDrawable = 0x7f010022;
		public static final int indicatorInterval = 0x7f010023;
		public static final int indicatorMarginBottom = 0x7f010026;
		public static final int indicatorSize = 0x7f010021;
		public static final int isShowUnderLine = 0x7f01002e;
		public static final int isStickNav = 0x7f010030;
		public static final int leftIcon = 0x7f01002a;
		public static final int leftText = 0x7f010029;
		public static final int max_select = 0x7f01003d;
		public static final int mvAnimDuration = 0x7f01001c;
		public static final int mvGravity = 0x7f01001f;
		public static final int mvInterval = 0x7f01001b;
		public static final int mvTextColor = 0x7f01001e;
		public static final int mvTextSize = 0x7f01001d;
		public static final int ptrAdapterViewBackground = 0x7f010010;
		public static final int ptrAnimationStyle = 0x7f01000c;
		public static final int ptrDrawable = 0x7f010006;
		public static final int ptrDrawableBottom = 0x7f010012;
		public static final int ptrDrawableEnd = 0x7f010008;
		public static final int ptrDrawableStart = 0x7f010007;
		public static final int ptrDrawableTop = 0x7f010011;
		public static final int ptrHeaderBackground = 0x7f010001;
		public static final int ptrHeaderSubTextColor = 0x7f010003;
		public static final int ptrHeaderTextAppearance = 0x7f01000a;
		public static final int ptrHeaderTextColor = 0x7f010002;
		public static final int ptrListViewExtrasEnabled = 0x7f01000e;
		public static final int ptrMode = 0x7f010004;
		public static final int ptrOverScroll = 0x7f010009;
		public static final int ptrRefreshableViewBackground = 0x7f010000;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01000f;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01000d;
		public static final int ptrShowIndicator = 0x7f010005;
		public static final int ptrSubHeaderTextAppearance = 0x7f01000b;
		public static final int rightIcon = 0x7f01002b;
		public static final int rightStyle = 0x7f01002f;
		public static final int stickOffset = 0x7f010031;
		public static final int sm_dragoffset = 0x7f010033;
		public static final int sm_fullcolor = 0x7f010038;
		public static final int sm_fullimage = 0x7f010039;
		public static final int sm_fullimageblur = 0x7f01003b;
		public static final int sm_menuoffset = 0x7f010034;
		public static final int sm_start3dangle = 0x7f010037;
		public static final int sm_startalpha = 0x7f010036;
		public static final int sm_startscale = 0x7f010035;
		public static final int sm_statucolor = 0x7f01003a;
		public static final int sm_type = 0x7f010032;
		public static final int textColor = 0x7f01002d;
		public static final int textSize = 0x7f01002c;
		public static final int titleBarBackground_st = 0x7f010016;
		public static final int titleBarLeftImage_st = 0x7f010014;
		public static final int titleBarRightImage_st = 0x7f010015;
		public static final int titleBarTitle_st = 0x7f010013;
	}
	public static final class color {
		public static final int background = 0x7f0a0002;
		public static final int black = 0x7f0a0001;
		public static final int black43 = 0x7f0a000c;
		public static final int black_66 = 0x7f0a0006;
		public static final int black_98 = 0x7f0a000f;
		public static final int black_title = 0x7f0a000b;
		public static final int black_txt = 0x7f0a000a;
		public static final int blue = 0x7f0a0007;
		public static final int gary_6f = 0x7f0a0005;
		public static final int gary_txt = 0x7f0a0004;
		public static final int light_blue = 0x7f0a0008;
		public static final int line = 0x7f0a0003;
		public static final int red = 0x7f0a0009;
		public static final int selector_navigation_color = 0x7f0a0010;
		public static final int selector_tag_color = 0x7f0a0011;
		public static final int selector_txt_color = 0x7f0a0012;
		public static final int trans = 0x7f0a000e;
		public static final int translucent = 0x7f0a000d;
		public static final int white = 0x7f0a0000;
	}
	public static final class dimen {
		public static final int indicator_corner_radius = 0x7f060001;
		public static final int indicator_internal_padding = 0x7f060002;
		public static final int indicator_right_padding = 0x7f060000;
		public static final int header_footer_left_right_padding = 0x7f060003;
		public static final int header_footer_top_bottom_padding = 0x7f060004;
	}
	public static final class drawable {
		public static final int address_delete = 0x7f020000;
		public static final int address_edit = 0x7f020001;
		public static final int agent_bg = 0x7f020002;
		public static final int agree_service = 0x7f020003;
		public static final int banner_choice = 0x7f020004;
		public static final int banner_dian_blur = 0x7f020005;
		public static final int banner_dian_focus = 0x7f020006;
		public static final int banner_login = 0x7f020007;
		public static final int bg = 0x7f020008;
		public static final int btn_back = 0x7f020009;
		public static final int btn_commit = 0x7f02000a;
		public static final int btn_driver = 0x7f02000b;
		public static final int btn_driver_daibaojia = 0x7f02000c;
		public static final int btn_driver_historylist = 0x7f02000d;
		public static final int btn_driver_shop = 0x7f02000e;
		public static final int btn_goto_home = 0x7f02000f;
		public static final int btn_jjren = 0x7f020010;
		public static final int btn_main_index_1_false = 0x7f020011;
		public static final int btn_main_index_1_true = 0x7f020012;
		public static final int btn_main_index_2_false = 0x7f020013;
		public static final int btn_main_index_2_true = 0x7f020014;
		public static final int btn_main_index_3_false = 0x7f020015;
		public static final int btn_main_index_3_true = 0x7f020016;
		public static final int btn_main_index_4_false = 0x7f020017;
		public static final int btn_main_index_4_true = 0x7f020018;
		public static final int btn_personal = 0x7f020019;
		public static final int btn_plus = 0x7f02001a;
		public static final int btn_reduce = 0x7f02001b;
		public static final int btn_right = 0x7f02001c;
		public static final int cheack_false = 0x7f02001d;
		public static final int cheack_true = 0x7f02001e;
		public static final int check_false = 0x7f02001f;
		public static final int check_true = 0x7f020020;
		public static final int choose_driver = 0x7f020021;
		public static final int circle_baojia_info_bg = 0x7f020022;
		public static final int circle_button_blue = 0x7f020023;
		public static final int circle_button_call = 0x7f020024;
		public static final int circle_button_gary = 0x7f020025;
		public static final int circle_button_green = 0x7f020026;
		public static final int circle_button_left = 0x7f020027;
		public static final int circle_button_right = 0x7f020028;
		public static final int circle_dialog_bg_white = 0x7f020029;
		public static final int circle_edittext_bg_gary = 0x7f02002a;
		public static final int circle_edittext_bg_red = 0x7f02002b;
		public static final int circle_edittext_bg_white = 0x7f02002c;
		public static final int circle_edittext_blue = 0x7f02002d;
		public static final int circle_edittext_garyd7 = 0x7f02002e;
		public static final int circle_order_info_bg = 0x7f02002f;
		public static final int circle_order_status_blue = 0x7f020030;
		public static final int circle_paidan_black = 0x7f020031;
		public static final int circle_paidan_blue = 0x7f020032;
		public static final int circle_search_gary = 0x7f020033;
		public static final int circle_sku_blue = 0x7f020034;
		public static final int circle_system_info_bg = 0x7f020035;
		public static final int circle_translucent = 0x7f020036;
		public static final int circle_write_code_white = 0x7f020037;
		public static final int default_ptr_flip = 0x7f020038;
		public static final int default_ptr_rotate = 0x7f020039;
		public static final int driver_details_bg = 0x7f02003a;
		public static final int home_wuliu_email = 0x7f02003b;
		public static final int i_fenxianghaoyou = 0x7f02003c;
		public static final int i_shehzi = 0x7f02003d;
		public static final int i_tixian = 0x7f02003e;
		public static final int i_wodedingdan = 0x7f02003f;
		public static final int i_wodekabao = 0x7f020040;
		public static final int i_wodeyundan = 0x7f020041;
		public static final int i_wodeziliao = 0x7f020042;
		public static final int i_xiaoxi = 0x7f020043;
		public static final int i_yijianfankui = 0x7f020044;
		public static final int ic_empty = 0x7f020045;
		public static final int ic_error = 0x7f020046;
		public static final int ic_launcher = 0x7f020047;
		public static final int ic_stub = 0x7f020048;
		public static final int icon_add_card = 0x7f020049;
		public static final int icon_call_phone = 0x7f02004a;
		public static final int icon_choose = 0x7f02004b;
		public static final int icon_choose_city_false = 0x7f02004c;
		public static final int icon_choose_city_true = 0x7f02004d;
		public static final int icon_circle_logo = 0x7f02004e;
		public static final int icon_close = 0x7f02004f;
		public static final int icon_complete = 0x7f020050;
		public static final int icon_daibaojia = 0x7f020051;
		public static final int icon_delete = 0x7f020052;
		public static final int icon_dianpu_pic = 0x7f020053;
		public static final int icon_driver_list = 0x7f020054;
		public static final int icon_failure = 0x7f020055;
		public static final int icon_hot = 0x7f020056;
		public static final int icon_huowu_end = 0x7f020057;
		public static final int icon_huowu_start = 0x7f020058;
		public static final int icon_item_info = 0x7f020059;
		public static final int icon_item_item = 0x7f02005a;
		public static final int icon_item_yundanhao = 0x7f02005b;
		public static final int icon_jiantou = 0x7f02005c;
		public static final int icon_login_code = 0x7f02005d;
		public static final int icon_login_tel = 0x7f02005e;
		public static final int icon_money = 0x7f02005f;
		public static final int icon_not_read = 0x7f020060;
		public static final int icon_pay_ali = 0x7f020061;
		public static final int icon_pay_wx = 0x7f020062;
		public static final int icon_personal_kefu = 0x7f020063;
		public static final int icon_personal_myinfo = 0x7f020064;
		public static final int icon_personal_recharge = 0x7f020065;
		public static final int icon_personal_setting = 0x7f020066;
		public static final int icon_personal_tel = 0x7f020067;
		public static final int icon_phone = 0x7f020068;
		public static final int icon_right_blue = 0x7f020069;
		public static final int icon_right_gray = 0x7f02006a;
		public static final int icon_search = 0x7f02006b;
		public static final int icon_sfz_fanmian = 0x7f02006c;
		public static final int icon_sfz_zhengmian = 0x7f02006d;
		public static final int icon_shanchu = 0x7f02006e;
		public static final int icon_shop = 0x7f02006f;
		public static final int icon_smart = 0x7f020070;
		public static final int icon_tixian_bg = 0x7f020071;
		public static final int icon_tixian_record_bg = 0x7f020072;
		public static final int icon_touxiang = 0x7f020073;
		public static final int icon_up_huidan = 0x7f020074;
		public static final int icon_upload_img = 0x7f020075;
		public static final int icon_user_bg = 0x7f020076;
		public static final int icon_wechat = 0x7f020077;
		public static final int icon_wechat_friend = 0x7f020078;
		public static final int icon_weitongguo = 0x7f020079;
		public static final int icon_xiaoxikuang = 0x7f02007a;
		public static final int icon_xingshizheng1 = 0x7f02007b;
		public static final int icon_xingshizheng2 = 0x7f02007c;
		public static final int icon_xitongtongzhi = 0x7f02007d;
		public static final int icon_yingye = 0x7f02007e;
		public static final int icon_yundantongzhi = 0x7f02007f;
		public static final int icon_yyzhzh = 0x7f020080;
		public static final int icon_zw_dingdan = 0x7f020081;
		public static final int img_add_address = 0x7f020082;
		public static final int img_driver_title = 0x7f020083;
		public static final int img_fdj_type = 0x7f020084;
		public static final int img_loding_bg = 0x7f020085;
		public static final int img_lt_type = 0x7f020086;
		public static final int img_mark_blue = 0x7f020087;
		public static final int img_ok = 0x7f020088;
		public static final int img_other_type = 0x7f020089;
		public static final int img_point = 0x7f02008a;
		public static final int img_success_ok = 0x7f02008b;
		public static final int img_titlebar_bg = 0x7f02008c;
		public static final int img_wuliu_down = 0x7f02008d;
		public static final int img_wuliu_right = 0x7f02008e;
		public static final int indicator_arrow = 0x7f02008f;
		public static final int indicator_bg_bottom = 0x7f020090;
		public static final int indicator_bg_top = 0x7f020091;
		public static final int lefticon = 0x7f020092;
		public static final int login_bg = 0x7f020093;
		public static final int no_info = 0x7f020094;
		public static final int no_order = 0x7f020095;
		public static final int no_yundan = 0x7f020096;
		public static final int personal_bg = 0x7f020097;
		public static final int personal_touxiang = 0x7f020098;
		public static final int progress_1 = 0x7f020099;
		public static final int progress_2 = 0x7f02009a;
		public static final int progress_3 = 0x7f02009b;
		public static final int progress_4 = 0x7f02009c;
		public static final int progress_5 = 0x7f02009d;
		public static final int progress_6 = 0x7f02009e;
		public static final int progress_7 = 0x7f02009f;
		public static final int progress_8 = 0x7f0200a0;
		public static final int righticon = 0x7f0200a1;
		public static final int selector_cheack = 0x7f0200a2;
		public static final int selector_chech_city = 0x7f0200a3;
		public static final int selector_check = 0x7f0200a4;
		public static final int selector_click = 0x7f0200a5;
		public static final int selector_main_index_1 = 0x7f0200a6;
		public static final int selector_main_index_2 = 0x7f0200a7;
		public static final int selector_main_index_3 = 0x7f0200a8;
		public static final int selector_main_index_4 = 0x7f0200a9;
		public static final int selector_tag_back = 0x7f0200aa;
		public static final int shadow_left = 0x7f0200ab;
		public static final int shoppingcar = 0x7f0200ac;
		public static final int sidebar_background = 0x7f0200ad;
		public static final int slector_wuliu = 0x7f0200ae;
		public static final int switch_btn_bg_green = 0x7f0200af;
		public static final int switch_btn_bg_white = 0x7f0200b0;
		public static final int switch_btn_normal = 0x7f0200b1;
		public static final int switch_btn_pressed = 0x7f0200b2;
		public static final int welcome_01 = 0x7f0200b3;
		public static final int welcome_02 = 0x7f0200b4;
		public static final int welcome_03 = 0x7f0200b5;
		public static final int wheel_bg = 0x7f0200b6;
		public static final int wheel_val = 0x7f0200b7;
		public static final int wuliu_false = 0x7f0200b8;
		public static final int wuliu_true = 0x7f0200b9;
	}
	public static final class id {
		public static final int activity_add_card1_account = 0x7f070021;
		public static final int activity_add_card1_next = 0x7f070022;
		public static final int activity_add_card1_title = 0x7f07001f;
		public static final int activity_add_card1_username = 0x7f070020;
		public static final int activity_add_card2_bankname = 0x7f070024;
		public static final int activity_add_card2_next = 0x7f070029;
		public static final int activity_add_card2_phone = 0x7f070025;
		public static final int activity_add_card2_service = 0x7f070026;
		public static final int activity_add_card2_title = 0x7f070023;
		public static final int activity_add_card3_complete = 0x7f07002e;
		public static final int activity_add_card3_phone = 0x7f07002b;
		public static final int activity_add_card3_send_code = 0x7f07002d;
		public static final int activity_add_card3_title = 0x7f07002a;
		public static final int activity_add_card3_write_code = 0x7f07002c;
		public static final int activity_bind_account_code = 0x7f070047;
		public static final int activity_bind_account_title = 0x7f070045;
		public static final int activity_bind_account_type = 0x7f070046;
		public static final int activity_driver_list_btn = 0x7f070085;
		public static final int activity_driver_list_search = 0x7f070080;
		public static final int activity_driver_list_titlebar = 0x7f07007e;
		public static final int activity_evaluate_num = 0x7f070088;
		public static final int activity_evaluate_refresh_list = 0x7f070089;
		public static final int activity_evaluate_title = 0x7f070087;
		public static final int activity_feedback_content = 0x7f07008c;
		public static final int activity_feedback_submit = 0x7f07008b;
		public static final int activity_feedback_title = 0x7f07008a;
		public static final int activity_feedback_upload_img = 0x7f07008d;
		public static final int activity_goods_details_all_evaluate = 0x7f070096;
		public static final int activity_goods_details_bgv = 0x7f07009c;
		public static final int activity_goods_details_buy_now = 0x7f07009f;
		public static final int activity_goods_details_choose_norms = 0x7f070094;
		public static final int activity_goods_details_enter_shop = 0x7f07009d;
		public static final int activity_goods_details_evaluate_list = 0x7f070098;
		public static final int activity_goods_details_evaluate_num = 0x7f070097;
		public static final int activity_goods_details_goods_name = 0x7f070090;
		public static final int activity_goods_details_goods_pay = 0x7f070092;
		public static final int activity_goods_details_goods_price = 0x7f070091;
		public static final int activity_goods_details_join_shoppingcar = 0x7f07009e;
		public static final int activity_goods_details_look_details = 0x7f070095;
		public static final int activity_goods_details_shoppingcar = 0x7f07009b;
		public static final int activity_goods_details_vp = 0x7f07008f;
		public static final int activity_info_refresh_list = 0x7f0700ac;
		public static final int activity_info_title = 0x7f0700ab;
		public static final int activity_my_bank_card_title = 0x7f0700c4;
		public static final int activity_myaddress_add_address_area = 0x7f0700d1;
		public static final int activity_myaddress_add_address_default = 0x7f0700d5;
		public static final int activity_myaddress_add_address_stress = 0x7f0700d3;
		public static final int activity_myaddress_add_address_title = 0x7f0700ce;
		public static final int activity_other_type_gridview = 0x7f0700df;
		public static final int activity_other_type_title = 0x7f0700de;
		public static final int activity_product_parameter_title = 0x7f0700e0;
		public static final int activity_setting_about_us = 0x7f070100;
		public static final int activity_setting_title = 0x7f0700fe;
		public static final int activity_setting_version = 0x7f0700ff;
		public static final int activity_shop_details_shop_goods = 0x7f07010c;
		public static final int activity_shop_details_shop_img = 0x7f0701e6;
		public static final int activity_shop_details_shop_name = 0x7f0701e7;
		public static final int activity_shop_details_shop_phone = 0x7f0701ea;
		public static final int activity_shop_details_shop_sales = 0x7f0701e8;
		public static final int activity_shop_details_shop_total = 0x7f0701e9;
		public static final int activity_shop_details_title = 0x7f07010b;
		public static final int activity_shop_list_refresh_list = 0x7f07010e;
		public static final int activity_shop_list_title = 0x7f07010d;
		public static final int activity_smart_firstpage_bgv = 0x7f07012b;
		public static final int activity_smart_firstpage_content1 = 0x7f07011e;
		public static final int activity_smart_firstpage_content2 = 0x7f070122;
		public static final int activity_smart_firstpage_content3 = 0x7f070126;
		public static final int activity_smart_firstpage_hot_goods = 0x7f070128;
		public static final int activity_smart_firstpage_hot_shop = 0x7f070129;
		public static final int activity_smart_firstpage_img1 = 0x7f07011f;
		public static final int activity_smart_firstpage_img2 = 0x7f070123;
		public static final int activity_smart_firstpage_img3 = 0x7f070127;
		public static final int activity_smart_firstpage_layout1 = 0x7f07011c;
		public static final int activity_smart_firstpage_layout2 = 0x7f070120;
		public static final int activity_smart_firstpage_layout3 = 0x7f070124;
		public static final int activity_smart_firstpage_shoppingcar = 0x7f07012a;
		public static final int activity_smart_firstpage_title1 = 0x7f07011d;
		public static final int activity_smart_firstpage_title2 = 0x7f070121;
		public static final int activity_smart_firstpage_title3 = 0x7f070125;
		public static final int activity_system_info_details_content = 0x7f070137;
		public static final int activity_system_info_details_name = 0x7f070136;
		public static final int activity_system_info_details_time = 0x7f070138;
		public static final int activity_system_info_details_title = 0x7f070135;
		public static final int activity_tixian_account_balance = 0x7f07013a;
		public static final int activity_tixian_alipay_layout = 0x7f07013e;
		public static final int activity_tixian_bankcard_layout = 0x7f070141;
		public static final int activity_tixian_immediately = 0x7f070139;
		public static final int activity_tixian_is_choose_alipay = 0x7f07013f;
		public static final int activity_tixian_is_choose_bankcard = 0x7f070146;
		public static final int activity_tixian_is_choose_wechat = 0x7f07013d;
		public static final int activity_tixian_wechat_layout = 0x7f07013c;
		public static final int activity_tixian_write_need_money = 0x7f07013b;
		public static final int add_bank_card = 0x7f0700ca;
		public static final int address_layout = 0x7f0700a8;
		public static final int agent_bg_layout = 0x7f070039;
		public static final int agent_firstpage_call = 0x7f07003d;
		public static final int agent_firstpage_daibaojia = 0x7f07003b;
		public static final int agent_firstpage_driver_list = 0x7f07003c;
		public static final int agent_firstpage_head = 0x7f07003a;
		public static final int agent_firstpage_smart = 0x7f07003e;
		public static final int bg_num = 0x7f0701f0;
		public static final int bind_alipay_layout = 0x7f0700c7;
		public static final int bind_immediately = 0x7f070048;
		public static final int bind_wechat_layout = 0x7f0700c5;
		public static final int both = 0x7f070007;
		public static final int bottom_layout = 0x7f070131;
		public static final int bt_delete = 0x7f0701c9;
		public static final int btnCancel = 0x7f0701f1;
		public static final int btnOK = 0x7f0701f2;
		public static final int btn_add_address = 0x7f0700d7;
		public static final int btn_camera_update = 0x7f070152;
		public static final int btn_cancel = 0x7f070154;
		public static final int btn_close = 0x7f0701e2;
		public static final int btn_commit = 0x7f0701e4;
		public static final int btn_commit_baojia = 0x7f0700fd;
		public static final int btn_confirm = 0x7f070182;
		public static final int btn_driver = 0x7f0700b2;
		public static final int btn_driver_daibaojia = 0x7f0700a2;
		public static final int btn_driver_historylist = 0x7f0700a3;
		public static final int btn_driver_shop = 0x7f0700a4;
		public static final int btn_gallery_update = 0x7f070153;
		public static final int btn_get_code = 0x7f0700b5;
		public static final int btn_jjren = 0x7f0700b1;
		public static final int btn_kdi = 0x7f0701e0;
		public static final int btn_login = 0x7f0700b6;
		public static final int btn_main_index_1 = 0x7f0700c0;
		public static final int btn_main_index_2 = 0x7f0700c1;
		public static final int btn_main_index_3 = 0x7f0700c2;
		public static final int btn_main_index_4 = 0x7f0700c3;
		public static final int btn_ok = 0x7f0701df;
		public static final int btn_paidan = 0x7f0701d5;
		public static final int btn_pay_ali = 0x7f070115;
		public static final int btn_pay_order = 0x7f070118;
		public static final int btn_pay_wx = 0x7f070113;
		public static final int btn_plus = 0x7f070181;
		public static final int btn_reduce = 0x7f07017f;
		public static final int btn_shenhe_status = 0x7f070044;
		public static final int btn_switch = 0x7f0700d6;
		public static final int btn_title_left = 0x7f070071;
		public static final int btn_title_right = 0x7f07019e;
		public static final int btn_title_right2 = 0x7f07019d;
		public static final int btn_way = 0x7f070111;
		public static final int btn_zti = 0x7f0701e1;
		public static final int call_phone = 0x7f0700a5;
		public static final int cancel_search = 0x7f07012e;
		public static final int catalog = 0x7f0701a7;
		public static final int center = 0x7f070010;
		public static final int check_end_city = 0x7f070195;
		public static final int check_start_city = 0x7f070194;
		public static final int choose_bankcard_pay = 0x7f070140;
		public static final int choose_bankcard_pay_layout = 0x7f070142;
		public static final int choose_car_type = 0x7f070038;
		public static final int choose_car_type_layout = 0x7f070109;
		public static final int choose_chexing_layout = 0x7f07007c;
		public static final int choose_city_layout = 0x7f070193;
		public static final int choose_driver_img = 0x7f0701ab;
		public static final int choose_driver_sex = 0x7f070031;
		public static final int choose_norms_layout = 0x7f070093;
		public static final int choose_sex = 0x7f070075;
		public static final int choose_sex_layout = 0x7f070074;
		public static final int choose_tv_address = 0x7f0700a9;
		public static final int civ_head = 0x7f0700a0;
		public static final int ck_aggress = 0x7f070027;
		public static final int comment_content = 0x7f070052;
		public static final int ctv_cheack_box = 0x7f070051;
		public static final int dialog = 0x7f070083;
		public static final int dialog_choose_type_close = 0x7f070187;
		public static final int dialog_choose_type_one = 0x7f070189;
		public static final int dialog_choose_type_sure = 0x7f070188;
		public static final int dialog_choose_type_two = 0x7f07018a;
		public static final int dialog_get_code_close = 0x7f070183;
		public static final int dialog_get_code_edit = 0x7f070184;
		public static final int dialog_get_code_get = 0x7f070185;
		public static final int dialog_get_code_sure = 0x7f070186;
		public static final int dialog_share_cancel = 0x7f07018f;
		public static final int dialog_share_wechat = 0x7f07018d;
		public static final int dialog_share_wechat_friend = 0x7f07018e;
		public static final int disabled = 0x7f070008;
		public static final int driver_beiyong_phone = 0x7f07006b;
		public static final int driver_chechang = 0x7f070070;
		public static final int driver_chejiahao = 0x7f07006d;
		public static final int driver_chepaihao = 0x7f07006e;
		public static final int driver_chexing = 0x7f07006f;
		public static final int driver_details_titlebar = 0x7f070072;
		public static final int driver_head_img = 0x7f070067;
		public static final int driver_idcard = 0x7f07006c;
		public static final int driver_list_all = 0x7f070082;
		public static final int driver_list_in_audit = 0x7f0701e5;
		public static final int driver_name = 0x7f070068;
		public static final int driver_phone = 0x7f07006a;
		public static final int driver_sex = 0x7f070069;
		public static final int driving_img1 = 0x7f070107;
		public static final int driving_img2 = 0x7f070108;
		public static final int ed_bphone = 0x7f07005c;
		public static final int ed_chechang = 0x7f070066;
		public static final int ed_chejiahao = 0x7f070060;
		public static final int ed_chepai = 0x7f070062;
		public static final int ed_chexing = 0x7f070064;
		public static final int ed_dizhi = 0x7f07001e;
		public static final int ed_gsname = 0x7f07001c;
		public static final int ed_name = 0x7f070055;
		public static final int ed_phone = 0x7f070059;
		public static final int ed_sex = 0x7f070057;
		public static final int ed_sfz = 0x7f07005e;
		public static final int edit_address = 0x7f0700aa;
		public static final int edit_chejiahao = 0x7f070036;
		public static final int edit_chepaihao = 0x7f070037;
		public static final int edit_company_name = 0x7f0700a7;
		public static final int edit_driver_code = 0x7f070033;
		public static final int edit_driver_name = 0x7f070030;
		public static final int edit_driver_phone = 0x7f070032;
		public static final int edit_idcard = 0x7f070076;
		public static final int edit_name = 0x7f070073;
		public static final int edit_phone = 0x7f0700a6;
		public static final int edit_search = 0x7f07012d;
		public static final int et_address = 0x7f0700d4;
		public static final int et_input_code = 0x7f0700b4;
		public static final int et_input_money = 0x7f0701e3;
		public static final int et_input_tel = 0x7f0700b3;
		public static final int et_user_name = 0x7f0700cf;
		public static final int et_user_phone = 0x7f0700d0;
		public static final int et_write_meesage = 0x7f0700dc;
		public static final int faile_reason_layout = 0x7f0701db;
		public static final int findjob_vp = 0x7f07011b;
		public static final int fl_inner = 0x7f0701f8;
		public static final int flip = 0x7f07000e;
		public static final int fragment_goods = 0x7f070190;
		public static final int fragment_shop = 0x7f07019a;
		public static final int framelayout = 0x7f070119;
		public static final int goods_img = 0x7f0701ac;
		public static final int goods_num = 0x7f070180;
		public static final int gridview = 0x7f070000;
		public static final int gridview_layout = 0x7f0700fc;
		public static final int head_or_sex = 0x7f070151;
		public static final int iconCheck = 0x7f070013;
		public static final int iconHide = 0x7f070014;
		public static final int iconShow = 0x7f070015;
		public static final int iconSwitch = 0x7f070016;
		public static final int id_card_img1 = 0x7f070040;
		public static final int id_card_img2 = 0x7f070041;
		public static final int id_city = 0x7f0701f4;
		public static final int id_district = 0x7f0701f5;
		public static final int id_province = 0x7f0701f3;
		public static final int id_stickynavlayout_indicator = 0x7f070005;
		public static final int id_stickynavlayout_innerscrollview = 0x7f070006;
		public static final int id_stickynavlayout_topview = 0x7f070003;
		public static final int id_stickynavlayout_viewpager = 0x7f070004;
		public static final int id_tv_loadingmsg = 0x7f07018c;
		public static final int idcard_img1 = 0x7f070105;
		public static final int idcard_img2 = 0x7f070106;
		public static final int img1 = 0x7f07014d;
		public static final int img2 = 0x7f07014e;
		public static final int img3 = 0x7f07014f;
		public static final int img_back = 0x7f07014a;
		public static final int img_layout = 0x7f07014c;
		public static final int include_layout = 0x7f07019f;
		public static final int indicator = 0x7f070169;
		public static final int indicator_container = 0x7f0701ed;
		public static final int it_dingdan = 0x7f07015f;
		public static final int it_fenxianghaoyou = 0x7f070165;
		public static final int it_shezhi = 0x7f070166;
		public static final int it_tixian = 0x7f070162;
		public static final int it_wodekabao = 0x7f070161;
		public static final int it_wodeyundan = 0x7f070160;
		public static final int it_xiaoxizhongxin = 0x7f070163;
		public static final int it_yijianfankui = 0x7f070164;
		public static final int it_ziliao = 0x7f07015a;
		public static final int item_address = 0x7f0701a2;
		public static final int item_bank_card_code = 0x7f070145;
		public static final int item_bank_card_img = 0x7f070143;
		public static final int item_bank_card_name = 0x7f070144;
		public static final int item_choose = 0x7f0701a3;
		public static final int item_delete = 0x7f0701a5;
		public static final int item_edit = 0x7f0701a4;
		public static final int item_evaluate_content = 0x7f0701b5;
		public static final int item_evaluate_headimg = 0x7f0701b2;
		public static final int item_evaluate_name = 0x7f0701b3;
		public static final int item_evaluate_norms = 0x7f0701b6;
		public static final int item_evaluate_time = 0x7f0701b4;
		public static final int item_hot_goods_img = 0x7f0701b8;
		public static final int item_hot_goods_paynum = 0x7f0701bb;
		public static final int item_hot_goods_price = 0x7f0701ba;
		public static final int item_hot_goods_title = 0x7f0701b9;
		public static final int item_hot_shop_enter = 0x7f0701c0;
		public static final int item_hot_shop_goods_img1 = 0x7f0701c1;
		public static final int item_hot_shop_goods_img2 = 0x7f0701c2;
		public static final int item_hot_shop_goods_img3 = 0x7f0701c3;
		public static final int item_hot_shop_img = 0x7f0701bc;
		public static final int item_hot_shop_name = 0x7f0701bd;
		public static final int item_hot_shop_number = 0x7f0701bf;
		public static final int item_hot_shop_sale = 0x7f0701be;
		public static final int item_img = 0x7f0701b7;
		public static final int item_in_audit_head = 0x7f0701a8;
		public static final int item_in_audit_name = 0x7f0701a9;
		public static final int item_in_audit_status = 0x7f0701aa;
		public static final int item_info_content = 0x7f0701c7;
		public static final int item_info_not_read_img = 0x7f0701c5;
		public static final int item_info_time = 0x7f0701c8;
		public static final int item_info_title = 0x7f0701c6;
		public static final int item_info_type = 0x7f0701c4;
		public static final int item_mypet_address_list_is_choose = 0x7f0701a6;
		public static final int item_other_type_img = 0x7f0701cc;
		public static final int item_other_type_name = 0x7f0701cd;
		public static final int item_person = 0x7f0701a0;
		public static final int item_phone_number = 0x7f0701a1;
		public static final int item_records_account = 0x7f0701d9;
		public static final int item_records_account_type = 0x7f0701d8;
		public static final int item_records_faile_reason = 0x7f0701dc;
		public static final int item_records_money = 0x7f0701d7;
		public static final int item_records_time = 0x7f0701da;
		public static final int itv_mesg_num = 0x7f07016f;
		public static final int itv_mesg_num2 = 0x7f070174;
		public static final int iv_ali_mark = 0x7f070116;
		public static final int iv_cen = 0x7f070157;
		public static final int iv_choice_sku_old_price = 0x7f07017b;
		public static final int iv_choice_sku_price = 0x7f07017a;
		public static final int iv_down = 0x7f0700f3;
		public static final int iv_goods_img = 0x7f07004c;
		public static final int iv_head = 0x7f070156;
		public static final int iv_head_cha = 0x7f07001a;
		public static final int iv_icon = 0x7f07016c;
		public static final int iv_icon2 = 0x7f070171;
		public static final int iv_jiantou = 0x7f070104;
		public static final int iv_jiantou2 = 0x7f07010a;
		public static final int iv_lefticon = 0x7f07015b;
		public static final int iv_righticon = 0x7f0701ff;
		public static final int iv_shop_img = 0x7f0700b8;
		public static final int iv_wx_mark = 0x7f070114;
		public static final int layout = 0x7f070148;
		public static final int layout_bottom = 0x7f0700a1;
		public static final int layout_end = 0x7f0700f5;
		public static final int layout_main = 0x7f0700be;
		public static final int layout_no_address = 0x7f07010f;
		public static final int layout_root = 0x7f07004a;
		public static final int layout_score = 0x7f07004d;
		public static final int layout_start = 0x7f0700f0;
		public static final int layout_title = 0x7f070099;
		public static final int layout_title_left = 0x7f07019b;
		public static final int layout_yes_address = 0x7f0700d8;
		public static final int left = 0x7f070011;
		public static final int ll_detail_time = 0x7f0700ec;
		public static final int ll_qiwang_time = 0x7f0700ea;
		public static final int ll_siji = 0x7f0700e7;
		public static final int ll_xiehuo_time = 0x7f0700ee;
		public static final int ll_yundan_jiage = 0x7f0700e5;
		public static final int loadingImageView = 0x7f07018b;
		public static final int logistics_check = 0x7f0701ce;
		public static final int look_wuliu = 0x7f070049;
		public static final int lv_address_list = 0x7f0700cc;
		public static final int lv_goods_list = 0x7f070110;
		public static final int lv_logistics_list = 0x7f0700bd;
		public static final int magic = 0x7f0700e1;
		public static final int manualOnly = 0x7f070009;
		public static final int map = 0x7f070086;
		public static final int my_bank_card_listview = 0x7f0700c9;
		public static final int no_data = 0x7f070198;
		public static final int no_pay_btn = 0x7f0701d4;
		public static final int order_content = 0x7f070173;
		public static final int pop_choose_sex_boy = 0x7f0701f6;
		public static final int pop_choose_sex_girl = 0x7f0701f7;
		public static final int pullDownFromTop = 0x7f07000a;
		public static final int pullFromEnd = 0x7f07000b;
		public static final int pullFromStart = 0x7f07000c;
		public static final int pullUpFromBottom = 0x7f07000d;
		public static final int pull_refresh = 0x7f070199;
		public static final int pull_to_refresh_image = 0x7f0701f9;
		public static final int pull_to_refresh_progress = 0x7f0701fa;
		public static final int pull_to_refresh_sub_text = 0x7f0701fc;
		public static final int pull_to_refresh_text = 0x7f0701fb;
		public static final int refresh_layout = 0x7f07011a;
		public static final int rg_home_navigation = 0x7f0700bf;
		public static final int right = 0x7f070012;
		public static final int rightcheck = 0x7f070200;
		public static final int rightlayout = 0x7f0701fe;
		public static final int rightswitch = 0x7f070201;
		public static final int rl_head = 0x7f070054;
		public static final int rl_nodata = 0x7f0700ad;
		public static final int rl_xitong = 0x7f07016b;
		public static final int rl_yundan = 0x7f070170;
		public static final int rl_zanwu = 0x7f070197;
		public static final int rootLayout = 0x7f0701fd;
		public static final int rotate = 0x7f07000f;
		public static final int sc_root = 0x7f070155;
		public static final int sc_view = 0x7f07008e;
		public static final int scroll_view = 0x7f0701ec;
		public static final int scrollview = 0x7f070002;
		public static final int search_layout = 0x7f07007f;
		public static final int search_shop_or_goods = 0x7f07012c;
		public static final int search_view = 0x7f070081;
		public static final int sh_bphone = 0x7f07005a;
		public static final int sh_chechang = 0x7f070065;
		public static final int sh_chejiahao = 0x7f07005f;
		public static final int sh_chepai = 0x7f070061;
		public static final int sh_chexing = 0x7f070063;
		public static final int sh_dizhi = 0x7f07001d;
		public static final int sh_gongsimc = 0x7f07001b;
		public static final int sh_phone = 0x7f070058;
		public static final int sh_sex = 0x7f070056;
		public static final int sh_sfz = 0x7f07005d;
		public static final int sh_touxiang = 0x7f070018;
		public static final int shop_img = 0x7f0700af;
		public static final int shop_img1 = 0x7f070042;
		public static final int shop_img2 = 0x7f070043;
		public static final int shopping_car_check_all = 0x7f070132;
		public static final int shopping_car_pay = 0x7f070134;
		public static final int shopping_car_refresh_list = 0x7f070130;
		public static final int shopping_car_title = 0x7f07012f;
		public static final int shopping_car_total = 0x7f070133;
		public static final int show_iv_bphone = 0x7f07005b;
		public static final int show_iv_right = 0x7f070019;
		public static final int sidrbar = 0x7f070084;
		public static final int sku_list = 0x7f07017e;
		public static final int start_Button = 0x7f07016a;
		public static final int submmit_comment = 0x7f070053;
		public static final int submmit_shenhe = 0x7f070150;
		public static final int system_content = 0x7f07016e;
		public static final int tf_sku_group = 0x7f070177;
		public static final int tf_sku_group_2 = 0x7f070178;
		public static final int title = 0x7f0700cb;
		public static final int title_container = 0x7f0701ee;
		public static final int title_layout = 0x7f070149;
		public static final int title_left = 0x7f07019c;
		public static final int title_text = 0x7f07009a;
		public static final int titlebar = 0x7f070017;
		public static final int to_regist = 0x7f0700b7;
		public static final int tv_address = 0x7f0700db;
		public static final int tv_car_type = 0x7f07007d;
		public static final int tv_choice_city = 0x7f0700d2;
		public static final int tv_content = 0x7f0701ca;
		public static final int tv_current_bili = 0x7f070204;
		public static final int tv_current_progress = 0x7f070203;
		public static final int tv_dialog_context = 0x7f0701de;
		public static final int tv_dialog_title = 0x7f0701dd;
		public static final int tv_goodname = 0x7f0701ad;
		public static final int tv_goods_name = 0x7f07004b;
		public static final int tv_goods_num = 0x7f07017c;
		public static final int tv_goods_price = 0x7f07004f;
		public static final int tv_goods_sku = 0x7f07004e;
		public static final int tv_goodsnum = 0x7f070050;
		public static final int tv_gp_num = 0x7f070179;
		public static final int tv_huowu_end = 0x7f0701d2;
		public static final int tv_huowu_endaddress = 0x7f0700f8;
		public static final int tv_huowu_endname = 0x7f0700f6;
		public static final int tv_huowu_endtel = 0x7f0700f7;
		public static final int tv_huowu_info = 0x7f0700fa;
		public static final int tv_huowu_order = 0x7f0701d3;
		public static final int tv_huowu_other = 0x7f0700fb;
		public static final int tv_huowu_start = 0x7f0701d1;
		public static final int tv_huowu_startaddress = 0x7f0700f4;
		public static final int tv_huowu_startname = 0x7f0700f1;
		public static final int tv_huowu_starttel = 0x7f0700f2;
		public static final int tv_huowu_time = 0x7f0701d6;
		public static final int tv_id_card = 0x7f07003f;
		public static final int tv_is_bind_alipay = 0x7f0700c8;
		public static final int tv_is_bind_wechat = 0x7f0700c6;
		public static final int tv_lable = 0x7f0701ef;
		public static final int tv_layout = 0x7f07014b;
		public static final int tv_lefttext = 0x7f07015c;
		public static final int tv_logistics_company = 0x7f0700ba;
		public static final int tv_logistics_company_phone = 0x7f0700bb;
		public static final int tv_logistics_content = 0x7f0701cf;
		public static final int tv_logistics_order_num = 0x7f0700bc;
		public static final int tv_logistics_state = 0x7f0700b9;
		public static final int tv_logistics_time = 0x7f0701d0;
		public static final int tv_message = 0x7f0701eb;
		public static final int tv_name = 0x7f070158;
		public static final int tv_next = 0x7f07002f;
		public static final int tv_no_address = 0x7f0700cd;
		public static final int tv_nodata = 0x7f070191;
		public static final int tv_nodatas = 0x7f0700ae;
		public static final int tv_norms = 0x7f0701ae;
		public static final int tv_num = 0x7f0701b0;
		public static final int tv_pay_money = 0x7f0700dd;
		public static final int tv_phone = 0x7f070159;
		public static final int tv_phone_number = 0x7f0700da;
		public static final int tv_price = 0x7f0701af;
		public static final int tv_price_all = 0x7f070117;
		public static final int tv_qding = 0x7f070175;
		public static final int tv_qiwang_car = 0x7f0700f9;
		public static final int tv_qiwang_time = 0x7f0700eb;
		public static final int tv_qren = 0x7f0701b1;
		public static final int tv_quote_jiage = 0x7f0700e6;
		public static final int tv_quote_not = 0x7f0700e4;
		public static final int tv_quote_order = 0x7f0700e3;
		public static final int tv_shop_sku = 0x7f07017d;
		public static final int tv_siji = 0x7f0700e8;
		public static final int tv_siji_img = 0x7f0700e9;
		public static final int tv_sku_group = 0x7f070176;
		public static final int tv_submit = 0x7f070079;
		public static final int tv_submmit_again = 0x7f070101;
		public static final int tv_time = 0x7f0701cb;
		public static final int tv_tips = 0x7f070196;
		public static final int tv_tixian_record = 0x7f070147;
		public static final int tv_tuichu = 0x7f070167;
		public static final int tv_type = 0x7f07016d;
		public static final int tv_type2 = 0x7f070172;
		public static final int tv_user_name = 0x7f0700d9;
		public static final int tv_way = 0x7f070112;
		public static final int tv_xiehuo_time = 0x7f0700ef;
		public static final int tv_xieyi = 0x7f070028;
		public static final int tv_zhuanghuo_time = 0x7f0700ed;
		public static final int tv_ziliao_zhuantai = 0x7f07015d;
		public static final int underline = 0x7f07015e;
		public static final int update_progress = 0x7f070202;
		public static final int upload_id_fan = 0x7f070078;
		public static final int upload_id_zheng = 0x7f070077;
		public static final int upload_img1 = 0x7f070034;
		public static final int upload_img11 = 0x7f070102;
		public static final int upload_img2 = 0x7f070035;
		public static final int upload_img22 = 0x7f070103;
		public static final int upload_jiashizheng = 0x7f07007a;
		public static final int upload_xingshizheng = 0x7f07007b;
		public static final int viewpage = 0x7f070168;
		public static final int vp_list = 0x7f0700e2;
		public static final int webview = 0x7f070001;
		public static final int xiaofei_lv = 0x7f070192;
		public static final int yinyezhizhao_img = 0x7f0700b0;
	}
	public static final class layout {
		public static final int activity_a_ziliao = 0x7f030000;
		public static final int activity_add_card1 = 0x7f030001;
		public static final int activity_add_card2 = 0x7f030002;
		public static final int activity_add_card3 = 0x7f030003;
		public static final int activity_add_driver = 0x7f030004;
		public static final int activity_add_driver_two = 0x7f030005;
		public static final int activity_agent_firstpage = 0x7f030006;
		public static final int activity_agent_shenhezhong = 0x7f030007;
		public static final int activity_base = 0x7f030008;
		public static final int activity_bind_account = 0x7f030009;
		public static final int activity_comment_goods = 0x7f03000a;
		public static final int activity_d_ziliao = 0x7f03000b;
		public static final int activity_d_ziliao_not = 0x7f03000c;
		public static final int activity_driver_details = 0x7f03000d;
		public static final int activity_driver_info1 = 0x7f03000e;
		public static final int activity_driver_info2 = 0x7f03000f;
		public static final int activity_driver_list = 0x7f030010;
		public static final int activity_driver_position = 0x7f030011;
		public static final int activity_evaluate = 0x7f030012;
		public static final int activity_feedback = 0x7f030013;
		public static final int activity_goods_details = 0x7f030014;
		public static final int activity_home_driver = 0x7f030015;
		public static final int activity_home_jjren = 0x7f030016;
		public static final int activity_info = 0x7f030017;
		public static final int activity_info_list = 0x7f030018;
		public static final int activity_info_pic = 0x7f030019;
		public static final int activity_logisticsdriver_choice = 0x7f03001a;
		public static final int activity_logisticsdriver_login = 0x7f03001b;
		public static final int activity_logo = 0x7f03001c;
		public static final int activity_look_logistics = 0x7f03001d;
		public static final int activity_main = 0x7f03001e;
		public static final int activity_my_bank_card = 0x7f03001f;
		public static final int activity_myaddress = 0x7f030020;
		public static final int activity_myaddress_add_address = 0x7f030021;
		public static final int activity_order_details = 0x7f030022;
		public static final int activity_other_type = 0x7f030023;
		public static final int activity_product_parameter = 0x7f030024;
		public static final int activity_quote = 0x7f030025;
		public static final int activity_quote_details = 0x7f030026;
		public static final int activity_setting = 0x7f030027;
		public static final int activity_shenhe_driver = 0x7f030028;
		public static final int activity_shenhe_status_driver = 0x7f030029;
		public static final int activity_shop_details = 0x7f03002a;
		public static final int activity_shop_list = 0x7f03002b;
		public static final int activity_smart_balance = 0x7f03002c;
		public static final int activity_smart_firstpage = 0x7f03002d;
		public static final int activity_smart_search = 0x7f03002e;
		public static final int activity_smart_shopping_car = 0x7f03002f;
		public static final int activity_system_info_details = 0x7f030030;
		public static final int activity_tixian = 0x7f030031;
		public static final int activity_tixian_record = 0x7f030032;
		public static final int activity_up_huidan = 0x7f030033;
		public static final int activity_updata_pic = 0x7f030034;
		public static final int activity_user_info = 0x7f030035;
		public static final int activity_w_dingdan = 0x7f030036;
		public static final int activity_w_kabao = 0x7f030037;
		public static final int activity_w_shezhi = 0x7f030038;
		public static final int activity_w_tixian = 0x7f030039;
		public static final int activity_w_xiaoxizhongxin = 0x7f03003a;
		public static final int activity_w_yjianfkui = 0x7f03003b;
		public static final int activity_w_yundan = 0x7f03003c;
		public static final int activity_welcome = 0x7f03003d;
		public static final int activity_wxpay_call_back = 0x7f03003e;
		public static final int activity_xiaoxizhongxin = 0x7f03003f;
		public static final int activity_yunshuche = 0x7f030040;
		public static final int dialog_choose_norms = 0x7f030041;
		public static final int dialog_complete = 0x7f030042;
		public static final int dialog_get_code = 0x7f030043;
		public static final int dialog_gongzuozhuangtai = 0x7f030044;
		public static final int dialog_load = 0x7f030045;
		public static final int dialog_share = 0x7f030046;
		public static final int fragment_goods = 0x7f030047;
		public static final int fragment_message = 0x7f030048;
		public static final int fragment_quote_list = 0x7f030049;
		public static final int fragment_shop = 0x7f03004a;
		public static final int fragment_yhq = 0x7f03004b;
		public static final int head_title = 0x7f03004c;
		public static final int item_address_list = 0x7f03004d;
		public static final int item_all_driver = 0x7f03004e;
		public static final int item_bank_card = 0x7f03004f;
		public static final int item_dingdan = 0x7f030050;
		public static final int item_evaluate = 0x7f030051;
		public static final int item_gridview = 0x7f030052;
		public static final int item_hot_goods = 0x7f030053;
		public static final int item_hot_shop = 0x7f030054;
		public static final int item_in_audit = 0x7f030055;
		public static final int item_info = 0x7f030056;
		public static final int item_layout_sku = 0x7f030057;
		public static final int item_message = 0x7f030058;
		public static final int item_other_type = 0x7f030059;
		public static final int item_personal_logistics = 0x7f03005a;
		public static final int item_quote_list = 0x7f03005b;
		public static final int item_quote_list_delete = 0x7f03005c;
		public static final int item_records = 0x7f03005d;
		public static final int item_shopping_car = 0x7f03005e;
		public static final int layout_dialog = 0x7f03005f;
		public static final int layout_dialog_call_phone = 0x7f030060;
		public static final int layout_dialog_way = 0x7f030061;
		public static final int layout_input_money = 0x7f030062;
		public static final int layout_list = 0x7f030063;
		public static final int layout_store_head = 0x7f030064;
		public static final int layout_toast = 0x7f030065;
		public static final int layout_toast_ok = 0x7f030066;
		public static final int pager_navigator_layout = 0x7f030067;
		public static final int pager_navigator_layout_no_scroll = 0x7f030068;
		public static final int pager_navigator_layout_point = 0x7f030069;
		public static final int picker_city_pick = 0x7f03006a;
		public static final int pop_choose_sex = 0x7f03006b;
		public static final int pull_to_refresh_header_horizontal = 0x7f03006c;
		public static final int pull_to_refresh_header_vertical = 0x7f03006d;
		public static final int settingitem = 0x7f03006e;
		public static final int sku_tv = 0x7f03006f;
		public static final int softupdate_progress = 0x7f030070;
	}
	public static final class string {
		public static final int app_name = 0x7f080006;
		public static final int gravity_center = 0x7f08000c;
		public static final int gravity_left = 0x7f08000b;
		public static final int gravity_right = 0x7f08000d;
		public static final int main_index_1 = 0x7f080007;
		public static final int main_index_2 = 0x7f080008;
		public static final int main_index_3 = 0x7f080009;
		public static final int main_index_4 = 0x7f08000a;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080003;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080005;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f080004;
		public static final int pull_to_refresh_pull_label = 0x7f080000;
		public static final int pull_to_refresh_refreshing_label = 0x7f080002;
		public static final int pull_to_refresh_release_label = 0x7f080001;
	}
	public static final class style {
		public static final int AnimBottom = 0x7f090004;
		public static final int AnimBottom_2 = 0x7f090005;
		public static final int AppBaseTheme = 0x7f090000;
		public static final int AppTheme = 0x7f090001;
		public static final int GridPasswordView = 0x7f090006;
		public static final int GridPasswordView_Divider = 0x7f090009;
		public static final int GridPasswordView_EditText = 0x7f090008;
		public static final int GridPasswordView_TextView = 0x7f090007;
		public static final int dialog = 0x7f09000b;
		public static final int dialog_load = 0x7f090002;
		public static final int navigation_bottom_radio = 0x7f090003;
		public static final int tallerBarStyle = 0x7f09000a;
	}
	public static final class styleable {
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#border_color}
		  attribute's value can be found in the {@link #CircleImageView} array.
		  @attr name com.quadevan.logisticsdriver:border_color
		*/
		public static final int CircleImageView_border_color = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#border_width}
		  attribute's value can be found in the {@link #CircleImageView} array.
		  @attr name com.quadevan.logisticsdriver:border_width
		*/
		public static final int CircleImageView_border_width = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#cursorViewcount}
		  attribute's value can be found in the {@link #CursorView} array.
		  @attr name com.quadevan.logisticsdriver:cursorViewcount
		*/
		public static final int CursorView_cursorViewcount = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#divider}
		  attribute's value can be found in the {@link #HorizontalListView} array.
		  @attr name android:divider
		*/
		public static final int HorizontalListView_android_divider = 1;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#fadingEdgeLength}
		  attribute's value can be found in the {@link #HorizontalListView} array.
		  @attr name android:fadingEdgeLength
		*/
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#requiresFadingEdge}
		  attribute's value can be found in the {@link #HorizontalListView} array.
		  @attr name android:requiresFadingEdge
		*/
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#dividerWidth}
		  attribute's value can be found in the {@link #HorizontalListView} array.
		  @attr name com.quadevan.logisticsdriver:dividerWidth
		*/
		public static final int HorizontalListView_dividerWidth = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#isShowUnderLine}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:isShowUnderLine
		*/
		public static final int LSettingView_isShowUnderLine = 5;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#leftIcon}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:leftIcon
		*/
		public static final int LSettingView_leftIcon = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#leftText}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:leftText
		*/
		public static final int LSettingView_leftText = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#rightIcon}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:rightIcon
		*/
		public static final int LSettingView_rightIcon = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#rightStyle}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:rightStyle
		*/
		public static final int LSettingView_rightStyle = 6;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#textColor}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:textColor
		*/
		public static final int LSettingView_textColor = 4;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#textSize}
		  attribute's value can be found in the {@link #LSettingView} array.
		  @attr name com.quadevan.logisticsdriver:textSize
		*/
		public static final int LSettingView_textSize = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#mvInterval}
		  attribute's value can be found in the {@link #MarqueeViewStyle} array.
		  @attr name com.quadevan.logisticsdriver:mvInterval
		*/
		public static final int MarqueeViewStyle_mvInterval = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#mvAnimDuration}
		  attribute's value can be found in the {@link #MarqueeViewStyle} array.
		  @attr name com.quadevan.logisticsdriver:mvAnimDuration
		*/
		public static final int MarqueeViewStyle_mvAnimDuration = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#mvTextSize}
		  attribute's value can be found in the {@link #MarqueeViewStyle} array.
		  @attr name com.quadevan.logisticsdriver:mvTextSize
		*/
		public static final int MarqueeViewStyle_mvTextSize = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#mvTextColor}
		  attribute's value can be found in the {@link #MarqueeViewStyle} array.
		  @attr name com.quadevan.logisticsdriver:mvTextColor
		*/
		public static final int MarqueeViewStyle_mvTextColor = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#mvGravity}
		  attribute's value can be found in the {@link #MarqueeViewStyle} array.
		  @attr name com.quadevan.logisticsdriver:mvGravity
		*/
		public static final int MarqueeViewStyle_mvGravity = 4;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrRefreshableViewBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrRefreshableViewBackground
		*/
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrHeaderBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrHeaderBackground
		*/
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrHeaderTextColor}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrHeaderTextColor
		*/
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrHeaderSubTextColor}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrHeaderSubTextColor
		*/
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrMode}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrMode
		*/
		public static final int PullToRefresh_ptrMode = 4;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrShowIndicator}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrShowIndicator
		*/
		public static final int PullToRefresh_ptrShowIndicator = 5;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrDrawable}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrDrawable
		*/
		public static final int PullToRefresh_ptrDrawable = 6;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrDrawableStart}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrDrawableStart
		*/
		public static final int PullToRefresh_ptrDrawableStart = 7;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrDrawableEnd}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrDrawableEnd
		*/
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrOverScroll}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrOverScroll
		*/
		public static final int PullToRefresh_ptrOverScroll = 9;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrHeaderTextAppearance}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrHeaderTextAppearance
		*/
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrSubHeaderTextAppearance}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrSubHeaderTextAppearance
		*/
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrAnimationStyle}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrAnimationStyle
		*/
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrScrollingWhileRefreshingEnabled}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrScrollingWhileRefreshingEnabled
		*/
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrListViewExtrasEnabled}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrListViewExtrasEnabled
		*/
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrRotateDrawableWhilePulling}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrRotateDrawableWhilePulling
		*/
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrAdapterViewBackground}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrAdapterViewBackground
		*/
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrDrawableTop}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrDrawableTop
		*/
		public static final int PullToRefresh_ptrDrawableTop = 17;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#ptrDrawableBottom}
		  attribute's value can be found in the {@link #PullToRefresh} array.
		  @attr name com.quadevan.logisticsdriver:ptrDrawableBottom
		*/
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#isStickNav}
		  attribute's value can be found in the {@link #StickNavLayout} array.
		  @attr name com.quadevan.logisticsdriver:isStickNav
		*/
		public static final int StickNavLayout_isStickNav = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#stickOffset}
		  attribute's value can be found in the {@link #StickNavLayout} array.
		  @attr name com.quadevan.logisticsdriver:stickOffset
		*/
		public static final int StickNavLayout_stickOffset = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_type}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_type
		*/
		public static final int SwipeMenu_sm_type = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_dragoffset}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_dragoffset
		*/
		public static final int SwipeMenu_sm_dragoffset = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_menuoffset}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_menuoffset
		*/
		public static final int SwipeMenu_sm_menuoffset = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_startscale}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_startscale
		*/
		public static final int SwipeMenu_sm_startscale = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_startalpha}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_startalpha
		*/
		public static final int SwipeMenu_sm_startalpha = 4;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_start3dangle}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_start3dangle
		*/
		public static final int SwipeMenu_sm_start3dangle = 5;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_fullcolor}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_fullcolor
		*/
		public static final int SwipeMenu_sm_fullcolor = 6;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_fullimage}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_fullimage
		*/
		public static final int SwipeMenu_sm_fullimage = 7;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_fullimageblur}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_fullimageblur
		*/
		public static final int SwipeMenu_sm_fullimageblur = 9;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#sm_statucolor}
		  attribute's value can be found in the {@link #SwipeMenu} array.
		  @attr name com.quadevan.logisticsdriver:sm_statucolor
		*/
		public static final int SwipeMenu_sm_statucolor = 8;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#bmWidth}
		  attribute's value can be found in the {@link #SwitchButton} array.
		  @attr name com.quadevan.logisticsdriver:bmWidth
		*/
		public static final int SwitchButton_bmWidth = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#bmHeight}
		  attribute's value can be found in the {@link #SwitchButton} array.
		  @attr name com.quadevan.logisticsdriver:bmHeight
		*/
		public static final int SwitchButton_bmHeight = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#auto_select_effect}
		  attribute's value can be found in the {@link #TagFlowLayout} array.
		  @attr name com.quadevan.logisticsdriver:auto_select_effect
		*/
		public static final int TagFlowLayout_auto_select_effect = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#max_select}
		  attribute's value can be found in the {@link #TagFlowLayout} array.
		  @attr name com.quadevan.logisticsdriver:max_select
		*/
		public static final int TagFlowLayout_max_select = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#gravity}
		  attribute's value can be found in the {@link #TagFlowLayout} array.
		  @attr name com.quadevan.logisticsdriver:gravity
		*/
		public static final int TagFlowLayout_gravity = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#titleBarTitle_st}
		  attribute's value can be found in the {@link #TitleBar} array.
		  @attr name com.quadevan.logisticsdriver:titleBarTitle_st
		*/
		public static final int TitleBar_titleBarTitle_st = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#titleBarLeftImage_st}
		  attribute's value can be found in the {@link #TitleBar} array.
		  @attr name com.quadevan.logisticsdriver:titleBarLeftImage_st
		*/
		public static final int TitleBar_titleBarLeftImage_st = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#titleBarRightImage_st}
		  attribute's value can be found in the {@link #TitleBar} array.
		  @attr name com.quadevan.logisticsdriver:titleBarRightImage_st
		*/
		public static final int TitleBar_titleBarRightImage_st = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#titleBarBackground_st}
		  attribute's value can be found in the {@link #TitleBar} array.
		  @attr name com.quadevan.logisticsdriver:titleBarBackground_st
		*/
		public static final int TitleBar_titleBarBackground_st = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#containerHeight}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:containerHeight
		*/
		public static final int ViewPager_containerHeight = 0;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#indicatorSize}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:indicatorSize
		*/
		public static final int ViewPager_indicatorSize = 1;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#indicatorDrawable}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:indicatorDrawable
		*/
		public static final int ViewPager_indicatorDrawable = 2;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#indicatorInterval}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:indicatorInterval
		*/
		public static final int ViewPager_indicatorInterval = 3;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#indicatorBigSize}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:indicatorBigSize
		*/
		public static final int ViewPager_indicatorBigSize = 4;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#indicatorBackgroud}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:indicatorBackgroud
		*/
		public static final int ViewPager_indicatorBackgroud = 5;
		/**
		  <p>This symbol is the offset where the {@link com.quadevan.logisticsdriver.R.attr#indicatorMarginBottom}
		  attribute's value can be found in the {@link #ViewPager} array.
		  @attr name com.quadevan.logisticsdriver:indicatorMarginBottom
		*/
		public static final int ViewPager_indicatorMarginBottom = 6;
		public static final int[] CircleImageView = {
			0x7f010017, 0x7f010018
		};
		public static final int[] CursorView = {
			0x7f010019
		};
		public static final int[] HorizontalListView = {
			0x010100e0, 0x01010129, 0x010103a5, 0x7f01001a
		};
		public static final int[] LSettingView = {
			0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d,
			0x7f01002e, 0x7f01002f
		};
		public static final int[] MarqueeViewStyle = {
			0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f
		};
		public static final int[] PullToRefresh = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012
		};
		public static final int[] StickNavLayout = {
			0x7f010030, 0x7f010031
		};
		public static final int[] SwipeMenu = {
			0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
			0x7f010037, 0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b
		};
		public static final int[] SwitchButton = {
			0x7f010027, 0x7f010028
		};
		public static final int[] TagFlowLayout = {
			0x7f01003c, 0x7f01003d, 0x7f01003e
		};
		public static final int[] TitleBar = {
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016
		};
		public static final int[] ViewPager = {
			0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026
		};
	};
	public static final class xml {
		public static final int file_paths = 0x7f050000;
	}
}
