/*
 * Shows the user's points balance and a two-column grid of tickets that can be bought with points,
 * and redeems the ticket the user taps. findViews binds the grid adapter to the shared list field,
 * shows the balance from locally cached user info and starts the ticket fetch. The fetch callback
 * appends into that same list and notifies the adapter, so the activity and the adapter read one
 * list. Tapping a ticket sends its id for exchange and closes the page on success. Other taps open
 * recharge, the market page for the first loaded goods entry, a rules web page, the points record,
 * sign-in, or go back.
 */
package com.yx.zhulongdinggou.activitys;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.PointsMallAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.IntegralTicketBean;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.zc.mychart.model.GoodsAllBean;

import java.util.ArrayList;
import java.util.List;

public class PointsMallActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG="PointsMallActivity";
    private TextView points_integral_text,tv_right,welfare_sign,integral_record;
    private ImageView iv_left,iv_chongzhi,iv_dinggou;
    private RecyclerView recyclerView;
    private TextView tv_dinggou;
    PointsMallAdapter pointsMallAdapter;
    /**
     * Shared with the adapter: getViewdata appends to it and the item click handler reads it by
     * position, so it must stay the same instance the adapter was built with.
     */
    List<IntegralTicketBean> list = new ArrayList<>();
    @Override
    protected int setContentView() {
        return R.layout.activity_points_mall;
    }
    @Override
    protected void findViews() {
        points_integral_text = (TextView)$(R.id.points_integral_text);
        iv_left = (ImageView) $(R.id.iv_left);
        iv_chongzhi = (ImageView) $(R.id.iv_chongzhi);
        iv_dinggou = (ImageView) $(R.id.iv_dinggou);
        tv_dinggou = (TextView) $(R.id.tv_dinggou);
        tv_right = (TextView) $(R.id.tv_right);
        welfare_sign = (TextView) $(R.id.welfare_sign);
        integral_record = (TextView) $(R.id.integral_record);
        recyclerView = (RecyclerView) findViewById(R.id.points_recycler);
        // Two columns of varying height, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        pointsMallAdapter= new PointsMallAdapter(mContext,list);
        recyclerView.setAdapter(pointsMallAdapter);
        // The balance comes from cached user info and is not refreshed from the server on this
        // page.
        UserInfoBean userInfoBean = DataUtils.getUserInfo(mContext);
        points_integral_text.setText(userInfoBean.integral+"");
        // The fetch starts only after the adapter is attached, so the callback's
        // notifyDataSetChanged always has an adapter to update.
        getViewdata();
        pointsMallAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {
                // Indexes the activity's list instead of the data argument; this works because the
                // adapter was built on this same list.
                IntegralTicketBean bean = list.get(position);
                Log.e(TAG, "onItemClick: " +bean.getName() );
                exchangeTicket(bean);
            }
        });
    }
//兑换
    void  exchangeTicket(IntegralTicketBean bean){
        // The ticket id is turned into a string by concatenation. On success a toast is shown and
        // the activity finishes; on failure the server message is shown and the page stays open.
        AppAction mAppAction1 = MyApplication.getApplication().getAppAction();
        mAppAction1.exchangeTicket(""+bean.getId(), new ActionCallbackListener<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext,"兑换成功");
                finish();
            }
            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext,message);
            }

        });
    }
    @Override
    protected void setListeners() {
        iv_dinggou.setOnClickListener(this);
        tv_dinggou.setOnClickListener(this);
        iv_chongzhi.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        integral_record.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        welfare_sign.setOnClickListener(this);
    }

    private void getViewdata() {
        AppAction mAppAction1 = MyApplication.getApplication().getAppAction();
        mAppAction1.getIntegralTicketListData(new ActionCallbackListener<List<IntegralTicketBean>>() {

            @Override
            public void onSuccess(List<IntegralTicketBean> data) {
                // Appends without clearing, so each call adds to the entries already shown.
                list.addAll(data);
                pointsMallAdapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(String errorCode, String message) {
                ToastUtil.showToast(mContext,message);
            }

        });
    }
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_chongzhi){
            RouteUtil.toRechargeActivity((BaseActivity) mContext);
        }else if(v.getId() ==R.id.iv_dinggou||v.getId() ==R.id.tv_dinggou){
            // The goods list is held application-wide; only the first entry's product code is used
            // to open the market page.
            List<GoodsAllBean> goodsList= myApplication.mAllList;
            // If the list is null or empty, a toast is shown and nothing is opened.
            if(goodsList != null && goodsList.size()>0){
                GoodsAllBean bean =goodsList.get(0);
                RouteUtil.toMarketActivity((BaseActivity) mContext,bean.pro_code);
            }else{
                ToastUtil.showToast(mContext,"暂未获取商品信息");
            }
        }else if(v.getId() ==R.id.tv_right){
            // 规则详情
            RouteUtil.toWebViewActivity(this,"https://mall.example/html/1724569335406.html");
        }else if(v.getId() ==R.id.integral_record){
            // Opens the points history page with no extras.
            RouteUtil.gotoActivity(mContext,IntegralRecordActivity.class,null);
        } else if(v.getId() ==R.id.iv_left) {
            finish();
        } else if(v.getId() ==R.id.welfare_sign) {
            RouteUtil.gotoActivity(mContext,SignActivity.class,null);
        }
    }

}
