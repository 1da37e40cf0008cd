package com.zc.mychart.chart;

import com.zc.mychart.model.KTimeType;

public interface MyKViewListener {
    /**
     * 获取数据(自己实现)
     *
     * @param mType 当前查询的周期是哪个
     */
    void onLoadKData(KTimeType mType);

}
