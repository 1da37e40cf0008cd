/*
 * Shared base for fragments. The layout from setContentView() is inflated once and kept in
 * rootView, findViews() and setListeners() run only on that first inflation, and initVariable()
 * runs from onActivityCreated. Data loading goes through refreshDataSource(), called once the
 * fragment is both resumed and marked visible to the user, whichever of setUserVisibleHint or
 * onResume comes second. The fragment registers on the default EventBus and hands login checks and
 * the loading dialog to its host BaseActivity, whose reference is cast from the host activity.
 */
package com.yx.zhulongdinggou.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: fragment的基类
 */

public abstract class BaseFragment extends Fragment {
    protected View rootView;

    protected Context mContext;

    /**
     * isResume follows onResume and onPause, isVisible follows setUserVisibleHint;
     * refreshDataSource() is only called while isVisible is true, and from setUserVisibleHint only
     * when isResume is true as well.
     */
    protected boolean isResume;
    protected boolean isVisible;

    /**
     * True once setUserVisibleHint has triggered a load and reset in onDestroyView; loads started
     * from onResume do not set it.
     */
    private boolean hasFetchData;

    /**
     * Stays null if the host activity is not a BaseActivity, because the failed cast is caught;
     * errorHandler, errorLoginHandler and isUserValidLogin call through it and need a BaseActivity
     * host.
     */
    protected BaseActivity baseActivity;

    protected AppAction mAppAction;

    protected MyApplication myApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        myApplication = MyApplication.getApplication();

        mAppAction = myApplication.getAppAction();

        // The cast is retried in onActivityCreated and onResume whenever the reference is still
        // null.
        try {
            baseActivity = (BaseActivity) (mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeping rootView means a rebuilt view returns the same View instance, and findViews()
        // and setListeners() are not run again for it.
        if (rootView == null) {
            rootView = inflater.inflate(setContentView(), container, false);
            findViews(rootView);
            setListeners();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because onViewCreated runs again whenever the view is recreated, while
        // unregistering only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            if (baseActivity == null) {
                baseActivity = (BaseActivity) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the host activity is created, so initVariable() can use baseActivity and the
        // views found in findViews().
        initVariable();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Example: a tab page is resumed first and then swiped to; this call sees isResume true
        // and loads. If it is swiped to before resuming, onResume loads instead.
        if (isVisibleToUser && isResume) {
            refreshDataSource();
            hasFetchData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    	isResume = true;
        try {
            if (baseActivity == null) {
                baseActivity = (BaseActivity) getActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads on every resume while marked visible, so returning to a visible page refreshes it
        // again.
        if (isVisible) {
            refreshDataSource();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 通过id找到控件，不需要强制转换
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id) {
        // Searches inside rootView, so it works only after onCreateView has inflated it.
        return (T) rootView.findViewById(id);
    }

    /**
     * 通过id找到控件，不需要强制转换,同时添加点击事件
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T $(int id, View.OnClickListener listener) {
        T view = (T) rootView.findViewById(id);
        view.setOnClickListener(listener);
        return view;
    }

    protected void gotoActivity(Context mContext, Class<?> toActivityClass,
                                  Bundle mBundle) {
        Intent mIntent = new Intent(mContext, toActivityClass);
        if (mBundle != null) {
            mIntent.putExtras(mBundle);
        }
        // mContext must be an Activity for the cast below; the animations mirror the ones
        // BaseActivity.backActivity uses when leaving.
        mContext.startActivity(mIntent);
        ((Activity) mContext).overridePendingTransition(
                R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

    protected void errorLoginHandler(String code, String message) {
        baseActivity.cancelLoading();
        // Code "-400" is treated as a login failure: instead of a toast, the host checks login and
        // shows its login dialog if the stored login is not valid.
        if(code.equals("-400")){
            baseActivity.isUserValidLogin();
        }else{
            ToastUtil.showToast(mContext, message);
        }
    }

    /**
     * Same as errorLoginHandler without the login branch: hide the loading dialog, then toast the
     * message.
     */
    protected void errorHandler(String code, String message) {
        baseActivity.cancelLoading();
        ToastUtil.showToast(mContext, message);
    }
    
    /**跳转activity
     * @param mContext
     */
    protected void gotoActivity(Context mContext, Intent mIntent){
    	mContext.startActivity(mIntent);
        ((Activity) mContext).overridePendingTransition(
				R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

    /**
     * 初始化控件
     */
    protected abstract void findViews(View rootView);

    /**
     * 设置View内容
     */
    protected abstract int setContentView();

    /**
     * 初始化变量
     */
    protected abstract void initVariable();

    /**
     * 设置监听
     */
    protected abstract void setListeners();


    /**
     * Called from both setUserVisibleHint and onResume, so it can run several times over the
     * fragment's life and implementations should tolerate repeat loads.
     */
    protected abstract void refreshDataSource();


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so isHasFetchData() reports false until the next visible load.
        hasFetchData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than onDestroyView, so events still arrive while the
        // view is torn down and rootView is kept.
        EventBus.getDefault().unregister(this);
    }

    /**
     * fragment 与activity 交互
     *
     * @param eventCenter
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * Empty by default; unlike BaseActivity, a fragment reacts to no event codes unless a subclass
     * overrides this.
     */
    protected void onEventComming(EventCenter eventCenter){};

    /**
     * 判断用户是否登录
     * @return
     */
    protected boolean isUserValidLogin() {
        return baseActivity.isUserValidLogin();
    }


    /**
     * Empty defaults for subclasses to override.
     */
    public void onLogBackInSuccess(UserInfoBean userInfoBean){

    }

    protected void onLogBackInCancel(){

    }
    
	public  void setFirstRecharge() {
	}

    protected boolean isHasFetchData(){
        return hasFetchData;
    }
}
