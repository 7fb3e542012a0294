/*
 * Shows a list of ShopReceive records in a RecyclerView using the same item_shop_received row as
 * the plain shop list, reading every displayed field from each record's nested shop. The list is
 * kept by reference, so the data methods edit the caller's list and then redraw all rows. The user
 * location is read from UserManager when the adapter is built and reused for each distance until
 * setLocation reads it again. Taps go to the item click listener and the optional select button
 * goes to the selection listener, both receiving the whole ShopReceive record.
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
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.bean.ShopReceive;
import com.syravan.ai.industry.widget.ScoreView;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class ShopReceiveOwnerListAdapter extends BaseAdapter<ShopReceive,ShopReceiveOwnerListAdapter.ViewHolder> {
    private List<ShopReceive> data;
    private Context context;
    AliMapTool aliMapTool;
    /**
     * Cached user position used for every row's distance; only the constructor and setLocation set
     * it.
     */
    Location location;
    private OnItemClickListener<ShopReceive> mListener;
    /**
     * Chosen once at construction; switches the select button between VISIBLE and GONE on every
     * row.
     */
    boolean isShowSelect=false;
    private onSelectedShopListener selectedShopListener;

    /**
     * Receives the wrapper record, not its nested shop, along with the adapter position.
     */
    public interface onSelectedShopListener{
        void onSelected(int position,ShopReceive shop);
    }

    /**
     * The list is stored without copying, so addData, clearData and deleteData modify the same
     * list the caller holds.
     */
    public ShopReceiveOwnerListAdapter(Context context,boolean isShowSelect,List<ShopReceive> data, OnItemClickListener<ShopReceive> mListener,onSelectedShopListener selectedShopListener){
        this.context=context;
        this.data=data;
        this.mListener=mListener;
        aliMapTool=new AliMapTool();
        location= UserManager.getInstance().getLocation();
        this.isShowSelect=isShowSelect;
        this.selectedShopListener=selectedShopListener;
    }
    @Override
    public void setData(List<ShopReceive> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(RecyclerView recycler) {

    }

    @Override
    public void addData(List<ShopReceive> list) {
        // Null or empty input leaves both the data and the display unchanged.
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
            // Index-based removal, and an out-of-range position throws. Redrawing everything
            // rebinds the listeners, whose captured positions would otherwise point past the
            // removed row.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<ShopReceive> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Needs the constructor's context to be an Activity, or the cast fails on the first row
        // created.
        autoSize((Activity) context);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_received, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShopReceive item = data.get(position);
        // Each bound record must have a non-null shop, because every field shown here is read
        // through it.
        holder.tvName.setText(TextUtils.isEmpty(item.shop.name)?"":item.shop.name);
        holder.tvStar.setText(item.shop.evaluates+"星");
        // Measured from the nested shop's coordinates to the cached location, then formatted by
        // DateAdapter.toKM.
        float distance=aliMapTool.calculateDistance(new Location(item.shop.latitude,item.shop.longitude),location);
        holder.tvMils.setText(DateAdapter.toKM(distance));
        // Doubles the evaluation for the score widget, e.g. evaluates 3 gives setScore(6).
        holder.scoreView.setScore(item.shop.evaluates * 2);
        // One default icon serves as the placeholder, error and fallback image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .fallback(R.mipmap.default_icon);
        // A null or empty logo is replaced by an empty string before loading.
        Glide.with(context).load(TextUtils.isEmpty(item.shop.logo) ? "" : item.shop.logo).apply(options).into(holder.ivCover);

        holder.btnSelect.setVisibility(isShowSelect?View.VISIBLE:View.GONE);
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedShopListener!=null)selectedShopListener.onSelected(position,item);
            }
        });
        // The listener is set on the inner itemView child, while the callback gets the holder's
        // root view and null as its first argument.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(null, holder.itemView, position, item);
                }
            }
        });
        holder.item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    // Returns what the listener returns, so it decides whether the long press is
                    // consumed; without a listener the press is not consumed.
                    return mListener.onItemLongClick(null, holder.itemView, position, item);
                }
                return false;
            }
        });
    }
    /**
     * Call after the user's position changes; it re-reads the location and rebinds all rows so
     * distances are recomputed.
     */
    public void setLocation(){
        location= UserManager.getInstance().getLocation();
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Null data means an empty list rather than an error.
        if (data == null) return 0;
        return data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivCover;
        public TextView tvStar;
        public ScoreView scoreView;
        public View item;
        public TextView tvMils;
        public TextView btnSelect;
        public ViewHolder(View v) {
            super(v);
            scoreView = v.findViewById(R.id.scrollView);
            tvStar = v.findViewById(R.id.tv_star);
            ivCover = v.findViewById(R.id.iv_cover);
            tvName = v.findViewById(R.id.tv_name);
            item = v.findViewById(R.id.itemView);
            tvMils = v.findViewById(R.id.tv_mils);
            btnSelect=v.findViewById(R.id.btn_select);
        }
    }
}
