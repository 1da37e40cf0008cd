/*
 * Shared base for the app's screens. onCreate applies the status bar style, inflates the layout id
 * a subclass returns from setContentView(), then calls findViews() and setListeners() in that
 * order, so subclasses can look views up with $() before wiring listeners. It then fetches the
 * application's AppAction and registers the activity on the default EventBus, where events close
 * pages or, on a token error, open the login dialog. Login checks, the lazily built login and
 * loading dialogs, and a back-key handler with an exit animation live here and are reused by
 * BaseFragment through its baseActivity reference.
 */
package com.yx.zhulongdinggou.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.eventbus.EventCenter;
import com.yx.zhulongdinggou.eventbus.EventConstants;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.ToolbarUtils;
import com.yx.zhulongdinggou.view.LoadingDialog;
import com.yx.zhulongdinggou.view.LoginRegisterDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected Context mContext;

	private Dialog mLoadingDialog;

	/**
	 * Set true in onResume and false in onPause; the token-error event uses it so only the page
	 * the user is looking at reacts.
	 */
	protected boolean isActivityForeground = false;

	/**
	 * Built on the first showLoginDialog() call and reused afterwards, so its listener is attached
	 * once.
	 */
	private LoginRegisterDialog mLoginRegisterDialog;

	/**
	 * Both are assigned in onCreate after findViews() and setListeners() have run, so they are
	 * still null inside those two hooks.
	 */
	public AppAction mAppAction;
	public MyApplication myApplication;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ToolbarUtils.setStatusBar(this,false,false);

		mContext = this;

		// The abstract int overload is the subclass hook; its layout must be set before
		// findViews() so that $() lookups find the inflated views.
		setContentView(setContentView());

		findViews();

		setListeners();

		myApplication = MyApplication.getApplication();

		mAppAction = myApplication.getAppAction();

		// The isRegistered check keeps register() from being called twice for the same subscriber.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isActivityForeground = true;
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isActivityForeground = false;
	}
	
	/**
	 * findViews
	 */
	protected abstract void findViews();

	/**
	 * 设置View内容
	 */
	protected abstract int setContentView();

	/**
	 * 设置监听
	 */
	protected abstract void setListeners();

	
	/**
	 * 通过id找到控件，不需要强制转换
	 */
    @SuppressWarnings("unchecked")
	public <T extends View> T $(int id){
		return (T) super.findViewById(id);
	}
    
    /**
     * 通过id找到控件，不需要强制转换,同时添加点击事件
     */
    @SuppressWarnings("unchecked")
	public <T extends View> T $(int id, View.OnClickListener listener){
    	// The view is not null-checked, so an id missing from the layout makes setOnClickListener
    	// throw.
    	T view = (T) super.findViewById(id);
		view.setOnClickListener(listener);
		return view;
    }
    
    /**
	 * fragment 与activity 交互; sticky events posted before this activity registered arrive
	 * here once, when onCreate registers it
	 * @param eventCenter
	 */
	 @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	 public void onEventMainThread(EventCenter eventCenter) {
	        if (eventCenter != null) {
	            onEventComming(eventCenter);
	        }
	    }

	    protected void onEventComming(EventCenter eventCenter){
			int eventCode = eventCenter.getEventCode();

			// Codes other than the two below are ignored; subclasses override this to handle their
			// own codes and can call super to keep these.
			switch (eventCode) {
				case EventConstants.EVENTCODE_CLOSE_ALL_ACTIVITY:
					finish();
					break;
				case EventConstants.EVENTCODE_TOKEN_ERRO:
					// 需要登录：前台页面弹出登录框，非主页面关闭
					if(isActivityForeground){
						// MainActivity stays open under the login dialog; any other foreground
						// page closes without one, so no dialog is left on a finishing page.
						if (this instanceof MainActivity){
							isUserValidLogin();
						} else {
							finish();
						}
					}
					break;
			}
		};
    
    /**
     * activity销毁
     */
    @Override
	protected void onDestroy() {
		// Unregistering first stops events from reaching a page that is being torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
			mLoadingDialog = null;
		}

	}

	public boolean isUserValidLogin() {
		// Login counts as valid only when the stored user id is not "0" and the login flag is set;
		// otherwise the login dialog is shown and false is returned, so callers should stop their
		// action on false.
		if(!DataUtils.getUserId(this).equals("0") && DataUtils.isLogin(this)){
			return true;
		}else {
			showLoginDialog();
			return false;
		}
	}

	protected void showLoginDialog(){
		if (mLoginRegisterDialog == null) {
			// The dialog's callbacks route to this activity's loading(), cancelLoading() and
			// onUserLoginSuccess(), so subclasses see login progress through those methods.
			mLoginRegisterDialog = new LoginRegisterDialog(this, true, Gravity.BOTTOM);
			mLoginRegisterDialog.setLoginRegisterDialogListener(new LoginRegisterDialog.LoginRegisterDialogListener() {

				@Override
				public void onLoading() {
					loading();
				}

				@Override
				public void onCancelLoading() {
					cancelLoading();
				}

				@Override
				public void onLoginSuccess(UserInfoBean userInfoBean) {
					onUserLoginSuccess(userInfoBean);
				}

			});
		}
		mLoginRegisterDialog.show();

	}

	/**
	 * Empty hook called by the login dialog on success; subclasses override it to react to the new
	 * user.
	 */
	protected void onUserLoginSuccess(UserInfoBean userInfoBean){

	}

	protected void gotoLoginActivity(int code){

	}
	
	/**
	 * The dialog is created once and shown only when not already showing, so repeated calls during
	 * several requests don't stack dialogs.
	 */
	public void loading(){
		if (mLoadingDialog == null) {
			mLoadingDialog = new LoadingDialog(this);
			mLoadingDialog.show();

		} else {
			if (!mLoadingDialog.isShowing())
				mLoadingDialog.show();
		}
	}
	
	/**
	 * 关闭dialog
	 */
	public void cancelLoading(){
		if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
			// cancel() hides the dialog but keeps the instance, so the next loading() reuses it.
			mLoadingDialog.cancel();
		}
	}
	
	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed through backActivity() so pages exit with the same
		// animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * 退出添加转场动画
	 */
	public void backActivity() {
		// Pairs the incoming and outgoing page animations with the finish() call that follows.
		overridePendingTransition(
				R.anim.not_exit_push_left_in,
				R.anim.push_right_out);
		finish();
	}

	
}
