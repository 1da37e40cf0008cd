package com.yx.zhulongdinggou.core;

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
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

/**
 * Asynchronous calls to the app backend. No method returns a value; each result arrives through
 * its ActionCallbackListener. Void listeners only signal success or failure.
 */
public interface AppAction {

    /**
     * 获取 GIF 图片地址
     * @param listener
     */
    void getGifList(ActionCallbackListener<List<GifBean>> listener);

    /**
     * 注册获取验证码
     * @param phone
     * @param listener
     */
    void getRegisterCode(String phone, ActionCallbackListener<Void> listener);
    /**
     * 一键登录
     * @param token
     * @param accessToken
     */
    void authOneKey(String token,String accessToken,ActionCallbackListener<UserInfoBean> listener);
    /**
     * 注册
     * @param phone
     * @param pwd
     * @param code
     */
    void register(String phone, String pwd, String code, String invitation, ActionCallbackListener<Void> listener);
    /**
     * 登录
     * @param phone
     * @param password
     * @param chatOpenId
     * @param listener
     */
    void login(String phone, String password, String chatOpenId, ActionCallbackListener<UserInfoBean> listener);
    /**
     * 重置密码的验证码
     */
    void resetPasswordCode(String phone, ActionCallbackListener<Void> listener);
    /**
     * 重置密码
     * @param phone
     * @param code
     * @param password
     * @param listener
     */
    void resetPassword(String phone, String code, String password, ActionCallbackListener<Void> listener);
    /**
     * 腾讯云对象存储
     * @param listener
     */
    void getCosUpload(ActionCallbackListener<CredentialBean> listener);
    /**
     * 获取用户信息
     * @param listener
     */
    void getUserDetail(ActionCallbackListener<UserInfoBean> listener);
    /**
     * 获取首页最新公告
     * @param listener
     */
    void getImportant(ActionCallbackListener<ImportantBean> listener);
    /**
     * 获取热门新闻
     * @param listener
     */
    void getLatestNews(ActionCallbackListener<List<HomeHotBean>> listener);
    /**
     * 获取最新
     * @param listener
     */
    void getHomeNews(ActionCallbackListener<List<HomeHotBean>> listener);
    /**
     * 获取标签
     * @param listener
     */
    void getHotTagList(ActionCallbackListener<List<String>> listener);

    /**
     * 获取标签新闻列表
     * @param tag
     * @param listener
     */
    void getTagNews(String tag, ActionCallbackListener<List<HomeHotBean>> listener);
    /**
     * 获取首页商品列表
     * @param date
     * @param listener
     */
    void getHomeData(String date, ActionCallbackListener<HomeData> listener);
    /**
     * 获取轮播图
     * @param type
     * @param listener
     */
    void getBanner(String type, ActionCallbackListener<List<ImageItemBean>> listener);
    /**
     * 获取所有涨幅数据
     * @param listener
     */
    void getAllList(ActionCallbackListener<List<GoodsAllBean>> listener);
    /**
     * 获取持仓订单列表
     * @param listener
     */
    void getHoldOrderList(ActionCallbackListener<List<OrderInfoBean>> listener);
    /**
     * 获取订单 K 线图数据
     * @param id
     * @param time
     * @param listener
     */
    void getKMap(String id, String time, ActionCallbackListener<List<List<Double>>> listener);
    /**
     * 获取可用余额
     * @param listener
     */
    void getUserBalance(ActionCallbackListener<UserBalanceBean> listener);
    /**
     * 获取订单广场
     * @param listener
     */
    void getOrderSquare(ActionCallbackListener<List<SellOrderInfoBean>> listener);
    /**
     * 获取交割订单列表
     * @param page
     * @param listener
     */
    void getHistoryOrderList(int page,ActionCallbackListener<List<OrderInfoBean>> listener);
    /**
     * 跟投下单
     * @param bean
     * @param listener
     */
    void followUser(FollowUserBean bean,ActionCallbackListener<Void> listener);
    /**
     * 跟投列表
     * @param page
     * @param type
     * @param listener
     */
    void followList(int page, int type, ActionCallbackListener<List<FollowListBean>> listener);
    /**
     * 挂单下单
     * @param bean
     * @param listener
     */
    void createPro(OrderInfoBean bean, ActionCallbackListener<CreateOrderResultBean> listener);

