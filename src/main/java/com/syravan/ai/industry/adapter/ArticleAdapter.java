/*
 * Feeds a RecyclerView with a list of articles, optionally preceded by a single search header row.
 * When isShowSearch is true, adapter position 0 is the header and article i sits at position i+1,
 * so getItemCount, getItemViewType, onBindViewHolder and deleteData all apply the same one-row
 * offset. The list is held by reference and changed in place by addData, clearData and deleteData,
 * each of which calls notifyDataSetChanged so visible rows are rebound.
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
import com.syravan.ai.industry.bean.Article;

import java.util.ArrayList;
import java.util.List;

public class ArticleAdapter extends BaseAdapter<Article, ArticleAdapter.ViewHolder> {

    private Context context;
    private List<Article> data;
    private OnItemClickListener<Article> mListener;
    private onClickSearchListener searchListener;

    /**
     * Decides whether row 0 is the search header; every position calculation in this class reads
     * it, so changing it needs a full refresh to keep positions and list indexes in step.
     */
    boolean isShowSearch = false;

    public ArticleAdapter(Context context, boolean isShowSearch, List<Article> data, OnItemClickListener<Article> mListener, onClickSearchListener searchListener) {
        this.context = context;
        this.data = data;
        this.isShowSearch = isShowSearch;
        this.mListener = mListener;
        this.searchListener = searchListener;
    }

    @Override
    public void setData(List<Article> data) {
        // Keeps the caller's list itself rather than a copy, so later addData, clearData and
        // deleteData change that same list.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<Article> list) {
        // A null or empty list is ignored without a refresh; a null backing list is replaced by a
        // new ArrayList first.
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
            // position is an adapter position, so with the header shown it is one more than the
            // list index: deleting position 3 removes data.get(2).
            if (isShowSearch) {
                data.remove(position - 1);
            } else {
                data.remove(position);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public List<Article> getData() {
        return data;
    }

    @Override
    public void bindView(RecyclerView recyclerView) {

    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 selects the search header layout in onCreateViewHolder, type 1 the article
        // layout.
        if (isShowSearch && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The cast requires the constructor's context to be an Activity; density is rescaled
        // before each row is inflated.
        autoSize((Activity) context);
        View view;
        if (type == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article_serach, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_article, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        String emptyString = "";
        if (isShowSearch) {
            if (position == 0) {
                holder.btnSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (searchListener != null) {
                            searchListener.onClickSearch();
                        }
                    }
                });
            } else {
                // The header occupies row 0, so with 3 articles rows 1 to 3 read data.get(0) to
                // data.get(2).
                final Article model = data.get(position - 1);
                holder.tvTitle.setText(TextUtils.isEmpty(model.title) ? emptyString : model.title);
                holder.tvTime.setText(TextUtils.isEmpty(model.createTime) ? emptyString : model.createTime);
                holder.item.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (null != mListener) {
                            // The reported position is the adapter position, including the header
                            // offset; the first argument is always passed as null.
                            mListener.onItemClick(null, holder.itemView, position, model);
                        }
                    }
                });

            }
        } else {
            final Article model = data.get(position);
            holder.tvTitle.setText(TextUtils.isEmpty(model.title) ? emptyString : model.title);
            holder.tvTime.setText(TextUtils.isEmpty(model.createTime) ? emptyString : model.createTime);
            holder.item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onItemClick(null, holder.itemView, position, model);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (isShowSearch) {
            // The header row is counted even when data is null, so a null list still shows 1 row.
            return data != null ? data.size() + 1 : 1;
        }
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;
        public View item;
        public View btnSearch;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both layouts share this holder; ids the inflated layout lacks leave their fields
            // null, and onBindViewHolder only touches btnSearch on the header and the other views
            // on article rows.
            tvTitle = itemView.findViewById(R.id.tv_title);
            item = itemView.findViewById(R.id.itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnSearch = itemView.findViewById(R.id.btn_search);
        }
    }

    public interface onClickSearchListener {
        void onClickSearch();
    }


}
