/*
 * Lists orders received by the user (MyReceivedOrder). Each row shows the nested repair's title
 * and initiator name, the time the order was received and the time the repair was created. The Tag
 * is read only to prefix log lines when rows are created and bound. The data list follows the
 * shared pattern: setData swaps the reference, addData appends, and clearData and deleteData
 * mutate in place, with a full notifyDataSetChanged after each change that takes effect. Taps and
 * long presses on a row are forwarded to the OnItemClickListener together with the order and its
 * position.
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
import com.syravan.ai.industry.bean.MyReceivedOrder;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.utils.EasyDateUtils;
import com.syravan.ai.industry.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReceivedOrderListAdapter extends BaseAdapter<MyReceivedOrder, ReceivedOrderListAdapter.ViewHolder> {

    private Context context;
    private List<MyReceivedOrder> data;
    private Tag tag;
    private OnItemClickListener<MyReceivedOrder> mListener;
    private onClickMoreListener listener;

    public interface onClickMoreListener {

        /**
         * Reports an action on one order, giving its list position along with the order.
         */
        void onClickFinish(int position, final MyReceivedOrder order);

        void onClickCancel(int position, final MyReceivedOrder order);
    }

    /**
     * tag must not be null, since create and bind read tag.id.
     */
    public ReceivedOrderListAdapter(Context context, Tag tag, List<MyReceivedOrder> data, OnItemClickListener<MyReceivedOrder> mListener, onClickMoreListener listener) {

        this.listener = listener;
        this.context = context;
        this.data = data;
        this.tag = tag;
        this.mListener = mListener;
    }

    @Override
    public void setData(List<MyReceivedOrder> list) {

        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<MyReceivedOrder> list) {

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

        if (this.data != null) {

            this.data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void deleteData(int position) {

        if (this.data != null) {

            // The position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
            // Nothing happens when no list is held.
            this.data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<MyReceivedOrder> getData() {
        return this.data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Each log line starts with the tag id, so output from separate instances of this adapter
        // can be told apart.
        LogUtils.show(tag.id + "onCreateViewHolder");
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_received_order, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceivedOrderListAdapter.ViewHolder holder, int position) {

        LogUtils.show(tag.id + "onBindViewHolder");
        // item.repair and item.repair.user are dereferenced without checks, so every order must
        // carry both of them or binding throws a NullPointerException.
        final MyReceivedOrder item = data.get(position);

        holder.tvTitle.setText(TextUtils.isEmpty(item.repair.title) ? "" : item.repair.title);
        // When a value is missing, the label is kept with nothing after it, for example "发起人："
        // alone, so the row layout stays the same.
        holder.tvOrderNum.setText(!TextUtils.isEmpty(item.repair.user.userName) ? "发起人：" + item.repair.user.userName : "发起人：");
        // Both times use the minute-precision pattern yyyy-MM-dd HH:mm. A null date leaves only
        // the label.
        holder.tvReceiveTime.setText(item.createdAt != null ? "接单时间：" + EasyDateUtils.formatDate(item.createdAt, "yyyy-MM-dd HH:mm") : "接单时间：");
        // Although the view is named for a cancel time, it shows the repair's creation time.
        holder.tvCancelTime.setText(item.repair.createdAt != null ? "创建时间：" + EasyDateUtils.formatDate(item.repair.createdAt, "yyyy-MM-dd HH:mm") : "创建时间：");

        // Visibility is set on every bind because holders are reused, so a recycled row must not
        // keep an earlier row's state.
        holder.tvReceiveTime.setVisibility(View.VISIBLE);
        holder.tvCancelTime.setVisibility(View.VISIBLE);
        holder.btnView.setVisibility(View.GONE);

        // Only the first row shows topView. The else branch resets holders that were recycled from
        // position 0.
        if (position == 0) {

            holder.topView.setVisibility(View.VISIBLE);
        } else {

            holder.topView.setVisibility(View.GONE);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null) {

                    mListener.onItemClick(null, holder.itemView, position, item);
                }
            }
        });

        // The listener's return value tells Android whether the long press was consumed. Without a
        // listener the method returns false, so the press passes on.
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mListener != null) {

                    return mListener.onItemLongClick(null, holder.itemView, position, item);
                }

                return false;
            }
        });


    }

    @Override
    public void bindView(RecyclerView recyclerView) {


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * tvCancelTime, despite its name, is filled with the repair's creation time by
     * onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle, tvOrderNum;
        public View item, btnCancel, btnFinish;
        public View topView, btnView;
        public TextView tvReceiveTime, tvCancelTime;

        public ViewHolder(View v) {
            super(v);

            tvOrderNum = v.findViewById(R.id.tv_order_num);
            tvTitle = v.findViewById(R.id.tv_title);
            item = v.findViewById(R.id.itemView);
            topView = v.findViewById(R.id.topView);
            btnView = v.findViewById(R.id.btnView);
            btnCancel = v.findViewById(R.id.btn_cancel);
            btnFinish = v.findViewById(R.id.btn_finish);
            tvReceiveTime = v.findViewById(R.id.tv_receive_time);
            tvCancelTime = v.findViewById(R.id.tv_cancel_time);
        }
    }
}
