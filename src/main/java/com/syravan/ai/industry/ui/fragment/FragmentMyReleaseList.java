/*
 * Paged list of repair orders filtered by the Tag passed to newInstance. The base list fragment
 * calls getListData with a page number, which is forwarded to MyReleaseListPresenter together with
 * the tag, and results come back through the ListContract.View methods. Tapping a row opens
 * OrderDetailActivity with only the order id. The fragment subscribes to EventBus in initListView
 * and unsubscribes in onDestroyView, and it reloads from the first page when REF_REPAIR_ORDER_LIST
 * is posted.
 */
package com.syravan.ai.industry.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.UserManager;
import com.syravan.ai.industry.adapter.BaseAdapter;
import com.syravan.ai.industry.adapter.MyReleaseNListAdapter;
import com.syravan.ai.industry.adapter.OnItemClickListener;
import com.syravan.ai.industry.bean.BaseEvent;
import com.syravan.ai.industry.bean.RepairOrder;
import com.syravan.ai.industry.bean.Tag;
import com.syravan.ai.industry.presenter.MyReleaseListPresenter;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.contact.ListContract;
import com.syravan.ai.industry.ui.fragment.base.BasePresenterListAbstractFragment;
import com.syravan.ai.industry.utils.EventUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMyReleaseList extends BasePresenterListAbstractFragment<RepairOrder, MyReleaseListPresenter>
    implements ListContract.View<RepairOrder>, OnItemClickListener<RepairOrder> {


    /**
     * Read from the arguments in initListView, so it is null before that runs.
     */
    Tag tag;
    /**
     * The tag goes into the arguments Bundle as a Serializable under KEY_OBJECT, so it is restored
     * with the fragment when the fragment is recreated.
     */
    public static FragmentMyReleaseList newInstance(Tag tag) {
        Bundle args = new Bundle();
        FragmentMyReleaseList fragment = new FragmentMyReleaseList();
        args.putSerializable("KEY_OBJECT", tag);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected RecyclerView.LayoutManager getRecycleViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected void initListView() {
        // Paired with the unregister in onDestroyView, so each view lifetime registers once.
        EventBus.getDefault().register(this);
        tag =(Tag) getArguments().getSerializable("KEY_OBJECT");
        setBackgroundColor(getResources().getColor(R.color.c0));
    }

    @Override
    protected void initListData() {}

    @Override
    protected void initListListener() {}

    @Override
    protected BaseAdapter getBaseListAdapter() {
        // The adapter starts with no rows and takes the location current at creation time; it is
        // not updated later here.
        return new MyReleaseNListAdapter(getActivity(),null, UserManager.getInstance().getLocation(), this);
    }

    @Override
    protected void getListData(int page) {
        presenter.getData(page,tag);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the list view is gone or the fragment is
        // detached.
        return mRecycleView != null && !isDetached();
    }

    @Override
    public void onShowWait(String text) {
        showProgress(text);
    }

    @Override
    public void onHideWait() {
        hideProgress();
    }

    @Override
    protected MyReleaseListPresenter getPresenter() {
        return new MyReleaseListPresenter();
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, RepairOrder item) {
        OrderDetailActivity.show(getActivity(),item.id);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, int position, RepairOrder item) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event){
        // Other event ids are ignored, and a detached fragment does not reload.
        if (EventUtils.REF_REPAIR_ORDER_LIST==event.eId && !isDetached()){
            onRefreshData(true);
        }
    }

}
