package com.yx.zhulongdinggou;

public final class R {
  private R() {}

  public static final class anim {
    public static final int anim_card_back_to_front=0x7f01000c;

    public static final int anim_card_front_to_back=0x7f01000d;

    public static final int dialog_enter_anim=0x7f01001f;

    public static final int dialog_exit_anim=0x7f010020;

    public static final int not_exit_push_left_in=0x7f010033;

    public static final int not_exit_push_left_out=0x7f010034;

    public static final int push_right_in=0x7f010037;

    public static final int push_right_out=0x7f010038;

    public static final int rolling_text_in=0x7f010039;

    public static final int rolling_text_out=0x7f01003a;

    private anim() {}
  }

  public static final class attr {
    public static final int autoStart=0x7f030043;

    public static final int bigColor=0x7f030066;

    public static final int bigLength=0x7f030067;

    public static final int bigSize=0x7f030068;

    public static final int bottomLine=0x7f030070;

    public static final int drawableLeft=0x7f030175;

    public static final int flipDuration=0x7f0301c4;

    public static final int flipInterval=0x7f0301c5;

    public static final int hint=0x7f030209;

    public static final int inAnimation=0x7f030223;

    public static final int inputType=0x7f03022c;

    public static final int isHide=0x7f03022e;

    public static final int maxLength=0x7f0302f6;

    public static final int outAnimation=0x7f030350;

    public static final int prefix=0x7f030374;

    public static final int prefix_color=0x7f030378;

    public static final int prefix_size=0x7f030379;

    public static final int smallLength=0x7f0303c9;

    public static final int ssb_anim_duration=0x7f030419;

    public static final int ssb_auto_adjust_section_mark=0x7f03041a;

    public static final int ssb_is_float_type=0x7f03041b;

    public static final int ssb_max=0x7f03041c;

    public static final int ssb_min=0x7f03041d;

    public static final int ssb_progress=0x7f03041e;

    public static final int ssb_second_track_color=0x7f03041f;

    public static final int ssb_second_track_size=0x7f030420;

    public static final int ssb_section_count=0x7f030421;

    public static final int ssb_section_text_color=0x7f030422;

    public static final int ssb_section_text_interval=0x7f030423;

    public static final int ssb_section_text_position=0x7f030424;

    public static final int ssb_section_text_size=0x7f030425;

    public static final int ssb_seek_by_section=0x7f030426;

    public static final int ssb_show_progress_in_float=0x7f030427;

    public static final int ssb_show_section_mark=0x7f030428;

    public static final int ssb_show_section_text=0x7f030429;

    public static final int ssb_show_sign=0x7f03042a;

    public static final int ssb_show_thumb_shadow=0x7f03042b;

    public static final int ssb_show_thumb_text=0x7f03042c;

    public static final int ssb_sides_labels=0x7f03042d;

    public static final int ssb_sign_arrow_autofloat=0x7f03042e;

    public static final int ssb_sign_arrow_height=0x7f03042f;

    public static final int ssb_sign_arrow_width=0x7f030430;

    public static final int ssb_sign_border_color=0x7f030431;

    public static final int ssb_sign_border_size=0x7f030432;

    public static final int ssb_sign_color=0x7f030433;

    public static final int ssb_sign_height=0x7f030434;

    public static final int ssb_sign_round=0x7f030435;

    public static final int ssb_sign_show_border=0x7f030436;

    public static final int ssb_sign_text_color=0x7f030437;

    public static final int ssb_sign_text_size=0x7f030438;

    public static final int ssb_sign_width=0x7f030439;

    public static final int ssb_text_space=0x7f03043a;

    public static final int ssb_thumb_bg_alpha=0x7f03043b;

    public static final int ssb_thumb_color=0x7f03043c;

    public static final int ssb_thumb_radius=0x7f03043d;

    public static final int ssb_thumb_radius_on_dragging=0x7f03043e;

    public static final int ssb_thumb_ratio=0x7f03043f;

    public static final int ssb_thumb_text_color=0x7f030440;

    public static final int ssb_thumb_text_size=0x7f030441;

    public static final int ssb_touch_to_seek=0x7f030442;

    public static final int ssb_track_color=0x7f030443;

    public static final int ssb_track_size=0x7f030444;

    public static final int ssb_unusable_color=0x7f030445;

    public static final int tbBgColor=0x7f03048e;

    public static final int tbImage=0x7f03048f;

    public static final int tbImageRt=0x7f030490;

    public static final int tbLeftText=0x7f030491;

    public static final int tbRightText=0x7f030492;

    public static final int tbRtTextColor=0x7f030493;

    public static final int tbShowBottomLine=0x7f030494;

    public static final int tbText=0x7f030495;

    public static final int tbTextColor=0x7f030496;

    public static final int tbTopPadding=0x7f030497;

    public static final int title=0x7f0304f3;

    private attr() {}
  }

  public static final class color {
    public static final int black=0x7f050025;

    public static final int colorPrimary=0x7f050033;

    public static final int color_222222=0x7f050035;

    public static final int color_33F24957=0x7f050036;

    public static final int color_393838=0x7f050037;

    public static final int color_3b909090=0x7f050038;

    public static final int color_477ae5=0x7f050039;

    public static final int color_4a4a4a=0x7f05003a;

    public static final int color_4c4c4c=0x7f05003b;

    public static final int color_5b6066=0x7f05003c;

    public static final int color_73000000=0x7f05003d;

    public static final int color_7d7d7d=0x7f05003e;

    public static final int color_889099=0x7f05003f;

    public static final int color_899099=0x7f050040;

    public static final int color_919191=0x7f050041;

    public static final int color_ab111111=0x7f050042;

    public static final int color_b6b6b6=0x7f050043;

    public static final int color_b7b7b7=0x7f050044;

    public static final int color_bg=0x7f050045;

    public static final int color_black_01=0x7f050046;

    public static final int color_black_02=0x7f050047;

    public static final int color_black_03=0x7f050048;

    public static final int color_black_04=0x7f050049;

    public static final int color_black_05=0x7f05004a;

    public static final int color_black_06=0x7f05004b;

    public static final int color_black_07=0x7f05004c;

    public static final int color_black_09=0x7f05004d;

    public static final int color_blue_02=0x7f05004f;

    public static final int color_blue_09=0x7f050050;

    public static final int color_blue_14=0x7f050051;

    public static final int color_brown_01=0x7f050052;

    public static final int color_btn=0x7f050053;

    public static final int color_c9cdd4=0x7f050054;

    public static final int color_d2d305=0x7f050055;

    public static final int color_d58033=0x7f050056;

    public static final int color_d9000000=0x7f050057;

    public static final int color_dadde5=0x7f050058;

    public static final int color_dadde6=0x7f050059;

    public static final int color_divider=0x7f05005a;

    public static final int color_dn_flag=0x7f05005b;

    public static final int color_dn_flag_mark=0x7f05005c;

    public static final int color_down=0x7f05005d;

    public static final int color_down_anim=0x7f05005e;

    public static final int color_down_tran=0x7f05005f;

    public static final int color_e5e6eb=0x7f050060;

    public static final int color_e5eeff=0x7f050061;

    public static final int color_e6772a=0x7f050062;

    public static final int color_f2f3f5=0x7f050063;

    public static final int color_f5f5f5=0x7f050064;

    public static final int color_f6d292=0x7f050065;

    public static final int color_f78f47=0x7f050066;

    public static final int color_f7f8fa=0x7f050067;

    public static final int color_faf2df=0x7f050068;

    public static final int color_fbeccf=0x7f050069;

    public static final int color_fd7e26=0x7f05006a;

    public static final int color_fde3e3=0x7f05006b;

    public static final int color_fdfeff=0x7f05006c;

    public static final int color_feb626=0x7f05006d;

    public static final int color_ff6b00=0x7f05006e;

    public static final int color_ffa74e=0x7f05006f;

    public static final int color_ffccce=0x7f050070;

    public static final int color_ffe7e7=0x7f050071;

    public static final int color_fff1e1=0x7f050072;

    public static final int color_gray_01=0x7f050073;

    public static final int color_gray_02=0x7f050074;

    public static final int color_gray_03=0x7f050075;

    public static final int color_gray_04=0x7f050076;

    public static final int color_gray_07=0x7f050077;

    public static final int color_gray_09=0x7f050078;

    public static final int color_gray_11=0x7f050079;

    public static final int color_gray_14=0x7f05007a;

    public static final int color_gray_15=0x7f05007b;

    public static final int color_gray_16=0x7f05007c;

    public static final int color_gray_17=0x7f05007d;

    public static final int color_gray_20=0x7f05007e;

    public static final int color_green_02=0x7f05007f;

    public static final int color_green_08=0x7f050080;

    public static final int color_level_1=0x7f050081;

    public static final int color_level_2=0x7f050082;

    public static final int color_level_3=0x7f050083;

    public static final int color_level_4=0x7f050084;

    public static final int color_level_5=0x7f050085;

    public static final int color_level_6=0x7f050086;

    public static final int color_level_7=0x7f050087;

    public static final int color_mall_bg=0x7f050088;

    public static final int color_mine_title_bg=0x7f050089;

    public static final int color_red_17=0x7f05008a;

    public static final int color_text_00aaff=0x7f05008b;

    public static final int color_text_1=0x7f05008f;

    public static final int color_text_165dff=0x7f050090;

    public static final int color_text_1d2129=0x7f050091;

    public static final int color_text_2=0x7f050092;

    public static final int color_text_20242a=0x7f050093;

    public static final int color_text_294af2=0x7f050094;

    public static final int color_text_3=0x7f050095;

    public static final int color_text_33=0x7f050096;

    public static final int color_text_3e56ff=0x7f050097;

    public static final int color_text_3e56ff_tra_7f=0x7f050098;

    public static final int color_text_4=0x7f050099;

    public static final int color_text_414ed9=0x7f05009a;

    public static final int color_text_4e5969=0x7f05009b;

    public static final int color_text_86909c=0x7f05009c;

    public static final int color_text_cc=0x7f05009d;

    public static final int color_text_ebedf2=0x7f05009e;

    public static final int color_theme_fb4641=0x7f05009f;

    public static final int color_theme_fb4641_tran=0x7f0500a0;

    public static final int color_transparent=0x7f0500a1;

    public static final int color_up=0x7f0500a2;

    public static final int color_up_anim=0x7f0500a3;

    public static final int color_up_tran=0x7f0500a4;

    public static final int color_yellow_26=0x7f0500a5;

    public static final int color_yellow_29=0x7f0500a6;

    public static final int dialog_background=0x7f0500cd;

    public static final int gray_divider=0x7f0500d6;

    public static final int gray_market_bg=0x7f0500d7;

    public static final int light_gray=0x7f0500dc;

    public static final int lt_blue=0x7f0500e3;

    public static final int mychart_background=0x7f050329;

    public static final int mychart_gray_bg_time_type=0x7f050330;

    public static final int text_gray=0x7f050378;

    public static final int text_main=0x7f050379;

    public static final int text_secondary=0x7f05037a;

    public static final int text_white_aplan=0x7f05037b;

    public static final int transparent=0x7f05037e;

    public static final int white=0x7f0503b2;

    private color() {}
  }

  public static final class dimen {
    public static final int text_home_tablayout=0x7f0602d8;

    public static final int text_normal_size=0x7f0602d9;

    public static final int text_size_normal=0x7f0602da;

    public static final int text_size_selected=0x7f0602db;

    private dimen() {}
  }

  public static final class drawable {
    public static final int border_black_09_solid_dp12=0x7f07009b;

    public static final int border_blue_07_empty_dp8=0x7f07009d;

    public static final int border_blue_07_solid_dp12=0x7f07009e;

    public static final int border_blue_07_solid_dp14=0x7f07009f;

    public static final int border_blue_07_solid_dp16=0x7f0700a0;

    public static final int border_blue_07_solid_dp24=0x7f0700a1;

    public static final int border_blue_07_solid_dp4=0x7f0700a2;

    public static final int border_blue_07_solid_dp8=0x7f0700a3;

    public static final int border_bottom_round_white=0x7f0700a6;

    public static final int border_dark_tab_dp6=0x7f0700a8;

    public static final int border_edit_info=0x7f0700a9;

    public static final int border_follow_tab_01=0x7f0700aa;

    public static final int border_follow_tab_02=0x7f0700ab;

    public static final int border_follow_tab_03=0x7f0700ac;

    public static final int border_gray_04_solid_dp6=0x7f0700ad;

    public static final int border_gray_07_empty=0x7f0700ae;

    public static final int border_gray_09_empty_dp4=0x7f0700af;

    public static final int border_gray_09_empty_dp8=0x7f0700b0;

    public static final int border_gray_16_hollow_dp14=0x7f0700b1;

