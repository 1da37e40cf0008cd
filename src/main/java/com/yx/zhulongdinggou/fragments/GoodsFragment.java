/*
 * Shows the individual goods of one product group chosen by event. An EVENTCODE_UPDATE_GOODS_LIST
 * event stores its payload as mProCode, and updateGoodsList looks that code up in
 * myApplication.allGoodMap and hands the group's goods_list to the adapter. Refreshing loads
 * nothing here, so the list changes only through that event.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.MarketGoodsAdapter;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;

import java.util.List;

public class GoodsFragment extends BaseFragment {
    private RecyclerView rv_goods;

    private String mProCode;
    private List<GoodsItemBean> goods_list;

    private MarketGoodsAdapter marketGoodsAdapter;

    @Override
    protected void initVariable() {
        // The adapter is built with goods_list as it stands here, null on a fresh fragment, and is
        // filled later through setData.
        marketGoodsAdapter = new MarketGoodsAdapter(baseActivity, goods_list);
        rv_goods.setLayoutManager(new LinearLayoutManager(mContext));
        rv_goods.setAdapter(marketGoodsAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void findViews(View rootView) {
        rv_goods = (RecyclerView) $(R.id.rv_goods);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void refreshDataSource() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        if (eventCenter == null) {
            return;
        }
        int eventCode = eventCenter.getEventCode();
        switch (eventCode) {
            case EventConstants.EVENTCODE_UPDATE_GOODS_LIST:
                mProCode = (String) eventCenter.getData();
                updateGoodsList();
                break;
        }
    }

    private void updateGoodsList() {
        // A code missing from the map, a null group, or a group without goods_list leaves the
        // displayed list unchanged.
        if (myApplication.allGoodMap.containsKey(mProCode)) {
            GoodsAllBean groupBean = myApplication.allGoodMap.get(mProCode);
            if (groupBean != null && groupBean.goods_list != null) {
                goods_list = groupBean.goods_list;
                marketGoodsAdapter.setData(goods_list);
            }
        }
    }
}
