/*
 * Shows a list of orders with delete and accept buttons per row, a top spacer on the first row
 * only, and tap and long-press forwarding. Row taps go to mListener, while the two buttons go to
 * onClickMoreListener with the row's position and model. setData keeps the caller's list by
 * reference; addData, clearData and deleteData change it in place, each followed by
 * notifyDataSetChanged so rows rebind with fresh positions.
 */
package com.syravan.ai.industry.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.Order;

import java.util.ArrayList;
import java.util.List;

public class CollectOrderListAdapter extends BaseAdapter<Order, CollectOrderListAdapter.ViewHolder> {

    private Context context;
    private List<Order> data;
    private OnItemClickListener<Order> mListener;
    private onClickMoreListener listener;

    public CollectOrderListAdapter(Context context, List<Order> data, OnItemClickListener<Order> mListener, onClickMoreListener listener) {
        this.listener = listener;
        this.context = context;
        this.data = data;
        this.mListener = mListener;
    }

    @Override
    public void setData(List<Order> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<Order> list) {
        // Null or empty input is ignored with no refresh; a missing backing list is created
        // lazily.
        if (list != null && list.size() > 0) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        if (data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteData(int position) {
        if (data != null) {
            // position is a direct list index here, as this adapter has no header row.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Order> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_received_order, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Order model = data.get(position);
        String emptyString = "";
        holder.tvTitle.setText(TextUtils.isEmpty(model.title) ? emptyString : model.title);
        // The label prefix is always shown, and shown alone when orderNum is null or empty.
        holder.tvOrderNum.setText(TextUtils.isEmpty(model.orderNum) ? "订单号：" : "订单号：" + model.orderNum);
        holder.tvReceiveTime.setText(TextUtils.isEmpty(model.createTime) ? emptyString : model.createTime);
        // Visibility and button texts are set on every bind because holders are recycled, so no
        // state from a previously bound row can carry over.
        holder.tvReceiveTime.setVisibility(View.VISIBLE);
        holder.tvCancelTime.setVisibility(View.GONE);
        holder.btnView.setVisibility(View.VISIBLE);
        // The cancel and finish views are relabeled here and wired to delete and receive
        // respectively.
        holder.btnCancel.setText("删除");
        holder.btnFinish.setText("接单");
        holder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDelete(position, model);
                }
            }
        });
        holder.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickReceive(position, model);
                }
            }
        });

        // Only position 0 shows topView; the else branch hides it again when a holder that was
        // once first is rebound lower down.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }
        holder.item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(null, holder.itemView, position, model);
                }
            }
        });
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mListener) {
                    // Returning the listener's result lets it decide whether the long press is
                    // consumed; with no listener, false leaves the press unconsumed.
                    return mListener.onItemLongClick(null, holder.itemView, position, model);
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvOrderNum;
        public TextView tvCancelTime;
        public TextView tvReceiveTime;

        public TextView btnCancel;
        public TextView btnFinish;
        public View btnView;

        public View item;
        public View topView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvTitle = itemView.findViewById(R.id.tv_title);
            item = itemView.findViewById(R.id.itemView);
            topView = itemView.findViewById(R.id.topView);
            btnView = itemView.findViewById(R.id.btnView);
            btnCancel = itemView.findViewById(R.id.btn_cancel);
            btnFinish = itemView.findViewById(R.id.btn_finish);
            tvReceiveTime = itemView.findViewById(R.id.tv_receive_time);
            tvCancelTime = itemView.findViewById(R.id.tv_cancel_time);
        }
    }


    /**
     * Receives the two per-row button actions; position is the adapter position captured when the
     * row was bound.
     */
    public interface onClickMoreListener {
        void onClickDelete(int position, Order model);

        void onClickReceive(int position, Order model);
    }

}
