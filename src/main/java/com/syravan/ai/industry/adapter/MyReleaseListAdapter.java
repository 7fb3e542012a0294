/*
 * Shows Order rows from item_my_release in a RecyclerView: title, order number, creation time and
 * one action button. The Tag given at construction decides that button's label and callback for
 * every row. Tag id 1 wires onClickClose and id 2 wires onClickReRelease on onClickMoreListener.
 * List edits go through the BaseAdapter methods, each changing the held list and redrawing all
 * rows. Row taps and long presses go to OnItemClickListener with the bound position and order.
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
import com.syravan.ai.industry.bean.Tag;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseListAdapter extends BaseAdapter< Order, MyReleaseListAdapter.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and never replaced; onBindViewHolder reads tag.id directly, so it must
     * not be null.
     */
    private Tag tag;
    /**
     * Held by reference, so addData, clearData and deleteData modify the caller's list in place;
     * null means zero rows.
     */
    private List<Order> data;
    private OnItemClickListener<Order> mListener;
    /**
     * Receives action-button clicks; if null, button taps do nothing.
     */
    private onClickMoreListener listener;

    public MyReleaseListAdapter(Context context, Tag tag, List<Order> data, OnItemClickListener<Order> mListener, onClickMoreListener listener) {
        this.listener = listener;
        this.context = context;
        this.data = data;
        this.tag = tag;
        this.mListener = mListener;
    }

    @Override
    public void setData(List<Order> data) {
        this.data = data;
        this.notifyDataSetChanged();

    }

    @Override
    public void addData(List<Order> data) {
        // Null or empty input is ignored without a redraw; a null list is created on demand before
        // appending.
        if (data != null && data.size() > 0) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void clearData() {
        // Empties the held list in place; a null list is left as is.
        if (data != null) {
            data.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteData(int position) {
        // position must be in range, or List.remove throws IndexOutOfBoundsException.
        if (data != null) {
            data.remove(position);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public List<Order> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the parent for layout params but without attaching, as RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_release, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Order item = data.get(position);
        holder.tvTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        // The prefix "订单号：" always shows, and the number is appended only when non-empty; orderNum
        // "A1" gives "订单号：A1", while null gives the bare prefix.
        holder.tvOrderNum.setText(TextUtils.isEmpty(item.orderNum) ? "订单号：" : "订单号："+item.orderNum);
        holder.tvReceiveTime.setText(TextUtils.isEmpty(item.createTime) ? "" : item.createTime);
        // Visibility is reset on each bind, so a recycled row never keeps a hidden receive time or
        // a visible cancel time from earlier use.
        holder.tvReceiveTime.setVisibility(View.VISIBLE);
        holder.tvCancelTime.setVisibility(View.GONE);
        holder.btnView.setVisibility(View.VISIBLE);
        holder.btnCancel.setVisibility(View.VISIBLE);

        // For any tag id other than 1 or 2, neither text nor listener is set here, so the button
        // keeps what the layout or an earlier bind gave it.
        if(tag.id == 1){
            holder.btnCancel.setText("关闭订单");
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickClose(position,item);
                    }
                }
            });
        }else if(tag.id == 2){
            holder.btnCancel.setText("重新发布");
            holder.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onClickReRelease(position,item);
                    }
                }
            });
        }
        // Only position 0 shows topView. Hiding it everywhere else also undoes the VISIBLE a
        // recycled first-row holder may carry.
        if(position == 0){
            holder.topView.setVisibility(View.VISIBLE);
        }else{
            holder.topView.setVisibility(View.GONE);
        }

        // Reattached on every bind; passes a null parent, the holder's root view, and the position
        // and order captured at bind time.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(null,holder.itemView,position,item);
                }
            }
        });
        // Returns the listener's result, or false with no listener so the press is not consumed.
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(mListener != null){
                    return mListener.onItemLongClick(null,holder.itemView,position,item);
                }
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Caches the row's child views once, at creation. btnView is only made visible during binding,
     * and no listener is attached to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvOrderNum;
        public TextView tvTitle;
        public View topView;
        public TextView tvReceiveTime, tvCancelTime, btnCancel;
        public View btnView;
        public View item;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvOrderNum =  itemView.findViewById(R.id.tv_order_num);
            tvTitle =  itemView.findViewById(R.id.tv_title);
            item = itemView.findViewById(R.id.itemView);
            topView = itemView.findViewById(R.id.topView);
            btnView = itemView.findViewById(R.id.btnView);
            btnCancel =  itemView.findViewById(R.id.btn_cancel);
            tvReceiveTime =  itemView.findViewById(R.id.tv_receive_time);
            tvCancelTime =  itemView.findViewById(R.id.tv_cancel_time);
        }
    }

    /**
     * Callbacks for the row's action button. The adapter calls only the one that matches its tag
     * id, passing the bound position and order.
     */
    public interface onClickMoreListener{
        void onClickReRelease(int position, Order item);
        void onClickClose(int position, Order item);
    }
}
