/*
 * Shows the user's tickets of type "1" in a paged list: page 1 is loaded on creation, on every
 * resume and on pull-to-refresh, and load-more appends the next page. getListDate is the only
 * request path; the page field it shares with the listeners decides whether a result replaces or
 * extends the list the TicketAdapter was built on, and the result also switches between the list
 * and the empty-state text. Tapping a type "1" ticket looks up its goods id in the application's
 * cached goods groups and opens the market screen for the matching group. The right-hand header
 * text opens the ticket history screen.
 */
package com.yx.zhulongdinggou.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.TicketAdapter;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.TicketBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.zc.mychart.model.GoodsAllBean;
import com.zc.mychart.model.GoodsItemBean;

import java.util.ArrayList;
import java.util.List;

public class TicketActivity extends BaseActivity implements View.OnClickListener {

    private SmartRefreshLayout refresh_layout;
    private RecyclerView rv_ticket_record;
    private TicketAdapter adapter;
    private TextView tv_right;
    private TextView not_data_tv;
    /**
     * The same list instance is handed to TicketAdapter, so it is only cleared and appended in
     * place and never reassigned; notifyDataSetChanged then redraws from it.
     */
    private List list = new ArrayList<>();
    /**
     * Page number sent with the next request: reset to 1 by refresh and resume, raised by
     * load-more, lowered again when a request fails.
     */
    private int page=1;

    @Override
    protected int setContentView() {
        return R.layout.activity_ticket_list;
    }

    @Override
    protected void findViews() {
        refresh_layout = $(R.id.refresh_layout);
        rv_ticket_record = $(R.id.rv_ticket_record);
        refresh_layout=$(R.id.refresh_layout);
        tv_right=$(R.id.tv_right);
        not_data_tv=$(R.id.not_data_tv);
        // Only the footer is set here; pull-to-refresh and load-more only act once setListeners
        // attaches their listeners.
        refresh_layout.setRefreshFooter(new ClassicsFooter(mContext).setSpinnerStyle(SpinnerStyle.Translate));
        rv_ticket_record.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TicketAdapter(mContext, list);
        rv_ticket_record.setAdapter(adapter);
        // The first page is requested here, and onResume requests it again, so opening the screen
        // asks for page 1 from both places.
        getListDate();

        adapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {

                TicketBean ticketBean= (TicketBean) data.get(position);
                // Tickets of any other type ignore the tap.
                if (!ticketBean.getType().equals("1")){
                    return;
                }
                // Only the first of the ticket's goods ids is matched against the cache.
                String goods_id= (String) ticketBean.getGoods_id().get(0);

                // Walks every group's goods_list; the first item whose goods_id equals the id
                // opens the market screen with that group's pro_code and ends the handler.
                // Example: if the id is in the second group, the second group's pro_code is
                // passed. A filled cache with no match does nothing and shows no toast.
                List<GoodsAllBean> allList = myApplication.mAllList;
                if (allList!=null&&allList.size()>0){
                    for (int i = 0; i <allList.size() ; i++) {
                        GoodsAllBean goodsbean = allList.get(i);
                        for (int j = 0; j < goodsbean.goods_list.size(); j++) {
                            GoodsItemBean itemBean = goodsbean.getGoodsItemBean(j);
                            if (goods_id.equals(itemBean.goods_id)) {
                                RouteUtil.toMarketActivity(TicketActivity.this, goodsbean.pro_code);
                                return;
                            }
                        }
                    }
                }else {
                    // The toast appears only when the cached goods list is null or empty.
                    ToastUtil.showToast(mContext,"暂未获取商品信息");
                }

            }
        });
    }

    @Override
    protected void setListeners() {
        tv_right.setOnClickListener(this);
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the success callback clears the old rows before adding the new
                // ones.
                page=1;
                getListDate();
            }
        });

        refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so getListDate asks for the following page.
                page++;
                getListDate();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, which also drops any pages appended by
        // load-more.
        page=1;
        getListDate();
    }

    private void getListDate() {
        // Both indicators are told to finish after 2000 ms whatever the response time, so the
        // spinners stop on this timer rather than from the callback.
        refresh_layout.finishRefresh(2000);
        refresh_layout.finishLoadMore(2000);
        mAppAction= MyApplication.getApplication().getAppAction();
        mAppAction.getUserTicketList("1",page, new ActionCallbackListener<List<TicketBean>>() {
            @Override
            public void onSuccess(List<TicketBean> data) {
                // Page 1 replaces the rows and later pages append. Example: page 1 returns 10 rows
                // and page 2 returns 5, so the list holds 15; a refresh then leaves only the new
                // page 1.
                if (page==1){
                    list.clear();
                }
                list.addAll(data);
                // Visibility depends on the whole list, not on this page: an empty page 3 after
                // earlier rows keeps the list visible.
                if (list.size()>0){
                    not_data_tv.setVisibility(View.GONE);
                    rv_ticket_record.setVisibility(View.VISIBLE);
                }else {
                    not_data_tv.setVisibility(View.VISIBLE);
                    rv_ticket_record.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure only the message is shown; the rows stay as they were and a raised
                // page counter is stepped back so the same page is asked for again.
                if (page>1){
                    page--;
                }
                ToastUtil.showToast(mContext,message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Any other clicked id is ignored.
            case R.id.tv_right:
                RouteUtil.gotoActivity(mContext, TicketHistoryActivity.class, null);
                break;
        }
    }


}
