/*
 * Lists users for a ListView with avatar, nickname and a follow toggle, and a tap on the user
 * block opens that user's order page. The toggle sends a follow or unfollow request through the
 * application's AppAction, asking for confirmation before an unfollow. The outcome is reported
 * through FollowListListener, which is left to update the data. Rows are recycled with a
 * ViewHolder kept in each row's tag.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.base.BaseActivity;
import com.yx.zhulongdinggou.bean.FollowListBean;
import com.yx.zhulongdinggou.bean.FollowUserBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.net.ActionCallbackListener;
import com.yx.zhulongdinggou.utils.GlideUtils;
import com.yx.zhulongdinggou.utils.RouteUtil;
import com.yx.zhulongdinggou.utils.ToastUtil;
import com.yx.zhulongdinggou.view.PromptDialog;

public class FollowListAdapter extends CommonAdapter<FollowListBean> {
    /**
     * When false the follow button is hidden, though its text, color and click handler are still
     * set.
     */
    private boolean isShowAdd;
    /**
     * Receives the results of follow requests and must be non-null, since follow calls it on every
     * response.
     */
    private FollowListListener mListener;
    private AppAction mAppAction;

    /**
     * Callbacks from this adapter to its host screen. follow calls onCancelLoading after every
     * response and onFollowChanged only on success.
     */
    public interface FollowListListener {

        void onLoading();

        void onLogout();

        void onCancelLoading();

        void onFollowChanged(boolean isFollow, FollowListBean bean);
    }

    public FollowListAdapter(Context context, boolean isShowAdd, FollowListListener listener) {
        super(context);
        this.mListener = listener;
        this.isShowAdd = isShowAdd;
        // The application object must be a MyApplication; any other Application makes this cast
        // throw.
        mAppAction = ((MyApplication) context.getApplicationContext()).getAppAction();
    }

    /**
     * Removes the first element equal to bean and redraws the list; a bean that is not in the list
     * only triggers a redraw.
     */
    public void removeItem(FollowListBean bean) {
        mDatas.remove(bean);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no view to reuse. The ViewHolder constructor stores
        // itself as the row's tag, which is what getTag returns for recycled rows.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_follow_list, parent, false);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // setData sets every field again, so a recycled row shows nothing of its previous user.
        viewHolder.setData(position);
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_header;
        private TextView tv_user_name;
        private TextView tv_follow;
        private View view_user_info;

        ViewHolder(View view) {
            view.setTag(this);
            view_user_info = view.findViewById(R.id.view_user_info);
            iv_header = (ImageView) view.findViewById(R.id.iv_header);
            tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
            tv_follow = (TextView) view.findViewById(R.id.tv_follow);
        }

        void setData(int position) {
            // Any exception while binding, such as a position outside mDatas, is printed, and the
            // rest of the row is left unbound.
            try {
                final FollowListBean mUserBean = mDatas.get(position);
                GlideUtils.showImageOptions(mContext, mUserBean.header_img, iv_header);
                tv_user_name.setText(mUserBean.nickname);
                if (isShowAdd) {
                    tv_follow.setVisibility(View.VISIBLE);
                } else {
                    tv_follow.setVisibility(View.GONE);
                }
                // Text and color are set in both branches because a recycled row may still hold
                // the other state.
                if (mUserBean.is_follow) {
                    tv_follow.setText("已关注");
                    tv_follow.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
                } else {
                    tv_follow.setText("+关注");
                    tv_follow.setTextColor(ContextCompat.getColor(mContext, R.color.lt_blue));
                }
                // A new listener is attached on each bind and replaces the old one, so the
                // captured mUserBean always matches the current position.
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An unfollow first goes through a confirmation dialog; a follow is sent
                        // right away.
                        if (mUserBean.is_follow) {
                            new PromptDialog.Builder(mContext)
                                    .setTitle("确定不再关注此人？")
                                    .setButton("取消", "确定")
                                    .setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            // Passes !is_follow (false) as isAdd, so this request is
                                            // sent as type 2 (unfollow).
                                            follow(!mUserBean.is_follow, mUserBean.user_id, mUserBean);
                                        }
                                    }).show();
                        } else {
                            // is_follow is false here, so isAdd is true and the request is type 1
                            // (follow).
                            follow(!mUserBean.is_follow, mUserBean.user_id, mUserBean);
                        }
                    }
                });
                view_user_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteUtil.toFollowOrderUserActivity((BaseActivity) mContext, mUserBean.user_id);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * isAdd maps to request type 1 (follow) when true and 2 (unfollow) when false. On success
         * the listener gets the same flag. The bean itself is not modified here, so the listener
         * must update state.
         */
        private void follow(final boolean isAdd, String fid, final FollowListBean mUserBean) {
            FollowUserBean bean = new FollowUserBean();
            bean.userId = fid;
            bean.type = isAdd ? 1 : 2;
            mAppAction.followUser(bean, new ActionCallbackListener<Void>() {
                @Override
                public void onSuccess(Void data) {
                    // On success onCancelLoading runs before onFollowChanged. On failure the
                    // server message is shown as a toast and only onCancelLoading runs.
                    mListener.onCancelLoading();
                    mListener.onFollowChanged(isAdd, mUserBean);
                }

                @Override
                public void onFailure(String errorCode, String message) {
                    ToastUtil.showToast(mContext, message);
                    mListener.onCancelLoading();
                }
            });
        }

    }
}
