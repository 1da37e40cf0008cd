package com.yx.zhulongdinggou.bean;

import java.io.Serializable;

/**
 * The sample in the doc comment shows the long text each String field can hold; none of them is
 * length-limited here.
 */
public class CalendarDetail implements Serializable {

    /**
     * title : GDP
     * focus : 关注值：显示单位为%，该指标需要注意增长率、变化率。
     * institutions : 领先指标:反映将来发展的变化趋势。
     * impact : 高
     * frequency : 季
     * method : 从横向来看，各国的GDP，增长率都是正数，负数的情况比较少，而且大国之间的增长率不会相差太大，位于区间之内。从纵向角度来看，一国的GDP在历史周期里的增长率应当维持在一个区间之内，不应该差距太大,这样的经济数据才会比较稳定。若经济数据很忽高忽低，说明该国的表面经济数据不稳定。
     */

    public String title;
    public String focus;
    public String institutions;
    public String impact;
    public String frequency;
    public String method;
    /**
     * The only int field; it reads 0 when absent, which cannot be told apart from a real id of 0.
     */
    public int id;
    public String paraphrase;
}
