/*
 * Shows shops as rows with a name, star count, distance from the user, view count, score bar and
 * logo. The constructor takes the user's location once from UserManager, and every bind measures
 * the distance from the shop's coordinates to that stored point with AliMapTool. setLocation reads
 * the location again and redraws all rows, so every distance is recomputed. The list keeps the
 * shared setData/addData/clearData/deleteData behaviour, and taps and long presses are forwarded
 * to the OnItemClickListener.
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

public class ShopListAdapter extends BaseAdapter<Shop, ShopListAdapter.ViewHolder> {

    private Context context;
    private List<Shop> data;

    private OnItemClickListener<Shop> mListener;

    public ShopListAdapter(Context context, List<Shop> data, OnItemClickListener<Shop> listener) {
        this.context = context;
        this.data = data;
        this.mListener = listener;

        // These fields are declared further down. The location here is a snapshot that binds keep
        // using until setLocation is called.
        aliMapTool = new AliMapTool();
        location = UserManager.getInstance().getLocation();
    }

    @Override
    public void setData(List<Shop> list) {

        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<Shop> list) {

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

            this.data.remove(position);
            // Throws IndexOutOfBoundsException for a position outside 0..size-1. Does nothing when
            // no list is held.
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Shop> getData() {
        return this.data;
    }

    @NonNull
    @Override
    public ShopListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        autoSize((Activity) context);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_shop, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShopListAdapter.ViewHolder holder, int position) {

        final Shop item = data.get(position);

        holder.tvName.setText(TextUtils.isEmpty(item.name) ? "" : item.name);
        // The star count is followed by "星". For example, evaluates 4 shows "4星".
        holder.tvStar.setText(String.valueOf(item.evaluates) + "星");

        // The shop's latitude and longitude become a Location that is measured against the stored
        // user location. DateAdapter.toKM then turns the float into the displayed text.
        float distance = aliMapTool.calculateDistance(new Location(item.latitude, item.longitude), location);
        holder.tvMils.setText(DateAdapter.toKM(distance));

        // clicks is text, so an empty or null value shows as a count of 0.
        holder.tvClick.setText(TextUtils.isEmpty(item.clicks) ? "浏览量：0" : "浏览量：" + item.clicks);

        // The score view receives twice the star value. For example, 4 stars gives setScore(8) and
        // 3.5 gives 7.
        holder.scoreView.setScore(item.evaluates * 2);

        // The default icon covers both the loading state and a failed load of the logo.
        RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.default_icon)
            .error(R.mipmap.default_icon)
            .fallback(R.mipmap.default_icon);

        String path = TextUtils.isEmpty(item.logo) ? "" : item.logo;
        Glide.with(context)
            .load(path)
            .apply(options)
            .into(holder.ivCover);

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

                    // The listener decides whether the long press is consumed. Without a listener
                    // the method returns false.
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
        return data == null ? 0 : data.size();
    }

    /**
     * Read by onBindViewHolder for every row. The constructor sets both, and setLocation refreshes
     * location.
     */
    AliMapTool aliMapTool;
    Location location;

    /**
     * notifyDataSetChanged rebinds every visible row, so each distance is measured again from the
     * new location.
     */
    public void setLocation() {

        location = UserManager.getInstance().getLocation();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ScoreView scoreView;
        public TextView tvStar;
        public ImageView ivCover;
        public TextView tvName, tvMils, tvClick;
        public View item;

        public ViewHolder(View v) {
            super(v);

            // The score widget is looked up under the id scrollView.
            scoreView = v.findViewById(R.id.scrollView);
            tvStar = v.findViewById(R.id.tv_star);
            ivCover = v.findViewById(R.id.iv_cover);
            tvName = v.findViewById(R.id.tv_name);
            tvMils = v.findViewById(R.id.tv_mils);
            tvClick = v.findViewById(R.id.tv_click);
            item = v.findViewById(R.id.itemView);

        }
    }


}
