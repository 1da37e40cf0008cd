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
}
