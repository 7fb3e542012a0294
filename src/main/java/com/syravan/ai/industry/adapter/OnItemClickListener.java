/*
 * Row callbacks for the adapters. The long-press method returns whether it handled the press, and
 * the adapters shown pass null as parent.
 */
package com.syravan.ai.industry.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View v, int position, T item);
    boolean onItemLongClick(ViewGroup parent, View v, int position, T item);
}
