/*
 * Shows a list of sell orders in a RecyclerView and opens the market screen for an order's product
 * when its row is tapped. The rows come from the application's cached mSellOrderInfoList, or from
 * getSellOrderInfoList when that cache is empty. Loading happens only while isHasFetchData()
 * reports false.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.CattleBillAdapter;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.SellOrderInfoBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.List;

public class OrderSquareFragment extends BaseFragment {


    private RecyclerView rv_cattle;
    private CattleBillAdapter cattleBillAdapter;



    @Override
    protected void initVariable() {

        // Created with null data and filled later through setData. rv_cattle must already be bound
        // by findViews when this runs.
        cattleBillAdapter = new CattleBillAdapter(mContext,null);
        cattleBillAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<SellOrderInfoBean>() {
            @Override
            public void onItemClick(List<SellOrderInfoBean> datas, View itemView, int position, long Id) {
                // Routing uses the pro_code of the tapped order.
                SellOrderInfoBean infoBean = datas.get(position);
                RouteUtil.toMarketActivity(baseActivity,infoBean.pro_code);
            }
        });
        rv_cattle.setLayoutManager(new LinearLayoutManager(mContext));
        rv_cattle.setAdapter(cattleBillAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_order_square;
    }

    @Override
    protected void findViews(View rootView) {
        rv_cattle = (RecyclerView) $(R.id.rv_cattle);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void refreshDataSource() {
         if (!isHasFetchData()){
             getListData();
         }
    }


    private void getListData(){
        // mSellOrderInfoList must be non-null here. A non-empty cache is shown directly, without a
        // request.
        if (myApplication.mSellOrderInfoList.isEmpty()) {

            myApplication.getSellOrderInfoList(new ActionCallbackListener<List<SellOrderInfoBean>>() {
                @Override
                public void onSuccess(List<SellOrderInfoBean> data) {
                    cattleBillAdapter.setData(data);
                }

                // On failure the adapter keeps whatever data it already held.
                @Override
                public void onFailure(String errorCode, String message) {

                }
            });
        }else {
            cattleBillAdapter.setData(myApplication.mSellOrderInfoList);
        }
    }


}
