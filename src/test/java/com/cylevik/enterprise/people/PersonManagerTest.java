/*
 * Tests the member-management screen reached from Mine: listing and search, unbinding after
 * confirmation, and two add dialogs. The add dialog depends on the enterprise's add type: name and
 * phone for type 2, a phone lookup for type 1. It also tests the pick mode that returns a chosen
 * person to its caller. The screen field is set by openMembers, openWithAddType1 or a direct
 * start, and every helper reads it. members returns the adapter's data, so it reflects the last
 * list the screen received rather than what is drawn.
 */
package com.cylevik.enterprise.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.GroupService;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.fleet.MineTest;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.government.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J52-J56: the members of the current enterprise, from Mine (add type 2, or 1 in the second enterprise). */
public class PersonManagerTest extends MineTest {
    private PersonManagerActivity screen;

    private PersonManagerActivity openMembers() {
        screen = openFromMine("13800000001", R.id.mine_person_manager);
        // The admin's first enterprise has two members.
        waitFor(() -> members().size() == 2);
        return screen;
    }

    /** Mine → 切换企业 → the enterprise whose add type is 1 (one member) → 成员管理. */
    private PersonManagerActivity openWithAddType1() {
        EnterpriseListActivity enterprises = openFromMine("13800000001", R.id.mine_enterprise);
        RecyclerView list = enterprises.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Selecting the second enterprise switches the group. The wait covers the label and both
        // row visibilities, because the person-manager tap must hit Mine's refreshed state for the
        // new enterprise.
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> text(mine(), R.id.tv_enterprise).equals("示例物流公务车")
                && mine().findViewById(R.id.mine_violation).getVisibility() == View.GONE
                && mine().findViewById(R.id.mine_person_manager).getVisibility() == View.VISIBLE);
        mine().findViewById(R.id.mine_person_manager).performClick();
        screen = next();
        waitFor(() -> members().size() == 1);
        return screen;
    }

    @SuppressWarnings("unchecked")
    private List<PersonBean> members() {
        RecyclerView list = screen.findViewById(R.id.recycler_rv);
        return ((BaseQuickAdapter<PersonBean, ?>) list.getAdapter()).getData();
    }

    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_rv);
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private void search(String word) {
        ((EditText) screen.findViewById(R.id.et_search_no)).setText(word);
    }

    private static void assertToast(String text) {
        // Polls, since toasts follow asynchronous server replies.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private DialogFragment dialog(String tag) {
        // Idling first lets pending fragment transactions commit. Without it the tag lookup can
        // return null.
        idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View addDialog() {
        // Each call opens the dialog through the toolbar menu. The tests call it again after every
        // rejected submission rather than reusing the previous view.
        shadowOf(screen).clickMenuItem(R.id.add_user);
        return dialog("person").getDialog().getWindow().getDecorView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static boolean listed(List<PersonBean> members, String name) {
        for (PersonBean member : members) {
            // A member with a null sub name would throw here.
            if (member.getSubName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void membersAreListedAndSearchedByNameOrPhone() {
        openMembers();
        assertEquals("成员管理", text(screen.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("张审批", text(row(0), R.id.tv_name));
        assertEquals("13800000002", text(row(1), R.id.tv_phone));
        // The padded keyword still matches by name, and a full phone number matches by phone.
        search(" 李 ");
        waitFor(() -> members().size() == 1 && members().get(0).getSubName().equals("李司机"));
        search("13800000001");
        waitFor(() -> members().size() == 1 && members().get(0).getSubName().equals("张审批"));

        search("无此人");
        // With no match, the empty view shows and the refresh layout hides. The adapter keeps its
        // previous data, so the first entry is still the first member.
        waitFor(() -> screen.findViewById(R.id.lv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.refresh).getVisibility());
        assertEquals("张审批", members().get(0).getSubName());

        // Closing the search reloads the full list of two.
        click(R.id.iv_close);
        waitFor(() -> members().size() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.lv_empty).getVisibility());
    }

    @Test
    public void aChosenMemberIsRemovedAfterConfirmation() {
        openMembers();
        // Unbinding with nothing selected only raises a prompt.
        click(R.id.fram_bind);
        assertToast("请选择人员");
        row(1).performClick();
        // Selection is single: choosing row 1 leaves row 0 unselected.
        assertTrue(row(1).findViewById(R.id.iv_choose).isSelected());
        assertFalse(row(0).findViewById(R.id.iv_choose).isSelected());

        click(R.id.fram_bind);
        View confirm = dialog("appDialog").getDialog().getWindow().getDecorView();
        assertEquals("解除绑定", text(confirm, R.id.dialog_title));
        confirm.findViewById(R.id.dialog_positive).performClick();
        assertToast("解绑成功");
        // The row drops at once. The reload after closing the search confirms the server now
        // returns one member.
        assertEquals(1, members().size());
        assertEquals("张审批", members().get(0).getSubName());
        click(R.id.iv_close);
        waitFor(() -> members().size() == 1);
    }

    @Test
    public void aFailedRemovalKeepsTheRow() {
        openMembers();
        row(1).performClick();
        // Detaches sub 10002 on the server behind the screen's back. The screen's own unbind then
        // fails with the server's message and the list keeps both rows.
        App.getInstance().getAppComponent().getApiFactory().getApi(GroupService.class)
                .bindGroupSub("2", 0, "10002").blockingFirst();
        click(R.id.fram_bind);
        dialog("appDialog").getDialog().findViewById(R.id.dialog_positive).performClick();
        assertToast("该成员不存在");
        assertEquals(2, members().size());
    }

    @Test
    public void aNewMemberIsAddedByNameAndPhone() {
        openMembers();
        View add = addDialog();
        assertEquals("新增员工", text(add, R.id.dialog_title));
        // Type 2 shows the lv_no_check layout. Validation checks the name first and then the
        // phone, one prompt per attempt.
        assertEquals(View.VISIBLE, add.findViewById(R.id.lv_no_check).getVisibility());
        add.findViewById(R.id.dialog_positive).performClick();
        assertToast("请输入姓名");

        add = addDialog();
        type(add, R.id.et_name, "赵六");
        add.findViewById(R.id.dialog_positive).performClick();
        assertToast("请输入手机号");

        add = addDialog();
        type(add, R.id.et_name, "赵六");
        type(add, R.id.et_phone, "13800000009");
        add.findViewById(R.id.dialog_positive).performClick();
        assertToast("添加成功");
        waitFor(() -> members().size() == 3);
        assertTrue(listed(members(), "赵六"));
    }

    @Test
    public void otherwiseAnExistingUserIsFoundByPhoneAndAddedOnlyAfterTheLookup() {
        openWithAddType1();
        View add = addDialog();
        assertEquals("添加员工", text(add, R.id.dialog_title));
        assertEquals(View.VISIBLE, add.findViewById(R.id.lv_check).getVisibility());
        // In the lookup variant, confirming before any lookup does nothing, so no toast appears.
        add.findViewById(R.id.dialog_positive).performClick();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        add = addDialog();
        // Each number is entered first with ten digits, then in full. The toast or the filled-in
        // details are awaited only after the eleven-digit entry.
        type(add, R.id.et_phone2, "1390000000");
        type(add, R.id.et_phone2, "13900000000");
        assertToast("该手机号未注册");
        type(add, R.id.et_phone2, "1380000000");
        type(add, R.id.et_phone2, "13800000003");
        // A final copy so the lambda can capture the dialog view.
        View shown = add;
        waitFor(() -> text(shown, R.id.tv_name).equals("姓名: 王新人"));
        assertEquals("手机号: 13800000003", text(add, R.id.tv_phone));
        assertEquals("身份证号: 110101199503030033", text(add, R.id.tv_idcard));
        add.findViewById(R.id.dialog_positive).performClick();
        assertToast("添加成功");
        waitFor(() -> members().size() == 2);
        assertTrue(listed(members(), "王新人"));
    }

    @Test
    public void openedFromAViolationItReturnsTheChosenPerson() {
        loginAs("13800000001");
        MainActivity main = (MainActivity) startApp();
        // srcFrom 1 turns the screen into a picker: a different title, the bottom action shown and
        // the bind button hidden.
        Intent intent = new Intent(main, PersonManagerActivity.class).putExtra("addType", 2).putExtra("srcFrom", 1);
        screen = start(Robolectric.buildActivity(PersonManagerActivity.class, intent));
        waitFor(() -> members().size() == 2);
        assertEquals("人员名单", text(screen.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fram_bottom_action).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.fram_bind).getVisibility());
        click(R.id.tv_confirm);
        assertToast("请选择人员");
        assertFalse(screen.isFinishing());

        row(1).performClick();
        click(R.id.tv_confirm);
        assertTrue(screen.isFinishing());
        // The pick comes back as RESULT_FIRST_USER, with the PersonBean under the "person" extra.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(screen).getResultCode());
        PersonBean person = shadowOf(screen).getResultIntent().getParcelableExtra("person");
        assertEquals("10002", person.getSubId());
        assertEquals("李司机", person.getSubName());
    }
}
