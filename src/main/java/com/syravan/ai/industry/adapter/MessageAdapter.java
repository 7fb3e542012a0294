/*
 * Binds a list of Message items to rows showing type, title, content and a formatted createdAt
 * time, and passes row taps to the item listener. The list is kept by reference from the
 * constructor or setData; addData, clearData and deleteData change it in place and call
 * notifyDataSetChanged so visible rows rebind.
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
import com.syravan.ai.industry.bean.Message;
import com.syravan.ai.industry.utils.EasyDateUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter<Message, MessageAdapter.ViewHolder> {

    private Context context;
    private List<Message> data;
    private OnItemClickListener<Message> mListener;


    public MessageAdapter(Context context, List<Message> data, OnItemClickListener<Message> mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
    }

    @Override
    public void setData(List<Message> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<Message> list) {
        // Null or empty input is ignored with no refresh; a null backing list is created on the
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
            // position is a direct list index, as this adapter has no header row.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Message> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Requires an Activity context for the cast; density is rescaled before each row is
        // inflated.
        autoSize((Activity) context);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Message model = data.get(position);
        // Empty strings replace null or empty fields so a recycled holder shows no stale text.
        holder.tv_type.setText(TextUtils.isEmpty(model.type) ? "" : model.type);
        holder.tv_content.setText(TextUtils.isEmpty(model.content) ? "" : model.content);
        holder.tv_title.setText(TextUtils.isEmpty(model.title) ? "" : model.title);
        // createdAt is formatted only when non-null, with a pattern down to the minute.
        holder.tv_time.setText(model.createdAt == null ? "" : EasyDateUtils.formatDate(model.createdAt, "yyyy-MM-dd HH:mm"));

        holder.item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != mListener) {
                    // The first argument is always null; the position is the one captured at bind
                    // time.
                    mListener.onItemClick(null, holder.itemView, position, model);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_type;
        public TextView tv_content;
        public TextView tv_title;
        public TextView tv_time;

        public View item;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
