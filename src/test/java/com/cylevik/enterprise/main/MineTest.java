/*
 * Drives the Mine tab of the main screen under Robolectric and checks the profile and role, which
 * rows each role sees, the badge counts, the online-state toggle, the menu's navigation and the
 * version check. open logs in through startMain, discards the first started intent, and stores the
 * activity and the fragment's root view in fields. text, click and shown all read those fields, so
 * every test calls open before them. click idles the main looper after each tap so that
 * asynchronous replies have landed before the next assertion runs.
 */
package com.cylevik.enterprise.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.api.GroupService;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.enterprise.ui.mine.apply.ApplyListActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalListActivity;
import com.cylevik.enterprise.ui.mine.carmanager.CarManagerActivity;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.enterprise.ui.mine.setting.SettingsActivity;
import com.cylevik.enterprise.ui.mine.vehiclerecord.VehicleRecordActivity;
import com.cylevik.enterprise.ui.violation.ViolationManagerActivity;
import com.cylevik.government.R;
import com.cylevik.http.ApiFactory;
import com.cylevik.http.HttpApp;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import preference.PreferenceHelper;

/** J24 profile and role, J25 the group's features, J26 badges, J27 online state, J28 the menu and the update check. */
public class MineTest extends MainAreaTest {
    private MainActivity main;
    private View mine;

    private MineFragment open(String phone) {
        main = startMain(phone);
        // Consumes the intent the main screen starts on launch, so that later nextIntent calls in
        // the menu test only see intents started by menu taps.
        nextIntent();
        MineFragment fragment = fragment(main, MineFragment.class);
        mine = fragment.getView();
        return fragment;
    }

