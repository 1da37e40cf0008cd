/*
 * Feeds a list-view of investment-school articles using the convertView pattern: a row view is
 * inflated once, its ItemViewHolder is stored as the view tag, and later calls reuse it. Each bind
 * loads the item's image into both image views and sets title and description. A mode flag set
 * through setShowImageOnly decides whether a row shows only the large image or the text card. A
 * tap on the row passes the bound item to the listener.
 */
package com.yx.zhulongdinggou.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.InvestSchoolItemBean;
import com.yx.zhulongdinggou.core.AppAction;
import com.yx.zhulongdinggou.utils.GlideUtils;

public class InvestSchoolAdapter extends CommonAdapter<InvestSchoolItemBean> {

    private boolean isShowImageOnly;
    private InvestSchoolListener mListener;
    private AppAction appAction;

    public InvestSchoolAdapter(Context context, InvestSchoolListener mListener) {
        super(context);
        this.mListener = mListener;
        this.appAction = ((MyApplication) context.getApplicationContext()).getAppAction();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A null convertView means no recyclable row, so one is inflated and a holder attached;
        // otherwise the holder is read back from the tag.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.item_invest_school_new, parent, false);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    public void setShowImageOnly(boolean isShowImageOnly) {
        // Changing the mode refreshes every row, because the flag is read again in each bind.
        this.isShowImageOnly = isShowImageOnly;
        notifyDataSetChanged();
    }

    class ItemViewHolder implements View.OnClickListener {

        private View rl_parent;
        private RelativeLayout rl_content;
        private ImageView iv_content_img;
        private ImageView iv_image;
        private TextView tv_title;
        private TextView tv_content;
        private InvestSchoolItemBean itemBean;

        ItemViewHolder(View convertView) {
            this.rl_parent = convertView.findViewById(R.id.rl_parent);
            this.rl_content = convertView.findViewById(R.id.rl_content);
            this.iv_content_img = convertView.findViewById(R.id.iv_content_img);
            this.iv_image = convertView.findViewById(R.id.iv_image);
            this.tv_title = convertView.findViewById(R.id.tv_title);
            this.tv_content = convertView.findViewById(R.id.tv_content);
            // The click listener is set once per inflated row, and the holder itself handles
            // clicks, so a reused row reports whichever item was bound to it last.
            this.rl_parent.setOnClickListener(this);
        }

        private void setData(int position) {
            itemBean = getItem(position);
            // A null item leaves images and texts as the previous binding set them, and itemBean
            // stays null, so a click then passes null to the listener.
            if (itemBean != null) {
                // Both image views get the same picture, so switching modes needs no reload.
                GlideUtils.showImageFitxyOptions(mContext, itemBean.getImg(), iv_image);
                GlideUtils.showImageFitxyOptions(mContext, itemBean.getImg(), iv_content_img);
                this.tv_title.setText(itemBean.getTitle());
                this.tv_content.setText(itemBean.getDesc());
            }
            // Exactly one of the two layouts is visible: the large image in image-only mode, the
            // text card otherwise.
            if (InvestSchoolAdapter.this.isShowImageOnly) {
                this.iv_content_img.setVisibility(View.VISIBLE);
                this.rl_content.setVisibility(View.GONE);
            } else {
                this.iv_content_img.setVisibility(View.GONE);
                this.rl_content.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Without a listener, taps are ignored.
            if (mListener != null) {
                mListener.onClickItem(itemBean);
            }
        }
    }

    public interface InvestSchoolListener {
        void onClickItem(InvestSchoolItemBean itemBean);
    }
}
