/*
 * Opens the approver's approvals from Mine and checks the untreated (type 1) and treated (type 0)
 * tabs, their paging, the decide screen and the decided details. pendingThenOpen logs the driver
 * in and applies, then logs in the approver and opens the screen. The fields carry these users and
 * the screen between helpers and tests. Some tests expire the approver's token on the server to
 * make a load fail. They then log in again and put the new token on HttpApp so the app's next
 * request goes through.
 */
package com.cylevik.enterprise.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.ui.mine.approval.ApprovalActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalDetailActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalListActivity;
import com.cylevik.enterprise.ui.mine.approval.fragment.ApprovalFragment;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;
import com.google.android.material.tabs.TabLayout;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import util.common.TimeUtils;

/** J33 applications I approve, J34 approving or rejecting, J35 a decided application's details. */
public class ApprovalTest extends ApplyAppTest {
    private String driver;
    private String approver;
    private ApprovalListActivity approvals;

    /** The driver's pending application, then the approver's approvals from the app's start. */
    private String pendingThenOpen() {
        driver = loginAs(DRIVER);
        String id = apply(driver, "京AD10001");
        open();
        return id;
    }

    private void open() {
        approver = loginAs(APPROVER);
        approvals = openFromMine(R.id.mine_approval);
        waitFor(() -> !data(1).isEmpty() || !data(0).isEmpty());
    }

