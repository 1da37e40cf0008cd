/*
 * RecyclerView adapter for red packet participation records. Each row shows the start and end time
 * joined by a dash, and the points won or a fixed not-joined text. The list starts empty, so the
 * count is zero until setRedBagBeanList is called.
 */
package com.yx.zhulongdinggou.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yx.zhulongdinggou.R;
import com.yx.zhulongdinggou.bean.RedBagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 红包参与记录
 * </pre>
 */
public class RedBagRecordAdapter extends RecyclerView.Adapter<RedBagRecordAdapter.RecordHolder> {
    private List<RedBagBean> redBagBeanList = new ArrayList<>();

    public void setRedBagBeanList(List<RedBagBean> redBagBeanList) {
        // Stores a reference to the caller's list rather than a copy, so changes made to it later
        // show only after another notify. A null argument makes getItemCount throw.
        this.redBagBeanList = redBagBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redbag_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordHolder holder, int position) {
        RedBagBean redBagBean = redBagBeanList.get(position);
        holder.tv_time.setText(redBagBean.startTime + " - " + redBagBean.endTime);
        // A null integral means no points were recorded and shows the fixed text; otherwise the
        // points are shown with a 积分 suffix.
        if (redBagBean.integral != null) {
            holder.tv_status.setText(redBagBean.integral + "积分");
        } else {
            holder.tv_status.setText("未参与或中奖");
        }
    }

    @Override
    public int getItemCount() {
        return redBagBeanList.size();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        private final TextView tv_status;

        /**
         * The views are looked up once per holder, and every later bind reuses them.
         */
        public RecordHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
