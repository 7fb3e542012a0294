/*
 * Shows RepairOrder rows in a RecyclerView using the item_order layout: urgent badge, title,
 * description, a status label for some statuses and the first image's thumbnail. Its fields come
 * straight from RepairOrder. The held list is replaced, appended to, cleared or trimmed through
 * the BaseAdapter methods, each followed by a full redraw. Row taps and long presses go to the
 * OnItemClickListener with the position and item captured at bind time.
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
import com.syravan.ai.industry.bean.RepairOrder;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class MyReleaseNListAdapter extends BaseAdapter<RepairOrder, MyReleaseNListAdapter.ViewHolder> {

    /**
     * Must be an Activity because onCreateViewHolder casts it; Glide and color lookup also use it.
     */
    private Context context;
    /**
     * Shared by reference with whoever passed it in, so the edit methods change that list; null
     * shows as zero rows.
     */
    private List<RepairOrder> data;
    private OnItemClickListener<RepairOrder> mListener;

    Location location;
    AliMapTool aliMapTool;

    /**
     * data and mListener may be null; without a listener, clicks are ignored and long presses
     * return false.
     */
    public MyReleaseNListAdapter(Context context, List<RepairOrder> data, Location location, OnItemClickListener<RepairOrder> mListener) {
        this.context = context;
        this.data = data;
        this.mListener = mListener;
        this.location = location;
        aliMapTool = new AliMapTool();
    }

    /**
     * Replaces the stored location and rebinds all rows.
     */
    public void setLocation(Location location){
        this.location = location;
        this.notifyDataSetChanged();
    }

    @Override
    public void setData(List<RepairOrder> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public void addData(List<RepairOrder> data) {
        // Skips null or empty input with no redraw; creates the list first if it is still null.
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
        // Clears the existing list in place; a null list is left untouched.
        if (data != null) {
            data.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteData(int position) {
        // position must lie within the list, or List.remove throws IndexOutOfBoundsException.
        if (data != null) {
            data.remove(position);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public List<RepairOrder> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {}

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // autoSize runs before every inflate; a non-Activity context makes this cast throw
        // ClassCastException.
        autoSize((Activity) context);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final RepairOrder item = data.get(position);
        // The badge shows only for an urgent value of exactly "急"; every other value, null
        // included, hides it, which also resets recycled rows.
        holder.ivUrge.setVisibility( item.urgent != null && "急".equals(item.urgent) ? View.VISIBLE: View.GONE);
        holder.tvTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        if(TextUtils.isEmpty(item.description)){
            holder.tvContent.setText("");
        }else{
            holder.tvContent.setText(item.description);
        }
        // Status 2 or 3 shows repair_status_name in color t0a. Other statuses get an empty label,
        // clearing text a recycled row may hold.
        if(item.status == 2 || item.status == 3){
            holder.tvMils.setText(TextUtils.isEmpty(item.repair_status_name) ? "" : item.repair_status_name);
            holder.tvMils.setTextColor(context.getResources().getColor(R.color.t0a));
        }else{
            holder.tvMils.setText("");
        }


        // default_icon is used as placeholder, error and fallback drawable alike.
        RequestOptions requestOptions = new RequestOptions()
        .placeholder(R.mipmap.default_icon)
        .error(R.mipmap.default_icon)
        .fallback(R.mipmap.default_icon);
        // The url is taken only if images is non-null and non-empty, the first entry is non-null
        // and its url non-empty; otherwise an empty string is loaded.
        Glide.with(context).load(item.images!=null&&!item.images.isEmpty()&&item.images.get(0)!=null&&!TextUtils.isEmpty(item.images.get(0).url) ? item.images.get(0).url : "").apply(requestOptions).into(holder.ivCover);

        // Rebound on every bind so the listener sees this row's position and item; the parent
        // argument is always null.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.onItemClick(null,holder.itemView,position,item);
                }
            }
        });
        // With no listener the press is reported unhandled by returning false.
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
        // null data counts as zero rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Finds each child view once at creation. item is the inner view with id itemView and receives
     * the click listeners.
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
