/*
 * Lists wallet AmountRecord entries in a RecyclerView, showing each change, its explanation and
 * the creation date. When the list is null or empty the adapter still reports one row and inflates
 * a separate empty-state layout for it, so the list is never blank. The view type decides both
 * which layout onCreateViewHolder inflates and whether onBindViewHolder fills in a record or the
 * placeholder text.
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
import com.syravan.ai.industry.bean.AmountRecord;
import com.syravan.ai.industry.utils.EasyDateUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends BaseAdapter<AmountRecord,WalletAdapter.ViewHolder> {
    private List<AmountRecord> data;
    private Context context;
    private OnItemClickListener<AmountRecord> mListener;

    /**
     * data is kept as the same list the caller passed, so the edit methods below change that list.
     */
    public WalletAdapter(Context context,List<AmountRecord> data, OnItemClickListener<AmountRecord> mListener){
        this.context=context;
        this.data=data;
        this.mListener=mListener;
    }
    @Override
    public void setData(List<AmountRecord> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(RecyclerView recycler) {

    }

    @Override
    public void addData(List<AmountRecord> list) {
        if (list != null && list.size() > 0) {
            if (this.data == null) {
                this.data = new ArrayList<>();
            }
            this.data.addAll(list);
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
            // Index-based removal; removing the last record makes getItemCount fall back to the
            // single empty-state row.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<AmountRecord> getData() {
        return data;
    }

    /**
     * Every position gets the same type: 0 when there are no records, 1 otherwise. Example: an
     * empty list gives one row of type 0, and three records give rows 0..2, all of type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if(data==null)return 0;
        if(data.size()==0)return 0;
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Requires the constructor's context to be an Activity, or the cast fails.
        autoSize((Activity) context);
        // Type 0 inflates item_amount_record_none and any other type inflates item_amount_record;
        // both are read by the same ViewHolder.
        View view =viewType==0?LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_record_none, parent, false):LayoutInflater.from(parent.getContext()).inflate(R.layout.item_amount_record, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The empty-state row only sets fixed placeholder text in tvDescribe and binds no record
        // or click listener.
        if(getItemViewType(position)==0){
            holder.tvDescribe.setText("无");
            return;
        }
        final AmountRecord item = data.get(position);
        holder.tvChange.setText(TextUtils.isEmpty(item.change)?"":item.change);
        holder.tvDescribe.setText(TextUtils.isEmpty(item.explain)?"":item.explain);
        // A missing creation time leaves the date blank instead of formatting it.
        holder.tvTime.setText(item.createTime!=null?EasyDateUtils.formatDate(item.createTime,"yyyy-MM-dd"):"");

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(null, holder.itemView, position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports one row for null or empty data so the empty-state layout can be shown; with
        // records, the count matches the list size.
        if (data == null) return 1;
        if (data.size() == 0)return 1;
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChange;
        public TextView tvDescribe;
        public View item;
        public TextView tvTime;

        /**
         * The same lookups run against both layouts; only tvDescribe is used for the empty-state
         * one.
         */
        public ViewHolder(View v) {
            super(v);
            tvChange = v.findViewById(R.id.tv_change);
            item = v.findViewById(R.id.itemView);
            tvTime = v.findViewById(R.id.tv_time);
            tvDescribe = v.findViewById(R.id.tv_describe);
        }
    }
}
