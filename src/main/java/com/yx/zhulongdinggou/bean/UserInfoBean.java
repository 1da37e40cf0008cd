package com.yx.zhulongdinggou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills user_id from either "user_id" or "id", because of the alternate name.
 */
public class UserInfoBean {
    @SerializedName(value = "user_id", alternate = "id")
    public String user_id;
    public String nickname;
    public String header;
    public double discount;                 //手续费折扣
    public int integral;                        //积分
    public int isFirst;
    public boolean is_great_people;             //是不是大人物

    /**
     * When level_min and level_max are both 0, the existing note says to show a no-fee level icon.
     */
    public int level_min;                 //"level_min": 0,   最小交易手续费  0 // 如果上述都为0的话  需要上述都为0  那么就需要显示一个不收手续费的等级图标
    public int level_max;                 //最大交易手续费  20
    /**
     * Per the note, 21 means zero fees.
     */
    public int level;               //等级  21为零手续费  然后就显示的分割线
    public String level_name;
    public int experience;                //当前经验值
    public double availablebalance;                //当前余额
    public String mobile;                   //电话
    public String token;                    //用户登录token
    /**
     * A long; its unit is not stated, so compare it only with values in the same unit.
     */
    public long token_end_time;              //用户过期登录token
    public long reg_time;
    public String first_pay;

    public String certname;                         //真实名字  实名认证姓名
    public double money_sum;                        //累计收益  --订单总收益
    public double can_withdraw_balance;             //可提现余额
    public String certno;                               //身份证号码
    /**
     * Starts false, so a missing value reads as not set.
     */
    public boolean isSetFundPwd;                       //是否设置资金密码   true代表已设置
    public int isSign;                              //是否需要签到
    public int msg_count;                          //首页系统消息条数
    public int not_use_ticket_count;                //首页专享券条数
    public int pro_ticket_money_sum;                //累计获得的抵扣券金额
    public String next_level_name;                  //下一级的名字 如果没有下一等级,此处已等级最高等级处理
    public int next_level_min;                      //下一级最小 --等级1对应最小1   (和上面的相同)
    public int next_level_max;                      //下一级最大 --等级2对应最大(和上面的相同)

    /**
     * Per the note, 0 means not verified.
     */
    public int auth_flag;                //实名认证状态: 0未认证--下次等级需要自己重置条件  通过的时候才返回用户真实的经验值,其余的就用服务端
    /**
     * Per the note, -1 means failed, 1 passed and 2 not verified; the default 0 is none of these.
     */
    public int bank_flag;                 //银行卡认证状态：-1认证失败 1 认证通过   2未认证

    public NoviceCouponBean noviceCoupon;           //新人专属代金券

    /**
     * May be null when absent.
     */
    public List<UserTicketBean> ticket;
}
