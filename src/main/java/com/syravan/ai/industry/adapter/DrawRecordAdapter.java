/*
 * Binds a list of DrawRecord items to rows showing money, payway, payAccount, status and a
 * formatted createTime, and forwards row taps to the item listener. setData keeps the caller's
 * list by reference; addData, clearData and deleteData change it in place and call
 * notifyDataSetChanged so rows rebind.
 */
package com.syravan.ai.industry.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.DrawRecord;
import com.syravan.ai.industry.utils.EasyDateUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawRecordAdapter extends BaseAdapter<DrawRecord, DrawRecordAdapter.ViewHolder> {

    private Context context;
    private List<DrawRecord> data;
    private OnItemClickListener<DrawRecord> mListener;


    public DrawRecordAdapter(Context context, List<DrawRecord> data, OnItemClickListener<DrawRecord> mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
    }

    @Override
    public void setData(List<DrawRecord> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<DrawRecord> list) {
        // Null or empty input is ignored without a refresh; a null backing list is created on the
        // first add.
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
            // position is a direct list index, the same value the click listener reports for that
            // row.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<DrawRecord> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Needs the constructor's context to be an Activity, otherwise the cast throws
        // ClassCastException; density is rescaled before each row is inflated.
        autoSize((Activity) context);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_draw, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final DrawRecord model = data.get(position);
        // Each text falls back to an empty string when the field is null or empty, so a recycled
        // row never keeps text from its previous record.
        holder.tv_amount.setText(TextUtils.isEmpty(model.money) ? "" : model.money);
        holder.tv_pay.setText(TextUtils.isEmpty(model.payway) ? "" : model.payway);
        holder.tv_account.setText(TextUtils.isEmpty(model.payAccount) ? "" : model.payAccount);
        holder.tv_status.setText(TextUtils.isEmpty(model.status) ? "" : model.status);
        // Only a non-null createTime is passed to EasyDateUtils.formatDate with the
        // minute-precision pattern; null shows an empty string.
        holder.tv_time.setText(model.createTime == null ? "" : EasyDateUtils.formatDate(model.createTime, "yyyy-MM-dd HH:mm"));

        holder.item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    // The first argument is always null; position is the one captured at bind
                    // time, which notifyDataSetChanged refreshes after each change to the list.
                    mListener.onItemClick(null, holder.itemView, position, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_amount;
        public TextView tv_pay;
        public TextView tv_account;
        public TextView tv_status;
        public TextView tv_time;

        public View item;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            item = itemView.findViewById(R.id.itemView);
            tv_pay = itemView.findViewById(R.id.tv_pay);
            tv_account = itemView.findViewById(R.id.tv_account);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
