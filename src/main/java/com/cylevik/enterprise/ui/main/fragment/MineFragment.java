/*
 * Drives the Mine tab from three separate presenter results: the user's profile, the group's
 * feature flags and the pending counts. initData wires the views and clicks and asks for profile
 * and flags, while onResume and a change of enterprise ask again. Each result is stored in a
 * field, and updateMenu then recomputes every row and badge from whatever has arrived, so the
 * answers may come back in any order. The online toggle and the version check are round trips that
 * answer through onOnlineUpdated and showVersion or onCheckVersionFailed.
 */
package com.cylevik.enterprise.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.FragmentComponentImpl;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupInfoBean;
import com.cylevik.enterprise.model.bean.NotifyBean;
import com.cylevik.enterprise.model.bean.VersionBean;
import com.cylevik.enterprise.model.event.ChangeEnterpriseEvent;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.presenter.OnlinePresenter;
import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.enterprise.ui.mine.apply.ApplyListActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalListActivity;
import com.cylevik.enterprise.ui.mine.carmanager.CarManagerActivity;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.enterprise.ui.mine.setting.SettingsActivity;
import com.cylevik.enterprise.ui.mine.vehiclerecord.VehicleRecordActivity;
import com.cylevik.enterprise.ui.violation.ViolationManagerActivity;
import com.cylevik.frame.view.BaseFragment;
import com.cylevik.government.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import contract.OnlineContract;
import contract.VersionContract;
import preference.PreferenceHelper;

/**
 * The Mine tab: the user's profile and role, the online state, pending-count badges and the menu
 * of feature screens. A row shows only when the user's role and the group's feature flags
 * (1 = visible) allow it.
 */
public class MineFragment extends BaseFragment<OnlinePresenter> implements OnlineContract.OnlineView, VersionContract.VersionView {
    /**
     * Compared with the profile's online state: only exactly 1 counts as online, and any other
     * value shows and toggles as offline.
     */
    private static final int ONLINE = 1;
    private static final int OFFLINE = 0;

    @Inject
    VersionPresenter versionPresenter;

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvRole;
    private TextView tvEnterprise;
    private TextView tvOnlineState;
    private TextView tvOnline;

    /**
     * Null until the first profile arrives; updateMenu and the badge code treat null as not yet
     * known.
     */
    private EnterpriseBean user;
    private GroupInfoBean groupInfo;
    private NotifyBean notify;
    /**
     * Set on each tap of the online button and read back by onOnlineUpdated, whose callback
     * carries no state of its own.
     */
    private int requestedOnlineState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void injectDependencies() {
        // Fills presenter and versionPresenter; initData uses both, so this has to have run before
        // it.
        FragmentComponentImpl.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectMineFragment(this);
    }

    @Override
    protected void initData() {
        versionPresenter.attachView(this);
        View root = getView();
        tvName = root.findViewById(R.id.tv_name);
        tvPhone = root.findViewById(R.id.tv_phone);
        tvRole = root.findViewById(R.id.tv_role);
        tvEnterprise = root.findViewById(R.id.tv_enterprise);
        tvOnlineState = root.findViewById(R.id.tv_online_state);
        tvOnline = root.findViewById(R.id.tv_online);
        tvOnline.setOnClickListener(v -> {
            // Asks for the opposite of the current state, e.g. 1 gives 0 and 0 gives 1; the
            // profile keeps its old state until the server confirms.
            requestedOnlineState = user.getOnlineState() == ONLINE ? OFFLINE : ONLINE;
            presenter.updateOnline(user.getGsId(), requestedOnlineState);
        });
        root.findViewById(R.id.mine_apply).setOnClickListener(v -> ApplyListActivity.start(mContext));
        root.findViewById(R.id.mine_approval).setOnClickListener(v -> ApprovalListActivity.start(mContext));
        root.findViewById(R.id.mine_car_manager).setOnClickListener(v -> CarManagerActivity.start(mContext));
        // This row and the violation row read user without a null check; updateMenu shows them
        // only once the profile is known.
        root.findViewById(R.id.mine_person_manager).setOnClickListener(v -> PersonManagerActivity.start(mContext, user.getUserAddType(), 0));
        root.findViewById(R.id.mine_vehicle_record).setOnClickListener(v -> VehicleRecordActivity.start(mContext));
        root.findViewById(R.id.mine_violation).setOnClickListener(v -> ViolationManagerActivity.start(mContext, user.isSuperGroup(), user.getUserAddType()));
        // updateMenu never changes this row, so it can be tapped before any profile exists, hence
        // the empty name fallback.
        root.findViewById(R.id.mine_enterprise).setOnClickListener(v -> EnterpriseListActivity.start(mContext, user == null ? "" : user.getGroupAppName()));
        root.findViewById(R.id.mine_settings).setOnClickListener(v -> SettingsActivity.start(mContext));
        root.findViewById(R.id.mine_update).setOnClickListener(v -> versionPresenter.checkVersion());
        presenter.getUserInfo();
        presenter.getGroupInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badges change while other screens are open.
        presenter.getNotify();
    }