    /** The tab's list: type 1 untreated, 0 treated. */
    private RecyclerView rows(int type) {
        for (Fragment f : approvals.getSupportFragmentManager().getFragments()) {
            // Tab fragments are told apart by their type argument. One whose view isn't created
            // yet is skipped, and the call throws if none is found.
            if (f instanceof ApprovalFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler_rv);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private java.util.List<?> data(int type) {
        return ((BaseQuickAdapter<?, ?>) rows(type).getAdapter()).getData();
    }

    private ApprovalActivity openPending() {
        // Exactly one pending application: the one just made.
        waitFor(() -> data(1).size() == 1);
        row(rows(1), 0).performClick();
        ApprovalActivity approval = next();
        // tv_num ends with the applicant's number once the details have loaded.
        waitFor(() -> text(approval, R.id.tv_num).endsWith("13800000002"));
        return approval;
    }

    /**
     * button is tv_confirm to approve or tv_cancle to reject. The opinion is typed before the
     * click.
     */
    private static void decide(ApprovalActivity approval, int button, String opinion) {
        ((EditText) approval.findViewById(R.id.et_approval_content)).setText(opinion);
        approval.findViewById(button).performClick();
        idle();
    }

    /** Refuses nine more applications, opens the approvals and waits for the treated tab's first page of ten. */
    private RecyclerView treatedPageShown() {
        driver = loginAs(DRIVER);
        approver = loginAs(APPROVER);
        // Nine refusals plus the two records already treated make eleven, one more than the first
        // page of ten.
        for (int i = 0; i < 9; i++) {
            decide(approver, apply(driver, "京AD10001"), 2, "");
        }
        open();
        RecyclerView treated = rows(0);
        waitFor(() -> data(0).size() == 10);
        return treated;
    }

    @Test
    public void untreatedAndTreatedTabsListTheGroupsApplications() {
        pendingThenOpen();
        TabLayout tabs = approvals.findViewById(R.id.tab_roval);
        assertEquals("未处理", tabs.getTabAt(0).getText().toString());
        assertEquals("已处理", tabs.getTabAt(1).getText().toString());
        // One untreated (the new application) and two treated records that already exist.
        waitFor(() -> data(1).size() == 1 && data(0).size() == 2);
        View pending = row(rows(1), 0);
        assertEquals("申请人: 李司机(13800000002)", text(pending, R.id.tv_name));
        assertEquals("车牌: 京AD10001", text(pending, R.id.tv_plateNum));
        assertEquals("待审批", text(pending, R.id.tv_status));
        assertEquals("已审批", text(row(rows(0), 0), R.id.tv_status));

        // 3002 is a version-2 record: its page is a Flutter page.
        row(rows(0), 0).performClick();
        // isApply is 0 here, where My applications passes 1, and the approver's subId goes along.
        assertEquals("show_approve_detail", FlutterBoost.instance().getLastPageName());
        Map<String, Object> arguments = FlutterBoost.instance().getLastArguments();
        assertEquals("3002", arguments.get("keyId"));
        assertEquals("10001", arguments.get("subId"));
        assertEquals("0", arguments.get("isApply"));
        assertEquals(approver, arguments.get("token"));
        assertFalse(started());
    }

    @Test
    public void treatedTabPagesUntilTheTotal() {
        RecyclerView treated = treatedPageShown();
        scrollToEnd(treated);
        // The end loads the eleventh. The ten refusals that follow stay unseen, since no further
        // page is fetched.
        waitFor(() -> data(0).size() == 11);
        for (int i = 0; i < 10; i++) {
            decide(approver, apply(driver, "京AD10001"), 2, "");
        }
        scrollToEnd(treated);
        idle();
        assertEquals(11, data(0).size());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        RecyclerView treated = treatedPageShown();
        // With the token expired, the load-more fails with the login-expired toast. After a new
        // token, the next scroll still brings the eleventh, so the failed page was not skipped.
        server().expireToken(approver);
        scrollToEnd(treated);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // Set on HttpApp directly so the running app's requests carry the new token.
        HttpApp.getApp().token = loginAs(APPROVER);
        scrollToEnd(treated);
        waitFor(() -> data(0).size() == 11);
    }

    @Test
    public void approvingWithAnOpinionRefreshesBothTabs() {
        String id = pendingThenOpen();
        ApprovalActivity approval = openPending();
        decide(approval, R.id.tv_confirm, "路上注意安全");
        waitFor(approval::isFinishing);
        // State 3 is approved, and the opinion is stored as remark.
        assertEquals(3, detail(approver, id).get("state").getAsInt());
        assertEquals("路上注意安全", detail(approver, id).get("remark").getAsString());
        // The decided application leaves the untreated tab and joins the treated one, which now
        // holds three.
        waitFor(() -> data(1).isEmpty() && data(0).size() == 3);
    }

    @Test
    public void decidedApplicationShowsItsApproval() {
        open();
        waitFor(() -> data(0).size() == 2);
        // Row 0 is the version-2 record and opens a Flutter page; row 1 opens
        // ApprovalDetailActivity.
        row(rows(0), 1).performClick();
        ApprovalDetailActivity detail = next();
        waitFor(() -> !text(detail, R.id.tv_approval_time).isEmpty());
        // The approval time is shown with TimeUtils.formatTime, seconds included.
        assertEquals("同意于: " + TimeUtils.formatTime(1714956600000L), text(detail, R.id.tv_approval_time));
        assertEquals("张审批", text(detail, R.id.tv_approval_name));
        assertEquals("审批意见: 同意", text(detail, R.id.tv_approval_opinions));
        assertEquals("申请人: 李司机", text(detail, R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.line_bottom).getVisibility());
    }

    @Test
    public void rejectingKeepsTheOpinionAndTheDetailsSayNotAgreed() {
        String id = pendingThenOpen();
        // tv_cancle on this screen rejects, keeping the typed opinion.
        decide(openPending(), R.id.tv_cancle, "车辆需保养");
        waitFor(() -> data(0).size() == 3);
        assertEquals(2, detail(approver, id).get("state").getAsInt());
        // The rejected application is now first in the treated tab.
        row(rows(0), 0).performClick();
        ApprovalDetailActivity detail = next();
        waitFor(() -> !text(detail, R.id.tv_approval_time).isEmpty());
        // The time shown is the backend's approveTime, under the not-agreed label.
        assertEquals("不同意于: " + TimeUtils.formatTime(detail(approver, id).get("approveTime").getAsLong()),
                text(detail, R.id.tv_approval_time));
        assertEquals("审批意见: 车辆需保养", text(detail, R.id.tv_approval_opinions));
    }

    @Test
    public void approvingAfterTheDetailsFailedToLoadDecidesTheApplication() {
        String id = pendingThenOpen();
        waitFor(() -> data(1).size() == 1);
        // The details request fails with the expired token, leaving the screen open without its
        // details.
        server().expireToken(approver);
        row(rows(1), 0).performClick();
        ApprovalActivity approval = next();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // logged in again, the approver is back on the screen without its details
        approver = loginAs(APPROVER);
        HttpApp.getApp().token = approver;
        // Approving with an empty opinion still decides the application, though the details never
        // loaded.
        decide(approval, R.id.tv_confirm, "");
        waitFor(approval::isFinishing);
        assertEquals(3, detail(approver, id).get("state").getAsInt());
    }

    @Test
    public void approvingAnApplicationCancelledMeanwhileShowsWhyAndStays() {
        String id = pendingThenOpen();
        ApprovalActivity approval = openPending();
        // The driver cancels through the API while the screen is open. The approve is then refused
        // with a toast and the screen stays.
        decide(driver, id, 4, "");
        decide(approval, R.id.tv_confirm, "");
        waitFor(() -> "该申请已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(approval.isFinishing());
    }
}