    public static final int border_gray_empty_1px=0x7f0700b2;

    public static final int border_gray_no_stroke=0x7f0700b4;

    public static final int border_gray_solid_4dp=0x7f0700b6;

    public static final int border_gray_solid_dp10=0x7f0700b7;

    public static final int border_gray_solid_dp4=0x7f0700b8;

    public static final int border_gray_tab_dp6=0x7f0700b9;

    public static final int border_green_buy_solid_dp8=0x7f0700ba;

    public static final int border_green_solid_top_dp20=0x7f0700bb;

    public static final int border_left_gray=0x7f0700be;

    public static final int border_left_green=0x7f0700bf;

    public static final int border_new_home_anim_green=0x7f0700c0;

    public static final int border_new_home_anim_red=0x7f0700c1;

    public static final int border_new_order_line_buy_2dp=0x7f0700c2;

    public static final int border_order_line_buy_2dp=0x7f0700c3;

    public static final int border_red_01_empty_dp4=0x7f0700c4;

    public static final int border_red_01_solid_dp8=0x7f0700c5;

    public static final int border_right_gray=0x7f0700c7;

    public static final int border_right_red=0x7f0700c8;

    public static final int border_round_white=0x7f0700c9;

    public static final int border_top_white_dp12=0x7f0700ca;

    public static final int border_white_corners_8dp=0x7f0700cb;

    public static final int border_white_corners_8dp_gray_line=0x7f0700cc;

    public static final int border_white_empty_10dp=0x7f0700cd;

    public static final int border_yellow_26_solid_dp15=0x7f0700ce;

    public static final int border_yellow_29_solid_dp6=0x7f0700cf;

    public static final int btn_add_selector=0x7f0700d0;

    public static final int btn_green_default_shape=0x7f0700d5;

    public static final int btn_red_01_selector=0x7f0700da;

    public static final int btn_red_default_shape=0x7f0700db;

    public static final int btn_sub_selector=0x7f0700dc;

    public static final int check_box_overdue_selector=0x7f0700dd;

    public static final int check_box_selector=0x7f0700de;

    public static final int chicang=0x7f0700df;

    public static final int coupon2=0x7f0700e3;

    public static final int dialog_head_novice_guide=0x7f0700e9;

    public static final int feedback=0x7f0700ee;

    public static final int gif_home_first_recharge_tips_unlogin=0x7f0700ef;

    public static final int ic_activity_camp=0x7f0700f0;

    public static final int ic_activity_lucky=0x7f0700f1;

    public static final int ic_arrow_down=0x7f0700f3;

    public static final int ic_arrow_down_black=0x7f0700f4;

    public static final int ic_arrow_gray=0x7f0700f5;

    public static final int ic_arrow_gray_setting=0x7f0700f6;

    public static final int ic_arrow_left_gray=0x7f0700f7;

    public static final int ic_arrow_mine_gray=0x7f0700f8;

    public static final int ic_arrow_orange=0x7f0700f9;

    public static final int ic_arrow_right=0x7f0700fa;

    public static final int ic_arrow_right_black=0x7f0700fb;

    public static final int ic_arrow_right_gray=0x7f0700fc;

    public static final int ic_arrow_right_new=0x7f0700fd;

    public static final int ic_arrow_right_white=0x7f0700fe;

    public static final int ic_back=0x7f0700ff;

    public static final int ic_back_black=0x7f070100;

    public static final int ic_back_w=0x7f070101;

    public static final int ic_back_white=0x7f070102;

    public static final int ic_blank_guanzhu=0x7f070103;

    public static final int ic_btn_buy_finish=0x7f070104;

    public static final int ic_btn_buy_now=0x7f070105;

    public static final int ic_cad=0x7f070106;

    public static final int ic_card_bg=0x7f070107;

    public static final int ic_card_button_false=0x7f070108;

    public static final int ic_card_button_true=0x7f070109;

    public static final int ic_card_redbag_back_bg=0x7f07010a;

    public static final int ic_card_redbag_bg=0x7f07010b;

    public static final int ic_card_title=0x7f07010c;

    public static final int ic_card_title_left=0x7f07010d;

    public static final int ic_card_title_right=0x7f07010e;

    public static final int ic_close=0x7f070119;

    public static final int ic_day_task_title=0x7f07011a;

    public static final int ic_default=0x7f07011b;

    public static final int ic_dialog_close_to_regist=0x7f07011c;

    public static final int ic_dialog_content_to_regist=0x7f07011d;

    public static final int ic_dialog_coupon_icon=0x7f07011e;

    public static final int ic_dialog_login_regist=0x7f07011f;

    public static final int ic_dialog_recharge=0x7f070120;

    public static final int ic_draw_button_false=0x7f070121;

    public static final int ic_easy=0x7f070122;

    public static final int ic_edit_text_clear=0x7f070123;

    public static final int ic_edit_text_eyes_close=0x7f070124;

    public static final int ic_edit_text_eyes_open=0x7f070125;

    public static final int ic_edit_text_phone=0x7f070126;

    public static final int ic_edit_text_pwd=0x7f070127;

    public static final int ic_first_info=0x7f070128;

    public static final int ic_first_recharge=0x7f070129;

    public static final int ic_go=0x7f07012a;

    public static final int ic_go_trade=0x7f07012b;

    public static final int ic_help=0x7f07012c;

    public static final int ic_history=0x7f07012d;

    public static final int ic_history_end=0x7f07012e;

    public static final int ic_home_calendar=0x7f07012f;

    public static final int ic_home_follow_order_icon=0x7f070130;

    public static final int ic_home_good_order_icon=0x7f070131;

    public static final int ic_home_hot_all=0x7f070132;

    public static final int ic_home_hot_topic=0x7f070133;

    public static final int ic_home_market_down=0x7f070134;

    public static final int ic_home_market_up=0x7f070135;

    public static final int ic_home_menu_customer=0x7f070136;

    public static final int ic_home_menu_follow=0x7f070137;

    public static final int ic_home_menu_study=0x7f070138;

    public static final int ic_home_menu_ticket=0x7f070139;

    public static final int ic_home_recharge=0x7f07013a;

    public static final int ic_home_service=0x7f07013b;

    public static final int ic_home_setting=0x7f07013c;

    public static final int ic_home_ticket=0x7f07013d;

    public static final int ic_home_transaction=0x7f07013e;

    public static final int ic_home_withdrawal=0x7f07013f;

    public static final int ic_hot_topic_bg=0x7f070140;

    public static final int ic_integral=0x7f070141;

    public static final int ic_item_coupon=0x7f070142;

    public static final int ic_launcher_background=0x7f070144;

    public static final int ic_launcher_foreground=0x7f070145;

    public static final int ic_level_bg_1=0x7f070146;

    public static final int ic_level_bg_2=0x7f070147;

    public static final int ic_level_bg_3=0x7f070148;

    public static final int ic_level_bg_4=0x7f070149;

    public static final int ic_level_bg_5=0x7f07014a;

    public static final int ic_level_bg_6=0x7f07014b;

    public static final int ic_level_bg_7=0x7f07014c;

    public static final int ic_level_message=0x7f07014d;

    public static final int ic_line_down=0x7f07014e;

    public static final int ic_line_up=0x7f07014f;

    public static final int ic_login_regist_red_packet=0x7f070150;

    public static final int ic_login_top_icon=0x7f070151;

    public static final int ic_mall_header_bg=0x7f070155;

    public static final int ic_mall_to_order=0x7f070156;

    public static final int ic_mine_about=0x7f070157;

    public static final int ic_mine_account_record=0x7f070158;

    public static final int ic_mine_bank=0x7f070159;

    public static final int ic_mine_contract=0x7f07015a;

    public static final int ic_mine_coupon=0x7f07015b;

    public static final int ic_mine_customer=0x7f07015c;

    public static final int ic_mine_delivery_record=0x7f07015d;

    public static final int ic_mine_feed=0x7f07015e;

    public static final int ic_mine_integral=0x7f07015f;

    public static final int ic_mine_message=0x7f070160;

    public static final int ic_mine_newbie_guide=0x7f070161;

    public static final int ic_mine_newbie_task=0x7f070162;

    public static final int ic_mine_newer=0x7f070163;

    public static final int ic_mine_notice=0x7f070164;

    public static final int ic_mine_order=0x7f070165;

    public static final int ic_mine_phone=0x7f070166;

    public static final int ic_mine_price_bg=0x7f070167;

    public static final int ic_mine_price_icon=0x7f070168;

    public static final int ic_mine_privacy=0x7f070169;

    public static final int ic_mine_retail_record=0x7f07016a;

    public static final int ic_mine_set=0x7f07016b;

    public static final int ic_mine_setting=0x7f07016c;

    public static final int ic_mine_shop=0x7f07016d;

    public static final int ic_mine_task=0x7f07016e;

    public static final int ic_mine_version=0x7f07016f;

    public static final int ic_my_header=0x7f070174;

    public static final int ic_newer_activity_down=0x7f070175;

    public static final int ic_newer_activity_up=0x7f070176;

    public static final int ic_newer_close_market=0x7f070177;

    public static final int ic_newer_result_no=0x7f070178;

    public static final int ic_newer_right_arrow=0x7f070179;

    public static final int ic_newer_task_title=0x7f07017a;

    public static final int ic_nid=0x7f07017b;

    public static final int ic_night=0x7f07017c;

    public static final int ic_no_data_ticket=0x7f07017d;

    public static final int ic_novice_home=0x7f07017e;

    public static final int ic_open_drawer=0x7f07017f;

    public static final int ic_pay_password_icon=0x7f070180;

    public static final int ic_product=0x7f070181;

    public static final int ic_progress=0x7f070182;

    public static final int ic_rechange_icon=0x7f070183;

    public static final int ic_recharge=0x7f070184;

    public static final int ic_red_bag_bg=0x7f070185;

    public static final int ic_red_bag_button_true=0x7f070186;

    public static final int ic_red_bag_false=0x7f070187;

    public static final int ic_red_bag_true=0x7f070188;

    public static final int ic_red_bg_small=0x7f070189;

    public static final int ic_red_rain_bg=0x7f07018a;

    public static final int ic_red_rain_title=0x7f07018b;

    public static final int ic_refresh=0x7f07018c;

    public static final int ic_rule=0x7f07018d;

    public static final int ic_safe=0x7f07018e;

    public static final int ic_safe_tip=0x7f07018f;

    public static final int ic_service_small=0x7f070191;

    public static final int ic_shop_back=0x7f070192;

    public static final int ic_sidebar_bg=0x7f070193;

    public static final int ic_sign_back=0x7f070194;

    public static final int ic_sign_in=0x7f070195;

    public static final int ic_sign_new_prize=0x7f070196;

    public static final int ic_sign_prize=0x7f070197;

    public static final int ic_sign_sure=0x7f070198;

    public static final int ic_splash=0x7f070199;

    public static final int ic_task_money=0x7f07019a;

    public static final int ic_ticket_expired=0x7f07019b;

    public static final int ic_ticket_used=0x7f07019c;

    public static final int ic_title_message=0x7f07019d;

    public static final int ic_title_service=0x7f07019e;

    public static final int ic_title_setting=0x7f07019f;

    public static final int ic_to_order_loss=0x7f0701a0;

    public static final int ic_to_order_profit=0x7f0701a1;

    public static final int ic_vip=0x7f0701a2;

    public static final int ic_week_task_title=0x7f0701a3;

    public static final int ic_welfare_top_bg=0x7f0701a4;

    public static final int ic_withdrawal=0x7f0701a5;

    public static final int ic_xag=0x7f0701a6;

    public static final int ic_xpt=0x7f0701a7;

    public static final int ic_yinlian=0x7f0701a8;

    public static final int icon_add=0x7f0701a9;

    public static final int icon_arrow_gray_down=0x7f0701aa;

    public static final int icon_arrow_gray_right_02=0x7f0701ab;

    public static final int icon_arrow_gray_up=0x7f0701ac;

    public static final int icon_arrow_right=0x7f0701ad;

    public static final int icon_arrow_right_blue=0x7f0701ae;

    public static final int icon_arrow_right_brown=0x7f0701af;

    public static final int icon_close_black=0x7f0701b0;

    public static final int icon_customer_service=0x7f0701b1;

    public static final int icon_dialog_close=0x7f0701b2;

    public static final int icon_dialog_order_close=0x7f0701b3;

    public static final int icon_dot=0x7f0701b4;

    public static final int icon_edit=0x7f0701b5;

    public static final int icon_edit_blue=0x7f0701b6;

    public static final int icon_enter_left=0x7f0701b7;

    public static final int icon_enter_right=0x7f0701b8;

    public static final int icon_follow_flash=0x7f0701b9;

