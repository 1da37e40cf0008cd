/*
 * Declares the app's network surface in two layers: string constants naming server endpoint paths,
 * and void methods that report back through a supplied ApiCallBack instead of returning a value.
 * Because every method returns void, the callback is the only channel for a result or an error.
 * Most methods type their callback as ApiResponse wrapping a bean, a list or Void. A few, such as
 * getHomeNews, getHotTagList, getCalendarData and toFeedBack, receive the raw type directly.
 * Several flows are split across paired endpoints, usually a code-sending call followed by the
 * call that submits that code.
 */
package com.yx.zhulongdinggou.net;

import com.yx.zhulongdinggou.bean.ActivityBean;
import com.yx.zhulongdinggou.bean.AddressBean;
import com.yx.zhulongdinggou.bean.BankListBean;
import com.yx.zhulongdinggou.bean.BindCardBean;
import com.yx.zhulongdinggou.bean.CalendarBean;
import com.yx.zhulongdinggou.bean.CalendarDetail;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.bean.CreateShopProductBean;
import com.yx.zhulongdinggou.bean.CredentialBean;
import com.yx.zhulongdinggou.bean.EXPRecordBean;
import com.yx.zhulongdinggou.bean.FollowGreatPeopleInfo;
import com.yx.zhulongdinggou.bean.FollowListBean;
import com.yx.zhulongdinggou.bean.FollowOrderBean;
import com.yx.zhulongdinggou.bean.FollowUserBean;
import com.yx.zhulongdinggou.bean.FreshListBean;
import com.yx.zhulongdinggou.bean.GifBean;
import com.yx.zhulongdinggou.bean.GoodsTicketInfoBean;
import com.yx.zhulongdinggou.bean.HeaderSelectBean;
import com.yx.zhulongdinggou.bean.HomeData;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.bean.ImageItemBean;
import com.yx.zhulongdinggou.bean.ImportDialogBean;
import com.yx.zhulongdinggou.bean.ImportantBean;
import com.yx.zhulongdinggou.bean.IntegralRecordBean;
import com.yx.zhulongdinggou.bean.IntegralTicketBean;
import com.yx.zhulongdinggou.bean.InvestSchoolGroupBean;
import com.yx.zhulongdinggou.bean.NewsNoticeBean;
import com.yx.zhulongdinggou.bean.OrderInfoBean;
import com.yx.zhulongdinggou.bean.RechargeBean;
import com.yx.zhulongdinggou.bean.RechargeSettingBean;
import com.yx.zhulongdinggou.bean.RedBagBean;
import com.yx.zhulongdinggou.bean.RetailOrderBean;
import com.yx.zhulongdinggou.bean.RetailTicketBean;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.bean.SignBean;
import com.yx.zhulongdinggou.bean.TakeMoneyTipsBean;
import com.yx.zhulongdinggou.bean.TicketBean;
import com.yx.zhulongdinggou.bean.TransfeRecordBean;
import com.yx.zhulongdinggou.bean.TurnCardBean;
import com.yx.zhulongdinggou.bean.TxLiveTokenBean;
import com.yx.zhulongdinggou.bean.UserBalanceBean;
import com.yx.zhulongdinggou.bean.UserBankCardBean;
import com.yx.zhulongdinggou.bean.UserIdCardBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.bean.UserMessageBean;
import com.yx.zhulongdinggou.bean.VersionBean;
import com.yx.zhulongdinggou.bean.WelfareTaskBean;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

/**
 * description : 所有网络请求
 */
public interface Api {
    /**
     * Interface constants are implicitly public static final. Each path here is relative, with no
     * scheme, host or leading slash, and is grouped by its first segment, such as index, user,
     * order, task or activity.
     */
    String USER_BALANCE = "user/balance";// 用户余额

    /**
     * Both login routes sit together. The login method takes phone, password and a type string,
     * while authOneKey takes a token and a channel.
     */
    String LOGIN = "index/sys_login";// 登录
    String AUTH_ONE_KEY = "index/quick_login";// 一键登录

    /**
     * Registration is two steps: REGISTER_CODE sends the SMS code first, then that code is
     * submitted here along with phone, password and invitation code.
     */
    String REGISTER = "index/sys_user_reg";// 注册
    /**
     * The reset also needs a code fetched beforehand through SYS_RESET_PASSWORD_CODE, whose method
     * additionally takes an int code type.
     */
    String RESET_PASSWORD = "index/sys_reset_password";// 重置登录密码
    String SYS_RESET_PASSWORD_CODE = "index/sys_reset_password_code";// 获取重置登录密码短信验证码
    String REGISTER_CODE = "index/sys_reg_code";// 注册获取验证码

