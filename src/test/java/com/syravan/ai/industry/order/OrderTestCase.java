package com.syravan.ai.industry.order;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.adapter.BaseAdapter;

import java.lang.reflect.Field;

/**
 * Helpers for the repair-order tests: wait for the views and lists the screens show.
 * Seed: 13800000001 张师傅 (graded, complete shop 1), 13800000002 李女士 (orders 1, 2 open, 2 with
 * shop 1's application, 3 finished), 13800000003 王老板 (incomplete shop 2, order 4 taken by shop 1).
 */
public abstract class OrderTestCase extends AppTestCase {

    static final String SHOP = "13800000001", OWNER = "13800000002", BOSS = "13800000003";

    protected static void waitForShown(final Activity activity, final int id) {
        waitFor("view " + activity.getResources().getResourceEntryName(id), () -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown();
        });
    }

    protected static Object item(RecyclerView list, int position) {
        return ((BaseAdapter<?, ?>) list.getAdapter()).getData().get(position);
    }

    /**
     * Pulls the list down: the widget calls its refresh listener once the spinner settles, which
     * its animation does only when drawn, so the listener is called here.
     */
    protected static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }
}