    public static final int icon_follow_my=0x7f0701ba;

    public static final int icon_follow_rank=0x7f0701bb;

    public static final int icon_follow_rule=0x7f0701bc;

    public static final int icon_follow_star=0x7f0701bd;

    public static final int icon_follow_tab_01=0x7f0701be;

    public static final int icon_follow_tab_02=0x7f0701bf;

    public static final int icon_follow_tab_03=0x7f0701c0;

    public static final int icon_great_people=0x7f0701c1;

    public static final int icon_home_ticket=0x7f0701c2;

    public static final int icon_home_xiu=0x7f0701c3;

    public static final int icon_location=0x7f0701c4;

    public static final int icon_message=0x7f0701c5;

    public static final int icon_notice_text=0x7f0701c6;

    public static final int icon_order_integral=0x7f0701c7;

    public static final int icon_phone=0x7f0701c8;

    public static final int icon_recharge_tips_arrow=0x7f0701c9;

    public static final int icon_red_dot=0x7f0701ca;

    public static final int icon_sub=0x7f0701cb;

    public static final int icon_sync=0x7f0701cc;

    public static final int icon_ticket_order_unuse=0x7f0701cd;

    public static final int icon_tips_default=0x7f0701ce;

    public static final int img_cert_step_01_check=0x7f0701cf;

    public static final int img_cert_step_02_check=0x7f0701d0;

    public static final int img_cert_step_02_normal=0x7f0701d1;

    public static final int img_cert_step_03_check=0x7f0701d2;

    public static final int img_cert_step_03_normal=0x7f0701d3;

    public static final int img_certificate=0x7f0701d4;

    public static final int img_check_down=0x7f0701d5;

    public static final int img_check_up=0x7f0701d6;

    public static final int img_checkbox_choose=0x7f0701d7;

    public static final int img_checkbox_normal=0x7f0701d8;

    public static final int img_dialog_card_failed=0x7f0701d9;

    public static final int img_dialog_down=0x7f0701da;

    public static final int img_dialog_down_dark=0x7f0701db;

    public static final int img_dialog_order_down=0x7f0701dc;

    public static final int img_dialog_order_down_dark=0x7f0701dd;

    public static final int img_dialog_order_down_normal=0x7f0701de;

    public static final int img_dialog_order_up=0x7f0701df;

    public static final int img_dialog_order_up_normal=0x7f0701e0;

    public static final int img_dialog_up=0x7f0701e1;

    public static final int img_dialog_up_dark=0x7f0701e2;

    public static final int img_first_order_tips=0x7f0701e3;

    public static final int img_follow_rank_01=0x7f0701e4;

    public static final int img_follow_rank_02=0x7f0701e5;

    public static final int img_follow_rank_03=0x7f0701e6;

    public static final int img_follow_tips_kui=0x7f0701e7;

    public static final int img_follow_tips_order=0x7f0701e8;

    public static final int img_follow_tips_ying=0x7f0701e9;

    public static final int img_goods_line=0x7f0701ea;

    public static final int img_great_profit=0x7f0701eb;

    public static final int img_guide_recharge=0x7f0701ec;

    public static final int img_header=0x7f0701ed;

    public static final int img_home_down=0x7f0701f1;

    public static final int img_home_first_recharge_tips=0x7f0701f2;

    public static final int img_home_up=0x7f0701f3;

    public static final int img_id_card_back=0x7f0701f4;

    public static final int img_id_card_front=0x7f0701f5;

    public static final int img_level_big_tag_1=0x7f0701f6;

    public static final int img_level_big_tag_2=0x7f0701f7;

    public static final int img_level_big_tag_3=0x7f0701f8;

    public static final int img_level_big_tag_4=0x7f0701f9;

    public static final int img_level_big_tag_5=0x7f0701fa;

    public static final int img_level_big_tag_6=0x7f0701fb;

    public static final int img_level_big_tag_7=0x7f0701fc;

    public static final int img_level_tag_1=0x7f0701fd;

    public static final int img_level_tag_2=0x7f0701fe;

    public static final int img_level_tag_3=0x7f0701ff;

    public static final int img_level_tag_4=0x7f070200;

    public static final int img_level_tag_5=0x7f070201;

    public static final int img_level_tag_6=0x7f070202;

    public static final int img_level_tag_7=0x7f070203;

    public static final int img_level_title_2=0x7f070204;

    public static final int img_level_title_3=0x7f070205;

    public static final int img_level_title_4=0x7f070206;

    public static final int img_level_title_5=0x7f070207;

    public static final int img_level_title_6=0x7f070208;

    public static final int img_level_title_7=0x7f070209;

    public static final int img_level_up_1=0x7f07020a;

    public static final int img_level_up_2=0x7f07020b;

    public static final int img_level_up_3=0x7f07020c;

    public static final int img_level_up_4=0x7f07020d;

    public static final int img_level_up_5=0x7f07020e;

    public static final int img_level_up_6=0x7f07020f;

    public static final int img_level_up_7=0x7f070210;

    public static final int img_market_goods_check=0x7f070211;

    public static final int img_market_goods_checked=0x7f070212;

    public static final int img_my_xly=0x7f070216;

    public static final int img_new_message=0x7f070217;

    public static final int img_new_ticket_29=0x7f070218;

    public static final int img_new_ticket_6=0x7f070219;

    public static final int img_new_ticket_88=0x7f07021a;

    public static final int img_order_dialog_tips=0x7f07021b;

    public static final int img_order_popularize=0x7f07021c;

    public static final int img_order_ticket=0x7f07021d;

    public static final int img_quick_title=0x7f07021e;

    public static final int img_recharge_right_bg=0x7f07021f;

    public static final int img_register_title=0x7f070220;

    public static final int img_sign_in_normal=0x7f070221;

    public static final int img_success_green=0x7f070222;

    public static final int img_ticket_bg=0x7f070223;

    public static final int img_upgrade=0x7f070224;

    public static final int img_vip=0x7f070225;

    public static final int img_yl_pay=0x7f070226;

    public static final int indicator_long=0x7f070227;

    public static final int indicator_short=0x7f070228;

    public static final int iv_chicang=0x7f07022a;

    public static final int iv_empty=0x7f07022b;

    public static final int iv_empty_order=0x7f07022c;

    public static final int iv_star_empty=0x7f07022d;

    public static final int layer_progress_bg=0x7f070245;

    public static final int level_1=0x7f070246;

    public static final int level_2=0x7f070247;

    public static final int level_3=0x7f070248;

    public static final int level_4=0x7f070249;

    public static final int level_5=0x7f07024a;

    public static final int level_6=0x7f07024b;

    public static final int level_7=0x7f07024c;

    public static final int loading=0x7f07024d;

    public static final int main_icon_enter=0x7f070259;

    public static final int mrtx=0x7f070319;

    public static final int my_progress_bar=0x7f07033f;

    public static final int my_progress_bar_2=0x7f070340;

    public static final int my_progress_bar_3=0x7f070341;

    public static final int my_progress_bar_4=0x7f070342;

    public static final int my_progress_bar_5=0x7f070343;

    public static final int my_progress_bar_6=0x7f070344;

    public static final int my_progress_bar_7=0x7f070345;

    public static final int oval_red_solid_radius_dp4=0x7f070353;

    public static final int pb_update_bg=0x7f070354;

    public static final int points_item_bg=0x7f070355;

    public static final int radio_bg_color_white_theme_selector=0x7f070356;

    public static final int radio_bottom_tab_gray_selector=0x7f070357;

    public static final int radio_checked=0x7f070358;

    public static final int radio_down_line=0x7f070359;

    public static final int radio_follow_down_line=0x7f07035a;

    public static final int radio_follow_selector=0x7f07035b;

    public static final int radio_gray_corners_15=0x7f07035c;

    public static final int radio_green_dark_selector=0x7f07035d;

    public static final int radio_green_selector=0x7f07035e;

    public static final int radio_holo=0x7f07035f;

    public static final int radio_home_down_line=0x7f070360;

    public static final int radio_home_selector=0x7f070361;

    public static final int radio_integral_text_color_selector=0x7f070362;

    public static final int radio_left_green_selector=0x7f070368;

    public static final int radio_newer_down_line=0x7f07036b;

    public static final int radio_newer_tab_01=0x7f07036c;

    public static final int radio_no_check=0x7f07036d;

    public static final int radio_pay_selector=0x7f07036e;

    public static final int radio_red_01_selector=0x7f07036f;

    public static final int radio_red_dark_selector=0x7f070370;

    public static final int radio_red_selector=0x7f070371;

    public static final int radio_right_red_selector=0x7f070373;

    public static final int radio_tab_bean_down_line=0x7f070374;

    public static final int radio_text_blue_07_color_selector=0x7f070375;

    public static final int radio_text_color_black_01_selector=0x7f070376;

    public static final int radio_text_color_blue_09_selector=0x7f070377;

    public static final int radio_text_color_red_01_selector=0x7f070378;

    public static final int radio_text_color_selector=0x7f070379;

    public static final int radio_text_newer_color_selector=0x7f07037a;

    public static final int radio_textcolor_black_theme_selector=0x7f07037b;

    public static final int radio_textcolor_blue_gray_selector=0x7f07037c;

    public static final int radio_textcolor_white_gray_selector=0x7f07037d;

    public static final int radio_textcolor_white_selector=0x7f07037e;

    public static final int radio_trade_selector=0x7f07037f;

    public static final int select_bg_line=0x7f070381;

    public static final int selector_bg_btn=0x7f070382;

    public static final int selector_bg_checkbox=0x7f070383;

    public static final int selector_bg_line_home=0x7f070384;

    public static final int selector_bg_radio=0x7f070385;

    public static final int selector_down_line=0x7f070386;

    public static final int selector_edit_text_eyes_selector=0x7f070387;

    public static final int selector_enable_take_money=0x7f070388;

    public static final int selector_enable_turn_card_button=0x7f070389;

    public static final int selector_home_tab_text=0x7f07038a;

    public static final int selector_home_tab_text_check=0x7f07038b;

    public static final int selector_hot_tag=0x7f07038c;

    public static final int selector_hot_tag_text=0x7f07038d;

    public static final int selector_login_regist_bg=0x7f07038e;

    public static final int selector_login_regist_text_color=0x7f07038f;

    public static final int selector_radio_tab_home=0x7f070390;

    public static final int selector_radio_tab_market=0x7f070391;

    public static final int selector_radio_tab_mine=0x7f070392;

    public static final int selector_radio_tab_order=0x7f070393;

    public static final int selector_radio_tab_welfare=0x7f070394;

    public static final int selector_redbag_button=0x7f070395;

    public static final int selector_text_1d2129_86909c=0x7f070396;

    public static final int shape_10dp_down=0x7f070397;

    public static final int shape_10dp_fd7e26=0x7f070398;

    public static final int shape_10dp_up=0x7f070399;

    public static final int shape_12dp_f1f1f1=0x7f07039a;

    public static final int shape_14dp_e13e3d=0x7f07039b;

    public static final int shape_14dp_f1f3f8=0x7f07039c;

    public static final int shape_14dp_green=0x7f07039d;

    public static final int shape_15dp_f7f7f7=0x7f07039e;

    public static final int shape_16dp_b7b7b7=0x7f07039f;

    public static final int shape_16dp_black=0x7f0703a0;

    public static final int shape_20dp_black=0x7f0703a2;

    public static final int shape_20dp_f0f0f0=0x7f0703a3;

    public static final int shape_20dp_f7f7f7=0x7f0703a4;

    public static final int shape_20dp_white=0x7f0703a5;

    public static final int shape_2dp_down_tran=0x7f0703a6;

    public static final int shape_2dp_theme=0x7f0703a7;

    public static final int shape_2dp_up_tran=0x7f0703a8;

    public static final int shape_3dp_black=0x7f0703a9;

    public static final int shape_4d7ef4_6dp=0x7f0703aa;

    public static final int shape_4dp_eaeaeb=0x7f0703ab;

    public static final int shape_4dp_fd7e26=0x7f0703ac;

    public static final int shape_5dp_1dbf60=0x7f0703ad;

    public static final int shape_5dp_e80521=0x7f0703ae;

    public static final int shape_6dp_f7fbfe=0x7f0703af;

    public static final int shape_6dp_theme=0x7f0703b0;

    public static final int shape_8dp_black=0x7f0703b1;

    public static final int shape_8dp_theme=0x7f0703b2;

    public static final int shape_blue_4=0x7f0703b3;

    public static final int shape_blue_down_line=0x7f0703b4;

    public static final int shape_bottom_4dp_down=0x7f0703b5;

    public static final int shape_bottom_4dp_gray=0x7f0703b6;

    public static final int shape_bottom_4dp_up=0x7f0703b7;