    /**
     * 转让订单
     * @param orderId
     * @param listener
     */
    void sellOrder(String orderId, ActionCallbackListener<Void> listener);

    /**
     * 确认订单
     * @param orderId
     * @param listener
     */
    void confirmOrder(String orderId, ActionCallbackListener<Void> listener);

    /**
     * 修改基本信息
     * @param nickname
     * @param listener
     */
    void editUserNickName(String nickname,ActionCallbackListener<Void> listener);
    /**
     * 修改基本信息
     * @param avatar
     * @param listener
     */
    void editUserAvatar(String avatar,ActionCallbackListener<Void> listener);
    /**
     * 提交姓名和身份证号码
     * @param name
     * @param mobile
     * @param listener
     */
    void uploadCert(String name, String mobile,ActionCallbackListener<UserIdCardBean> listener);

    /**
     * 提交姓名和身份证号码
     * @param name
     * @param mobile
     * @param listener
     */
    void uploadCertConfirm(String name, String mobile, ActionCallbackListener<Void> listener);
    /**
     * 注册设备id
     * @param pushId
     * @param listener
     */
    void uploadPushId(String pushId,ActionCallbackListener<Void> listener);
    /**
     * 设置消息推送开关
     * @param status
     * @param listener
     */
    void editPushMsg(String status,ActionCallbackListener<Void> listener);
    /**
     * 反馈和建议
     * @param content
     * @param listener
     */
    void toFeedBack(String content,ActionCallbackListener<Void> listener);
    /**
     * 检查版本号
     * @param curVer
     * @param listener
     */
    void updateVersion(String curVer,ActionCallbackListener<VersionBean> listener);

    /**
     * 获取支付方式
     * @param listener
     */
    void getPayList(ActionCallbackListener<RechargeSettingBean> listener);
    /**
     * 获取积分商城入口
     * @param listener
     */
    void getIntegralTicketListData(ActionCallbackListener<List<IntegralTicketBean>> listener);
    /**
     * 获取积分可兑换的券
     * @param listener
     */
    void getRetailTicketList(ActionCallbackListener<List<RetailTicketBean>> listener);
    /**
     * 积分兑换成券
     * @param ticketId
     * @param listener
     */
    void getRetailTicket(String ticketId,int type,ActionCallbackListener<GoodsTicketInfoBean> listener);
    /**
     * 获取用户的券列表
     * @param listener
     */
    void getUserTicketList(String ticketType,int page,ActionCallbackListener<List<TicketBean>> listener);
    /**
     * 获取开户行列表
     * @param cardNumber
     * @param listener
     */
    void getBankList(String cardNumber,ActionCallbackListener<List<BankListBean>> listener);
    /**
     * 绑定银行卡
     * @param realName
     * @param idCard
     * @param cardNo
     * @param phone
     * @param bankName
     * @param bankId
     * @param listener
     */
    void bindCard(String realName, String idCard, String cardNo, String phone, String bankName, String bankId, ActionCallbackListener<BindCardBean> listener);
    /**
     * 确认绑定银行卡
     * @param recordNo
     * @param code
     * @param cardNo
     * @param phone
     * @param bankId
     * @param listener
     */
    void confirmBindCard(String recordNo, String code, String cardNo, String phone, String bankId, ActionCallbackListener<Void> listener);
    /**
     * 绑定银行卡
     * @param cardType
     * @param realName
     * @param cardNo
     * @param bankName
     * @param bankNo
     * @param phone
     * @param bankId
     * @param listener
     */
    void userSaving(String cardType, String realName, String cardNo, String bankName, String bankNo, String phone, String bankId, ActionCallbackListener<RechargeBean> listener);


