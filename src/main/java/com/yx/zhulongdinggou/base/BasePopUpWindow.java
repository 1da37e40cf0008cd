/*
 * Popup that inflates a layout as its content, spans the screen width, takes focus and gets a
 * white background. The two show methods dim the host activity by setting its window alpha to 0.5
 * with FLAG_DIM_BEHIND before showing at the centre or bottom of the content view, and dismiss()
 * sets alpha back to 1 and clears the flag. The dropdown overrides size the popup to the screen
 * height left below the anchor.
 */
package com.yx.zhulongdinggou.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 
 * @Description: 基础弹窗
 */
public class BasePopUpWindow extends PopupWindow {

	private static final String TAG = "BasePopUpWindow";
	protected Activity activity;
	private View view;
	/**
	 * The host window's attributes, read once in the constructor and changed in place by show,
	 * showCenter and dismiss before being written back.
	 */
	private WindowManager.LayoutParams params;
	private int backgoundColor = Color.WHITE;

	public BasePopUpWindow(Activity activity,int layoutId) {
		this.activity = activity;
		// Inflated with no parent, so the layout's root params are not applied; width and height
		// come from the setters below.
		view = activity.getLayoutInflater().inflate(layoutId, null);
		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundColor(backgoundColor);
		params	= activity.getWindow().getAttributes();
	}

	
	public void setBackgroundColor(int color){
		setBackgroundDrawable(new ColorDrawable(color));
	}
	
	protected View getPopUpView(){
		return view;
	}
	
	public void showCenter() {
		// Returns without showing or dimming when the activity is missing or finishing.
		if(activity==null)return;
		if(activity.isFinishing())return;
		params.alpha = 0.5f;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(params);
		showAtLocation((View)activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
	}
	
	public void show() {
		if(activity==null)return;
		if(activity.isFinishing())return;
		params.alpha = 0.5f;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(params);
		showAtLocation((View)activity.getWindow().getDecorView().findViewById(android.R.id.content), 
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		Rect rect = new Rect();
		anchor.getGlobalVisibleRect(rect);
		DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
		// Example: a screen height of 1920 px and an anchor bottom at 300 px give 1620 px, so the
		// popup fills the space under the anchor.
		int visbleHeight = metrics.heightPixels - rect.bottom;
		
		this.setHeight(visbleHeight);
		super.showAsDropDown(anchor);
	}
	
	@Override
	public void showAsDropDown(View anchor, int arg1, int arg2) {
		Rect rect = new Rect();
		anchor.getGlobalVisibleRect(rect);
		DisplayMetrics metrics = anchor.getResources().getDisplayMetrics();
		int visbleHeight = metrics.heightPixels - rect.bottom;
		
		this.setHeight(visbleHeight);
		super.showAsDropDown(anchor, arg1, arg2);
	}

	@Override
	public void dismiss() {
		// The alpha reset runs after every dismissal here, including ones for popups shown as a
		// dropdown, which never dimmed the window.
		super.dismiss();
		if(activity==null)return;
		params.alpha = 1f;
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(params);
	}

}