    public static final int shape_circle_theme=0x7f0703b8;

    public static final int shape_dashed_circle=0x7f0703b9;

    public static final int shape_dashed_line=0x7f0703ba;

    public static final int shape_gradient_fb5c58_f9=0x7f0703bb;

    public static final int shape_integral_gray=0x7f0703bc;

    public static final int shape_layer_shaddow=0x7f0703bd;

    public static final int shape_line_11dp_fd7e26=0x7f0703be;

    public static final int shape_line_12dp_b7b7b7=0x7f0703bf;

    public static final int shape_line_12dp_fd7e26=0x7f0703c0;

    public static final int shape_line_14dp_c4c4c4=0x7f0703c1;

    public static final int shape_line_16dp_b7b7b7=0x7f0703c2;

    public static final int shape_line_16dp_black=0x7f0703c3;

    public static final int shape_line_24dp_fd7e26=0x7f0703c4;

    public static final int shape_line_31dp_fd7e26=0x7f0703c5;

    public static final int shape_line_3e56ff=0x7f0703c6;

    public static final int shape_line_4dp_1a4a4a4a=0x7f0703c7;

    public static final int shape_line_4dp_fd7e26=0x7f0703c8;

    public static final int shape_line_6dp_c4c4c4=0x7f0703c9;

    public static final int shape_line_6dp_fd7e26=0x7f0703ca;

    public static final int shape_line_6dp_fde3e3=0x7f0703cb;

    public static final int shape_line_6dp_gray_02=0x7f0703cc;

    public static final int shape_line_6dp_green_07=0x7f0703cd;

    public static final int shape_line_8dp_gray=0x7f0703ce;

    public static final int shape_line_8dp_gray_4=0x7f0703cf;

    public static final int shape_line_8dp_theme=0x7f0703d0;

    public static final int shape_line_9dp_fd7e26=0x7f0703d1;

    public static final int shape_login_bg=0x7f0703d2;

    public static final int shape_login_regist_line=0x7f0703d3;

    public static final int shape_message_dot=0x7f0703d4;

    public static final int shape_rect_8dp_4dffffff_f29600=0x7f0703d5;

    public static final int shape_rect_round_12dp_165dff=0x7f0703d6;

    public static final int shape_rect_round_12dp_f7f8fa=0x7f0703d7;

    public static final int shape_rect_round_20_blue=0x7f0703d8;

    public static final int shape_rect_round_20_gray=0x7f0703d9;

    public static final int shape_rect_round_2dp_daf2e4=0x7f0703da;

    public static final int shape_rect_round_2dp_e5eeff=0x7f0703db;

    public static final int shape_rect_round_2dp_ffe7e7=0x7f0703dc;

    public static final int shape_rect_round_35dp_white=0x7f0703dd;

    public static final int shape_rect_round_3dp_dadde5_line=0x7f0703de;

    public static final int shape_rect_round_4dp_3e56ff=0x7f0703df;

    public static final int shape_rect_round_4dp_3e56ff_line=0x7f0703e0;

    public static final int shape_rect_round_4dp_e5e6eb=0x7f0703e1;

    public static final int shape_rect_round_4dp_e5e6eb_line=0x7f0703e2;

    public static final int shape_rect_round_4dp_e5eeff=0x7f0703e3;

    public static final int shape_rect_round_4dp_f2f3f5=0x7f0703e4;

    public static final int shape_rect_round_4dp_ffcccccc=0x7f0703e5;

    public static final int shape_rect_round_4dp_white=0x7f0703e6;

    public static final int shape_rect_round_50dp_3e56ff=0x7f0703e7;

    public static final int shape_rect_round_6dp_e5eeff_line_c9cdd4=0x7f0703e8;

    public static final int shape_rect_round_6dp_gray=0x7f0703e9;

    public static final int shape_rect_round_6dp_red=0x7f0703ea;

    public static final int shape_rect_round_8dp_white=0x7f0703eb;

    public static final int shape_rect_round_all_20_gray=0x7f0703ec;

    public static final int shape_round_10dp_yellow=0x7f0703ed;

    public static final int shape_round_12dp_white=0x7f0703ee;

    public static final int shape_round_29dp_yellow=0x7f0703ef;

    public static final int shape_round_2dp_ffccce=0x7f0703f0;

    public static final int shape_round_4dp_ff6b00=0x7f0703f1;

    public static final int shape_round_4dp_solid_white_stroke_gray=0x7f0703f2;

    public static final int shape_round_4dp_solid_white_stroke_gray_c9=0x7f0703f3;

    public static final int shape_round_4dp_solid_white_stroke_gray_da=0x7f0703f4;

    public static final int shape_round_4dp_solid_white_stroke_green=0x7f0703f5;

    public static final int shape_round_4dp_solid_white_stroke_red=0x7f0703f6;

    public static final int shape_round_4dp_solid_white_stroke_red_ea=0x7f0703f7;

    public static final int shape_round_top_16dp_white=0x7f0703f8;

    public static final int shape_top_20dp_white=0x7f0703f9;

    public static final int shape_vip_center_button_1=0x7f0703fa;

    public static final int shape_vip_center_button_2=0x7f0703fb;

    public static final int shape_vip_center_button_3=0x7f0703fc;

    public static final int shape_vip_center_button_4=0x7f0703fd;

    public static final int shape_vip_center_button_5=0x7f0703fe;

    public static final int shape_vip_center_button_6=0x7f0703ff;

    public static final int shape_vip_center_button_7=0x7f070400;

    public static final int shop_btn=0x7f070401;

    public static final int splash_bg=0x7f070403;

    public static final int tab_home_nor=0x7f070404;

    public static final int tab_home_sel=0x7f070405;

    public static final int tab_market_nor=0x7f070406;

    public static final int tab_market_sel=0x7f070407;

    public static final int tab_mine_nor=0x7f070408;

    public static final int tab_mine_sel=0x7f070409;

    public static final int tab_order_nor=0x7f07040a;

    public static final int tab_order_sel=0x7f07040b;

    public static final int tab_welfare_nor=0x7f07040c;

    public static final int tab_welfare_sel=0x7f07040d;

    public static final int table_h_divider=0x7f07040e;

    public static final int table_v_divider=0x7f07040f;

    public static final int thumb_off=0x7f070414;

    public static final int thumb_on=0x7f070415;

    public static final int thumb_selector=0x7f070416;

    public static final int top_round_white=0x7f070419;

    public static final int track_off=0x7f07041a;

    public static final int track_on=0x7f07041b;

    public static final int track_selector=0x7f07041c;

    public static final int welfare_coin_icon=0x7f07042d;

    public static final int welfare_coin_small=0x7f07042e;

    public static final int welfare_exchange_icon=0x7f07042f;

    public static final int welfare_over=0x7f070430;

    public static final int welfare_sign_n=0x7f070431;

    public static final int welfare_subtiitle_1=0x7f070432;

    public static final int welfare_subtiitle_2=0x7f070433;

    public static final int welfare_subtiitle_3=0x7f070434;

    public static final int welfare_title_bg=0x7f070435;

    public static final int white_bottom_radius_solid=0x7f070438;

    public static final int white_radius_solid=0x7f070439;

    private drawable() {}
  }

  public static final class id {
    public static final int _reatil_ticket_history_rv=0x7f080013;

    public static final int activity_find_back_pwd=0x7f08004d;

    public static final int activity_profit_list=0x7f08004e;

    public static final int activity_setting=0x7f08004f;

    public static final int activity_web_view=0x7f080050;

    public static final int ad_rl=0x7f080051;

    public static final int add_number=0x7f080053;

    public static final int amount_group=0x7f08005a;

    public static final int appbar_layout=0x7f08005f;

    public static final int below_section_mark=0x7f08008d;

    public static final int bottom_line=0x7f080093;

    public static final int bottom_sides=0x7f080094;

    public static final int bt_add=0x7f080099;

    public static final int bt_add_address=0x7f08009a;

    public static final int bt_cancel=0x7f08009b;

    public static final int bt_close=0x7f08009c;

    public static final int bt_commit=0x7f08009d;

    public static final int bt_dialog_confirm=0x7f08009e;

    public static final int bt_go_browser=0x7f08009f;

    public static final int bt_leave=0x7f0800a0;

    public static final int bt_log_out=0x7f0800a1;

    public static final int bt_login=0x7f0800a2;

    public static final int bt_recharge_quota=0x7f0800a3;

    public static final int bt_sell=0x7f0800a4;

    public static final int bt_stay=0x7f0800a5;

    public static final int bt_sub=0x7f0800a6;

    public static final int bt_submit=0x7f0800a7;

    public static final int bt_to_use=0x7f0800a8;

    public static final int bt_upgrade=0x7f0800a9;

    public static final int btn_close=0x7f0800aa;

    public static final int btn_follow=0x7f0800ac;

    public static final int btn_follow_reverse=0x7f0800ad;

    public static final int btn_refresh=0x7f0800b0;

    public static final int btn_submit=0x7f0800b1;

    public static final int buy_amount=0x7f0800b4;

    public static final int buy_type_tv=0x7f0800b5;

    public static final int cb_check_agreement=0x7f0800be;

    public static final int cb_default=0x7f0800bf;

    public static final int cb_eyes=0x7f0800c0;

    public static final int cb_open_follow=0x7f0800c1;

    public static final int column_line=0x7f0800e2;

    public static final int coordinatorLayout=0x7f0800fb;

    public static final int ctv_profit=0x7f080106;

    public static final int cv_content=0x7f08010e;

    public static final int cv_price=0x7f08010f;

    public static final int date_picker=0x7f080110;

    public static final int day_desc=0x7f080112;

    public static final int day_ll=0x7f080113;

    public static final int day_time=0x7f080114;

    public static final int dialog_view=0x7f080123;

    public static final int dl_content=0x7f08012c;

    public static final int dpv=0x7f08012f;

    public static final int end_time_tv=0x7f080146;

    public static final int et_bank=0x7f080149;

    public static final int et_code=0x7f08014a;

    public static final int et_content=0x7f08014b;

    public static final int et_feedback=0x7f08014d;

    public static final int et_nickname=0x7f08014e;

    public static final int et_password=0x7f08014f;

    public static final int et_sum_money=0x7f080150;

    public static final int et_user_name=0x7f080151;

    public static final int exp_tv=0x7f080155;

    public static final int face_value_tv=0x7f080158;

    public static final int go_buy_tv=0x7f080171;

    public static final int gv_day=0x7f080178;

    public static final int gv_product=0x7f080179;

    public static final int gv_recharge_qouat=0x7f08017a;

    public static final int gv_sign=0x7f08017b;

    public static final int header_select_rv=0x7f08017c;

    public static final int icon_img=0x7f080186;

    public static final int icon_level=0x7f080188;

    public static final int icv_image=0x7f080189;

    public static final int image=0x7f080190;

    public static final int img=0x7f080194;

    public static final int img_header_go=0x7f080199;

    public static final int img_name_go=0x7f08019b;

    public static final int integral_number=0x7f0801a3;

    public static final int integral_number_cur=0x7f0801a4;

    public static final int integral_number_org=0x7f0801a5;

    public static final int integral_record=0x7f0801a6;

    public static final int integral_tv=0x7f0801a7;

    public static final int it_tv=0x7f0801aa;

    public static final int iv_activity=0x7f0801ad;

    public static final int iv_add=0x7f0801ae;

    public static final int iv_arrow=0x7f0801af;

    public static final int iv_back=0x7f0801b0;

    public static final int iv_bg=0x7f0801b1;

    public static final int iv_cancel=0x7f0801b2;

    public static final int iv_check=0x7f0801b3;

    public static final int iv_chongzhi=0x7f0801b4;

    public static final int iv_clear=0x7f0801b5;

    public static final int iv_close=0x7f0801b6;

    public static final int iv_close_register=0x7f0801b7;

    public static final int iv_content_img=0x7f0801b8;

    public static final int iv_country=0x7f0801b9;

    public static final int iv_coupon=0x7f0801ba;

    public static final int iv_customer=0x7f0801bb;

    public static final int iv_detail=0x7f0801bc;

    public static final int iv_dinggou=0x7f0801bd;

    public static final int iv_dot=0x7f0801be;

    public static final int iv_down=0x7f0801bf;

    public static final int iv_edit=0x7f0801c0;

    public static final int iv_enter_left=0x7f0801c1;

    public static final int iv_enter_right=0x7f0801c2;

    public static final int iv_front=0x7f0801c3;

    public static final int iv_gif=0x7f0801c4;

    public static final int iv_go=0x7f0801c5;

    public static final int iv_goods=0x7f0801c6;

    public static final int iv_goods_img=0x7f0801c7;

    public static final int iv_great_people=0x7f0801c8;