    String HOME_DATA = "index/home";// 首页数据
    String STATIC_HTML = "index/static_html";// 获取网页链接
    String INDEX_ACTIVITY = "index/activity";// 首页悬浮活动展示数据
    String K_MAP = "index/k_map";// 首页K线数据
    String APP_LIST = "index/goods_all_now";// 货币行情（根据时间的行情列表数据）
    String FOLLOW_LIST = "index/arena_order_list";// 聪明钱（带单页列表数据）
    String GIF_LIST = "index/gif_list";// 直播礼物GIF表情列表数据
    String IMPORTANT = "index/important_data";// 系统公告及轮播相关信息
    String NEW_NOTICE = "index/news_list_notice";// 新闻公告

    String ORDER_SQUARE = "index/order_profit";// 盈亏1-20名 + 1-100名
    String FOLLOW_ORDER_GREAT_INFO = "index/arena_info";//查询带单人详细信息

    /**
     * Fund-password setup is two calls: request the code here, then send it with the password and
     * its confirmation to SET_PAY_PASSWORD. One code covers both setting and changing.
     */
    String SYS_GET_PAY_PASSWORD_CODE = "user/fundPwdCaptcha";//获取设置资金密码验证码
    String SET_PAY_PASSWORD = "user/fundPwd";//设置/更新 资金密码
    String CARD_LIST = "user/card_list";//用户银行卡信息
    String PAY_LIST = "user/pay_list";//充值得配置列表
    String WITHDRAW_TIPS = "index/withdrawal";// 出入金提示信息
    String EDIT_AVATAR = "user/edit_user_avatar";// 修改用户头像
    String AVATAR_LIST = "user/avatar_list";// 更换头像列表
    String EDIT_NICKNAME = "user/edit_user_nickname";// 修改用户昵称
    String FOLLOW_USER_List = "user/follow_list";// 跟单列表
    String FOLLOW_USER = "user/follow_user";// 跟单操作

    /**
     * Top-up runs in two stages: this call yields a RechargeBean, then USER_SAVING_CONFIM reports
     * back with a type, an order number and the successful amount.
     */
    String USER_SAVING = "user/user_saving";// 充值
    /**
     * Withdrawal also starts with an SMS code. takeMoneySubmit then carries the bank id, the
     * password and the amount, all as strings.
     */
    String WITHDRAW_CODE = "user/withdraw_code";// 提现,发送验证码
    /**
     * Unlike the other withdrawal paths, this one is nested under user/fundPwd rather than sitting
     * directly under user.
     */
    String WITHDRAW = "user/fundPwd/user_withdraw";// 提现
    String USER_SAVING_CONFIM = "user/user_saving_confirm";// 充值确认接口
    String TRANSFER_RECORD = "user/transfer_record";// 出入金明细（间隔日期，出入金类型）

    /**
     * Address operations have their own prefix. Create and edit both send a full AddressBean,
     * while delete needs only the id string.
     */
    String ADDRESS_LIST = "address/list";// 地址列表
    String CREATE_ADDRESS = "address/create";// 创建地址
    String DELETE_ADDRESS = "address/delete";// 删除地址
    String EDIT_ADDRESS = "address/edit";// 修改地址

    /**
     * For points, list the redeemable coupons here, then redeem one by passing its id to
     * EXCHANGE_TICKET. INTEGRAL_LOG pages the points history between a start date and an end date.
     */
    String INTEGRAL_TICKET = "user/integral_ticket_list";//积分券列表
    String INTEGRAL_LOG = "user/integral_log";//积分记录列表
    String EXCHANGE_TICKET = "user/integral_ticket";//积分兑换券

    /**
     * Card binding is two-phase. The bind call sends ID card, holder name, city, bank id, card
     * number and phone, and returns a BindCardBean. CONFIRM_BIND_CARD then finalises the binding
     * using the bank card id plus holder, bank type, city and number.
     */
    String BIND_CARD = "user/bind_card";// 绑定银行卡
    String BANK_LIST = "user/bank_list";// 银行卡列表
    String CONFIRM_BIND_CARD = "user/bind_card_confirm";// 绑定银行卡confirm
    String UNBIND_CARD = "user/unbind_card";// 解绑银行卡
    String UNBIND_CARD_WITHDRAW_CODE = "user/unbind_card_sms";// 解绑提现银行卡验证码接口

