/*
 * Shows the user's withdrawal records in a vertical list that grows page by page. getData asks
 * UserModelImpl.getDrawRecordList for the current page and appends the result to the adapter. A
 * scroll listener calls it again, after a 500 ms delay, whenever the list can no longer scroll
 * down. page and isLoading are shared between the two: page advances only after a successful load,
 * and isLoading keeps a second request from being queued while one is pending.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.DrawRecordAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.bean.DrawRecord;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;

import java.util.List;

public class DrawRecordListActivity extends BaseActivity implements OnItemClickListener<DrawRecord> {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;

    UserModelImpl model;
    DrawRecordAdapter adapter;
    /**
     * True from the moment a load is scheduled until its answer arrives, whether success or error.
     */
    boolean isLoading = false;
    /**
     * Next page to request, starting at 1.
     */
    int page = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_draw_record;
    }

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, DrawRecordListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        model = new UserModelImpl();
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through addData in getData.
        adapter = new DrawRecordAdapter(this, null, this);
        myRecyclerView.setAdapter(adapter);
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, DrawRecord data) {

    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, DrawRecord data) {
        return false;
    }

    private void getData() {
        isLoading = true;
        model.getDrawRecordList(page, new onBaseResultListener<List<DrawRecord>>() {
            @Override
            public void onSuccess(List<DrawRecord> object) {


                // The empty-list toast is only for the first page; an empty later page just means
                // the end was reached.
                if (page == 1 && (object == null || object.isEmpty())) {
                    ToastMaster.show(DrawRecordListActivity.this, "暂无记录");
                }
                // page advances even on an empty result, so each later scroll to the bottom asks
                // for the following page.
                page++;
                isLoading = false;
                adapter.addData(object);
            }

            @Override
            public void onError(int code, String msg) {
                // page is left as it is, so the next scroll to the bottom retries the same page.
                isLoading = false;
            }
        });
    }

    @Override
    protected void initListener() {
        guideBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 means downward: this is false when the list is at its end, and also
                // when it is too short to scroll at all.
                if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (!isLoading) {
                        // Set here rather than only inside getData, so scroll events during the
                        // 500 ms wait do not queue more loads.
                        isLoading = true;
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }
}