    public static final int iv_guide=0x7f0801c9;

    public static final int iv_guide_register=0x7f0801ca;

    public static final int iv_has_ticket=0x7f0801cb;

    public static final int iv_header=0x7f0801cc;

    public static final int iv_icon=0x7f0801cd;

    public static final int iv_idcard_back=0x7f0801ce;

    public static final int iv_idcard_front=0x7f0801cf;

    public static final int iv_image=0x7f0801d0;

    public static final int iv_left=0x7f0801d3;

    public static final int iv_level=0x7f0801d4;

    public static final int iv_line=0x7f0801d5;

    public static final int iv_location=0x7f0801d6;

    public static final int iv_main_header=0x7f0801d7;

    public static final int iv_market=0x7f0801d8;

    public static final int iv_money_type=0x7f0801d9;

    public static final int iv_no=0x7f0801da;

    public static final int iv_notice=0x7f0801db;

    public static final int iv_one=0x7f0801dc;

    public static final int iv_open=0x7f0801dd;

    public static final int iv_order_advert=0x7f0801de;

    public static final int iv_progress=0x7f0801df;

    public static final int iv_recharge_advert=0x7f0801e0;

    public static final int iv_recharge_image=0x7f0801e1;

    public static final int iv_red_packet=0x7f0801e3;

    public static final int iv_refresh_money=0x7f0801e4;

    public static final int iv_right=0x7f0801e5;

    public static final int iv_right_arrow=0x7f0801e6;

    public static final int iv_setting=0x7f0801e9;

    public static final int iv_sign_in=0x7f0801ea;

    public static final int iv_status=0x7f0801eb;

    public static final int iv_study=0x7f0801ec;

    public static final int iv_sub=0x7f0801ed;

    public static final int iv_three=0x7f0801ee;

    public static final int iv_ticket=0x7f0801ef;

    public static final int iv_time_icon=0x7f0801f0;

    public static final int iv_tip=0x7f0801f1;

    public static final int iv_tips=0x7f0801f2;

    public static final int iv_title=0x7f0801f3;

    public static final int iv_title_customer=0x7f0801f4;

    public static final int iv_title_notice=0x7f0801f5;

    public static final int iv_title_setting=0x7f0801f6;

    public static final int iv_two=0x7f0801f7;

    public static final int iv_up=0x7f0801f8;

    public static final int iv_user_header=0x7f0801f9;

    public static final int iv_vip=0x7f0801fa;

    public static final int iv_zxkf=0x7f0801fc;

    public static final int ll_address_info=0x7f080215;

    public static final int ll_agreement=0x7f080216;

    public static final int ll_bg=0x7f080217;

    public static final int ll_body=0x7f080218;

    public static final int ll_bottom=0x7f080219;

    public static final int ll_btn_prize=0x7f08021a;

    public static final int ll_buy=0x7f08021b;

    public static final int ll_buy_down=0x7f08021c;

    public static final int ll_buy_type=0x7f08021d;

    public static final int ll_buy_up=0x7f08021e;

    public static final int ll_choose_level=0x7f08021f;

    public static final int ll_choose_product=0x7f080220;

    public static final int ll_content=0x7f080222;

    public static final int ll_coupon=0x7f080223;

    public static final int ll_create_order=0x7f080224;

    public static final int ll_customer=0x7f080225;

    public static final int ll_customer_service=0x7f080226;

    public static final int ll_day=0x7f080227;

    public static final int ll_desc_title_01=0x7f080228;

    public static final int ll_desc_title_02=0x7f080229;

    public static final int ll_describe_03=0x7f08022a;

    public static final int ll_describe_04=0x7f08022b;

    public static final int ll_describe_05=0x7f08022c;

    public static final int ll_discount=0x7f08022d;

    public static final int ll_down=0x7f08022e;

    public static final int ll_empty=0x7f080230;

    public static final int ll_follow_rule=0x7f080231;

    public static final int ll_gywm=0x7f080232;

    public static final int ll_header=0x7f080233;

    public static final int ll_index_day=0x7f080234;

    public static final int ll_integral_mall=0x7f080235;

    public static final int ll_inviation_refresh=0x7f080236;

    public static final int ll_lsdd=0x7f080237;

    public static final int ll_lypj=0x7f080238;

    public static final int ll_message=0x7f080239;

    public static final int ll_money_join=0x7f08023a;

    public static final int ll_money_out=0x7f08023b;

    public static final int ll_money_record=0x7f08023c;

    public static final int ll_more=0x7f08023d;

    public static final int ll_my_follow=0x7f08023e;

    public static final int ll_my_follow_order=0x7f08023f;

    public static final int ll_nick_name=0x7f080240;

    public static final int ll_no_data=0x7f080241;

    public static final int ll_normal=0x7f080242;

    public static final int ll_order_desc=0x7f080244;

    public static final int ll_prize=0x7f080245;

    public static final int ll_profit=0x7f080246;

    public static final int ll_record_info=0x7f080247;

    public static final int ll_right=0x7f080248;

    public static final int ll_root=0x7f08024e;

    public static final int ll_sckf=0x7f080250;

    public static final int ll_setting=0x7f080251;

    public static final int ll_sign=0x7f080252;

    public static final int ll_study=0x7f080253;

    public static final int ll_task=0x7f080254;

    public static final int ll_thdd=0x7f080255;

    public static final int ll_ticket=0x7f080256;

    public static final int ll_title=0x7f080257;

    public static final int ll_top=0x7f080259;

    public static final int ll_top_label=0x7f08025a;

    public static final int ll_type_bg=0x7f08025b;

    public static final int ll_up=0x7f08025c;

    public static final int ll_upgrade_btn=0x7f08025d;

    public static final int ll_upgrade_content=0x7f08025e;

    public static final int ll_upgrade_progress=0x7f08025f;

    public static final int ll_value=0x7f080260;

    public static final int ll_yes=0x7f080261;

    public static final int lv_bank_list=0x7f080264;

    public static final int lv_list=0x7f080265;

    public static final int lv_recharge_type=0x7f080266;

    public static final int lv_tv=0x7f080267;

    public static final int mKView=0x7f08026b;

    public static final int main=0x7f08026d;

    public static final int message=0x7f080288;

    public static final int met_address=0x7f08028b;

    public static final int met_card_no=0x7f08028c;

    public static final int met_code=0x7f08028d;

    public static final int met_confirm_pwd=0x7f08028e;

    public static final int met_id_card_no=0x7f08028f;

    public static final int met_mobile=0x7f080290;

    public static final int met_name=0x7f080291;

    public static final int met_pwd=0x7f080292;

    public static final int mine_integral_text=0x7f080295;

    public static final int mine_money_text=0x7f080296;

    public static final int money_number=0x7f080298;

    public static final int mtv_goods_money=0x7f0802d5;

    public static final int mtv_loss=0x7f0802d6;

    public static final int mtv_material=0x7f0802d7;

    public static final int mtv_material_support=0x7f0802d8;

    public static final int mtv_premium=0x7f0802d9;

    public static final int mtv_taxes=0x7f0802da;

    public static final int mtv_technology=0x7f0802db;

    public static final int mtv_ticket_money=0x7f0802dc;

    public static final int mtv_total_money=0x7f0802dd;

    public static final int mtv_yf=0x7f0802de;

    public static final int name_tv=0x7f0802e1;

    public static final int no_data_tv=0x7f0802ee;

    public static final int not_data_tv=0x7f0802f2;

    public static final int nsv_content=0x7f0802f7;

    public static final int nsv_empty_scroll=0x7f0802f8;

    public static final int nsv_scroll=0x7f0802f9;

    public static final int number=0x7f0802fa;

    public static final int numberDecimal=0x7f0802fb;

    public static final int numberPassword=0x7f0802fc;

    public static final int pager_banner=0x7f080305;

    public static final int pb_experience=0x7f08030e;

    public static final int pb_loading=0x7f08030f;

    public static final int pie_chart=0x7f080315;

    public static final int points_integral_text=0x7f08031c;

    public static final int points_recycler=0x7f08031d;

    public static final int points_title=0x7f08031e;

    public static final int pro_name_tv=0x7f080323;

    public static final int progress_bar_loading=0x7f080325;

    public static final int ratingBar=0x7f08034f;

    public static final int rb_1=0x7f080351;

    public static final int rb_10=0x7f080352;

    public static final int rb_2=0x7f080356;

    public static final int rb_3=0x7f080357;

    public static final int rb_4=0x7f080359;

    public static final int rb_5=0x7f08035a;

    public static final int rb_6=0x7f08035c;

    public static final int rb_7=0x7f08035e;

    public static final int rb_8=0x7f08035f;

    public static final int rb_9=0x7f080360;

    public static final int rb_all=0x7f080361;

    public static final int rb_amount1=0x7f080362;

    public static final int rb_amount10=0x7f080363;

    public static final int rb_amount2=0x7f080364;

    public static final int rb_amount5=0x7f080365;

    public static final int rb_balance=0x7f080366;

    public static final int rb_calendar=0x7f080368;

    public static final int rb_done=0x7f08036a;

    public static final int rb_expired_ticket=0x7f08036d;

    public static final int rb_fail=0x7f08036e;

    public static final int rb_follow_me=0x7f08036f;

    public static final int rb_follow_order=0x7f080370;

    public static final int rb_goods_mail=0x7f080371;

    public static final int rb_home=0x7f080373;

    public static final int rb_join=0x7f080375;

    public static final int rb_left=0x7f080377;

    public static final int rb_login=0x7f080378;

    public static final int rb_market=0x7f08037a;

    public static final int rb_middle=0x7f08037b;

    public static final int rb_mine=0x7f08037c;

    public static final int rb_more=0x7f08037e;

    public static final int rb_my_follow=0x7f08037f;

    public static final int rb_order=0x7f080380;

    public static final int rb_out=0x7f080381;

    public static final int rb_pre_get=0x7f080382;

    public static final int rb_pre_send=0x7f080383;

    public static final int rb_register=0x7f080384;

    public static final int rb_right=0x7f080385;

    public static final int rb_take=0x7f080388;

    public static final int rb_ticket=0x7f080389;

    public static final int rb_trade_all=0x7f08038a;

    public static final int rb_trade_hold=0x7f08038b;

    public static final int rb_use=0x7f08038c;

    public static final int rb_use_ticket=0x7f08038d;

    public static final int rb_welfare=0x7f08038e;

    public static final int refresh_layout=0x7f080392;

    public static final int retail_order_rv=0x7f080393;

    public static final int rg_bottom=0x7f080396;

    public static final int rg_control_button=0x7f080397;

    public static final int rg_group=0x7f080398;

    public static final int rg_short=0x7f08039a;

    public static final int rg_title=0x7f08039c;

    public static final int rg_top=0x7f08039d;

    public static final int rg_type=0x7f08039e;

    public static final int rl_address=0x7f0803a7;

    public static final int rl_back=0x7f0803a8;

    public static final int rl_bank=0x7f0803a9;

    public static final int rl_border=0x7f0803aa;

    public static final int rl_buy=0x7f0803ab;

    public static final int rl_buy_down=0x7f0803ac;

    public static final int rl_buy_up=0x7f0803ad;

    public static final int rl_cancel_user=0x7f0803ae;

    public static final int rl_card_no=0x7f0803af;

    public static final int rl_certificate=0x7f0803b0;

    public static final int rl_choose=0x7f0803b1;

    public static final int rl_city=0x7f0803b2;

    public static final int rl_close_market=0x7f0803b3;

    public static final int rl_code=0x7f0803b4;

    public static final int rl_content=0x7f0803b5;

    public static final int rl_customer=0x7f0803b6;

    public static final int rl_follow=0x7f0803b7;

    public static final int rl_front=0x7f0803b8;

    public static final int rl_goods_bg=0x7f0803b9;

    public static final int rl_group=0x7f0803ba;

    public static final int rl_guide_view=0x7f0803bb;

    public static final int rl_header=0x7f0803bc;

    public static final int rl_in=0x7f0803bd;

    public static final int rl_lastest_price=0x7f0803be;

    public static final int rl_liqu_price=0x7f0803bf;

    public static final int rl_loading=0x7f0803c0;

    public static final int rl_market=0x7f0803c1;

    public static final int rl_mk_view=0x7f0803c2;

    public static final int rl_name_bg=0x7f0803c3;

    public static final int rl_nickname=0x7f0803c4;

    public static final int rl_notice=0x7f0803c5;

    public static final int rl_open_follow=0x7f0803c6;

    public static final int rl_out=0x7f0803c7;

    public static final int rl_panel=0x7f0803c8;

    public static final int rl_parent=0x7f0803c9;

    public static final int rl_pay_password=0x7f0803ca;