    /**
     * Distinct from RETAIL_TICKET below, which is scoped to one shop item id and an order kind
     * rather than listing every retail coupon.
     */
    String RETAIL_TICKET_LIST = "user/retail_ticket";//零售券列表
    String CONFIRM_PRODUCT = "order/confirm_product";//商品提货信息确认
    String RETAIL_TICKET = "user/usable_coupon";//当前用户可用的零售券
    /**
     * A futures order is created from a whole OrderInfoBean and answers with a
     * CreateOrderResultBean. Later edits and closing go through EDIT_ORDER and SELL_ORDER, each
     * keyed by the order id string.
     */
    String CREATE_PRO = "order/create_pro";// 订单创建(创建期货订单)
    String CREATE_RETAIL = "order/create_retail";//创建零售订单
    /**
     * Pickup and retail order creation both take a CreateShopProductBean, so one bean shape serves
     * buying and requesting delivery.
     */
    String PICK_RETAIL = "order/create_product";//申请提货

    String EDIT_ORDER = "order/set_order_price";// 订单编辑(期货后续编辑)
    String SELL_ORDER = "order/manual_liqui";// 正常平仓（全平）

    /**
     * Open positions come back as one unpaged list, while HISTORY_ORDER_LIST is fetched page by
     * page. Both use OrderInfoBean.
     */
    String HOLD_ORDER_LIST = "order/user_no_manual_order";// 当前持仓订单（包含盈亏数据）
    String HISTORY_ORDER_LIST = "order/order_list";// 历史委托订单
    String RETAIL_ORDER = "order/retail_order";// 零售订单列表

    String USER_TICKET = "user/user_ticket";// 用户资产列表

    String PUSH_LIST = "user/push_list";// 跑马灯数据
    String PUSH_SUCCESS = "user/push_success";// 跑马灯上传

    String USER_DETAIL = "user/get_account";// 用户信息获取
    /**
     * Task completion is reported to TASKS_POST with the task id and a status string. Daily
     * sign-in is a separate SIGN_POST that takes no arguments.
     */
    String WELFARE_LIST = "task/tasks_list";// 任务福利数据
    String SIGN_DATA_LIST = "task/sign_click_list";// 签到列表数据（签到日期集合）
    String SIGN_POST = "task/sign_click_post";// 签到click
    String TASKS_POST = "task/tasks_post";// 任务完成接口

    String TX_LIVE_SDK = "user/getAdvFaceId";// 唤起人脸识别

    String MY_FOLLOW_ORDER = "user/followOrder";// 我的带单订单
    String USER_ASK = "index/new_user_ask";// 资产增值服务常见问题

    String RETAIL_GOOD = "index/retail_goods";// 零售商品
    String MESSAGE_LIST = "user/msg_list";// 消息列表
    /**
     * Identity checks use the same name and card-number pair three times: OCR upload here,
     * confirmation in UPLOAD_CERT_CONFIRM, and face verification through TX_LIVE_SDK.
     */
    String UPLOAD_CERT = "user/upload_cert_ocr";// 上传证件获取证件信息
    String UPLOAD_CERT_CONFIRM = "user/upload_cert_confirm";// 上传证件

    String COS_UPLOAD = "cos/credential";// 腾讯云cos对象存储获取临时密钥
    String USER_FEEDBACK = "user/feedback";// 意见反馈

    String MESSAGE_EDIT = "user/msg_edit";// 修改消息

    String EXPERIENCE_LOG = "user/experience_log";//每天签到经验值
    /**
     * The activity prefix hosts two draw features, each with a record path and a receive path.
     */
    String REDBAG_LIST = "activity/hby/record";// 红包列表
    String REDBAG_DRAW = "activity/hby/receive";// 领红包
    String AD_POST = "index/ad_post";// 主页广告展示记录
    String UPDATE_VERSION = "index/version";// 检测更新接口
    String TURN_CARD_LIST = "activity/fp/record";//  翻牌记录列表
    String TURN_CARD_DRAW = "activity/fp/receive";// 抽奖
    /**
     * Unread count and mark-read share the notice prefix. readNotice marks a single notice by its
     * id.
     */
    String NOTICE_UNREAD = "notice/unread";// 未读通知数量
    String NOTICE_READ = "notice/read";// 标记已读