    /**
     * Reads whatever view open stored last. After a second open it reads the newer fragment. A
     * non-TextView id fails with a ClassCastException.
     */
    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        mine.findViewById(id).performClick();
        idle();
    }

    @Test
    public void profileShowsTheUserAndTheRole() {
        open(APPROVER);
        assertEquals("张审批", text(R.id.tv_name));
        assertEquals(APPROVER, text(R.id.tv_phone));
        assertEquals("管理员", text(R.id.tv_role));
        assertEquals("示例科技公务车", text(R.id.tv_enterprise));
        // The profile is also persisted, not only shown: the nickname goes to PreferenceHelper and
        // the sub id to App.
        assertEquals("张审批", PreferenceHelper.getInstance().getString("nickName"));
        assertEquals("10001", App.getInstance().getSubId());

        // Reopening replaces both fields, so the role check below reads the driver's fragment.
        open(DRIVER);
        assertEquals("员工", text(R.id.tv_role));
    }

    @Test
    public void aDriverSeesOnlyHisOwnFeaturesAndCounts() {
        driverHasOrder(false);
        open(DRIVER);
        assertTrue(shown(mine, R.id.mine_apply));
        assertTrue(shown(mine, R.id.mine_violation));
        // An employee must not see any of the four admin rows.
        for (int adminRow : new int[]{R.id.mine_approval, R.id.mine_car_manager, R.id.mine_person_manager, R.id.mine_vehicle_record}) {
            assertFalse(shown(mine, adminRow));
        }
        assertEquals("1", text(R.id.tv_apply_badge));
        assertEquals("1", text(R.id.tv_violation_badge));
    }

    @Test
    public void theApproverCountsTheGroupsPendingWork() {
        driverHasOrder(false);
        loginAs(APPROVER);
        open(APPROVER);
        // For the approver, the approval badge counts the group's pending work and the apply badge
        // is hidden. The violation badge counts the whole group, giving 2 against the driver's 1.
        assertEquals("1", text(R.id.tv_approval_badge));
        assertFalse(shown(mine, R.id.tv_apply_badge));
        assertEquals("2", text(R.id.tv_violation_badge));
    }

    @Test
    public void goingOfflineAndOnlineIsKeptByTheServer() {
        open(APPROVER);
        assertEquals("当前状态：在线", text(R.id.tv_online_state));
        // The first tap goes offline. Reading getUserInfo back from the server and getting 0 shows
        // the change was stored remotely and not just in the label.
        click(R.id.tv_online);
        assertEquals("已下线", ShadowToast.getTextOfLatestToast());
        assertEquals("当前状态：离线", text(R.id.tv_online_state));
        GroupService api = App.getInstance().getAppComponent().getApiFactory().getApi(GroupService.class);
        assertEquals(0, api.getUserInfo().blockingFirst().getData().getOnlineState());

        // A second tap toggles back, and the server then reports 1.
        click(R.id.tv_online);
        assertEquals("已上线", ShadowToast.getTextOfLatestToast());
        assertEquals(1, api.getUserInfo().blockingFirst().getData().getOnlineState());
    }

    @Test
    public void aRemovedMemberCannotChangeTheOnlineState() {
        // loginAs returns the approver's token. It is swapped in only for the bindGroupSub call,
        // which detaches sub 10002 from group 2 on the server. The driver's token is then restored
        // so the tap below is made as the detached member.
        String approver = loginAs(APPROVER);
        open(DRIVER);
        String driver = HttpApp.getApp().token;
        HttpApp.getApp().token = approver;
        App.getInstance().getAppComponent().getApiFactory().getApi(GroupService.class).bindGroupSub("2", 0, "10002").blockingFirst();
        HttpApp.getApp().token = driver;

        click(R.id.tv_online);
        assertEquals("无权修改该成员状态", ShadowToast.getTextOfLatestToast());
        // The rejected change leaves the label at online.
        assertEquals("当前状态：在线", text(R.id.tv_online_state));
    }

    @Test
    public void theMenuOpensEachFeatureScreen() {
        open(APPROVER);
        click(R.id.mine_apply);
        assertOpens(ApplyListActivity.class);
        click(R.id.mine_approval);
        assertOpens(ApprovalListActivity.class);
        click(R.id.mine_car_manager);
        assertOpens(CarManagerActivity.class);
        click(R.id.mine_vehicle_record);
        assertOpens(VehicleRecordActivity.class);
        click(R.id.mine_settings);
        assertOpens(SettingsActivity.class);

        click(R.id.mine_person_manager);
        Intent members = nextIntent();
        assertEquals(PersonManagerActivity.class.getName(), members.getComponent().getClassName());
        // The approver opens member management with addType 2 and srcFrom 0. srcFrom 1 is the pick
        // mode exercised in PersonManagerTest.
        assertEquals(2, members.getIntExtra("addType", -1));
        assertEquals(0, members.getIntExtra("srcFrom", -1));
        click(R.id.mine_violation);
        Intent violations = nextIntent();
        assertEquals(ViolationManagerActivity.class.getName(), violations.getComponent().getClassName());
        // The admin extra is true because the screen is opened by the approver.
        assertTrue(violations.getBooleanExtra("admin", false));
        assertEquals(2, violations.getIntExtra("addType", -1));
        click(R.id.mine_enterprise);
        Intent enterprises = nextIntent();
        assertEquals(EnterpriseListActivity.class.getName(), enterprises.getComponent().getClassName());
        assertEquals("示例科技公务车", enterprises.getStringExtra("enterprise"));
    }

    @Test
    public void theUpdateCheckAnswersCurrentNewerOrFailed() {
        MineFragment fragment = open(DRIVER);
        click(R.id.mine_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        server().setLatestVersion("2.0.0", "新功能", "fleet-2.0.0.apk");
        click(R.id.mine_update);
        // When the server reports a newer version, the check shows a child dialog tagged
        // "updateDialog" instead of a toast.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("updateDialog"));

        // No answer at all: the check reports its failure.
        ApiFactory offline = new ApiFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T getApi(Class<T> service) {
                // The dynamic proxy answers every method of any requested service with
                // Observable.error. Whatever call VersionPresenter makes fails with IOException,
                // provided the method's return type accepts an Observable.
                return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                        (proxy, method, args) -> Observable.error(new IOException("unreachable")));
            }
        };
        VersionPresenter check = new VersionPresenter(offline);
        // The view is attached before checkVersion so the failure reaches the fragment. idle then
        // runs the error callback that raises the toast.
        check.attachView(fragment);
        check.checkVersion();
        idle();
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
    }
}
