/*
 * Base fragment for a paged, pull-to-refresh list that switches between three states inside one
 * layout: the list inside the swipe layout, an empty view (built-in or custom), and an error view
 * with a reload button. Subclasses supply the layout manager, the adapter and getListData(page).
 * The base starts a load on auto refresh, pull-down, scrolling to the bottom or reload, and the
 * subclass reports back through onRefreshListData, showEmptyView, showBadView or showException.
 * isLoading is set before a load and cleared by those callbacks, so loads do not overlap. Adapter
 * pause, resume and destroy follow the fragment lifecycle.
 */
package com.syravan.ai.industry.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syravan.ai.industry.Constants;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.utils.DeviceUtils;
import com.syravan.ai.industry.utils.ToastMaster;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt, together with the cancelAdapt call in getLayoutId, keeps AutoSize screen adaptation
 * off for this fragment.
 */
public abstract class BaseListStatusFragment extends BaseFragment implements CancelAdapt{
    //子view
    @BindView(R.id.noneView)
    View emptyView;
    @BindView(R.id.badView)
    View badView;
    /**
     * Optional replacement for emptyView, added to listLayout by setEmptyView; when it is set,
     * showEmptyView shows it instead of emptyView.
     */
    private View customEmptyView;

    @BindView(R.id.listLayout)
    RelativeLayout listLayout;

    //基础列表
    @BindView(R.id.my_recycler_view)
    public RecyclerView mRecycleView;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    protected BaseAdapter adapter;

    /**
     * Time in milliseconds of the last getListData call. onRefreshData drops automatic refreshes
     * until Constants.refreshTime ms have passed since then, and resetting it to 0 makes the
     * elapsed interval equal to the current time.
     */
    private long refreshTime = 0l;//上次刷新时间
    /**
     * Next page to request. It is reset to 1 on each full refresh and incremented by
     * onRefreshListData only when more data may follow, so the next scroll to the bottom asks for
     * the following page.
     */
    private int page = 1;//页码
    /**
     * Guards against overlapping loads; set when a load starts and cleared by the result callbacks
     * and by onReload.
     */
    protected boolean isLoading = false;//是否正在加载
    /**
     * When true, onActivityCreated triggers onRefreshData; call setAuto(false) before then to load
     * only on demand.
     */
    protected boolean isAuto = true;//是否自动刷新

    /**
     * Package-private, so only classes in this package can extend it directly.
     */
    BaseListStatusFragment() {}

    public void setRefreshTime(long refreshTime){
        this.refreshTime = refreshTime;
    }

    public long getRefreshTime(){
        return this.refreshTime;
    }

    public int getPage(){
        return this.page;
    }

    public void setPage(int page){
        this.page = page;
    }

    @Override
    protected int getLayoutId() {
        AutoSize.cancelAdapt(getActivity());
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets paging and flags so a recreated view starts again from page 1 with no load marked
        // as running.
        refreshTime = 0l;
        page = 1;
        isLoading = false;
        isAuto = true;
        //设置默认子view
        emptyView.setVisibility(View.GONE);
        badView.setVisibility(View.GONE);

        //初始化recycleview
        initListView();
        mRecycleView.setLayoutManager(getRecycleViewLayoutManager());
        adapter = getBaseListAdapter();
        mRecycleView.setAdapter(adapter);
        adapter.bindView(mRecycleView);
    }

    protected abstract void initListView();

    protected abstract RecyclerView.LayoutManager getRecycleViewLayoutManager();

    protected abstract BaseAdapter getBaseListAdapter();

    public BaseAdapter getAdapter(){
        return adapter;
    }

    /**
     * 修改背景底色颜色
     */
    public void setBackgroundColor(int resId){
        // The argument is applied as a color value, not resolved as a resource; calls made before
        // binding do nothing.
        if (null != mRecycleView){
            mRecycleView.setBackgroundColor(resId);
        }
    }

    /**
     * 修改刷新控件颜色
     */
    public void setRefreshLayoutColor(int normalRes, int selectedRes){
        if (null != refreshLayout){
            refreshLayout.setBackgroundColor(normalRes);
            refreshLayout.setColorSchemeColors(selectedRes);
        }
    }

    /**
     * 修改异常视图颜色
     */
    public void setBadViewBackground(int resId){
        if (null != badView){
            badView.setBackgroundColor(resId);
        }
    }

    /**
     * 修改空视图颜色
     */
    public void setEmptyViewBackground(int resId){
        if (null != emptyView){
            emptyView.setBackgroundColor(resId);
        }
        if (null != customEmptyView){
            customEmptyView.setBackgroundColor(resId);
        }
    }

    /**
     * The view is added to listLayout only if binding has already happened; before that it is just
     * remembered, yet showEmptyView and the hide calls still toggle it.
     */
    public void setEmptyView(View view){
        this.customEmptyView = view;
        if (null != listLayout){
            listLayout.addView(customEmptyView);
            customEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // The adapter is paused before the fragment's own onPause and resumed before its onResume;
        // the null check covers calls before initView has created it.
        if (null != adapter) adapter.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != adapter) adapter.onResume();
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initListData();
    }

    protected abstract void initListData();