    /**
     * Takes the card id and the SMS code obtained via getUnbindCardCode. Its ApiResponse wraps
     * Void, so onSuccess delivers no payload beyond the wrapper.
     */
    void unbindCard(final String id, final String code, final ApiCallBack<ApiResponse<Void>> callBack);

    //消息列表
    void getMsgList(int page, ApiCallBack<ApiResponse<List<UserMessageBean>>> callBack);

    //修改消息
    void editPushMsg(String pushId, ApiCallBack<ApiResponse<Void>> callBack);

    /**
     * 获取解绑提现银行卡验证码接口
     */
    void getUnbindCardCode(ApiCallBack<ApiResponse<Void>> callBack);

    /**
     * 意见反馈
     */
    void toFeedBack(String content, ApiCallBack<Void> callback);

    //获取COS腾讯云上传图片token
    void getCosUpload(ApiCallBack<ApiResponse<CredentialBean>> callback);

    //上传证件获取证件信息
    void uploadCert(String userName, String userCard, ApiCallBack<ApiResponse<UserIdCardBean>> callback);

    //确认上传证件参数
    void uploadCertConfirm(String userName, String userCard, ApiCallBack<ApiResponse<Void>> callback);

    //唤起人脸识别
    void getTxLiveSdk(String userName, String userCard, ApiCallBack<ApiResponse<TxLiveTokenBean>> callback);

    //创建零售订单
    void createShopOrder(CreateShopProductBean data, ApiCallBack<ApiResponse<Void>> callback);

    //零售商品
    void getRetailGoods(int page, ApiCallBack<ApiResponse<List<ShopGoodsListBean>>> callback);

    /**
     * 零售订单列表
     * type=0 全部
     * type=1 持仓
     * type=2 申请提货
     * type=3 提货成功
     * type=4 已返还
     * type=5 失败返还
     */
    void getRetailOrderList(String type, String shopId, int page, ApiCallBack<ApiResponse<List<RetailOrderBean>>> callback);

    // 任务福利数据
    void getWelfareList(ApiCallBack<ApiResponse<WelfareTaskBean>> callback);

    //查询带单人详细信息
    void getFollowGreatPeopleInfo(String id, ApiCallBack<ApiResponse<FollowGreatPeopleInfo>> callback);

    /**
     * 零售券列表
     */
    void getRetailTicketList(ApiCallBack<ApiResponse<List<RetailTicketBean>>> callback);

    //获取用户资产券列表  status（1：全部；2：未使用；3：已使用）分页 page
    void getUserTicketList(String status, int page, ApiCallBack<ApiResponse<List<TicketBean>>> callback);

    // 任务福利完成接口
    void getTaskszIntegral(String id, String status, ApiCallBack<ApiResponse<Void>> callBack);

    /**
     * 当前用户可用的零售券  createOrder（1：期货；2：零售；） shopId 零售ID
     */
    void getRetailTicket(String shopId, int createOrder, ApiCallBack<ApiResponse<GoodsTicketInfoBean>> callback);

    //自提申请
    void createProduct(CreateShopProductBean data, ApiCallBack<ApiResponse<Void>> callback);

    //返回出入金记录入参type（0：全部；1：入金；2：出金；3：成功；4：审核中；-1：失败；）
    void getTransfeRecord(String type, int page, ApiCallBack<ApiResponse<List<TransfeRecordBean>>> callback);

    //创建跟单
    void followUser(FollowUserBean bean, ApiCallBack<ApiResponse<Void>> callback);

    // 跟单列表
    void followList(int page, int pageSize, ApiCallBack<ApiResponse<List<FollowListBean>>> callback);

    // 修改用户昵称
    void editUserNickName(String nickname, ApiCallBack<ApiResponse<Void>> callback);

    // 修改用户头像
    void editUserAvatar(String img, ApiCallBack<ApiResponse<Void>> callback);

    // 更换头像列表
    void getAvatarList(ApiCallBack<ApiResponse<List<HeaderSelectBean>>> callback);

    // 上传推送ID
    void uploadPushId(String pushId, ApiCallBack<ApiResponse<Void>> callback);

    // 出入金提示信息
    void takeMoneyTips(ApiCallBack<ApiResponse<TakeMoneyTipsBean>> callback);

    // 获取经验值记录
    void getExperienceLog(int page, ApiCallBack<ApiResponse<List<EXPRecordBean>>> callback);

    // 获取充值方式列表
    void getPayList(ApiCallBack<ApiResponse<RechargeSettingBean>> callback);

