package com.yx.zhulongdinggou.bean;

/**
 * 注释: 热点数据
 * <p>
 * dateStr2:1
 * res.rows[i].server_text:$ BTCUSDT 增仓空军 关注 庄家搏杀 支
 * res.rows[i].add_time_str:2022/10/25
 * res.rows[i].time_text:12:06
 * res.rows[i].time_stamp:1666670790000
 * res.rows[i].add_user:admin
 * res.rows[i].title:热点咨询
 * res.rows[i].id:7600
 * res.rows[i].content:
 */
public class HomeHotBean {
    /**
     * Field names differ from the keys in the class doc, such as add_time versus add_time_str, so
     * only matching keys fill them.
     */
    public String add_time;
    public String add_name;
    public String time;
    public String title;
    public String content;
    /**
     * HotData is a non-static inner class; the field is null when the nested object is absent.
     */
    public HotData data;

    public class HotData {
        /**
         * title : 特朗普案件
         * content : 北京时间11月9日凌晨3点，将确知美国决胜结果
         */
        public String title;
        public String content;
    }
}