    /**
     * Overload of the String-based userSaving that takes only int type and coin. Callers choose
     * between the two by argument types, so passing Strings selects the other variant.
     */
    void userSaving(int type,int coin,ActionCallbackListener<RechargeBean> listener);





    /**
     * Takes recordNo, type and code as Strings, in that order. The listener carries no payload, so
     * success is the only result.
     */
    void userRechargeConfirm(String recordNo, String type, String code, ActionCallbackListener<Void> listener);
    /**
     * 更换银行卡首次解绑 第二步
     * @param code
     * @param recordNo
     * @param listener
     */
    void unbindCard(String code, String recordNo, ActionCallbackListener<Void> listener);

    /**
     * hotTy is passed through unchanged as an int. The result is a list of ShopGoodsListBean.
     */
    void getRetailGoods(int hotTy, ActionCallbackListener<List<ShopGoodsListBean>> listener);

    /**
     * 获取福利任务列表
     * @param listener
     */
    void getWelfareList(ActionCallbackListener<WelfareTaskBean> listener);
    /**
     * 获取银行卡列表
     * @param listener
     */
    void getCardList(String userId,ActionCallbackListener<UserBankCardBean> listener);
    /**
     * 获取首页轮询列表
     * @param listener
     */
    void loopPushList(ActionCallbackListener<FreshListBean> listener);
    /**
     * 获取首页广告
     * @param listener
     */
    void adPost(ActionCallbackListener<Void> listener);

    /**
     * 抽取卡片
     * @param listener
     */
    void drawTurnCard(ActionCallbackListener<TurnCardBean> listener);


    /**
     * The listener reports only success or failure; no sign data comes back here. getSignDataList
     * returns the sign list.
     */
    void signPost(ActionCallbackListener<Void> listener);
    /**
     * 获取交易记录
     * @param code
     * @param page
     * @param listener
     */
    void getTransfeRecord(String code, int page, ActionCallbackListener<List<TransfeRecordBean>> listener);

    /**
     * 解绑银行卡的验证码
     * @param listener
     */
    void getUnbindCardCode(ActionCallbackListener<Void> listener);
    /**
     * 获取自选或持仓订单列表
     * @param page
     * @param keyword
     * @param type
     * @param is_limit
     * @param isfollow
     * @param listener
     */
    void getFollowList(int page, boolean is_limit, String keyword, boolean type, String isfollow, ActionCallbackListener<List<FollowOrderBean>> listener);
    /**
     * 获取领取红包的列表
     * @param listener
     */
    void getRedBagList(ActionCallbackListener<List<RedBagBean>> listener);

    /**
     * Returns a single ImportDialogBean rather than a list, unlike getNewNoticeList.
     */
    void getImportNoticeDialog(ActionCallbackListener<ImportDialogBean> listener);


    /**
     * 查看提现标语
     * @param listener
     */
    void takeMoneyTips(ActionCallbackListener<TakeMoneyTipsBean> listener);
    /**
     * 设置提现密码的验证码
     * @param listener
     */
    void getPayPasswordCode(ActionCallbackListener<Void> listener);

    /**
     * 提现的验证码
     * @param listener
     */
    void takeMoneyGetCode(ActionCallbackListener<Void> listener);
    /**
     * 设置支付密码
     * @param payPwd
     * @param code
     * @param listener
     */
    void setPayPassword(String payPwd, String payPwdConfirm,String code, ActionCallbackListener<Void> listener);

