/*
 * Host hooks: goImageUrl, and a data request answered through a MyChartCallBack.
 */
package com.zc.mychart.chart;

import com.zc.mychart.model.KTimeType;

public interface MyChartListener {
    public void goImageUrl();

    /**
     * 外层传入请求数据的回调
     */
    public void getKLineData(KTimeType type, MyChartCallBack chartCallBack);
}
