/*
 * Lists hot articles in a vertical RecyclerView and opens a detail screen with the tapped
 * article's title and content. A fetch runs only while the base fragment reports no data fetched
 * yet. It reuses the application's cached news list when that list is non-empty, and otherwise
 * asks the application to load it, filling the adapter on success.
 */
package com.yx.zhulongdinggou.fragments;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.HotArticleAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseFragment;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.List;

/**
 * 消息--常用
 */
public class NewsFragment extends BaseFragment {

    private RecyclerView rv_news_list;

    private HotArticleAdapter hotArticleAdapter;

    @Override
    protected void initVariable() {
        // The adapter starts with null data; items appear only after getAllNews calls setData.
        hotArticleAdapter = new HotArticleAdapter(mContext, null);
        hotArticleAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View view, int position, long id) {
                // The list is raw-typed, so each item is cast to HomeHotBean; title and content
                // come from its nested data field.
                HomeHotBean hotData = (HomeHotBean)data.get(position);
                RouteUtil.toHotNewsDetailActivity((BaseActivity) mContext, hotData.data.title, hotData.data.content);
            }
        });

        rv_news_list.setLayoutManager(new LinearLayoutManager(mContext));
        rv_news_list.setAdapter(hotArticleAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void findViews(View rootView) {
        rv_news_list = $(R.id.rv_news_list);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void refreshDataSource() {
        // Guards against re-fetching each time refreshDataSource runs once the base fragment
        // reports data as fetched.
        if(!this.isHasFetchData()){
            getAllNews();
        }
    }

    /**
     * 获取所有的新闻
     */
    private void getAllNews() {
        // An empty application cache triggers a load; on failure nothing is shown and the list
        // stays empty.
        if(myApplication.mHomeNewsList.isEmpty()){
            myApplication.getHomeNewsList(new ActionCallbackListener<List<HomeHotBean>>() {
                @Override
                public void onSuccess(List<HomeHotBean> data) {
                    hotArticleAdapter.setData(data);
                }

                @Override
                public void onFailure(String errorCode, String message) {

                }
            });
        }else{
            hotArticleAdapter.setData(myApplication.mHomeNewsList);
        }
    }
}
