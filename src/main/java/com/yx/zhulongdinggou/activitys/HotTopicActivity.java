/*
 * Shows a horizontal strip of news tags above one article list. The first tag is the fixed
 * live-news label, added before the server tags. Tapping it loads the latest news into
 * HotArticleAdapter, and any other tag loads that tag's news into OtherArticleAdapter. Both loads
 * refill the shared homeHotBeans list and then attach their adapter to rv_list, so the response
 * that arrives last decides what is shown. The two adapters pass different fields to the detail
 * screen: latest-news items use their nested data object, while tag items use their own title and
 * content.
 */
package com.yx.zhulongdinggou.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.adapters.HotArticleAdapter;
import com.yx.zhulongdinggou.adapters.HotTagAdapter;
import com.yx.zhulongdinggou.adapters.OtherArticleAdapter;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.base.BaseRVAdapter;
import com.yx.zhulongdinggou.bean.HomeHotBean;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.RouteUtil;

import java.util.ArrayList;
import java.util.List;

public class HotTopicActivity extends BaseActivity {
    private RecyclerView rv_hot_topic;
    private HotTagAdapter hotTagAdapter;
    /**
     * Tag labels, with the live-news label at index 0 ahead of the server tags.
     */
    private ArrayList<String> hotTags = new ArrayList<>();
    private RecyclerView rv_list;
    private HotArticleAdapter hotArticleAdapter;
    private OtherArticleAdapter otherArticleAdapter;
    /**
     * Backing list shared by both adapters; each load clears and refills it.
     */
    private ArrayList<HomeHotBean> homeHotBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_hot_topic;
    }

    @Override
    protected void findViews() {
        rv_hot_topic = $(R.id.rv_hot_topic);
        rv_list = $(R.id.rv_list);
        hotTagAdapter = new HotTagAdapter(mContext, null, new HotTagAdapter.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                // Matches on the text, so a server tag with the same text also loads the latest
                // news.
                if(s.equals("实时资讯")){
                    getAllNews();
                }else {
                    getTagNews(s);
                }
            }
        });
        rv_hot_topic.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rv_hot_topic.setAdapter(hotTagAdapter);
        //实时资讯
        hotArticleAdapter = new HotArticleAdapter(mContext, null);
        hotArticleAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List list, View view, int position, long itemId) {
                HomeHotBean bean = (HomeHotBean) list.get(position);
                // Latest-news items carry their title and content in the nested data object.
                RouteUtil.toHotNewsDetailActivity((BaseActivity) mContext, bean.data.title, bean.data.content);
            }
        });
        // 其他资讯
        otherArticleAdapter = new OtherArticleAdapter(mContext, null);
        otherArticleAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List list, View view, int position, long itemId) {
                HomeHotBean bean = (HomeHotBean) list.get(position);
                // Tag items carry their title and content directly.
                RouteUtil.toHotNewsDetailActivity((BaseActivity) mContext, bean.title, bean.content);

            }
        });

        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts on the latest-news adapter, which matches the first getAllNews call.
        rv_list.setAdapter(hotArticleAdapter);
    }

    @Override
    protected void setListeners() {

    }

    private void initData() {
        hotTags.add("实时资讯");
        // Tags reach the adapter only on success. On failure the strip keeps its initial null
        // data, so even the fixed label is not shown.
        mAppAction.getHotTagList(new ActionCallbackListener<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                hotTags.addAll(data);
                hotTagAdapter.setData(hotTags);
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });

        // Latest news loads alongside the tag request.
        getAllNews();
    }

    private void getAllNews() {
        mAppAction.getLatestNews(new ActionCallbackListener<List<HomeHotBean>>() {
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                homeHotBeans.clear();
                homeHotBeans.addAll(data);
                hotArticleAdapter.setData(homeHotBeans);
                // Reattaching this adapter switches the list back from a tag's articles.
                rv_list.setAdapter(hotArticleAdapter);
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }

    private void getTagNews(String tag) {
        // On failure the articles already shown stay in place.
        mAppAction.getTagNews(tag, new ActionCallbackListener<List<HomeHotBean>>() {
            @Override
            public void onSuccess(List<HomeHotBean> data) {
                homeHotBeans.clear();
                homeHotBeans.addAll(data);
                otherArticleAdapter.setData(homeHotBeans);
                rv_list.setAdapter(otherArticleAdapter);
            }

            @Override
            public void onFailure(String errorCode, String message) {

            }
        });
    }
}
