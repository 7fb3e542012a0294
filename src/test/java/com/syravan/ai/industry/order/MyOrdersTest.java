/*
 * Tests the three order-list screens with status tabs: the published orders, the received orders
 * and the collected orders. `tabList` taps a tab by index, takes the fragment at that same index,
 * and then waits for one of two things: the expected number of rows in that fragment's list, or
 * its empty view when zero rows are expected. `opened` taps a row and waits until the detail
 * screen it starts has filled in its title. Each test logs in as one seeded user, opens a screen,
 * walks its tabs by index, and checks row titles against the seed.
 */
package com.syravan.ai.industry.order;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syravan.ai.industry.R;
import com.syravan.ai.industry.ui.activity.MyCollectsActivity;
import com.syravan.ai.industry.ui.activity.MyReleaseActivity;
import com.syravan.ai.industry.ui.activity.OrderDetailActivity;
import com.syravan.ai.industry.ui.activity.ReceivedOrdersActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class MyOrdersTest extends OrderTestCase {

    /**
     * Taps the tab and waits for its list to show the rows, or its empty view for none.
     */
    private static RecyclerView tabList(FragmentActivity activity, int index, int rows) {
        ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(index).performClick();
        // The fragment is looked up by the tab's index, so this relies on the fragment manager
        // holding one page per tab, in tab order.
        final View page = activity.getSupportFragmentManager().getFragments().get(index).getView();
        // A row count of zero means the tab should be empty; there is no list to hand back, so
        // null is returned.
        if (rows == 0) {
            waitFor("no rows", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return page.findViewById(R.id.noneView).isShown();
                }
            });
            return null;
        }
        return waitForRows((RecyclerView) page.findViewById(R.id.my_recycler_view), rows);
    }

    /**
     * Taps the row and reads the title of the order detail it opens.
     */
    private String opened(RecyclerView rows, int position) {
        row(rows, position).performClick();
        final OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The title is filled in only once the order has loaded, so an empty title means the
        // detail is not ready yet.
        waitFor("the order", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !text(detail, R.id.tv_title).isEmpty();
            }
        });
        return text(detail, R.id.tv_title);
    }

    @Test
    public void myPublishedOrdersByStatus() {
        // OWNER's seed has orders 1 and 2 open and order 3 finished, which gives two rows on tab 0
        // and one row on tab 3.
        logIn(OWNER);
        MyReleaseActivity mine = start(MyReleaseActivity.class);
        RecyclerView open = tabList(mine, 0, 2);
        assertEquals("洗衣机漏水", text(row(open, 0), R.id.tv_title));
        tabList(mine, 1, 0);
        tabList(mine, 2, 0);
        RecyclerView done = tabList(mine, 3, 1);
        assertEquals("热水器打不着火", text(row(done, 0), R.id.tv_title));
        // The detail shows the same title as the row, which shows that tapping a row opens that
        // row's own order.
        assertEquals("热水器打不着火", opened(done, 0));
        tabList(mine, 4, 0);
    }

    @Test
    public void myReceivedOrdersByStatus() {
        // For SHOP, tabs 1, 2 and 4 each hold one seeded order, and tabs 0 and 3 are empty.
        logIn(SHOP);
        ReceivedOrdersActivity mine = start(ReceivedOrdersActivity.class);
        tabList(mine, 0, 0);
        RecyclerView waiting = tabList(mine, 1, 1);
        assertEquals("洗衣机漏水", text(row(waiting, 0), R.id.tv_title));
        RecyclerView taken = tabList(mine, 2, 1);
        assertEquals("冰箱不通电", text(row(taken, 0), R.id.tv_title));
        assertEquals("冰箱不通电", opened(taken, 0));
        tabList(mine, 3, 0);
        RecyclerView done = tabList(mine, 4, 1);
        assertEquals("热水器打不着火", text(row(done, 0), R.id.tv_title));
        // On a finished row, `tv_mils` holds the repair outcome; the hall uses the same view for
        // distance.
        assertEquals("维修成功", text(row(done, 0), R.id.tv_mils));
    }

    /**
     * Recreated after another tab was chosen, each tab screen holds one page per tab and shows only the first.
     */
    @Test
    public void recreatedTabScreensShowOnePage() {
        logIn(SHOP);
        // The page counts (3, 5, 5) match the highest tab indexes the other tests use, which are 2
        // for the collects screen and 4 for the other two.
        assertOnePageAfterRecreation(start(MyCollectsActivity.class), 3);
        assertOnePageAfterRecreation(start(MyReleaseActivity.class), 5);
        assertOnePageAfterRecreation(start(ReceivedOrdersActivity.class), 5);
    }

    @Test
    public void myFavouriteOrders() throws Exception {
        logIn(SHOP);
        // The collect is made through the API before the screen opens, so the first load of tab 2
        // already includes it.
        call("POST", "collect/store/repair/1", token(SHOP), null);
        MyCollectsActivity mine = start(MyCollectsActivity.class);
        RecyclerView orders = tabList(mine, 2, 1);
        assertEquals("空调不制冷", text(row(orders, 0), R.id.tv_title));
        assertEquals("空调不制冷", opened(orders, 0));
    }
}