    public static final int rl_phonetics_code=0x7f0803cb;

    public static final int rl_price=0x7f0803cc;

    public static final int rl_pro=0x7f0803cd;

    public static final int rl_sell_layout=0x7f0803ce;

    public static final int rl_study=0x7f0803cf;

    public static final int rl_ticket=0x7f0803d0;

    public static final int rl_time=0x7f0803d1;

    public static final int rl_title=0x7f0803d2;

    public static final int rl_title_step=0x7f0803d3;

    public static final int rl_top_vertical=0x7f0803d4;

    public static final int rl_update_password=0x7f0803d5;

    public static final int rl_user_mobile=0x7f0803d6;

    public static final int rl_version=0x7f0803d7;

    public static final int rv_activity=0x7f0803de;

    public static final int rv_calendar=0x7f0803df;

    public static final int rv_cattle=0x7f0803e0;

    public static final int rv_cattle_bill=0x7f0803e1;

    public static final int rv_ex_record=0x7f0803e2;

    public static final int rv_goods=0x7f0803e3;

    public static final int rv_hot_topic=0x7f0803e4;

    public static final int rv_important=0x7f0803e5;

    public static final int rv_integral_record=0x7f0803e6;

    public static final int rv_list=0x7f0803e7;

    public static final int rv_mall=0x7f0803e8;

    public static final int rv_market=0x7f0803e9;

    public static final int rv_news_list=0x7f0803ea;

    public static final int rv_order=0x7f0803eb;

    public static final int rv_record=0x7f0803ec;

    public static final int rv_ticket_record=0x7f0803ed;

    public static final int rv_type=0x7f0803ee;

    public static final int sb_progress=0x7f0803f2;

    public static final int sbr_down=0x7f0803f3;

    public static final int sbr_up=0x7f0803f4;

    public static final int select_time=0x7f080416;

    public static final int sides=0x7f080423;

    public static final int start_time_tv=0x7f080443;

    public static final int sv_content=0x7f08044c;

    public static final int switch_push=0x7f08044e;

    public static final int take_order_rv=0x7f08045f;

    public static final int tb_bottom=0x7f080462;

    public static final int tb_title=0x7f080463;

    public static final int tenday_ll=0x7f080464;

    public static final int text=0x7f080465;

    public static final int textPassword=0x7f080468;

    public static final int ticket_history_rv=0x7f080478;

    public static final int ticket_name=0x7f080479;

    public static final int time_tv=0x7f08047b;

    public static final int tipTextView=0x7f08047c;

    public static final int tip_ll=0x7f08047d;

    public static final int title=0x7f08047f;

    public static final int title_bottom_line=0x7f080481;

    public static final int title_tv=0x7f080485;

    public static final int tool_bar=0x7f080487;

    public static final int ts_notice=0x7f080493;

    public static final int tv_account_balance=0x7f080495;

    public static final int tv_add_address=0x7f080496;

    public static final int tv_all=0x7f080497;

    public static final int tv_all_price=0x7f080498;

    public static final int tv_all_with_draw=0x7f080499;

    public static final int tv_app_name=0x7f08049a;

    public static final int tv_auth_login=0x7f08049b;

    public static final int tv_available_amount=0x7f08049c;

    public static final int tv_balance_text=0x7f08049d;

    public static final int tv_bank=0x7f08049e;

    public static final int tv_before=0x7f08049f;

    public static final int tv_btn_prize=0x7f0804a0;

    public static final int tv_build_price=0x7f0804a1;

    public static final int tv_build_time=0x7f0804a2;

    public static final int tv_buy_down=0x7f0804a3;

    public static final int tv_buy_down_percent=0x7f0804a4;

    public static final int tv_buy_up=0x7f0804a5;

    public static final int tv_buy_up_percent=0x7f0804a6;

    public static final int tv_cancel=0x7f0804a7;

    public static final int tv_card_describe=0x7f0804a8;

    public static final int tv_card_no=0x7f0804a9;

    public static final int tv_cert_name=0x7f0804aa;

    public static final int tv_cert_sign=0x7f0804ab;

    public static final int tv_change=0x7f0804ac;

    public static final int tv_change_remark=0x7f0804af;

    public static final int tv_check_rule=0x7f0804b1;

    public static final int tv_choose_money_desc=0x7f0804b2;

    public static final int tv_choose_product=0x7f0804b3;

    public static final int tv_city=0x7f0804b4;

    public static final int tv_close=0x7f0804b5;

    public static final int tv_close_easy=0x7f0804b6;

    public static final int tv_code=0x7f0804b8;

    public static final int tv_code_text=0x7f0804b9;

    public static final int tv_confirm=0x7f0804bb;

    public static final int tv_content=0x7f0804bc;

    public static final int tv_count=0x7f0804bd;

    public static final int tv_counter=0x7f0804be;

    public static final int tv_coupon=0x7f0804bf;

    public static final int tv_create_price=0x7f0804c0;

    public static final int tv_current=0x7f0804c1;

    public static final int tv_custom_service=0x7f0804c2;

    public static final int tv_dangerous_agreement=0x7f0804c3;

    public static final int tv_date=0x7f0804c4;

    public static final int tv_desc=0x7f0804c5;

    public static final int tv_describe=0x7f0804c6;

    public static final int tv_describe_01=0x7f0804c7;

    public static final int tv_describe_02=0x7f0804c8;

    public static final int tv_describe_03=0x7f0804c9;

    public static final int tv_describe_04=0x7f0804ca;

    public static final int tv_describe_05=0x7f0804cb;

    public static final int tv_describe_06=0x7f0804cc;

    public static final int tv_describe_07=0x7f0804cd;

    public static final int tv_describe_08=0x7f0804ce;

    public static final int tv_describe_09=0x7f0804cf;

    public static final int tv_describe_10=0x7f0804d0;

    public static final int tv_detail=0x7f0804d1;

    public static final int tv_detail_title=0x7f0804d2;

    public static final int tv_dinggou=0x7f0804d3;

    public static final int tv_discount_remark=0x7f0804d4;

    public static final int tv_discount_value=0x7f0804d5;

    public static final int tv_down_max=0x7f0804d6;

    public static final int tv_down_title_bg=0x7f0804d7;

    public static final int tv_down_user_percent=0x7f0804d8;

    public static final int tv_draw=0x7f0804d9;

    public static final int tv_edit=0x7f0804da;

    public static final int tv_empty=0x7f0804db;

    public static final int tv_enable_balance=0x7f0804dc;

    public static final int tv_experience=0x7f0804e0;

    public static final int tv_experience_desc=0x7f0804e1;

    public static final int tv_experience_log=0x7f0804e2;

    public static final int tv_expiration_time=0x7f0804e3;

    public static final int tv_explain=0x7f0804e4;

    public static final int tv_fans=0x7f0804e5;

    public static final int tv_float_money=0x7f0804e6;

    public static final int tv_float_profit_loss=0x7f0804e7;

    public static final int tv_follow=0x7f0804e8;

    public static final int tv_follow_money_01=0x7f0804e9;

    public static final int tv_follow_money_02=0x7f0804ea;

    public static final int tv_follow_money_03=0x7f0804eb;

    public static final int tv_follow_times=0x7f0804ec;

    public static final int tv_forecast=0x7f0804ed;

    public static final int tv_forget_password=0x7f0804ee;

    public static final int tv_frozen_balance=0x7f0804ef;

    public static final int tv_get_code=0x7f0804f0;

    public static final int tv_get_integral=0x7f0804f1;

    public static final int tv_go_cert=0x7f0804f2;

    public static final int tv_go_check_rights=0x7f0804f3;

    public static final int tv_go_trade=0x7f0804f4;

    public static final int tv_goods_agreement=0x7f0804f5;

    public static final int tv_goods_change_range_easy=0x7f0804f6;

    public static final int tv_goods_desc=0x7f0804f7;

    public static final int tv_goods_money=0x7f0804f8;

    public static final int tv_goods_name=0x7f0804f9;

    public static final int tv_goods_number=0x7f0804fa;

    public static final int tv_goods_price=0x7f0804fb;

    public static final int tv_goods_symbol_01=0x7f0804fc;

    public static final int tv_goods_symbol_02=0x7f0804fd;

    public static final int tv_goods_title_01=0x7f0804fe;

    public static final int tv_goods_title_02=0x7f0804ff;

    public static final int tv_goods_title_03=0x7f080500;

    public static final int tv_goods_title_04=0x7f080501;

    public static final int tv_goods_unit_01=0x7f080502;

    public static final int tv_goods_unit_02=0x7f080503;

    public static final int tv_group_price=0x7f080504;

    public static final int tv_group_pro_name=0x7f080505;

    public static final int tv_group_rise_fall=0x7f080506;

    public static final int tv_high_easy=0x7f080508;

    public static final int tv_hint=0x7f08050a;

    public static final int tv_hot_tag=0x7f08050b;

    public static final int tv_integral=0x7f08050c;

    public static final int tv_invest_school=0x7f08050d;

    public static final int tv_is_follow=0x7f08050e;

    public static final int tv_label_01=0x7f080510;

    public static final int tv_label_02=0x7f080511;

    public static final int tv_label_03=0x7f080512;

    public static final int tv_label_04=0x7f080513;

    public static final int tv_label_05=0x7f080514;

    public static final int tv_label_06=0x7f080515;

    public static final int tv_label_07=0x7f080516;

    public static final int tv_label_08=0x7f080517;

    public static final int tv_label_09=0x7f080518;

    public static final int tv_label_10=0x7f080519;

    public static final int tv_label_11=0x7f08051a;

    public static final int tv_label_12=0x7f08051b;

    public static final int tv_label_13=0x7f08051c;

    public static final int tv_label_14=0x7f08051d;

    public static final int tv_label_15=0x7f08051e;

    public static final int tv_label_16=0x7f08051f;

    public static final int tv_left=0x7f080520;

    public static final int tv_level_name=0x7f080521;

    public static final int tv_link=0x7f080522;

    public static final int tv_loss_ratio=0x7f080523;

    public static final int tv_loss_value=0x7f080524;

    public static final int tv_low_easy=0x7f080526;

    public static final int tv_max=0x7f080528;

    public static final int tv_max_num=0x7f080529;

    public static final int tv_min=0x7f08052a;

    public static final int tv_min_num=0x7f08052b;

    public static final int tv_mobile=0x7f08052c;

    public static final int tv_money_can_draw=0x7f08052d;

    public static final int tv_more_question=0x7f08052e;

    public static final int tv_name=0x7f080531;

    public static final int tv_new_goods_price_easy=0x7f080532;

    public static final int tv_new_price=0x7f080533;

    public static final int tv_newer_tip=0x7f080534;

    public static final int tv_nick_name=0x7f080535;

    public static final int tv_no_discount=0x7f080537;

    public static final int tv_no_message=0x7f080538;

    public static final int tv_now_price=0x7f080539;

    public static final int tv_number=0x7f08053a;

    public static final int tv_open_easy=0x7f08053c;

    public static final int tv_order_name=0x7f08053e;

    public static final int tv_order_no=0x7f08053f;

    public static final int tv_order_number=0x7f080540;

    public static final int tv_order_price=0x7f080541;

    public static final int tv_order_rate=0x7f080542;

    public static final int tv_order_status=0x7f080543;

    public static final int tv_order_time=0x7f080544;

    public static final int tv_organization=0x7f080545;

    public static final int tv_phone=0x7f080546;

    public static final int tv_phonetics_code=0x7f080547;

    public static final int tv_phonetics_text=0x7f080548;

    public static final int tv_pick_goods=0x7f080549;

    public static final int tv_price_text=0x7f08054a;

    public static final int tv_price_unit=0x7f08054b;

    public static final int tv_private_url=0x7f08054c;

    public static final int tv_prize=0x7f08054d;

    public static final int tv_pro=0x7f08054e;

    public static final int tv_pro_name=0x7f08054f;

    public static final int tv_pro_number=0x7f080550;

    public static final int tv_pro_price=0x7f080551;

    public static final int tv_problem=0x7f080552;

    public static final int tv_prod_change_proportion=0x7f080553;

    public static final int tv_prod_change_value=0x7f080554;

    public static final int tv_prod_current_price=0x7f080555;

    public static final int tv_product_name=0x7f080556;

    public static final int tv_profit=0x7f080557;

    public static final int tv_profit_loss=0x7f080558;

    public static final int tv_profit_loss_ratio=0x7f080559;

    public static final int tv_profit_loss_text=0x7f08055a;

    public static final int tv_profit_rate=0x7f08055b;

    public static final int tv_progress=0x7f08055c;

    public static final int tv_promp=0x7f08055d;

    public static final int tv_pwd_desc=0x7f08055e;

    public static final int tv_rate_number=0x7f080560;

