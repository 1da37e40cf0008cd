/*
 * Maps a member level number to per-level UI resources and text. Each setter takes a level and a
 * target view, plus a Context where a color or drawable must be resolved, and applies the matching
 * icon, background, button shape, text color or progress drawable. The setters share one rule:
 * levels 1 through 6 pick their own resource, any level of 7 or more shares the seventh, and a
 * level below 1 matches no branch and leaves the view unchanged. The two string methods instead
 * fall back to the level-1 text for levels below 1. No state is kept, so callers may use any
 * subset in any order.
 */
package com.yx.zhulongdinggou.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;

public class MedalUtils {
    //设置会员中心等级Icon
    public static void setUserCenterLevelTag(int level, ImageView iv){
        // Example: level 3 sets img_level_tag_3, level 9 reaches the last branch and gets
        // img_level_tag_7, and level 0 matches nothing, so the view keeps the image it already
        // had.
        if (level == 1){
            iv.setImageResource(R.drawable.img_level_tag_1);
        }else if (level == 2){
            iv.setImageResource(R.drawable.img_level_tag_2);
        }else if (level == 3){
            iv.setImageResource(R.drawable.img_level_tag_3);
        }else if (level == 4){
            iv.setImageResource(R.drawable.img_level_tag_4);
        }else if (level == 5){
            iv.setImageResource(R.drawable.img_level_tag_5);
        }else if (level == 6){
            iv.setImageResource(R.drawable.img_level_tag_6);
        }else if (level >= 7){
            iv.setImageResource(R.drawable.img_level_tag_7);
        }
    }

    //设置会员中心等级背景
    public static void setUserCenterLevelBg(int level, RelativeLayout rl){
        // The layout's whole background is replaced with the drawable for that tier. A level below
        // 1 leaves any earlier background in place.
        if (level == 1){
            rl.setBackgroundResource(R.drawable.ic_level_bg_1);
        }else if (level == 2){
            rl.setBackgroundResource(R.drawable.ic_level_bg_2);
        }else if (level == 3){
            rl.setBackgroundResource(R.drawable.ic_level_bg_3);
        }else if (level == 4){
            rl.setBackgroundResource(R.drawable.ic_level_bg_4);
        }else if (level == 5){
            rl.setBackgroundResource(R.drawable.ic_level_bg_5);
        }else if (level == 6){
            rl.setBackgroundResource(R.drawable.ic_level_bg_6);
        }else if (level >= 7){
            rl.setBackgroundResource(R.drawable.ic_level_bg_7);
        }
    }

    //设置btn按钮背景
    public static void setUserCenterLevelButtonBg(int level, TextView tv){
        // The same seven-way mapping is applied to the button's background shape. Level 8 gets
        // shape_vip_center_button_7.
        if (level == 1){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_1);
        }else if (level == 2){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_2);
        }else if (level == 3){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_3);
        }else if (level == 4){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_4);
        }else if (level == 5){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_5);
        }else if (level == 6){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_6);
        }else if (level >= 7){
            tv.setBackgroundResource(R.drawable.shape_vip_center_button_7);
        }
    }

    //设置会员中心等级标题Icon
    public static void setUserCenterLevelTitleTag(int level, ImageView iv){
        // The numbering matches setUserCenterLevelTag, so the small tag and the large title tag
        // show the same tier for one level.
        if (level == 1){
            iv.setImageResource(R.drawable.img_level_big_tag_1);
        }else if (level == 2){
            iv.setImageResource(R.drawable.img_level_big_tag_2);
        }else if (level == 3){
            iv.setImageResource(R.drawable.img_level_big_tag_3);
        }else if (level == 4){
            iv.setImageResource(R.drawable.img_level_big_tag_4);
        }else if (level == 5){
            iv.setImageResource(R.drawable.img_level_big_tag_5);
        }else if (level == 6){
            iv.setImageResource(R.drawable.img_level_big_tag_6);
        }else if (level >= 7){
            iv.setImageResource(R.drawable.img_level_big_tag_7);
        }
    }

    //设置会员等级字色
    public static void setUserCenterLevelTitleColor(Context context, int level, TextView tv){
        // ContextCompat.getColor resolves the color resource id to an ARGB int, which is what
        // setTextColor expects. Levels 7 and 12 both yield color_level_7.
        if (level == 1){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_1));
        }else if (level == 2){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_2));
        }else if (level == 3){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_3));
        }else if (level == 4){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_4));
        }else if (level == 5){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_5));
        }else if (level == 6){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_6));
        }else if (level >= 7){
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_level_7));
        }
    }

    //设置会员等级进度色
    public static void setUserCenterLevelProgressColor(Context context, int level, ProgressBar pb){
        // Each branch loads a new Drawable from the context's resources and installs it as the
        // bar's progress drawable. Level 1 uses my_progress_bar with no suffix, while level 2 uses
        // my_progress_bar_2.
        if (level == 1){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar));
        }else if (level == 2){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar_2));
        }else if (level == 3){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar_3));
        }else if (level == 4){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar_4));
        }else if (level == 5){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar_5));
        }else if (level == 6){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar_6));
        }else if (level >= 7){
            pb.setProgressDrawable(context.getResources().getDrawable(R.drawable.my_progress_bar_7));
        }
    }

    //获取等级名称
    public static String getUserLevelName(int level){
        // Unlike the view setters, this method always returns a name and never null.
        if (level == 1){
            return "大众会员";
        }else if (level == 2){
            return "青铜会员";
        }else if (level == 3){
            return "白银会员";
        }else if (level == 4){
            return "黄金会员";
        }else if (level == 5){
            return "铂金会员";
        }else if (level == 6){
            return "钻石会员";
        }else if (level >= 7){
            return "黑钻会员";
        }else {
            return "大众会员" ;
        }
    }

    //获取获得等级标题
    public static String getUserLevelTitle(int level){
        // Each title is two lines split by a carriage return and line feed. The second line names
        // the same tier that getUserLevelName returns for that level.
        if (level == 1){
            return "恭喜您!\r\n已经获得大众会员特权";
        }else if (level == 2){
            return "恭喜您!\r\n已经获得青铜会员特权";
        }else if (level == 3){
            return "恭喜您!\r\n已经获得白银会员特权";
        }else if (level == 4){
            return "恭喜您!\r\n已经获得黄金会员特权";
        }else if (level == 5){
            return "恭喜您!\r\n已经获得铂金会员特权";
        }else if (level == 6){
            return "恭喜您!\r\n已经获得钻石会员特权";
        }else if (level >= 7){
            return "恭喜您!\r\n已经获得黑钻会员特权";
        }else {
            return "恭喜您!\r\n已经获得大众会员特权" ;
        }
    }
}
