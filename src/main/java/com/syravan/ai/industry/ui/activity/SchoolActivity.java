/*
 * Shows a paged article list with a search entry and opens an article's details on tap. initView
 * registers on the EventBus, builds the adapter and fetches page 1. getData asks ArticleModelImpl
 * for the current page and appends the result, and the scroll listener asks for the next page when
 * the list reaches its bottom. page and isLoading are shared by getData, the scroll listener and
 * the login/logout handler, which restarts paging; onDestroy unregisters from the bus.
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
import com.syravan.ai.industry.adapter.ArticleAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.bean.Article;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.model.ArticleModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.base.BaseActivity;
import com.syravan.ai.industry.utils.EventUtils;
import com.syravan.ai.industry.widget.GuideBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolActivity extends BaseActivity implements OnItemClickListener<Article> ,ArticleAdapter.onClickSearchListener{

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;



    ArticleModelImpl model;
    ArticleAdapter adapter;
    /**
     * isLoading is set when a fetch is queued or started and cleared by either callback, so that
     * requests don't overlap.
     */
    boolean isLoading = false;
    /**
     * page is the next page to request and grows only in onSuccess. For example, after pages 1 and
     * 2 load, page is 3; if page 3 fails, the next bottom scroll asks for page 3 again.
     */
    int page = 1;

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SchoolActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        model = new ArticleModelImpl();
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity serves both as item click listener and as search click listener; the
        // search screen passes false and no search listener instead.
        adapter = new ArticleAdapter(this,true,null,this,this);
        myRecyclerView.setAdapter(adapter);

        getData();
    }

    private void getData() {
        isLoading = true;
        model.getArticlesList(page, new onBaseResultListener<List<Article>>() {
            @Override
            public void onSuccess(List<Article> data) {
                page++;
                isLoading = false;
                adapter.addData(data);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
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
                // Direction 1 is downward, so this is true once the list can scroll no further
                // down and no fetch is pending.
                if (!ViewCompat.canScrollVertically(recyclerView, 1) && !isLoading) {
                    // This is set before the 500 ms delay so that scroll events during the wait
                    // don't post a second fetch.
                    isLoading = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    },500L);
                }
            }
        });
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Article bean) {
        ArticleDetailActivity.show(this,bean);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, Article bean) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onClickSearch() {
        SchoolSearchActivity.show(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so the bus stops delivering events to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // On login or logout, paging restarts from page 1 on an emptied list.
        if (EventUtils.REF_LGOIN == event.eId || EventUtils.REF_LGOUT == event.eId) {
            page = 1;
            adapter.clearData();
            getData();
        }
    }
}
