/*
 * Searches articles by keyword and shows the results in a paged list. Nothing loads until the
 * search key is pressed with non-empty input. That resets paging, stores the keyword and fetches
 * page 1, and reaching the list's bottom fetches the next page with the same keyword. page,
 * keyword and isLoading are shared by getData, the editor and scroll listeners and the
 * login/logout handler; onDestroy unregisters from the EventBus that initView registers with.
 */
package com.syravan.ai.industry.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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

public class SchoolSearchActivity extends BaseActivity implements OnItemClickListener<Article> {

    @BindView(R.id.guideBar)
    GuideBar guideBar;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecyclerView;
    @BindView(R.id.et_content)
    EditText etContent;


    ArticleModelImpl model;
    ArticleAdapter adapter;
    boolean isLoading = false;
    /**
     * page is the next page to request; it advances only on success, so a failed page is asked for
     * again on the next bottom scroll.
     */
    int page = 1;
    /**
     * keyword starts empty and changes only when a search action runs.
     */
    String keyword = "";

    public static void show(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SchoolSearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_school_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        model = new ArticleModelImpl();
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unlike SchoolActivity, no search listener is passed, and the flag is false.
        adapter = new ArticleAdapter(this, false, null, this, null);
        // No fetch happens here; the list stays empty until the first search or a login/logout
        // event.
        myRecyclerView.setAdapter(adapter);
    }

    private void getData() {
        isLoading = true;
        // Later pages use the keyword last searched, not text typed since.
        model.getArticlesListBySearch(page, keyword, new onBaseResultListener<List<Article>>() {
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
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 按下搜索键且输入不为空时开始搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etContent.getText())) {
                        // For example, after three pages of "pump", a search for "valve" sets page
                        // to 1, swaps the keyword, empties the list and loads page 1 of the new
                        // results.
                        page = 1;
                        keyword = etContent.getText().toString();
                        adapter.clearData();
                        getData();
                    }
                }
                // true is returned for every editor action, search or not, so each one counts as
                // handled here.
                return true;
            }
        });
        myRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 is downward; this is true at the list's bottom while no fetch is
                // pending.
                if (!ViewCompat.canScrollVertically(recyclerView, 1) && !isLoading) {
                    // This is set before the 500 ms delay so that further scroll events during the
                    // wait don't post another fetch.
                    isLoading = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 500L);
                }
            }
        });
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, Article bean) {
        ArticleDetailActivity.show(this, bean);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, Article bean) {
        // Long presses are left unhandled.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so no bus events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // On login or logout, paging restarts at page 1 on an emptied list, with the searched keyword.
        if (EventUtils.REF_LGOIN == event.eId || EventUtils.REF_LGOUT == event.eId) {
            page = 1;
            adapter.clearData();
            getData();
        }
    }
}
