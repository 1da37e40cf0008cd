// Part of the backend stand-in (stubs/server/backend), which stands in for the app's server in the tests and the start.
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
     * Trading orders, newest first: open positions (liqui_type 0) and closed ones. The trading area
     * opens and closes them; the retail area (order/create_product) takes the goods of a position.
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
     * A coupon (代金券) worth sum yuan that pays the margin of one order of one of goods_id: usable
     * until end_time (epoch seconds), used once used_time is set (an order paid by it sets it). A
     * novice coupon (新人专享) carries its own take-profit and stop-loss ranges in points; other
     * coupons use the goods' ticket ranges.
     */
    public static class Ticket {
        public String id;
        public String coupon_name;
        public List<String> goods_id = new ArrayList<>();
        public int sum;
        public long add_time;
        public long end_time;
        public long used_time;
        public boolean novice;
        public int min_profit_point;
        public int max_profit_point;
        public int min_stop_point;
        public int max_stop_point;

        /** "1" usable, "2" used, "3" expired (TicketBean.type). */
        public String type(long now) {
            return used_time > 0 ? "2" : end_time < now ? "3" : "1";
        }
    }

    /** Messages of user/msg_list, oldest first; AccountEndpoints adds the welcome ones on first use. */
    public final List<Message> messages = new ArrayList<>();
    /** Texts received through user/feedback, oldest first. */
    public final List<String> feedback = new ArrayList<>();

    /**
     * A message of user/msg_list (UserMessageBean). kind is the message type (1-7); the app reads
     * send_type 0 as unread, so an unread message goes out with send_type 0 and a read one with its kind.
     */
    public static class Message {
        public String msg_id;
        public int kind;
        public String content;
        public String link;
        /** Epoch seconds. */
        public long add_time;
        public boolean read;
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
     * One trading order (the OrderInfoBean the app reads). trade_type 2 buys up, 1 buys down;
     * take-profit and stop-loss are points (1 point = 1 / multiple of the price); a stop_loss of 0
     * means max_stop_loss. liqui_type: 0 open, 3 sold by hand, 4 take-profit, 5 stop-loss,
     * 6 closed by a pick-up of the goods, 7 closed by the system. Times are epoch-ms strings.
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
        public double unit_price;
        public double k_amount;
        public int multiple;
        /** The whole order's unsubscription fee (trade_fee × amount), 0 for a ticket order; kept at closing. */
        public double trade_fee;
        public int use_ticket;
        public String ticket_id;
        public int target_profit;
        public int stop_loss;
        public double target_profit_money;
        public double stop_loss_money;
        public int min_target_profit;
        public int max_target_profit;
        public int default_target_profit;
        public int min_stop_loss;
        public int max_stop_loss;
        public int default_stop_loss;
        public int min_ticket_target_profit;
        public int max_ticket_target_profit;
        public int min_ticket_stop_loss;
        public int max_ticket_stop_loss;
        public double build_price;
        public String build_time;
        /** Latest price while open, the closing price once closed. */
        public double new_price;
        public double liqui_price;
        public String liqui_time;
        public int liqui_type;
        /** Profit at new_price (open) or at liqui_price (closed). */
        public double pro_loss;
        public double profitAndLoss;
        public String follow_order_id;
        public String follow_user_id;
    }
}
