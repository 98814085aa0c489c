/*
 * Drives the violation screens opened from the Mine page, once as a driver account and once as an
 * admin account, and checks the rows the RecyclerViews have bound. list() picks a tab's fragment
 * by its "isDeal" argument and waits until the expected number of rows is loaded and the last one
 * is on screen. row() and text() then read a bound item view, with null standing for a field that
 * is not visible. The reassignment tests share openUnmatched to reach the violation that has no
 * one responsible. They then either drive the member picker or inject a made-up person, and hand
 * the result back to the detail screen with receiveResult.
 */
package com.cylevik.enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.enterprise.ui.violation.ViolationDetailActivity;
import com.cylevik.enterprise.ui.violation.ViolationManagerActivity;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.government.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J60 the violation tabs, J61 an admin's violation details, J62 reassigning the person responsible. */
public class ViolationTest extends AppTest {

    /** The list of the tab for untreated (false) or treated (true) violations, once it shows rows. */
    private static RecyclerView list(ViolationManagerActivity manager, boolean dealt, int rows) {
        // Tabs are told apart by the fragment's "isDeal" argument rather than by their order, so a
        // fragment created without arguments would throw here.
        for (Fragment page : manager.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getBoolean("isDeal") == dealt) {
                RecyclerView list = page.getView().findViewById(R.id.recycler);
                // Both checks are needed: the data size shows the load has finished, and the bound
                // view holder shows the last row is laid out, so row() can read it. With rows = 1
                // this waits for position 0.
                waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == rows
                        && list.findViewHolderForAdapterPosition(rows - 1) != null);
                return list;
            }
        }
        // Reached only when no fragment carries the requested flag.
        throw new AssertionError("no such tab");
    }

    private static View row(RecyclerView list, int position) {
        // Throws if the position is not bound at that moment, which is why callers go through
        // list() or waitFor first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A view that is GONE or INVISIBLE reads as null, so assertNull covers both a field the
        // adapter hides and one it leaves empty.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void aDriverSeesHisOwnViolationsInTwoTabsTheDealtOnesGreyed() {
        ViolationManagerActivity manager = openFromMine("13800000002", R.id.mine_violation);
        TabLayout tabs = manager.findViewById(R.id.tablayout);
        assertEquals("未处理", tabs.getTabAt(0).getText());
        assertEquals("已处理", tabs.getTabAt(1).getText());

        // The driver sees exactly one untreated row: his own. The responsible-person line is
        // hidden there and no status icon is shown.
        View open = row(list(manager, false, 1), 0);
        assertEquals("京AD10001", text(open, R.id.item_violation_car_number));
        assertEquals("违章时间：2024-05-06 10:12:00", text(open, R.id.item_violation_time));
        assertEquals("违章罚款：200.0元", text(open, R.id.item_violation_money));
        assertEquals("违章扣分：3分", text(open, R.id.item_violation_score));
        assertNull(text(open, R.id.item_violation_subname));
        assertEquals(View.GONE, open.findViewById(R.id.item_violation_status_img).getVisibility());
        // A driver's row leads nowhere: the click starts no activity, so the next started activity
        // is null.
        open.performClick();
        assertNull(shadowOf(manager).getNextStartedActivity());

        View dealt = row(list(manager, true, 1), 0);
        assertEquals("已处理", text(dealt, R.id.item_violation_status));
        assertEquals(View.VISIBLE, dealt.findViewById(R.id.item_violation_status_img).getVisibility());
        // Treated rows draw their content in the _B4B4B4 colour, resolved from resources so the
        // comparison is between packed ints.
        int grey = manager.getColor(R.color._B4B4B4);
        assertEquals(grey, ((TextView) dealt.findViewById(R.id.item_violation_content)).getCurrentTextColor());
    }

    @Test
    public void aRecycledGreyRowShowsAnOpenViolationInTheLayoutsColours() {
        ViolationManagerActivity manager = openFromMine("13800000001", R.id.mine_violation);
        // Takes the treated tab (isDeal true) of the admin account, which loads five rows.
        RecyclerView list = manager.getSupportFragmentManager().getFragments().stream().filter(f -> f.getArguments().getBoolean("isDeal"))
                .findFirst().get().getView().findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(0) != null);
        // a screen one row high: scrolling down rebinds rows that went out of sight
        int height = row(list, 0).getHeight();
        // Measuring the list at 480 px wide and exactly one row high leaves room for a single
        // attached holder, so every scroll rebinds a recycled, greyed holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        // Four scrolls of one row height each move the view from position 0 to position 4.
        for (int i = 1; i < 5; i++) {
            list.scrollBy(0, height);
        }
        // Position 4 is a pending item bound into a holder last used for a grey row. Its content
        // colour must be back to 0xFF333333, so the adapter has to reset the colour on every bind,
        // not only set grey.
        View open = row(list, 4);
        assertEquals("待处理", text(open, R.id.item_violation_status));
        assertEquals(0xFF333333, ((TextView) open.findViewById(R.id.item_violation_content)).getCurrentTextColor());
    }

    /** An admin opens the group's untreated violation that has no one responsible. */
    private ViolationDetailActivity openUnmatched(ViolationManagerActivity manager) {
        // The admin's untreated tab holds two rows. Row 0 names its person responsible and hides
        // the fine, and row 1 is the unmatched one that gets opened.
        RecyclerView list = list(manager, false, 2);
        assertEquals("责任人：李司机", text(row(list, 0), R.id.item_violation_subname));
        assertNull(text(row(list, 0), R.id.item_violation_money));
        row(list, 1).performClick();
        // The click starts ViolationDetailActivity, which next() returns.
        return next();
    }

    @Test
    public void anAdminReassignsAViolationPickedFromTheMembers() {
        ViolationManagerActivity manager = openFromMine("13800000001", R.id.mine_violation);
        ViolationDetailActivity detail = openUnmatched(manager);
        View screen = detail.getWindow().getDecorView();
        assertEquals("违章详情", text(screen, R.id.toolbar_title));
        assertEquals("京AD10002", text(screen, R.id.violation_car_number));
        assertEquals("违章时间：2024-04-18 16:30:00", text(screen, R.id.violation_time));
        assertEquals("责任人：无法匹配责任人", text(screen, R.id.violation_subname));
        assertEquals("联系方式：无法匹配责任人", text(screen, R.id.violation_phone));
        assertEquals("违章行为：机动车违反规定停放", text(screen, R.id.violation_content));
        assertEquals("违章地点：北京市朝阳区光华路", text(screen, R.id.violation_address));
        assertEquals("违章罚款：200.0元", text(screen, R.id.violation_money));
        assertEquals("违章扣分：0分", text(screen, R.id.violation_score));
        assertEquals("待处理", text(screen, R.id.violation_status));

        // change_name starts the member picker for a result. The srcFrom = 1 and addType = 2
        // extras select its mode, and getIntExtra's default of 0 makes a missing extra fail.
        detail.findViewById(R.id.change_name).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1, request.intent.getIntExtra("srcFrom", 0));
        assertEquals(2, request.intent.getIntExtra("addType", 0));
        PersonManagerActivity picker = next();
        RecyclerView members = picker.findViewById(R.id.recycler_rv);
        waitFor(() -> members.getAdapter().getItemCount() == 2 && members.findViewHolderForAdapterPosition(1) != null);
        // The order of the members is not fixed, so the driver's position is chosen by name: 0 if
        // the first member matches, otherwise 1.
        int driver = ((PersonBean) ((BaseQuickAdapter<?, ?>) members.getAdapter()).getData().get(0)).getSubName().equals("李司机") ? 0 : 1;
        members.findViewHolderForAdapterPosition(driver).itemView.performClick();
        picker.findViewById(R.id.tv_confirm).performClick();
        // The picker's result code and intent are handed to the detail screen by hand.
        shadowOf(detail).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Waits for the reassignment request to finish and the detail screen to rebind.
        waitFor(() -> "责任人：李司机".equals(text(screen, R.id.violation_subname)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("联系方式：13800000002", text(screen, R.id.violation_phone));
        // After a successful change the change button is hidden, which text() reports as null.
        assertNull(text(screen, R.id.change_name));
        // the list behind has refreshed: the violation now names him
        waitFor(() -> "责任人：李司机".equals(text(row(list(manager, false, 2), 1), R.id.item_violation_subname)));
    }

    @Test
    public void aRefusedReassignmentLeavesTheViolationUnmatched() {
        ViolationManagerActivity manager = openFromMine("13800000001", R.id.mine_violation);
        ViolationDetailActivity detail = openUnmatched(manager);
        View screen = detail.getWindow().getDecorView();
        // A person who is not a member of the enterprise, so the server refuses the change.
        PersonBean outsider = new PersonBean();
        outsider.setSubId("10003");
        outsider.setSubName("王新人");
        detail.findViewById(R.id.change_name).performClick();
        // The picker is skipped: its expected result (RESULT_FIRST_USER with a "person" extra) is
        // injected directly.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_FIRST_USER,
                new Intent().putExtra("person", outsider));

        // After the refusal the detail keeps its unmatched text and the change button stays
        // visible for another try.
        waitFor(() -> "该用户不是企业成员".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("责任人：无法匹配责任人", text(screen, R.id.violation_subname));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.change_name).getVisibility());
    }
}
