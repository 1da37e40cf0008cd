/*
 * Shows the retail goods in a two-column grid and opens the image detail screen for a tapped item.
 * Each refresh shows myApplication.shopGoodsListBeans when it is set and otherwise loads the
 * retail list through initAllHomeData.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.HomeGoodsAdapter;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.bean.HomeData;
import com.yx.zhulongdinggou.bean.ShopGoodsListBean;
import com.yx.zhulongdinggou.interfaces.OnItemClickListener;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.List;

public class MallFragment extends BaseFragment {
    private RecyclerView rv_mall;
    private HomeGoodsAdapter homeGoodsAdapter;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected void initVariable() {
        // Two columns per row; the layout manager is set before the adapter is attached.
        gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_mall.setLayoutManager(gridLayoutManager);
        homeGoodsAdapter = new HomeGoodsAdapter();
        homeGoodsAdapter.setOnItemClickListener(new OnItemClickListener<ShopGoodsListBean>() {
            @Override
            public void onItemClick(List<ShopGoodsListBean> data, View view, int position, long id) {
                // The tapped item itself, taken from the adapter's list by position, is passed to
                // the detail screen.
                RouteUtil.toGoodsImageDetailActivity(baseActivity, data.get(position));
            }
        });
        rv_mall.setAdapter(homeGoodsAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void findViews(View view) {
        rv_mall = $(R.id.rv_mall);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void refreshDataSource() {
        getHomeGoodsList();
    }


    private void getHomeGoodsList() {
        // Only null starts a load, so a set but empty list is shown as it is. A failed load is
        // ignored and leaves the grid unchanged.
        if (myApplication.shopGoodsListBeans == null) {
            myApplication.initAllHomeData(new ActionCallbackListener<HomeData>() {
                @Override
                public void onSuccess(HomeData data) {
                    homeGoodsAdapter.setShopGoodsListBeans(data.retail);
                }

                @Override
                public void onFailure(String errorCode, String message) {

                }
            });
        } else {
            homeGoodsAdapter.setShopGoodsListBeans(myApplication.shopGoodsListBeans);
        }
    }
}
