/*
 * Opens the driver's applications from Mine and checks the rows, paging, where a click leads and
 * cancelling, all against the backend. Three records already exist for the driver, and apply adds
 * more. openList waits for the adapter's data before any row is read. Version-2 records open a
 * page through FlutterBoost and version-1 records open ApplyDetailActivity. There a pending one
 * can be cancelled through a confirm dialog.
 */
package com.cylevik.enterprise.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.ui.mine.apply.ApplyDetailActivity;
import com.cylevik.enterprise.ui.mine.apply.ApplyListActivity;
import com.cylevik.government.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import util.common.TimeUtils;

/** J30 my applications, J31 their details, J32 cancelling a pending one. */
public class ApplyListTest extends ApplyAppTest {
    /**
     * The driver's token, set by login() and used for API calls.
     */
    private String driver;

    private ApplyListActivity openList() {
        ApplyListActivity list = openFromMine(R.id.mine_apply);
        // Rows are read only after the first page's data has arrived.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) rows(list).getAdapter()).getData().isEmpty());
        return list;
    }

    private static RecyclerView rows(ApplyListActivity list) {
        return list.findViewById(R.id.recycler_rv);
    }

    private static TextView status(View row) {
        return row.findViewById(R.id.tv_status);
    }

    private static int color(ApplyListActivity list, int id) {
        return list.getResources().getColor(id);
    }

    private void login() {
        driver = loginAs(DRIVER);
    }

    @Test
    public void myApplicationsShowTheirStatesInColour() {
        login();
        apply(driver, "京AD10001");
        ApplyListActivity list = openList();
        // Three existing records plus the new one make four, and the newest comes first.
        assertEquals(4, rows(list).getAdapter().getItemCount());
        View pending = row(rows(list), 0);
        assertEquals("车牌: 京AD10001", text(pending, R.id.tv_car_no));
        assertEquals("车辆用途: 会议", text(pending, R.id.tv_car_use));
        assertEquals("待审批", status(pending).getText().toString());
        assertEquals(color(list, R.color._F7B500), status(pending).getCurrentTextColor());
        View cancelled = row(rows(list), 1);
        assertEquals("已取消", status(cancelled).getText().toString());
        // The cancelled colour comes from the http module's R, not the app's.
        assertEquals(color(list, com.cylevik.http.R.color._000000), status(cancelled).getCurrentTextColor());
        View rejected = row(rows(list), 2);
        assertEquals("审批拒绝", status(rejected).getText().toString());
        assertEquals(color(list, R.color._E72828), status(rejected).getCurrentTextColor());
        View approved = row(rows(list), 3);
        assertEquals("审批通过", status(approved).getText().toString());
        assertEquals(color(list, R.color._006DD8), status(approved).getCurrentTextColor());
        // The start time is shown in TimeUtils.formatDate's format.
        assertEquals("起始时间: " + TimeUtils.formatDate(1714957200000L), text(approved, R.id.tv_start_time));
    }

