/*
 * Backs a photo picker in which adapter position 0 is always an add or camera tile and positions
 * 1..n show the stored image paths 0..n-1. getItemCount adds one for the tile, getItemViewType
 * marks the tile as type 0, and onCreateViewHolder inflates a different layout for each type.
 * onBindViewHolder maps adapter position p to data index p-1 and sends taps to
 * onSelectPhotoListener. deleteData expects an adapter position and undoes the same offset.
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
import com.syravan.ai.industry.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends BaseAdapter<String, PhotoSelectAdapter.ViewHolder> {

    private Context context;
    private List<String> data;

    private onSelectPhotoListener mListener;

    /**
     * Positions reported through onDeletePhoto and onClickPhoto are adapter positions, which means
     * data index + 1.
     */
    public interface onSelectPhotoListener {

        void onDeletePhoto(String path, int position);

        void onAddPhoto();

        void onClickPhoto(String path, int position);
    }

    public PhotoSelectAdapter(Context context, List<String> data, onSelectPhotoListener listener) {
        this.context = context;
        this.data = data;
        this.mListener = listener;
    }

    @Override
    public void setData(List<String> list) {

        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<String> list) {

        if (list != null && list.size() > 0) {

            if (data == null) {

                data = new ArrayList<>();
            }

            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts a single path at the front of the list, so it appears right after the add tile at
     * adapter position 1. A null path is ignored.
     */
    public void addData(String path) {

        if (path != null) {

            if (data == null) {

                data = new ArrayList<>();
            }

            data.add(0, path);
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

            // Expects an adapter position. For example, position 3 removes data index 2, while
            // position 0 would ask for index -1 and throw IndexOutOfBoundsException.
            this.data.remove(position - 1);
            notifyDataSetChanged();
        }
    }

    @Override
    public List<String> getData() {
        return this.data;
    }

    @NonNull
    @Override
    public PhotoSelectAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The context must be an Activity, or this cast throws ClassCastException.
        autoSize((Activity) context);
        View v = null;
        switch (viewType) {

            // Type 0 is the add tile. Any other type gets the photo layout.
            case 0:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_camera, viewGroup, false);
                break;
            default:
                v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_photo, viewGroup, false);
                break;
        }

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoSelectAdapter.ViewHolder holder, int position) {

        // Binding the add tile reads nothing from data, so it also works while the list is null.
        if (position == 0) {


            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (mListener != null) {

                        mListener.onAddPhoto();
                    }
                }
            });
        } else {

            // Offset of one for the add tile: adapter position 1 binds data[0], and position 4
            // binds data[3].
            final String item = data.get(position - 1);

            String path = TextUtils.isEmpty(item) ? "" : item;
            Glide.with(context)
                .load(path)
                .into(holder.ivCover);

            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {

                        // Sends the adapter position, which can be handed straight back to
                        // deleteData.
                        mListener.onDeletePhoto(item, position);
                    }
                }
            });

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {

                        mListener.onClickPhoto(item, position);
                    }
                }
            });
        }
    }

    @Override
    public void bindView(RecyclerView recyclerView) {


    }

    @Override
    public int getItemCount() {

        // One extra row for the add tile. A null list still gives 1, so the tile always shows.
        int size;
        if (data != null) {
            size = data.size() + 1;
        } else {
            size = 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * One holder type serves both layouts. findViewById returns null for ids that the inflated
     * layout lacks, and onBindViewHolder only touches ivCover and btnDelete on photo rows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivCover;
        public View item;
        public View btnDelete;

        public ViewHolder(View v) {
            super(v);

            ivCover = v.findViewById(R.id.iv_cover);
            item = v.findViewById(R.id.itemView);
            btnDelete = v.findViewById(R.id.btn_delete);
        }
    }


}
