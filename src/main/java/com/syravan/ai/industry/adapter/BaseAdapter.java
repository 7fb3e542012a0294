/*
 * Common base for the list adapters: subclasses implement the data-changing methods, while the
 * scroll and lifecycle hooks default to doing nothing.
 */
package com.syravan.ai.industry.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Uses the AndroidAutoSize library to rescale the activity's density so the configured design
     * width in dp fills the screen width.
     */
    public void autoSize(Activity activity) {
        AutoSize.autoConvertDensityBaseOnWidth(activity, AutoSizeConfig.getInstance().getDesignWidthInDp());
    }

    public void onScrolled(int dx, int dy) {
    }

    public void onScrollStateChanged(int newState) {
    }

    public abstract void setData(List<T> data);

    public abstract void bindView(RecyclerView recyclerView);

    public abstract void addData(List<T> list);

    public abstract void clearData();

    public abstract void deleteData(int position);
    public abstract List<T> getData();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {

    }
}
