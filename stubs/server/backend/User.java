package backend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One account of the stand-in. Level, level names and discount follow from experience (see
 * State.account).
 */
public class User {
    public String id;
    public String mobile;
    public String password;
    public String nickname;
    public String header;
    public double availablebalance;
    public double can_withdraw_balance;
    /** Total recharged (the app treats 0 as "never recharged"). */
    public double money_sum;
    public int integral;
    public int experience;
    /** Registration time, epoch seconds. */
    public long reg_time;
    public String certname;
    public String certno;
    /** 0 not certified, 1 certified. */
    public int auth_flag;
    /** -1 failed, 1 passed, 2 not verified. */
    public int bank_flag = 2;
    /** Null until the fund password is set. */
    public String fundPwd;
    public String first_pay;
    public boolean is_great_people;
    /** Ids of the popup notices (seed "notices") this user has read. */
    public final Set<String> readNotices = new HashSet<>();
    /** Result popups waiting for user/push_list, oldest first. */
    public final List<Push> pushes = new ArrayList<>();
    /**
     * Open positions, oldest first: what order/user_no_manual_order lists. Shared by the trading
     * area (opens and closes them) and the retail area (order/create_product takes their goods).
     */
    public final List<Order> orders = new ArrayList<>();

    /** Coupons (user/user_ticket; counted per goods in user/get_account "ticket"), oldest first. */
    public final List<Ticket> tickets = new ArrayList<>();
    /** Integral changes (user/integral_log), oldest first; change integral through addIntegral. */
    public final List<Change> integralLog = new ArrayList<>();
    /** Experience changes (user/experience_log), oldest first; change experience through addExperience. */
    public final List<Change> experienceLog = new ArrayList<>();
    /**
     * Times (epoch seconds) of the orders this user opened, for the order tasks of task/tasks_list;
     * whoever records an order adds its time here.
     */
    public final List<Long> orderTimes = new ArrayList<>();

    /** Adds (or, negative, takes) integral and logs it. */
    public void addIntegral(int amount, String remark) {
        integral += amount;
        integralLog.add(new Change(amount, remark));
    }

    /** Adds experience and logs it. */
    public void addExperience(int amount, String remark) {
        experience += amount;
        experienceLog.add(new Change(amount, remark));
    }

    /** One integral or experience change. */
    public static class Change {
        public final int amount;
        public final String remark;
        /** Epoch seconds. */
        public final long time = java.time.Instant.now().getEpochSecond();

        public Change(int amount, String remark) {
            this.amount = amount;
            this.remark = remark;
        }
    }

    /**
     * A coupon worth sum yuan on an order of one of goods_id: usable until end_time (epoch
     * seconds), used once used_time is set (an order paid by coupon sets it).
     */
    public static class Ticket {
        public String id;
        public String coupon_name;
        public List<String> goods_id = new ArrayList<>();
        public int sum;
        public long add_time;
        public long end_time;
        public long used_time;

        /** "1" usable, "2" used, "3" expired (TicketBean.type). */
        public String type(long now) {
            return used_time > 0 ? "2" : end_time < now ? "3" : "1";
        }
    }

    /**
     * A popup message for user/push_list (FreshListBean): send_type 1 = profit of amount yuan,
     * 2 = no gain; status 0 = not yet shown, 1 = shown (user/push_success).
     */
    public static class Push {
        public String id;
        public String user_id;
        public long send_time;
        public int send_type;
        public int status;
        public String content;
        public String amount;
        /** Epoch seconds. */
        public long add_time;
        public int error_num;
    }

    /**
     * An open position, in the fields of the app's OrderInfoBean: trade_type 2 = up, 1 = down;
     * unit_price is the margin of one lot, paid from the balance unless use_ticket = 1;
     * target_profit / stop_loss in points; build_time in epoch milliseconds as a string.
     */
    public static class Order {
        public String order_id;
        public String user_id;
        public String pro_code;
        public String pro_name;
        public String goods_id;
        public String retail_id;
        public String product_code;
        public String product_name;
        public String product_img;
        public int trade_type;
        public int amount;
        public double build_price;
        public double unit_price;
        public double trade_fee;
        public double k_amount;
        public int multiple;
        public int target_profit;
        public int stop_loss;
        public int use_ticket;
        public String ticket_id;
        public String build_time;
    }
}