    /**
     * Two-stage delayed refresh. After 400 ms it rechecks its conditions, shows the spinner, marks
     * loading and resets to page 1; 1.5 s later it stamps refreshTime and calls getListData(1). A
     * call made sooner than Constants.refreshTime ms after the last load is dropped without any
     * feedback.
     */
    public void onRefreshData(){
        if (!isLoading && !isDetached() && null != refreshLayout){
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final long lastRefreshInterval = System.currentTimeMillis() - refreshTime;
                    // Checked again because a pull-down or bottom-scroll load may have started, or
                    // the fragment may have been detached, during the 400 ms delay.
                    if (!isDetached() && !isLoading && lastRefreshInterval > Constants.refreshTime && null != refreshLayout){
                        refreshLayout.setRefreshing(true);
                        isLoading = true;
                        page = 1;
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDetached() && null != mRecycleView){
                                    refreshTime = System.currentTimeMillis();
                                    getListData(page);
                                }
                            }
                        }, 1500L);
                    }
                }
            }, 400L);
        }
    }

    /**
     * force clears the throttle and shows the list again, so the reload is not skipped. The views
     * must already be bound, since they are used without null checks.
     */
    public void onRefreshData(boolean force){
        if (force){
            refreshTime = 0l;
            if (refreshLayout.getVisibility() != View.VISIBLE){
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (View.GONE != emptyView.getVisibility()){
                emptyView.setVisibility(View.GONE);
            }
            if (null != customEmptyView && View.GONE != customEmptyView.getVisibility()){
                customEmptyView.setVisibility(View.GONE);
            }
            if (View.GONE != badView.getVisibility()){
                badView.setVisibility(View.GONE);
            }
        }
        // Even when forced, the load still passes the isLoading check in onRefreshData, so a load
        // already running is not restarted.
        onRefreshData();
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }

    @Override
    protected void initListener() {
        initListListener();
        // Pull-to-refresh waits 2 s, then reloads from page 1. It ignores isLoading and the
        // throttle, and the spinner started by the gesture stays until a result callback clears
        // it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDetached() && null != mRecycleView) {
                            page = 1;
                            isLoading = true;
                            refreshTime = System.currentTimeMillis();
                            getListData(page);
                        }
                    }
                }, 2000L);
            }
        });

        // Requires getRecycleViewLayoutManager to return a LinearLayoutManager; any other type
        // makes this cast throw ClassCastException.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager)mRecycleView.getLayoutManager();
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Direction 1 checks downward scrolling, so this is true at the bottom of the
                // list. It is evaluated on every scroll state change, including when the list is
                // shorter than the screen.
                boolean isReachEdge = !ViewCompat.canScrollVertically(recyclerView, 1);
                if (isReachEdge && !isLoading){
                    // Set immediately rather than in the delayed task, so further state changes
                    // during the 500 ms wait do not queue more loads; the current page is read
                    // when the task runs.
                    isLoading = true;
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDetached() && null != mRecycleView){
                                refreshTime = System.currentTimeMillis();
                                getListData(page);
                            }
                        }
                    }, 500L);
                }
            }
        });
    }

    @OnClick(R.id.btn_reload)
    public void onReload(){
        // When offline it only shows a toast and leaves the error view in place. When online it
        // clears isLoading so the forced refresh is not blocked by a load still marked as running,
        // then shows the list before reloading.
        if(DeviceUtils.isNetworkAvailable(getActivity())){
            if(!isDetached() && null != refreshLayout){
                isLoading = false;
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                if (null != customEmptyView){
                    customEmptyView.setVisibility(View.GONE);
                }
                badView.setVisibility(View.GONE);
                onRefreshData(true);
            }
        }else{
            ToastMaster.show(getActivity(), getString(R.string.bad_network));
        }
    }

    protected abstract void initListListener();
    protected abstract void getListData(int page);

    /**
     * Success callback for subclasses: it stops the spinner and shows the list. Passing false
     * advances page, so after page 1 arrives the next bottom scroll requests page 2. Passing true
     * leaves page unchanged, so a later bottom scroll asks for the same page again.
     */
    public void onRefreshListData(boolean isNoMoreData) {
        if(!isDetached() && null != refreshLayout){
            isLoading = false;
            if (!isNoMoreData) page++;
            //刷新控件设置状态
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            if(refreshLayout.getVisibility() != View.VISIBLE){
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if(View.GONE != emptyView.getVisibility()){
                emptyView.setVisibility(View.GONE);
            }
            if (null != customEmptyView && View.GONE != customEmptyView.getVisibility()){
                customEmptyView.setVisibility(View.GONE);
            }
            if(View.GONE != badView.getVisibility()){
                badView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示异常视图
     */
    public void showBadView(){
        // The error state hides the list and both empty views; the reload button is the way back.
        if(!isDetached() && null != refreshLayout){
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            isLoading = false;
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            if (null != customEmptyView){
                customEmptyView.setVisibility(View.GONE);
            }
            badView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空视图
     */
    public void showEmptyView(){
        if(!isDetached() && null != refreshLayout){
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            isLoading = false;
            if(!isDetached() && null != refreshLayout && null != badView){
                refreshLayout.setVisibility(View.GONE);
                badView.setVisibility(View.GONE);
                // A custom empty view, when set, takes precedence and the built-in one stays
                // hidden.
                if (null != customEmptyView){
                    customEmptyView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示异常
     */
    public void showException(){
        // Only stops the spinner and clears isLoading; the visible views are left as they are, so
        // data already shown stays on screen.
        if(!isDetached() && null != refreshLayout){
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            isLoading = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Auto refresh goes through onRefreshData, so it is subject to the same delays, throttle
        // and isLoading check.
        if (isAuto) onRefreshData();
    }

    @Override
    public void onDestroyView() {
        // The adapter is destroyed before the superclass tears down the view.
        if(null != adapter){
            adapter.onDestroy();
        }
        super.onDestroyView();
    }
}
