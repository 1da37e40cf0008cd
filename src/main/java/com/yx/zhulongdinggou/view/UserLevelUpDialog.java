/*
 * A level-up dialog that shows the new level's badge and title images plus a discount value taken
 * from a CreateOrderResultBean. It cannot be closed with back or an outside touch. Only the close
 * icon, the confirm button and the rights link close it, and the latter two first route to the
 * welfare or user-center screen. Call init with a result to fill the views.
 */
package com.yx.zhulongdinggou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.CreateOrderResultBean;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.zc.mychart.utils.FormatUtil;

public class UserLevelUpDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView iv_close;
    private ImageView iv_level;
    private ImageView iv_level_name;
    private TextView tv_go_check_rights, tv_discount_remark, tv_discount_value;
    private Button bt_dialog_confirm;
    /**
     * Holds six badges for levels 2 to 7, so the index is the level minus 2. levelTitles below
     * uses the same order.
     */
    private int[] levels;
    private int[] levelTitles;

    public UserLevelUpDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        levels = new int[]{R.drawable.img_level_up_2, R.drawable.img_level_up_3, R.drawable.img_level_up_4,
                R.drawable.img_level_up_5, R.drawable.img_level_up_6, R.drawable.img_level_up_7};
        levelTitles = new int[]{R.drawable.img_level_title_2, R.drawable.img_level_title_3,
                R.drawable.img_level_title_4, R.drawable.img_level_title_5,
                R.drawable.img_level_title_6, R.drawable.img_level_title_7};
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_level_up, null);
        findViews(view);
        setContentView(view);
        // With both flags off, the dialog closes only through onClick.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void findViews(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        iv_level = view.findViewById(R.id.iv_level);
        // Stored as an ImageView even though its id is tv_level_name, so the layout must define
        // that id as an image view.
        iv_level_name = view.findViewById(R.id.tv_level_name);
        tv_go_check_rights = view.findViewById(R.id.tv_go_check_rights);
        tv_discount_remark = view.findViewById(R.id.tv_discount_remark);
        tv_discount_value = view.findViewById(R.id.tv_discount_value);
        bt_dialog_confirm = view.findViewById(R.id.bt_dialog_confirm);

        bt_dialog_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_go_check_rights.setOnClickListener(this);
    }

    public void init(CreateOrderResultBean result) {
        int level = result.getLevel();
        double discount = result.getLevel_discount();
        tv_discount_remark.setText("你可以享受兑换商品");
        // The remark text is fixed, and only the discount value comes from the result, formatted
        // by FormatUtil.formatDouble2.
        tv_discount_value.setText(FormatUtil.formatDouble2(discount));
        // image arrays start at level 2
        iv_level_name.setImageResource(levelTitles[level - 2]);
        iv_level.setImageResource(levels[level - 2]);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_dialog_confirm:
                // Routing casts mContext to BaseActivity, so the dialog must be created with such
                // an activity. The dialog is dismissed after navigating.
                RouteUtil.toWelfareActivity((BaseActivity) mContext);
                dismiss();
                break;
            case R.id.tv_go_check_rights:
                RouteUtil.toUserCenterActivity(((BaseActivity) mContext));
                dismiss();
                break;
        }
    }
}