    @Test
    public void laterPagesAppendUntilTheTotalAndRefreshStartsAgain() {
        login();
        // Eight cancelled applications plus the three existing make eleven in total.
        for (int i = 0; i < 8; i++) {
            decide(driver, apply(driver, "京AD10001"), 4, "");
        }
        ApplyListActivity list = openList();
        RecyclerView rows = rows(list);
        // Pages hold ten rows. Scrolling to the end appends the eleventh, the approved record,
        // which is the oldest.
        assertEquals(10, rows.getAdapter().getItemCount());
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals("审批通过", status(row(rows, 10)).getText().toString());

        // All 11 are shown: scrolling to the end again asks for nothing more.
        for (int i = 0; i < 10; i++) {
            decide(driver, apply(driver, "京AD10001"), 4, "");
        }
        scrollToEnd(rows);
        // The ten new records stay unseen: the count is still eleven.
        idle();
        assertEquals(11, rows.getAdapter().getItemCount());

        ((SmartRefreshLayout) list.findViewById(R.id.refresh)).autoRefresh();
        // Refresh reloads the first page from the 21 records now present, so ten rows. The next
        // scroll to the end appends another ten.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void versionOneOpensItsDetailsAndVersionTwoTheFlutterPage() {
        login();
        ApplyListActivity list = openList();
        // Row 1 is record 3002, version 2. It opens the Flutter page with its id, the token, the
        // API url, isApply 1 and channel 3, and starts no activity.
        row(rows(list), 1).performClick();
        assertEquals("show_apply_detail", FlutterBoost.instance().getLastPageName());
        Map<String, Object> arguments = FlutterBoost.instance().getLastArguments();
        assertEquals("3002", arguments.get("keyId"));
        assertEquals(driver, arguments.get("token"));
        assertEquals(server().apiUrl(), arguments.get("url"));
        assertEquals("1", arguments.get("isApply"));
        assertEquals("3", arguments.get("appChannel"));
        assertFalse(started());

        // Row 2 is version 1 and opens ApplyDetailActivity, whose texts fill in after the record
        // loads.
        row(rows(list), 2).performClick();
        ApplyDetailActivity detail = next();
        waitFor(() -> !text(detail, R.id.tv_status).isEmpty());
        assertEquals("审批通过", text(detail, R.id.tv_status));
        assertEquals("申请人: 李司机", text(detail, R.id.tv_name));
        assertEquals("张审批", text(detail, R.id.tv_approval_name));
        assertEquals("审批意见: 同意", text(detail, R.id.tv_approval_opinions));
        assertEquals("同意于: " + TimeUtils.formatDateTime(1714956600000L), text(detail, R.id.tv_approval_time));
        assertEquals("目的地: 国贸大厦", text(detail, R.id.tv_destination));
        // An approved record shows the approval block and hides tv_cancle.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.relative_approval).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_cancle).getVisibility());
    }

    private ApplyDetailActivity openPending(ApplyListActivity list) {
        row(rows(list), 0).performClick();
        ApplyDetailActivity detail = next();
        // Row 0 is the newest, pending application, and the cancel button shows for it.
        waitFor(() -> "待审批".equals(text(detail, R.id.tv_status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_cancle).getVisibility());
        return detail;
    }

    private static void cancel(ApplyDetailActivity detail) {
        detail.findViewById(R.id.tv_cancle).performClick();
        idle();
        // The confirm is a DialogFragment under the tag appDialog; its positive button sends the
        // cancel.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("appDialog");
        assertEquals("是否取消用车申请", text(dialog.getDialog().getWindow().getDecorView(), R.id.dialog_message));
        dialog.getDialog().findViewById(R.id.dialog_positive).performClick();
    }

    @Test
    public void cancellingMyPendingApplicationRefreshesTheList() {
        login();
        String id = apply(driver, "京AD10001");
        ApplyListActivity list = openList();
        ApplyDetailActivity detail = openPending(list);
        cancel(detail);
        waitFor(detail::isFinishing);
        // State 4 is the cancelled state.
        assertEquals(4, detail(driver, id).get("state").getAsInt());
        // The list, not resumed again, hears of the cancel.
        waitFor(() -> "已取消".equals(status(row(rows(list), 0)).getText().toString()));
    }

    @Test
    public void cancelAfterTheApproverDecidedShowsWhyAndStays() {
        String approver = loginAs(APPROVER);
        login();
        String id = apply(driver, "京AD10001");
        ApplyListActivity list = openList();
        ApplyDetailActivity detail = openPending(list);
        // The approver rejects (state 2) while the detail is open. The driver's cancel is then
        // refused with a toast, the screen stays open and the state stays 2.
        decide(approver, id, 2, "");
        cancel(detail);
        waitFor(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
        assertEquals(2, detail(driver, id).get("state").getAsInt());
    }
}