    public static final int tv_recharge=0x7f080561;

    public static final int tv_recharge_activity=0x7f080562;

    public static final int tv_recharge_desc=0x7f080563;

    public static final int tv_recharge_money=0x7f080564;

    public static final int tv_recharge_number=0x7f080565;

    public static final int tv_recharge_type=0x7f080566;

    public static final int tv_register_agreement=0x7f080569;

    public static final int tv_register_text=0x7f08056a;

    public static final int tv_register_text_02=0x7f08056b;

    public static final int tv_remark=0x7f08056c;

    public static final int tv_remind=0x7f08056d;

    public static final int tv_result=0x7f08056e;

    public static final int tv_result_one=0x7f08056f;

    public static final int tv_result_three=0x7f080570;

    public static final int tv_result_two=0x7f080571;

    public static final int tv_right=0x7f080572;

    public static final int tv_rise_fall=0x7f080573;

    public static final int tv_risk=0x7f080574;

    public static final int tv_rule=0x7f080578;

    public static final int tv_second=0x7f080579;

    public static final int tv_service=0x7f08057a;

    public static final int tv_sign=0x7f08057b;

    public static final int tv_status=0x7f08057c;

    public static final int tv_step_01=0x7f08057d;

    public static final int tv_step_02=0x7f08057e;

    public static final int tv_step_03=0x7f08057f;

    public static final int tv_submit=0x7f080580;

    public static final int tv_sum_money_text=0x7f080581;

    public static final int tv_sure=0x7f080582;

    public static final int tv_switch=0x7f080583;

    public static final int tv_target_value=0x7f080584;

    public static final int tv_ticket=0x7f080585;

    public static final int tv_ticket_money=0x7f080587;

    public static final int tv_ticket_text=0x7f080588;

    public static final int tv_time=0x7f080589;

    public static final int tv_time_one=0x7f08058a;

    public static final int tv_time_three=0x7f08058b;

    public static final int tv_time_two=0x7f08058c;

    public static final int tv_times=0x7f08058d;

    public static final int tv_title=0x7f08058e;

    public static final int tv_title_cert_no=0x7f08058f;

    public static final int tv_title_name=0x7f080590;

    public static final int tv_title_nick_name=0x7f080591;

    public static final int tv_titles=0x7f080592;

    public static final int tv_top=0x7f080593;

    public static final int tv_total_p=0x7f080594;

    public static final int tv_trade_fee=0x7f080595;

    public static final int tv_trade_type=0x7f080596;

    public static final int tv_unit=0x7f080597;

    public static final int tv_unit_number=0x7f080598;

    public static final int tv_unit_price=0x7f080599;

    public static final int tv_up_max=0x7f08059a;

    public static final int tv_up_title_bg=0x7f08059b;

    public static final int tv_up_user_percent=0x7f08059c;

    public static final int tv_update=0x7f08059d;

    public static final int tv_use_price=0x7f08059e;

    public static final int tv_user_address=0x7f0805a0;

    public static final int tv_user_cert_no=0x7f0805a1;

    public static final int tv_user_info=0x7f0805a2;

    public static final int tv_user_mobile=0x7f0805a3;

    public static final int tv_user_name=0x7f0805a4;

    public static final int tv_user_url=0x7f0805a5;

    public static final int tv_value=0x7f0805a6;

    public static final int tv_version=0x7f0805a7;

    public static final int tv_way=0x7f0805aa;

    public static final int tv_week_win_rate=0x7f0805ab;

    public static final int tv_weight=0x7f0805ac;

    public static final int tv_weight_unit=0x7f0805ad;

    public static final int tv_win=0x7f0805ae;

    public static final int tv_win_dec=0x7f0805af;

    public static final int tv_win_money=0x7f0805b0;

    public static final int tv_win_order=0x7f0805b1;

    public static final int tv_withdraw_desc=0x7f0805b2;

    public static final int tv_withdrawable_balance=0x7f0805b3;

    public static final int user_icon=0x7f0805bb;

    public static final int user_name_time=0x7f0805bc;

    public static final int v_line=0x7f0805bf;

    public static final int v_line_01=0x7f0805c0;

    public static final int v_step_01=0x7f0805c1;

    public static final int v_step_02=0x7f0805c2;

    public static final int v_title_bar=0x7f0805c3;

    public static final int v_toolbar=0x7f0805c4;

    public static final int view=0x7f0805c9;

    public static final int viewGroup=0x7f0805ca;

    public static final int view_bg=0x7f0805cb;

    public static final int view_bottom_line=0x7f0805cc;

    public static final int view_first=0x7f0805cd;

    public static final int view_message_dot=0x7f0805ce;

    public static final int view_mid_line=0x7f0805cf;

    public static final int view_status=0x7f0805d2;

    public static final int view_title=0x7f0805d3;

    public static final int view_top=0x7f0805d4;

    public static final int view_user_info=0x7f0805da;

    public static final int vip_center_header=0x7f0805db;

    public static final int vp_content=0x7f0805de;

    public static final int vp_main=0x7f0805e0;

    public static final int vp_pager=0x7f0805e1;

    public static final int week_ll=0x7f08061e;

    public static final int welfare_day_rv=0x7f08061f;

    public static final int welfare_exchange=0x7f080620;

    public static final int welfare_gif=0x7f080621;

    public static final int welfare_integral_bg=0x7f080622;

    public static final int welfare_integral_text=0x7f080623;

    public static final int welfare_item_icon=0x7f080624;

    public static final int welfare_item_integral_text=0x7f080625;

    public static final int welfare_item_title_text=0x7f080626;

    public static final int welfare_number_ll=0x7f080627;

    public static final int welfare_sign=0x7f080628;

    public static final int welfare_sign_title=0x7f080629;

    public static final int welfare_task_type=0x7f08062a;

    public static final int welfare_tenday_rv=0x7f08062b;

    public static final int welfare_title_text=0x7f08062c;

    public static final int welfare_week_rv=0x7f08062d;

    public static final int wv_content=0x7f080636;

    public static final int wv_detail=0x7f080637;

    public static final int wv_provision=0x7f080638;

    public static final int wv_web=0x7f080639;

    private id() {}
  }

  public static final class layout {
    public static final int activity_add_address=0x7f0b001c;

    public static final int activity_add_goods_order=0x7f0b001d;

    public static final int activity_address_list=0x7f0b001e;

    public static final int activity_bank_list=0x7f0b001f;

    public static final int activity_before_recharge=0x7f0b0020;

    public static final int activity_bind_card_certificate=0x7f0b0021;

    public static final int activity_buy_agreement=0x7f0b0022;

    public static final int activity_calendar_detail=0x7f0b0023;

    public static final int activity_cancel_account=0x7f0b0024;

    public static final int activity_cattle_bill=0x7f0b0025;

    public static final int activity_certificate_id_card=0x7f0b0026;

    public static final int activity_edit_nickname=0x7f0b0029;

    public static final int activity_exp_record=0x7f0b002a;

    public static final int activity_feedback=0x7f0b002b;

    public static final int activity_find_back_pwd=0x7f0b002c;

    public static final int activity_follow_list=0x7f0b002d;

    public static final int activity_follow_order_center=0x7f0b002e;

    public static final int activity_follow_order_user=0x7f0b002f;

    public static final int activity_fund_record=0x7f0b0030;

    public static final int activity_goods_image_detail=0x7f0b0031;

    public static final int activity_header_select=0x7f0b0032;

    public static final int activity_home_add_goods_order=0x7f0b0033;

    public static final int activity_hot_news_detail=0x7f0b0034;

    public static final int activity_hot_topic=0x7f0b0035;

    public static final int activity_integral_record=0x7f0b0036;

    public static final int activity_invest_school=0x7f0b0037;

    public static final int activity_login_register=0x7f0b0038;

    public static final int activity_main=0x7f0b0039;

    public static final int activity_market_new=0x7f0b003a;

    public static final int activity_message=0x7f0b003b;

    public static final int activity_my_follow_order=0x7f0b003c;

    public static final int activity_order_info=0x7f0b003d;

    public static final int activity_points_mall=0x7f0b003e;

    public static final int activity_recharge=0x7f0b003f;

    public static final int activity_recharge_has_card=0x7f0b0040;

    public static final int activity_red_bag_rain=0x7f0b0041;

    public static final int activity_retail_order_info=0x7f0b0042;

    public static final int activity_retail_ticket=0x7f0b0043;

    public static final int activity_set_pay_pwd=0x7f0b0044;

    public static final int activity_setting=0x7f0b0045;

    public static final int activity_sign=0x7f0b0046;

    public static final int activity_splash=0x7f0b0047;

    public static final int activity_take_money=0x7f0b0048;

    public static final int activity_ticket_history=0x7f0b004a;

    public static final int activity_ticket_list=0x7f0b004b;

    public static final int activity_turn_card=0x7f0b004c;

    public static final int activity_user_center=0x7f0b004d;

    public static final int activity_vip_center=0x7f0b004e;

    public static final int activity_web_view=0x7f0b004f;

    public static final int activity_welfare=0x7f0b0050;

    public static final int activity_with_draw=0x7f0b0051;

    public static final int custom_full_port2=0x7f0b0059;

    public static final int custom_port_dialog_action_bar=0x7f0b005a;

    public static final int dialog_bind_withdraw_card=0x7f0b006c;

    public static final int dialog_card_failed=0x7f0b006d;

    public static final int dialog_certificate=0x7f0b006e;

    public static final int dialog_common_rule=0x7f0b006f;

    public static final int dialog_create_order=0x7f0b0070;

    public static final int dialog_date_picker=0x7f0b0071;

    public static final int dialog_first_pay=0x7f0b0072;

    public static final int dialog_follow_explain=0x7f0b0073;

    public static final int dialog_give_up_recharge=0x7f0b0074;

    public static final int dialog_give_up_register=0x7f0b0075;

    public static final int dialog_goods_cost=0x7f0b0076;

    public static final int dialog_guide_recharge=0x7f0b0077;

    public static final int dialog_guide_reg=0x7f0b0078;

    public static final int dialog_guide_start=0x7f0b0079;

    public static final int dialog_home_notice=0x7f0b007a;

    public static final int dialog_level_up=0x7f0b007b;

    public static final int dialog_loading=0x7f0b007c;

    public static final int dialog_login_private=0x7f0b007d;

    public static final int dialog_login_register=0x7f0b007e;

    public static final int dialog_login_set_pwd=0x7f0b007f;

    public static final int dialog_new_user_ticket=0x7f0b0080;

    public static final int dialog_order_guide_success=0x7f0b0081;

    public static final int dialog_order_sell=0x7f0b0082;

    public static final int dialog_order_success=0x7f0b0083;

    public static final int dialog_permission=0x7f0b0084;

    public static final int dialog_private=0x7f0b0085;

    public static final int dialog_promp=0x7f0b0086;

    public static final int dialog_rechrage=0x7f0b0087;

    public static final int dialog_sign=0x7f0b0088;

    public static final int dialog_take_money_rule=0x7f0b0089;

    public static final int dialog_to_set_pay_pass=0x7f0b008a;

    public static final int dialog_unbind_withdraw_card=0x7f0b008b;

    public static final int dialog_update=0x7f0b008c;

    public static final int dialog_update_order=0x7f0b008d;

    public static final int dialog_user_info_edit=0x7f0b008e;

    public static final int fragment_activity=0x7f0b008f;

    public static final int fragment_calendar=0x7f0b0090;

    public static final int fragment_current_order=0x7f0b0091;

    public static final int fragment_follow_me=0x7f0b0092;

    public static final int fragment_follow_order=0x7f0b0093;

    public static final int fragment_goods=0x7f0b0094;

    public static final int fragment_history_order=0x7f0b0095;

    public static final int fragment_home=0x7f0b0096;

    public static final int fragment_mall=0x7f0b0097;

    public static final int fragment_market=0x7f0b0098;

    public static final int fragment_market_follow_order=0x7f0b0099;

    public static final int fragment_mine=0x7f0b009a;

    public static final int fragment_my_follow=0x7f0b009b;

    public static final int fragment_news=0x7f0b009c;

    public static final int fragment_order=0x7f0b009d;

    public static final int fragment_order_square=0x7f0b009e;

    public static final int fragment_welfare=0x7f0b009f;

    public static final int item_activity=0x7f0b00a0;

    public static final int item_address_info=0x7f0b00a1;

    public static final int item_cattle_bill=0x7f0b00a2;

    public static final int item_exp_record=0x7f0b00a4;

    public static final int item_follow_list=0x7f0b00a5;

    public static final int item_follow_order_info=0x7f0b00a6;

    public static final int item_fund_record=0x7f0b00a7;

    public static final int item_home_economics=0x7f0b00a8;

