package com.yx.zhulongdinggou.bean;

public class ImportantBean {
    /**
     * end_time : 0
     * end_time_unix : 0
     * push_text : 国际货币基金组织(IMF)即将发布新一期 《世界经济展望报告》
     * title : 晨间要闻
     * show_type : 1
     */

    public long end_time;
    /**
     * end_time and end_time_unix are both 0 in the sample, so 0 can mean no end.
     */
    public long end_time_unix;
    public String link;
    public String push_text;                //要推的文本
    public String title;                    //标题
    /**
     * Per the trailing note, 1 jumps directly and the other values pick a chart style; 0 means
     * absent.
     */
    public int show_type;                   //1.直接跳转 2，1-4  图表跳转形式，3.阴线  走势跳转形式

    //自定义参数
    public int goods_status;        //商品的状态(图表那边的)

    public String forecast_val;         //预期值
    public String front_val;            //前值
    public String actual_val;           //现值
}
