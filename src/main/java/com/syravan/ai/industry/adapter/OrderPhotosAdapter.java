/*
 * Displays a list of Image records as a column of photos, loading each url with Glide and sending
 * row taps to an OnItemClickListener. The adapter keeps the caller's list by reference: setData
 * swaps it, addData appends to it (creating a list when none is held), and clearData and
 * deleteData change it in place. Each change that takes effect calls notifyDataSetChanged, so
 * every visible row is rebound. getItemCount treats a null list as empty, so the adapter can be
 * built before any data arrives.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.bean.Image;

import java.util.ArrayList;
import java.util.List;

public class OrderPhotosAdapter extends BaseAdapter<Image, OrderPhotosAdapter.ViewHolder> {

    /**
     * Must be an Activity, because onCreateViewHolder casts it before calling autoSize; Glide also
     * ties its image requests to it.
     */
    private Context context;
    private List<Image> data;

    private OnItemClickListener<Image> mListener;

    public OrderPhotosAdapter(Context context, List<Image> data, OnItemClickListener<Image> listener) {
        this.context = context;
        this.data = data;
        this.mListener = listener;
    }

    @Override
    public void setData(List<Image> list) {

        // The list itself is stored, not a copy, so later addData, clearData and deleteData calls
        // also change the caller's list. Passing null shows zero rows.
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<Image> list) {

        // A null or empty list is ignored and does not trigger a redraw.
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

            // List.remove(int) throws IndexOutOfBoundsException when position is outside
            // 0..size-1. A null list makes this a no-op.
            this.data.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Image> getData() {
        return this.data;
    }

    @NonNull
    @Override
    public OrderPhotosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Throws ClassCastException if the adapter was built with a non-Activity context.
        autoSize((Activity) context);
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_photo, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderPhotosAdapter.ViewHolder holder, int position) {

        final Image item = data.get(position);

        // The default icon is shown while the image loads and again if loading fails.
        RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.default_icon)
            .error(R.mipmap.default_icon)
            .fallback(R.mipmap.default_icon)
        ;

        // TextUtils.isEmpty is true for both null and "", so a missing url is passed to Glide as
        // "".
        String path = TextUtils.isEmpty(item.url) ? "" : item.url;
        Glide.with(context)
            .load(path)
            .apply(options)
            .into(holder.ivPhoto);

        // The listener is attached again on every bind and captures this bind's position. Because
        // every data change calls notifyDataSetChanged, rows are rebound and the captured position
        // follows the list.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (mListener != null) {

                    // The first argument is always null here, and the row's root itemView is
                    // passed as the view.
                    mListener.onItemClick(null, holder.itemView, position, item);
                }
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivPhoto;
        public View item;


        public ViewHolder(View v) {
            super(v);

            // The click target is the child with id itemView inside the inflated row, which is a
            // separate view from holder.itemView.
            item = v.findViewById(R.id.itemView);
            ivPhoto = v.findViewById(R.id.iv_photo);

        }
    }


}
