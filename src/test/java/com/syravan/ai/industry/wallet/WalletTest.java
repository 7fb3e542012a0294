/*
 * Robolectric tests of the wallet: the balance and change log, a withdrawal and the checks on its
 * form, and the paged list of withdrawal records. The lists are read through count, so a test can
 * wait for rows that load after the screen opens. The seeded user starts with a balance of 260.5
 * and two change-log entries.
 */
package com.syravan.ai.industry.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syravan.ai.industry.AppTestCase;
import com.syravan.ai.industry.R;
import com.syravan.ai.industry.model.UserModelImpl;
import com.syravan.ai.industry.model.onBaseResultListener;
import com.syravan.ai.industry.ui.activity.DrawAmonutActivity;
import com.syravan.ai.industry.ui.activity.DrawRecordListActivity;
import com.syravan.ai.industry.ui.activity.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AppTestCase {

    private static int count(RecyclerView list) {
        // Gives 0 while the list has no adapter yet, so waitFor can poll before the list is set
        // up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void walletShowsBalanceAndChangeLog() {
        logIn("13800000001");
        WalletActivity wallet = start(WalletActivity.class);
        final RecyclerView records = wallet.findViewById(R.id.recycleView);
        waitFor("change log", () -> count(records) == 2);
        assertEquals("260.5", text(wallet, R.id.tv_total));
        View first = row(records, 0);
        // The newest change, row 0, is shown signed and with two decimals.
        assertEquals("+60.50", text(first, R.id.tv_change));
    }

    @Test
    public void withdrawLowersTheBalanceInTheWallet() {
        logIn("13800000001");
        final WalletActivity wallet = start(WalletActivity.class);
        final RecyclerView records = wallet.findViewById(R.id.recycleView);
        waitFor("change log", () -> count(records) == 2);
        click(wallet, R.id.btn_alipay);
        DrawAmonutActivity draw = next(DrawAmonutActivity.class);
        assertEquals("可提现金额：260.5元", text(draw, R.id.tv_user));
        // Withdrawing 60.5 from 260.5 leaves 200.0. The change log grows from 2 to 3, and the
        // withdrawal becomes row 0.
        type(draw, R.id.et_money, "60.5");
        type(draw, R.id.et_account, "zhang@example.com");
        type(draw, R.id.et_name, "张三");
        click(draw, R.id.btn_commit);
        waitForToast("提现申请成功，等待打款！");
        assertTrue(draw.isFinishing());
        waitFor("new balance", () -> "200.0".equals(text(wallet, R.id.tv_total)));
        waitFor("withdrawal in the change log", () -> count(records) == 3);
        assertEquals("提现到支付宝", text(row(records, 0), R.id.tv_describe));
    }

    @Test
    public void withdrawRefusesAnEmptyFieldOrAnAmountAboveTheBalance() {
        logIn("13800000001");
        DrawAmonutActivity draw = start(DrawAmonutActivity.class);
        click(draw, R.id.btn_commit);
        waitForToast("请输入提现金额");
        // 300 is above the 260.5 balance. The checks run in this order: empty amount, too much,
        // account, name, and finally an amount of zero.
        type(draw, R.id.et_money, "300");
        click(draw, R.id.btn_commit);
        waitForToast("提现金额超过可用金额");
        // A lone "." counts as no amount.
        type(draw, R.id.et_money, ".");
        click(draw, R.id.btn_commit);
        waitForToast("请输入提现金额");
        // An amount of 0 passes the first checks and is refused only after the account and name
        // are filled.
        type(draw, R.id.et_money, "0");
        click(draw, R.id.btn_commit);
        waitForToast("请输入微信账号");
        type(draw, R.id.et_account, "zhang");
        click(draw, R.id.btn_commit);
        waitForToast("请输入微信姓名");
        type(draw, R.id.et_name, "张三");
        click(draw, R.id.btn_commit);
        waitForToast("提现金额不正确");
        assertFalse(draw.isFinishing());
    }

    @Test
    public void withdrawalRecordsArePaged() {
        logIn("13800000001");
        WalletActivity wallet = start(WalletActivity.class);
        wallet.findViewById(R.id.right_layout).performClick();
        DrawRecordListActivity empty = next(DrawRecordListActivity.class);
        // No withdrawals have been made yet, so the records screen reports none.
        waitForToast("暂无记录");
        empty.finish();
        final int[] done = {0};
        UserModelImpl model = new UserModelImpl();
        // Sends 16 withdrawals of 1 to 16 straight through the model, one at a time. Each is
        // awaited before the next, so their order is fixed. They total 136, under the 260.5
        // balance. Any error fails the test.
        for (int i = 1; i <= 16; i++) {
            model.drawMoney("wechat", String.valueOf(i), "zhang", "张三", new onBaseResultListener<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    done[0]++;
                }

                @Override
                public void onError(int code, String msg) {
                    throw new AssertionError(msg);
                }
            });
            // Copied into a final local so the lambda sees this pass's count.
            final int withdrawals = i;
            waitFor("withdrawal " + i, () -> done[0] == withdrawals);
        }
        final RecyclerView list = start(DrawRecordListActivity.class).findViewById(R.id.my_recycler_view);
        waitFor("first page", () -> count(list) == 15);
        // The records come newest first, in pages of 15. Row 0 is the 16.00 withdrawal, and the
        // second page adds only the first one, 1.00.
        assertEquals("16.00", text(row(list, 0), R.id.tv_amount));
        // Scrolls far past the end so the list asks for its second page.
        list.smoothScrollBy(0, 100000);
        waitFor("second page", () -> count(list) == 16);
        assertEquals("1.00", text(row(list, 15), R.id.tv_amount));
    }
}
