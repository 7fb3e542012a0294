/*
 * Shows the user's messages in a paged list that loads more when scrolled to the bottom. getData
 * asks UserModelImpl for the current page and, on success, appends the result and advances page.
 * The isLoading flag is shared with the scroll listener so that only one request is pending at a
 * time. Tapping a message routes by its model field to an order screen or a wallet screen.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.MessageAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.bean.Message;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.ToastMaster;
import com.syravan.ai.industry.widget.GuideBar;

import java.util.List;

/**
 * 描述：消息列表
 */
public class MessageListActivity extends BaseActivity implements OnItemClickListener<Message> {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    MessageAdapter adapter;
    /**
     * Set before each request and reset in both callbacks; the scroll listener also sets it before
     * scheduling a load, so repeated scroll events do not queue more loads.
     */
    boolean isLoading = false;

    UserModelImpl model;
    /**
     * One-based number of the next page to request; it starts at 1 and grows by one per successful
     * load.
     */
    int page = 1;

    /**
     * 开启活动
     */
    public static void show(Activity from) {
        Intent intent = new Intent();
        intent.setClass(from, MessageListActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        NotificationManager nc = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening the list clears every notification this app has posted.
        nc.cancelAll();
        model = new UserModelImpl();
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; every page is appended through addData.
        adapter = new MessageAdapter(this, null, this);
        myRecyclerView.setAdapter(adapter);
        getData();
    }

    private void getData() {
        isLoading = true;
        model.getMessageList(page, new onBaseResultListener<List<Message>>() {
            @Override
            public void onSuccess(List<Message> data) {
                // The empty toast is shown only for the first page. An empty later page ends
                // silently, though page still advances, for example from 3 to 4.
                if (page == 1 && (data == null || data.isEmpty())) {
                    ToastMaster.show(MessageListActivity.this, "暂无消息");
                }
                page++;
                isLoading = false;
                adapter.addData(data);
            }

            @Override
            public void onError(int code, String msg) {
                // page is left unchanged, so the next bottom scroll requests the same page again.
                isLoading = false;
            }
        });
    }

    @Override
    protected void initData() {
        //留空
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
                // Direction 1 means downward, so isBottom is true when the list cannot scroll
                // further down, including when it is too short to scroll at all.
                boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                if (isBottom && !isLoading) {
                    isLoading = true;
                    // The load runs 500 ms later through the base class's handler; isLoading was
                    // set first, so scroll events in that gap are ignored.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Message message) {
        // Only the values repair and money lead anywhere; any other model value ignores the tap.
        if(message.model.equals("repair")){
            OrderDetailActivity.show(this,message.modelId);
        }else if(message.model.equals("money")){
            WalletActivity.show(this);
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, Message message) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the model after the activity's own teardown.
        model.onDestroy();
    }
}