    // 银行卡列表
    void getBankList(String cardNum, ApiCallBack<ApiResponse<List<BankListBean>>> callback);

    // 设置/修改资金密码（区分修改和设置，入参只需要一个验证码）
    void setPayPassword(String password, String confirmPassword, String code, ApiCallBack<ApiResponse<Void>> callback);

    // 充值金额
    void userSaving(int bankCardId, int cId, ApiCallBack<ApiResponse<RechargeBean>> callback);

    // 充值金额确认 入参参数
    void userRechargeConfirm(String type, String orderSn, String successMoney, ApiCallBack<ApiResponse<Void>> callback);

    // 提现--验证码
    void takeMoneyGetCode(ApiCallBack<ApiResponse<Void>> callback);

    // 获取设置资金密码的验证码
    void getPayPasswordCode(ApiCallBack<ApiResponse<Void>> callback);

    // 提现提交接口
    void takeMoneySubmit(String bankId, String password, String money, ApiCallBack<ApiResponse<Void>> callback);

    // 用户银行卡信息
    void getCardList(String id, ApiCallBack<ApiResponse<UserBankCardBean>> callback);

    // 重要公告弹窗
    void getImportNoticeDialog(ApiCallBack<ApiResponse<ImportDialogBean>> callback);

    // 新闻公告
    void getNewNoticeList(ApiCallBack<ApiResponse<List<NewsNoticeBean>>> callback);

    // 标记已读
    void readNotice(String id, ApiCallBack<ApiResponse<Void>> callback);

    // 首页公告 + 轮播图
    void getImportant(ApiCallBack<ApiResponse<ImportantBean>> callback);

    // 注册
    void register(String phone, String code, String password, String invitationCode, ApiCallBack<ApiResponse<Void>> callback);

    // 注册-发送验证码
    void getRegisterCode(String phone, ApiCallBack<ApiResponse<Void>> callback);

    // 重置密码
    void resetPassword(String phone, String code, String newLoginPwd, ApiCallBack<ApiResponse<Void>> callback);

    // 重置密码验证码
    void resetPasswordCode(String phone, int codeType, ApiCallBack<ApiResponse<Void>> callback);

    // 获取用户余额
    void getUserBalance(ApiCallBack<ApiResponse<UserBalanceBean>> callback);

    // 用户信息获取
    void getUserDetail(ApiCallBack<ApiResponse<UserInfoBean>> callback);

    // 提交签到
    void signPost(ApiCallBack<ApiResponse<Void>> callback);

    // 获取积分列表
    void getIntegralLog(String startDate, String endDate, int page, ApiCallBack<ApiResponse<List<IntegralRecordBean>>> callback);

    //获取积分券
    void getIntegralTicketListData(ApiCallBack<ApiResponse<List<IntegralTicketBean>>> callback);

    //积分兑换券
    void exchangeTicket(String id, ApiCallBack<ApiResponse<Void>> callback);

    // 查询签到表数据
    void getSignDataList(ApiCallBack<ApiResponse<List<SignBean>>> callback);

    // 盈亏排行
    void getOrderSquare(ApiCallBack<ApiResponse<List<SellOrderInfoBean>>> callback);

    // 查询专属聪明钱
    void getMyFollowOrder(int page, String type, ApiCallBack<ApiResponse<List<FollowOrderBean>>> callback);

    // 创建期货订单
    void createPro(OrderInfoBean detailBean, ApiCallBack<ApiResponse<CreateOrderResultBean>> callback);

    // 当前持仓
    void getHoldOrderList(ApiCallBack<ApiResponse<List<OrderInfoBean>>> callback);

    // 历史委托
    void getHistoryOrderList(int page, ApiCallBack<ApiResponse<List<OrderInfoBean>>> callback);

    // 投资学堂列表
    void getInvestSchoolList(ApiCallBack<ApiResponse<List<InvestSchoolGroupBean>>> callback);

    // 订单编辑
    void editOrderInfo(String orderId, int type, int val, ApiCallBack<ApiResponse<Void>> callback);

    // 触发平仓
    void sellOrder(String orderId, ApiCallBack<ApiResponse<Void>> callback);

    // 触发二次确认
    void confirmOrder(String orderId, ApiCallBack<ApiResponse<Void>> callback);

    // 银行卡bind绑定
    void bindCard(String idCard, String cardName, String cityName, String bankId, String bankCard, String telPhone, ApiCallBack<ApiResponse<BindCardBean>> callback);