    public static final int item_home_goods=0x7f0b00a9;

    public static final int item_home_hot_item=0x7f0b00aa;

    public static final int item_home_index_day=0x7f0b00ab;

    public static final int item_home_notice_scroll=0x7f0b00ac;

    public static final int item_hot_current=0x7f0b00ad;

    public static final int item_hot_other=0x7f0b00ae;

    public static final int item_hot_tag=0x7f0b00af;

    public static final int item_import_data=0x7f0b00b0;

    public static final int item_info_layout=0x7f0b00b1;

    public static final int item_integral_record=0x7f0b00b2;

    public static final int item_invest_school_new=0x7f0b00b3;

    public static final int item_market_default=0x7f0b00b4;

    public static final int item_market_goods_info=0x7f0b00b5;

    public static final int item_my_message=0x7f0b00b6;

    public static final int item_notice_scroll=0x7f0b00b7;

    public static final int item_order_desc=0x7f0b00b8;

    public static final int item_order_layout=0x7f0b00b9;

    public static final int item_order_record_layout=0x7f0b00ba;

    public static final int item_order_title_layout=0x7f0b00bb;

    public static final int item_points_mall=0x7f0b00bc;

    public static final int item_probean_type=0x7f0b00bd;

    public static final int item_product_name=0x7f0b00be;

    public static final int item_recharge_quoat=0x7f0b00bf;

    public static final int item_recharge_type=0x7f0b00c0;

    public static final int item_redbag_record=0x7f0b00c1;

    public static final int item_retail_order=0x7f0b00c2;

    public static final int item_retail_ticket_list=0x7f0b00c3;

    public static final int item_select_header=0x7f0b00c4;

    public static final int item_sign_info=0x7f0b00c5;

    public static final int item_ticket_list=0x7f0b00c6;

    public static final int item_type_home_advert=0x7f0b00c7;

    public static final int item_type_home_banner=0x7f0b00c8;

    public static final int item_type_home_head=0x7f0b00c9;

    public static final int item_type_home_hot_pro=0x7f0b00ca;

    public static final int item_type_home_important_data=0x7f0b00cb;

    public static final int item_type_home_market_order=0x7f0b00cc;

    public static final int item_type_home_menu=0x7f0b00cd;

    public static final int item_type_home_safe_tip=0x7f0b00ce;

    public static final int item_type_home_square_list=0x7f0b00cf;

    public static final int item_welfare=0x7f0b00d0;

    public static final int layout_line=0x7f0b00d9;

    public static final int layout_popup_pro_bean=0x7f0b00da;

    public static final int retail_order_activity=0x7f0b015c;

    public static final int take_order_activity=0x7f0b0164;

    public static final int view_amount_group=0x7f0b0165;

    public static final int view_banner_content=0x7f0b0166;

    public static final int view_green_seekbar=0x7f0b0167;

    public static final int view_my_edit_text=0x7f0b0169;

    public static final int view_red_seekbar=0x7f0b016a;

    public static final int view_title_bar=0x7f0b016b;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_launcher=0x7f0d0000;

    private mipmap() {}
  }

  public static final class string {
    public static final int action_cancel=0x7f10001b;

    public static final int alias_hint=0x7f10001c;

    public static final int app_name=0x7f10001e;

    public static final int check_network=0x7f10002b;

    public static final int common_permission_activity_recognition=0x7f10002d;

    public static final int common_permission_alarm=0x7f10002e;

    public static final int common_permission_audio=0x7f10002f;

    public static final int common_permission_calendar=0x7f100030;

    public static final int common_permission_call_log=0x7f100031;

    public static final int common_permission_camera=0x7f100032;

    public static final int common_permission_contacts=0x7f100033;

    public static final int common_permission_ignore_battery=0x7f100034;

    public static final int common_permission_image_and_video=0x7f100035;

    public static final int common_permission_install=0x7f100036;

    public static final int common_permission_location=0x7f100037;

    public static final int common_permission_location_background=0x7f100038;

    public static final int common_permission_manage_storage=0x7f100039;

    public static final int common_permission_media_location=0x7f10003a;

    public static final int common_permission_message=0x7f10003b;

    public static final int common_permission_microphone=0x7f10003c;

    public static final int common_permission_not_disturb=0x7f10003d;

    public static final int common_permission_notification=0x7f10003e;

    public static final int common_permission_notification_listener=0x7f10003f;

    public static final int common_permission_phone=0x7f100040;

    public static final int common_permission_post_notifications=0x7f100041;

    public static final int common_permission_sensors=0x7f100042;

    public static final int common_permission_sensors_background=0x7f100043;

    public static final int common_permission_setting=0x7f100044;

    public static final int common_permission_sms=0x7f100045;

    public static final int common_permission_storage=0x7f100046;

    public static final int common_permission_task=0x7f100047;

    public static final int common_permission_vpn=0x7f100048;

    public static final int common_permission_window=0x7f100049;

    public static final int common_permission_wireless_devices=0x7f10004a;

    public static final int error_alias_empty=0x7f10004c;

    public static final int error_network=0x7f10004e;

    public static final int error_style_empty=0x7f10004f;

    public static final int error_tag_empty=0x7f100050;

    public static final int error_tag_gs_empty=0x7f100051;

    public static final int forget_password=0x7f100055;

    public static final int loading=0x7f10005d;

    public static final int logining=0x7f10005e;

    public static final int recharge=0x7f100138;

    public static final int register=0x7f100139;

    public static final int servicefaile=0x7f10013e;

    public static final int setting_su=0x7f10013f;

    public static final int style_hint=0x7f100154;

    public static final int tag_hint=0x7f100155;

    public static final int transfer=0x7f100156;

    private string() {}
  }

  public static final class style {
    public static final int Base_Theme_ShengNiuOrder=0x7f110074;

    public static final int FrameworkAppBaseTheme=0x7f11011f;

    public static final int SplashTheme=0x7f1101ad;

    public static final int TabLayoutTextStyle=0x7f1101ae;

    public static final int Theme_ShengNiuOrder=0x7f11028d;

    public static final int common_btn=0x7f110476;

    public static final int common_follow_btn=0x7f110477;

    public static final int dialog=0x7f110478;

    public static final int dialogTranslateAnim=0x7f110479;

    public static final int order_info_label_text_bold_style=0x7f11047a;

    public static final int order_info_label_text_style=0x7f11047b;

    public static final int order_info_layout_style=0x7f11047c;

    private style() {}
  }

  public static final class styleable {
    public static final int[] MoneyTextView={0x101014f,0x7f030374,0x7f030378,0x7f030379};

    public static final int MoneyTextView_android_text=0;

    public static final int MoneyTextView_prefix=1;

    public static final int MoneyTextView_prefix_color=2;

    public static final int MoneyTextView_prefix_size=3;

    public static final int[] MyEditText={0x7f030070,0x7f030175,0x7f030209,0x7f03022c,0x7f0302f6,0x7f0304f3};

    public static final int MyEditText_bottomLine=0;

    public static final int MyEditText_drawableLeft=1;

    public static final int MyEditText_hint=2;

    public static final int MyEditText_inputType=3;

    public static final int MyEditText_maxLength=4;

    public static final int MyEditText_title=5;

    public static final int[] MyRadioButton={0x7f030066,0x7f030067,0x7f030068,0x7f0303c9};

    public static final int MyRadioButton_bigColor=0;

    public static final int MyRadioButton_bigLength=1;

    public static final int MyRadioButton_bigSize=2;

    public static final int MyRadioButton_smallLength=3;

    public static final int[] MySeeekBar={0x7f03022e};

    public static final int MySeeekBar_isHide=0;

    public static final int[] SignSeekBar={0x7f030419,0x7f03041a,0x7f03041b,0x7f03041c,0x7f03041d,0x7f03041e,0x7f03041f,0x7f030420,0x7f030421,0x7f030422,0x7f030423,0x7f030424,0x7f030425,0x7f030426,0x7f030427,0x7f030428,0x7f030429,0x7f03042a,0x7f03042b,0x7f03042c,0x7f03042d,0x7f03042e,0x7f03042f,0x7f030430,0x7f030431,0x7f030432,0x7f030433,0x7f030434,0x7f030435,0x7f030436,0x7f030437,0x7f030438,0x7f030439,0x7f03043a,0x7f03043b,0x7f03043c,0x7f03043d,0x7f03043e,0x7f03043f,0x7f030440,0x7f030441,0x7f030442,0x7f030443,0x7f030444,0x7f030445};

    public static final int SignSeekBar_ssb_anim_duration=0;

    public static final int SignSeekBar_ssb_auto_adjust_section_mark=1;

    public static final int SignSeekBar_ssb_is_float_type=2;

    public static final int SignSeekBar_ssb_max=3;

    public static final int SignSeekBar_ssb_min=4;

    public static final int SignSeekBar_ssb_progress=5;

    public static final int SignSeekBar_ssb_second_track_color=6;

    public static final int SignSeekBar_ssb_second_track_size=7;

    public static final int SignSeekBar_ssb_section_count=8;

    public static final int SignSeekBar_ssb_section_text_color=9;

    public static final int SignSeekBar_ssb_section_text_interval=10;

    public static final int SignSeekBar_ssb_section_text_position=11;

    public static final int SignSeekBar_ssb_section_text_size=12;

    public static final int SignSeekBar_ssb_seek_by_section=13;

    public static final int SignSeekBar_ssb_show_progress_in_float=14;

    public static final int SignSeekBar_ssb_show_section_mark=15;

    public static final int SignSeekBar_ssb_show_section_text=16;

    public static final int SignSeekBar_ssb_show_sign=17;

    public static final int SignSeekBar_ssb_show_thumb_shadow=18;

    public static final int SignSeekBar_ssb_show_thumb_text=19;

    public static final int SignSeekBar_ssb_sides_labels=20;

    public static final int SignSeekBar_ssb_sign_arrow_autofloat=21;

    public static final int SignSeekBar_ssb_sign_arrow_height=22;

    public static final int SignSeekBar_ssb_sign_arrow_width=23;

    public static final int SignSeekBar_ssb_sign_border_color=24;

    public static final int SignSeekBar_ssb_sign_border_size=25;

    public static final int SignSeekBar_ssb_sign_color=26;

    public static final int SignSeekBar_ssb_sign_height=27;

    public static final int SignSeekBar_ssb_sign_round=28;

    public static final int SignSeekBar_ssb_sign_show_border=29;

    public static final int SignSeekBar_ssb_sign_text_color=30;

    public static final int SignSeekBar_ssb_sign_text_size=31;

    public static final int SignSeekBar_ssb_sign_width=32;

    public static final int SignSeekBar_ssb_text_space=33;

    public static final int SignSeekBar_ssb_thumb_bg_alpha=34;

    public static final int SignSeekBar_ssb_thumb_color=35;

    public static final int SignSeekBar_ssb_thumb_radius=36;

    public static final int SignSeekBar_ssb_thumb_radius_on_dragging=37;

    public static final int SignSeekBar_ssb_thumb_ratio=38;

    public static final int SignSeekBar_ssb_thumb_text_color=39;

    public static final int SignSeekBar_ssb_thumb_text_size=40;

    public static final int SignSeekBar_ssb_touch_to_seek=41;

    public static final int SignSeekBar_ssb_track_color=42;

    public static final int SignSeekBar_ssb_track_size=43;

    public static final int SignSeekBar_ssb_unusable_color=44;

    public static final int[] TextViewSwitcher={0x7f030043,0x7f0301c4,0x7f0301c5,0x7f030223,0x7f030350};

    public static final int TextViewSwitcher_autoStart=0;

    public static final int TextViewSwitcher_flipDuration=1;

    public static final int TextViewSwitcher_flipInterval=2;

    public static final int TextViewSwitcher_inAnimation=3;

    public static final int TextViewSwitcher_outAnimation=4;

    public static final int[] TitleBar={0x7f03048e,0x7f03048f,0x7f030490,0x7f030491,0x7f030492,0x7f030493,0x7f030494,0x7f030495,0x7f030496,0x7f030497};

    public static final int TitleBar_tbBgColor=0;

    public static final int TitleBar_tbImage=1;

    public static final int TitleBar_tbImageRt=2;

    public static final int TitleBar_tbLeftText=3;

    public static final int TitleBar_tbRightText=4;

    public static final int TitleBar_tbRtTextColor=5;

    public static final int TitleBar_tbShowBottomLine=6;

    public static final int TitleBar_tbText=7;

    public static final int TitleBar_tbTextColor=8;

    public static final int TitleBar_tbTopPadding=9;

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules=0x7f130000;

    public static final int data_extraction_rules=0x7f130001;

    public static final int file_paths=0x7f130002;

    private xml() {}
  }

}
