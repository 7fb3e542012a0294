/*
 * Shows a list of Shop records in a RecyclerView, one item_shop_received row per shop with its
 * name, rating text, score widget, logo and distance from the user. The list is held by reference,
 * so setData, addData, clearData and deleteData change the caller's list and then redraw every
 * row. The user location is read from UserManager once at construction and reused for each
 * distance until setLocation reads it again. Row taps go to the item click listener, and the
 * optional select button reports to a separate selection listener.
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
import com.syravan.ai.industry.bean.Shop;
import com.syravan.ai.industry.widget.ScoreView;
import com.ixririo.mapclient.AliUtils.AliMapTool;
import com.ixririo.mapclient.bean.Location;

import java.util.ArrayList;
import java.util.List;

public class ShopReceiveListAdapter extends BaseAdapter<Shop,ShopReceiveListAdapter.ViewHolder> {
    private List<Shop> data;
    private Context context;
    /**
     * Reused for every distance computed in onBindViewHolder.
     */
    AliMapTool aliMapTool;
    /**
     * Snapshot of the user's position; distances use it until setLocation refreshes it.
     */
    Location location;
    private OnItemClickListener<Shop> mListener;
    /**
     * Decides whether each row's select button is VISIBLE or GONE.
     */
    boolean isShowSelect=false;
    private onSelectedShopListener selectedShopListener;

    /**
     * Callback for the per-row select button; it gets the adapter position and the shop bound to
     * that row.
     */
    public interface onSelectedShopListener{
        void onSelected(int position,Shop shop);
    }

    /**
     * data is stored as given, not copied, so later edits through this adapter change the caller's
     * list too.
     */
    public ShopReceiveListAdapter(Context context,boolean isShowSelect,List<Shop> data, OnItemClickListener<Shop> mListener,onSelectedShopListener selectedShopListener){
        this.context=context;
        this.data=data;
        this.mListener=mListener;
        aliMapTool=new AliMapTool();
        location= UserManager.getInstance().getLocation();
        this.isShowSelect=isShowSelect;
        this.selectedShopListener=selectedShopListener;
    }
    @Override
    public void setData(List<Shop> data) {
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(RecyclerView recycler) {

    }

    @Override
    public void addData(List<Shop> list) {
        // A null or empty list is ignored, so no redraw happens for it.
        if (list != null && list.size() > 0) {
            // Covers an adapter built or set with null data, so appending still works.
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
            // Removes by index, and a position outside 0..size-1 throws. The full redraw that
            // follows also rebinds the click listeners, which hold the position captured at bind
            // time.
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Shop> getData() {
        return data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the constructor's context to be an Activity; any other Context fails
        // here when the first row is created.
        autoSize((Activity) context);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_received, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Shop item = data.get(position);
        holder.tvName.setText(TextUtils.isEmpty(item.name)?"":item.name);
        // Shows the raw evaluates number followed by a fixed suffix.
        holder.tvStar.setText(item.evaluates+"星");
        // Distance from the shop's coordinates to the cached user location, turned into text by
        // DateAdapter.toKM.
        float distance=aliMapTool.calculateDistance(new Location(item.latitude,item.longitude),location);
        holder.tvMils.setText(DateAdapter.toKM(distance));
        // The score widget receives twice the evaluation, so evaluates 4 becomes setScore(8).
        holder.scoreView.setScore(item.evaluates * 2);
        // The same default icon is used while loading, on a load error and as the fallback, so
        // rows without a usable logo still show an image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .fallback(R.mipmap.default_icon);
        // A null or empty logo is replaced by an empty string before loading.
        Glide.with(context).load(TextUtils.isEmpty(item.logo) ? "" : item.logo).apply(options).into(holder.ivCover);

        holder.btnSelect.setVisibility(isShowSelect?View.VISIBLE:View.GONE);
        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectedShopListener!=null)selectedShopListener.onSelected(position,item);
            }
        });
        // Clicks are caught on the inner itemView child, but the listener is handed the holder's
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
                    // The listener's result decides whether the long press is consumed; with no
                    // listener it returns false, so it is not.
                    return mListener.onItemLongClick(null, holder.itemView, position, item);
                }
                return false;
            }
        });
    }
    /**
     * Re-reads the user location and rebinds every row so all distances use the new position.
     */
    public void setLocation(){
        location= UserManager.getInstance().getLocation();
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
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
            // The score widget is looked up under the id scrollView.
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