    // 银行卡confirm确认
    void confirmBindCard(String bankCardId, String cardUserName, String bankType, String bankCity, String cardNumber, ApiCallBack<ApiResponse<Void>> callback);

    //首页新闻
    void getHomeNews(ApiCallBack<List<HomeHotBean>> callback);

    //获取活动活动
    void getActivitys(ApiCallBack<ApiResponse<List<ActivityBean>>> callBack);

    //获取GIF
    void getGifList(ApiCallBack<ApiResponse<List<GifBean>>> callback);

    // 获取关注页面最新消息
    void getLatestNews(ApiCallBack<List<HomeHotBean>> callback);

    // 首页广告位
    void getBanner(String type, ApiCallBack<ApiResponse<List<ImageItemBean>>> callback);

    // 获取首页的所有数据
    void getHomeData(String symbol, ApiCallBack<ApiResponse<HomeData>> callback);

    /**
     * GoodsAllBean comes from the com.zc.mychart model package, the only bean here not from the
     * app's own bean package. The call takes no paging or symbol argument.
     */
    void getAllList(ApiCallBack<ApiResponse<List<GoodsAllBean>>> callback);

    /**
     * Receives a bare list of strings with no ApiResponse wrapper. These pair by name with the tag
     * parameter of getTagNews.
     */
    void getHotTagList(ApiCallBack<List<String>> callback);

    /**
     * Like getHomeNews and getLatestNews, this yields a raw List of HomeHotBean with no
     * ApiResponse envelope around it.
     */
    void getTagNews(String tag, ApiCallBack<List<HomeHotBean>> callback);

    // 领取奖励
    void drawTurnCard(ApiCallBack<ApiResponse<TurnCardBean>> callback);

    // 得到翻牌记录
    void getTurnCardList(ApiCallBack<ApiResponse<TurnCardBean>> callback);

    /**
     * Sends the caller's current version string, and the answer arrives as a VersionBean inside
     * ApiResponse.
     */
    void updateVersion(String appVersion, ApiCallBack<ApiResponse<VersionBean>> callBack);

    //跑马灯数据
    void loopPushList(ApiCallBack<ApiResponse<FreshListBean>> callBack);

    /**
     * Takes no red packet id and returns no payload. getRedBagList, below, provides the records.
     */
    void drawRedBag(ApiCallBack<ApiResponse<Void>> callBack);

    //红包列表
    void getRedBagList(ApiCallBack<ApiResponse<List<RedBagBean>>> callBack);

    //首页广告展示记录
    void adPost(ApiCallBack<ApiResponse<Void>> callBack);

    //首页K线数据
    void getKMap(String symbol, String period, ApiCallBack<ApiResponse<List<List<Double>>>> apiCallBack);

    //刷新列表
    void getFollowList(int page, boolean isProfitOrder, String period, boolean currentValue, String cycle, ApiCallBack<ApiResponse<List<FollowOrderBean>>> callBack);

    //获取日历信息
    void getCalendarData(String year, ApiCallBack<List<CalendarBean>> apiCallBack);

    /**
     * 获取日历详细信息
     */
    void getCalendarDetail(String date, ApiCallBack<CalendarDetail> apiCallBack);

    /**
     * 创建地址
     */
    void createAddress(AddressBean addressBean, ApiCallBack<ApiResponse<Void>> callback);

    /**
     * 编辑地址
     */
    void editAddress(AddressBean addressBean, ApiCallBack<ApiResponse<Void>> callback);

    /**
     * 获取地址列表
     */
    void getAddressList(ApiCallBack<ApiResponse<List<AddressBean>>> callback);

    /**
     * 删除地址
     */
    void deleteAddress(String id, ApiCallBack<ApiResponse<Void>> callback);

    /**
     * Second overload of userSaving. The other takes an int bank card id and an int cId, while
     * this one sends scheme, phone, ID card, name, card number, amount and money as strings. Both
     * return a RechargeBean, and the compiler picks the overload from the argument types.
     */
    void userSaving(String scheme, String tel, String idCard, String nickName, String cardNum, String amount, String money, ApiCallBack<ApiResponse<RechargeBean>> callback);

    /**
     * Returns the user as a UserInfoBean, the same result type as authOneKey, so either login
     * route yields the same bean.
     */
    void login(String phone, String password, String type, ApiCallBack<ApiResponse<UserInfoBean>> callback);

    // 一键登录
    void authOneKey(String token, String channel, ApiCallBack<ApiResponse<UserInfoBean>> callback);
}