    @Override
    public void onDestroyView() {
        versionPresenter.detachView();
        super.onDestroyView();
    }

    /**
     * Another enterprise brings another role, other flags and other counts.
     */
    @Subscribe
    public void onEvent(ChangeEnterpriseEvent event) {
        // The fields are not cleared, so the old enterprise's rows and counts stay until the new
        // answers replace them.
        presenter.getUserInfo();
        presenter.getGroupInfo();
        presenter.getNotify();
    }

    @Override
    public void showUserInfo(EnterpriseBean user) {
        this.user = user;
        // Keeps the name in preferences under nickName and the subid on App, where code outside
        // this fragment can read them.
        PreferenceHelper.getInstance().putString("nickName", user.getName());
        App.getInstance().setSubId(user.getSubid());
        tvName.setText(user.getName());
        tvPhone.setText(user.getPhoneNo());
        // A super-group user is shown as administrator even if also an approver; neither flag
        // gives employee.
        tvRole.setText(user.isSuperGroup() ? "管理员" : user.isApprover() ? "审批人" : "员工");
        tvEnterprise.setText(user.getGroupAppName());
        showOnlineState();
        updateMenu();
    }

    @Override
    public void showGroupInfo(GroupInfoBean groupInfo) {
        this.groupInfo = groupInfo;
        updateMenu();
    }

    @Override
    public void showNotify(NotifyBean notify) {
        this.notify = notify;
        updateMenu();
    }

    @Override
    public void onOnlineUpdated() {
        // The only place the local state changes, so when no confirmation comes the screen keeps
        // the old state.
        user.setOnlineState(requestedOnlineState);
        showOnlineState();
        showMessage(requestedOnlineState == ONLINE ? "已上线" : "已下线");
    }

    @Override
    public void showVersion(VersionBean version) {
        // When offerUpdate returns false, the user is told the app is already on the latest
        // version.
        if (!MainActivity.offerUpdate(getChildFragmentManager(), version)) {
            showMessage("当前已是最新版本");
        }
    }

    @Override
    public void onCheckVersionFailed() {
        showMessage("检查更新失败");
    }

    private void showOnlineState() {
        // The online row is made visible only here, once a profile has been shown.
        getView().findViewById(R.id.mine_online).setVisibility(View.VISIBLE);
        boolean online = user.getOnlineState() == ONLINE;
        tvOnlineState.setText(online ? "当前状态：在线" : "当前状态：离线");
        tvOnline.setText(online ? "下线" : "上线");
    }

    /**
     * Rows that need the role wait for the profile, flagged rows for the group's flags.
     */
    private void updateMenu() {
        // Every row stays hidden until both profile and flags are known. Example: an approver who
        // is not admin, in a group with reservation flag 1 and other flags 0, sees apply and
        // approval only.
        boolean known = user != null && groupInfo != null;
        boolean admin = known && user.isSuperGroup();
        boolean reservation = known && groupInfo.getReservationFunction() == 1;
        showRow(R.id.mine_apply, reservation);
        showRow(R.id.mine_approval, reservation && user.isApprover());
        showRow(R.id.mine_car_manager, admin && groupInfo.getCarTrackFunction() == 1);
        showRow(R.id.mine_person_manager, admin && groupInfo.getAuthenticationFunction() == 1);
        showRow(R.id.mine_vehicle_record, admin);
        showRow(R.id.mine_violation, known && groupInfo.getCarViolationFunction() == 1);
        // Badges need the profile and counts but not the group flags, so they can update while
        // their rows are still hidden.
        if (notify != null && user != null) {
            // Approvers count the group's pending applications, others their own.
            showBadge(R.id.tv_approval_badge, user.isApprover() ? notify.getCompanyCarApplying() : 0);
            // Example: an approver with 3 pending gets 3 on approval and a hidden apply badge; a
            // non-approver gets the reverse.
            showBadge(R.id.tv_apply_badge, user.isApprover() ? 0 : notify.getCompanyCarApplying());
            showBadge(R.id.tv_violation_badge, user.isSuperGroup() ? notify.getGroupCurrentViolation() : notify.getMyCurrentViolation());
        }
    }

    private void showRow(int id, boolean visible) {
        getView().findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showBadge(int id, int count) {
        TextView badge = getView().findViewById(id);
        badge.setText(String.valueOf(count));
        // A count of zero or less hides the badge, though its text is still updated.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
