/*
 * Aggregates one ImportantBean, lists of notices, goods, contracts, banners, profit orders and
 * gifs, a VersionBean and a string into one payload object.
 */
package com.yx.zhulongdinggou.bean;

import com.zc.mychart.model.GoodsAllBean;

import java.util.List;

public class HomeData {
    public ImportantBean important;       //财经要闻
    public List<NewsNoticeBean> notice;             //通知和播报
    public List<ShopGoodsListBean> retail;                //交叉数据
    public List<GoodsAllBean> contract;                   //废弃
    public VersionBean version;                               //需要强制更新的东西
    public List<ImageItemBean> banner;                          //原先轮播图
    public List<SellOrderInfoBean> orderProfit;                      //用来轮播的盈利单子
    public List<GifBean> gif;
    public String authSecret;                            //签名
}
