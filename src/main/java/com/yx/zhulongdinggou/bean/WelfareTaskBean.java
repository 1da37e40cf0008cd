/*
 * Holds the task board as three lists of the same DayBean shape. Gson maps the JSON key "new" onto
 * newX, because new is a reserved word in Java and cannot name a field. Any list the reply leaves
 * out stays null.
 */
package com.yx.zhulongdinggou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * task/tasks_list：新手任务（JSON 键 "new"）、每日任务、每周任务。
 */
public class WelfareTaskBean {
    /**
     * Without this annotation Gson would look for a key named newX and leave the list null.
     */
    @SerializedName("new")
    private List<DayBean> newX;  //新手任务
    private List<DayBean> day;  //每日任务
    private List<DayBean> week;  //每周任务

    public List<DayBean> getNewX() {
        return newX;
    }

    public List<DayBean> getDay() {
        return day;
    }

    public List<DayBean> getWeek() {
        return week;
    }

    /**
     * 一个任务。taskStatus："0" 未完成（点击按 link 前往），"1" 可领取，"2" 已领取。
     */
    public static class DayBean {
        private String id;  //领取时提交的 id
        private String taskId;  //领取时提交的 taskId
        private String title;  //任务名
        private String icon;  //图标地址
        private String link;  //前往的 app:// 链接
        /**
         * Kept as text, so compare it with equals("1") and the like, not as a number.
         */
        private String taskStatus;
        /**
         * Together with target this gives a ratio such as 3 of 5; nothing here caps progress at
         * target.
         */
        private int taskProgress;  //当前进度
        private int target;  //目标
        private int reward;  //奖励积分

        public String getId() {
            return id;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public int getTaskProgress() {
            return taskProgress;
        }

        public int getTarget() {
            return target;
        }

        public int getReward() {
            return reward;
        }
    }
}