    /**
     * 提现提交
     * @param amount
     * @param payPwd
     * @param amountLog
     * @param listener
     */
    void takeMoneySubmit(String amount, String payPwd, String amountLog, ActionCallbackListener<Void> listener);
    /**
     * 创建城市地址
     * @param listener
     */
    void createAddress(AddressBean bean, ActionCallbackListener<Void> listener);
    /**
     * 修改地址
     * @param bean
     * @param listener
     */
    void editAddress(AddressBean bean, ActionCallbackListener<Void> listener);
    /**
     * 删除地址
     * @param id
     * @param listener
     */
    void deleteAddress(String id, ActionCallbackListener<Void> listener);
    /**
     * 积分流水明细
     * @param listener
     */
    void getIntegralLog(String begin,String end, int page, ActionCallbackListener<List<IntegralRecordBean>> listener);
    /**
     * 获取地址列表
     * @param listener
     */
    void getAddressList(ActionCallbackListener<List<AddressBean>> listener);
    /**
     * 获取经验值流水
     * @param page
     * @param listener
     */
    void getExperienceLog(int page, ActionCallbackListener<List<EXPRecordBean>> listener);
    /**
     * 调取积分商城接口并判断用户状态
     * @param listener
     */
    void exchangeTicket(String code, ActionCallbackListener<Void> listener);
    /**
     * 获取头像列表
     * @param listener
     */
    void getAvatarList(ActionCallbackListener<List<HeaderSelectBean>> listener);

    /**
     * 创建商城订单
     */
    void createShopOrder(CreateShopProductBean goodsId,ActionCallbackListener<Void> listener);

    /**
     * 积分商城
     * @param goodsId
     * @param listener
     */
    void createProduct(CreateShopProductBean goodsId,ActionCallbackListener<Void> listener);

    /**
     * 修改自选或持仓订单数量
     * @param id
     * @param count
     * @param isfollow
     * @param listener
     */
    void editOrderInfo(String id, int count, int isfollow, ActionCallbackListener<Void> listener);
    /**
     * 获取投资学堂列表
     * @param listener
     */
    void getInvestSchoolList(ActionCallbackListener<List<InvestSchoolGroupBean>> listener);



    /**
     * Returns one TurnCardBean, the same type that drawTurnCard delivers.
     */
    void getTurnCardList(ActionCallbackListener<TurnCardBean> listener);
    /**
     * 获取直播间的视频
     * @param group_id
     * @param track_id
     * @param listener
     */
    void getTxLiveSdk(String group_id, String track_id, ActionCallbackListener<TxLiveTokenBean> listener);
    /**
     * 领取红包
     * @param listener
     */
    void drawRedBag(ActionCallbackListener<Void> listener);
    /**
     * 自选域订单跟单列表
     * @param page
     * @param keyword
     * @param listener
     */
    void getMyFollowOrder(int page, String keyword, ActionCallbackListener<List<FollowOrderBean>> listener);
    /**
     * 获取签到列表
     * @param listener
     */
    void getSignDataList(ActionCallbackListener<List<SignBean>> listener);

    /**
     * 完成任务值增加
     * @param integral
     * @param taskName
     * @param listener
     */
    void getTaskszIntegral(String integral,String taskName,ActionCallbackListener<Void> listener);
    /**
     * 查看公告详情
     * @param id
     * @param listener
     */
    void readNotice(String id, ActionCallbackListener<Void> listener);
    /**
     * 获取最新公告
     * @param listener
     */
    void getNewNoticeList(ActionCallbackListener<List<NewsNoticeBean>> listener);
    /**
     * 获取消息列表
     * @param page
     * @param listener
     */
    void getMsgList(int page,ActionCallbackListener<List<UserMessageBean>> listener);
    /**
     * 查看用户详情
     * @param id
     * @param listener
     */
    void getFollowGreatPeopleInfo(String id, ActionCallbackListener<FollowGreatPeopleInfo> listener);
    /**
     * 获取每日的交易数量
     * @param begin
     * @param listener
     */
    void getCalendarData(String begin, ActionCallbackListener<List<CalendarBean>> listener);
    /**
     * 查看活动
     * @param listener
     */
    void getActivitys(ActionCallbackListener<List<ActivityBean>> listener);
    //赛事日历每日的数量
    /**
     * 获取/date数据
     * @param date
     * @param listener
     */
    void getCalendarDetail(String date, ActionCallbackListener<CalendarDetail> listener);
    /**
     * 获取交割流水
     * @param begin
     * @param end
     * @param type
     * @param listener
     */
    void getRetailOrderList(String begin, String end, int type, ActionCallbackListener<List<RetailOrderBean>> listener);

}
