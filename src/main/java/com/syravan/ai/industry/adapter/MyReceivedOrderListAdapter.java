/*
 * Shows MyReceivedOrder rows in a RecyclerView, inflating each from item_order and filling it from
 * the order's nested repair record: urgent badge, title, description, a status label and the first
 * image's thumbnail. Callers replace, append, clear or remove rows through the BaseAdapter
 * methods. Each of these edits the held list and then redraws every row with notifyDataSetChanged.
 * Taps and long presses on a row go to the OnItemClickListener with the position and order
 * captured at bind time.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.MyReceivedOrder;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class MyReceivedOrderListAdapter extends BaseAdapter<MyReceivedOrder, MyReceivedOrderListAdapter.ViewHolder> {

    /**
     * Must be an Activity, because onCreateViewHolder casts it; it is also used for Glide loads
     * and color lookup.
     */
    private Context context;
    /**
     * Held by reference, not copied, so addData, clearData and deleteData change the caller's list
     * in place. It may be null, which getItemCount reports as zero rows.
     */
    private List<MyReceivedOrder> data;
    private OnItemClickListener<MyReceivedOrder> mListener;

    Location location;
    AliMapTool aliMapTool;

    /**
     * data and mListener may both be null; with no listener, taps do nothing and long presses
     * report unhandled.
     */
    public MyReceivedOrderListAdapter(Context context, List<MyReceivedOrder> data, Location location, OnItemClickListener<MyReceivedOrder> mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
        this.location = location;
        aliMapTool = new AliMapTool();
    }

    /**
     * Stores the new location and rebinds every row.
     */
    public void setLocation(Location location){
        this.location = location;
        this.notifyDataSetChanged();
    }

    @Override
    public void setData(List<MyReceivedOrder> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void addData(List<MyReceivedOrder> data) {
        // A null or empty batch is ignored with no redraw. Otherwise a missing list is created
        // first, so appending still works after setData(null).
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
        // With a null list nothing happens; otherwise the held list, which may be the caller's, is
        // emptied in place.
        if (data != null) {
            data.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteData(int position) {
        // position must be a valid index, since List.remove throws IndexOutOfBoundsException
        // otherwise; the full redraw means no per-row removal animation.
        if (data != null) {
            data.remove(position);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public List<MyReceivedOrder> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Runs autoSize before each inflate; the cast throws ClassCastException if the adapter was
        // built with a non-Activity context.
        autoSize((Activity) context);
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent here.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final MyReceivedOrder item = data.get(position);
        // The badge shows only when urgent equals exactly "急"; null or any other value hides it.
        // Setting GONE on every bind clears a badge left by a recycled row.
        holder.ivUrge.setVisibility( item.repair.urgent != null && "急".equals(item.repair.urgent) ? View.VISIBLE: View.GONE);
        holder.tvTitle.setText(TextUtils.isEmpty(item.repair.title) ? "" : item.repair.title);
        if(TextUtils.isEmpty(item.repair.description)){
            holder.tvContent.setText("");
        }else{
            holder.tvContent.setText(item.repair.description);
        }
        // Only status 2 or 3 shows repairStatusName, in color t0a. Any other status blanks the
        // label so a recycled row does not keep old text.
        if(item.status == 2 || item.status == 3){
            holder.tvMils.setText(TextUtils.isEmpty(item.repairStatusName) ? "" : item.repairStatusName);
            holder.tvMils.setTextColor(context.getResources().getColor(R.color.t0a));
        }else{
            holder.tvMils.setText("");
        }

        // The single drawable default_icon serves as placeholder, error and fallback image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .fallback(R.mipmap.default_icon);
        // The first image's url is used only when the list is non-null and non-empty, its first
        // entry is non-null and the url is non-empty; otherwise an empty string is loaded instead.
        Glide.with(context).load(item.repair.images!=null&&!item.repair.images.isEmpty()&&item.repair.images.get(0)!=null&&!TextUtils.isEmpty(item.repair.images.get(0).url) ? item.repair.images.get(0).url : "").apply(requestOptions).into(holder.ivCover);

        // Listeners are reattached on every bind, so they always refer to this bind's position and
        // item; the parent argument passed on is always null.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(null,holder.itemView,position,item);
                }
            }
        });
        // Returns false when no listener is set, so the long press is left unconsumed.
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
        // A null list gives zero rows, so setData(null) shows an empty list.
        return data == null ? 0 : data.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binding never searches the view
     * tree. item is the child with id itemView, not the holder's root itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivCover;
        public TextView tvTitle;
        public View item;
        public View ivUrge;
        public TextView tvMils;
        public TextView tvContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCover =  itemView.findViewById(R.id.iv_cover);
            tvTitle =  itemView.findViewById(R.id.tv_title);
            item = itemView.findViewById(R.id.itemView);
            ivUrge =  itemView.findViewById(R.id.iv_urge);
            tvMils =  itemView.findViewById(R.id.tv_mils);
            tvContent =  itemView.findViewById(R.id.tv_content);
        }
    }
}
