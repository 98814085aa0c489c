/*
 * initInjector builds an activity component that injects versionPresenter, while the
 * ViolationPresenter arrives as the base class's presenter. initEventAndData attaches the version
 * presenter and fires four requests, whose answers return through the view callbacks below. The
 * order-status answer may jump straight to the car screen. The update offer talks back through
 * EventBus events, and this screen handles UpdateEvent by opening the download address.
 */
package com.cylevik.enterprise.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.model.bean.SysConfigBean;
import com.cylevik.enterprise.model.bean.VersionBean;
import com.cylevik.enterprise.model.bean.ViolationCount;
import com.cylevik.enterprise.model.event.LaterEvent;
import com.cylevik.enterprise.model.event.UpdateEvent;
import com.cylevik.enterprise.ui.main.fragment.HomeFragment;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.enterprise.ui.main.presenter.VersionPresenter;
import com.cylevik.enterprise.ui.main.presenter.ViolationPresenter;
import com.cylevik.enterprise.ui.usecar.activity.UseCarActivity;
import com.cylevik.enterprise.widget.CustomViewPager;
import com.cylevik.enterprise.widget.dialog.AppDialogFragment;
import com.cylevik.enterprise.widget.dialog.ViolationDialogFragment;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import contract.VersionContract;
import contract.ViolationContract;
import preference.PreferenceHelper;
import util.common.TimeUtils;

/**
 * The main screen: the Home and Mine tabs. On open it loads the system configuration, the daily
 * violation reminder, the order status and the app version.
 */
public class MainActivity extends BaseActivity<ViolationPresenter> implements ViolationContract.ViolationView, VersionContract.VersionView {
    /**
     * Intent extra key read back in initEventAndData.
     */
    private static final String RESUME_ORDER_KEY = "resumeOrder";

    /**
     * Filled by initInjector. It must be attached in initEventAndData before use and is detached
     * in onDestroy.
     */
    @Inject
    VersionPresenter versionPresenter;

    private CustomViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * resumeOrder is true from the splash and the login screen, where an open order leads on to
     * its car; the car screen passes false when it comes back here after the order ended.
     */
    public static void start(Context context, boolean resumeOrder) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(RESUME_ORDER_KEY, resumeOrder);
        // With CLEAR_TOP, the activities above an existing MainActivity in the task are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Offers the update when the server names a version other than the installed one: the update
     * button posts UpdateEvent with the download address, "later" posts LaterEvent. Returns false
     * when the app is current.
     */
    public static boolean offerUpdate(FragmentManager fm, VersionBean version) {
        // The test is string equality, not an ordering. For example, last "2.1" against current
        // "2.0" shows the dialog, while a null or empty last version, or two equal strings,
        // returns false.
        if (TextUtils.isEmpty(version.getLastVersion()) || version.getLastVersion().equals(version.getCurrentVersion())) {
            return false;
        }
        AppDialogFragment dialog = AppDialogFragment.newInstance();
        dialog.setTitle("发现新版本 " + version.getLastVersion());
        dialog.setMessage(version.getRemark() + "\n下载地址：" + version.getDownLoadUrl());
        // The buttons only post events. This class subscribes to UpdateEvent, not to LaterEvent.
        dialog.setPositiveButton("立即更新", v -> EventBus.getDefault().post(new UpdateEvent(version.getDownLoadUrl())));
        dialog.setNegativeButton("稍后再说", v -> EventBus.getDefault().post(new LaterEvent()));
        dialog.show(fm, "updateDialog");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInjector() {
        // The component joins this activity's module with the app-wide component, so injected
        // fields can use the shared ApiFactory.
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectMainActivity(this);
    }

    @Override
    public void initViews() {
        // Each tab page has its own header.
        toolbar.setVisibility(View.GONE);
        viewPager = findViewById(R.id.main_pager);
        tabLayout = findViewById(R.id.main_tab);
        viewPager.setCanSwipe(false);
        // The default behaviour hands the pages setUserVisibleHint, so Home refreshes when its tab
        // is chosen again.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            private final String[] titles = {"首页", "我的"};

            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is Home and any other position is Mine. FragmentPagerAdapter calls
                // getItem only when it has no fragment for that position yet.
                return position == 0 ? new HomeFragment() : new MineFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Tab labels come from getPageTitle, so titles and getCount must stay in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initEventAndData() {
        // Attached before checkVersion, so the answer has a view to reach.
        versionPresenter.attachView(this);
        presenter.getSysConfig();
        presenter.getViolationCount();
        // A missing extra defaults to false, so an intent without it never jumps to the car
        // screen.
        presenter.getOrderStatus(getIntent().getBooleanExtra(RESUME_ORDER_KEY, false));
        versionPresenter.checkVersion();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so a late version answer does not reach this screen.
        versionPresenter.detachView();
        super.onDestroy();
    }

    /**
     * Shown at most once a day for each phone, and only when the server's text is not empty.
     */
    @Override
    public void showViolationCount(ViolationCount violationCount) {
        if (violationCount == null || TextUtils.isEmpty(violationCount.getContext())) {
            return;
        }
        // The key is per phone number, so each user on one device gets their own daily reminder;
        // for example, phone 123 gives kViolationDayKey123.
        String key = "kViolationDayKey" + UserSession.getInstance().getPhone();
        String today = TimeUtils.formatDate(TimeUtils.DATE_FORMAT);
        // A stored date equal to today's formatted date means the reminder was already shown
        // today.
        if (today.equals(UserSession.getInstance().getPreference(key))) {
            return;
        }
        // Today is stored before the dialog shows, so the reminder counts as seen even if the user
        // leaves without pressing the button.
        UserSession.getInstance().putPreference(key, today);
        ViolationDialogFragment dialog = ViolationDialogFragment.newInstance();
        dialog.setTitle("违章提醒");
        // FROM_HTML_MODE_COMPACT separates block elements with a single newline.
        dialog.setMessage(HtmlCompat.fromHtml(violationCount.getContext(), HtmlCompat.FROM_HTML_MODE_COMPACT));
        dialog.setDismissible(true);
        dialog.setPositiveButton("我知道了", v -> {
        });
        dialog.show(getSupportFragmentManager(), "violationDialog");
    }

    @Override
    public void showSysConfig(SysConfigBean config) {
        // A null config leaves the stored number unchanged.
        if (config != null) {
            PreferenceHelper.getInstance().putString("customer", config.getCustomerPhone());
        }
    }

    /**
     * Keeps the order in App. With resumeOrder, an open order (pending or approved) leads on to
     * its car screen, which needs App's car for the car type.
     */
    @Override
    public void showOrderStatus(OrderStatusBean orderStatus, boolean resumeOrder) {
        App.getInstance().setOrderBean(orderStatus);
        // Any non-zero status counts as open. For example, status 1 with resumeOrder true opens
        // the car screen, while status 0 or resumeOrder false only stores the order.
        if (resumeOrder && orderStatus.getOrderStatus() != 0) {
            // Only the car type and car number come from the order; the other arguments are zeros,
            // false or empty strings.
            App.getInstance().carInfo = new GroupCarBean(orderStatus.getCarType(), false, orderStatus.getCarNo(), 0, "", 0,
                    0, 0, "", "", 0, 0, "", "", "", "", "");
            // activity comes from BaseActivity.
            UseCarActivity.start(activity);
        }
    }

    @Override
    public void onOrderStatusFailed(boolean resumeOrder) {
        // The presenter has shown the error; Home asks for the order status again on its own.
    }

    @Override
    public void showVersion(VersionBean version) {
        // The boolean result is ignored; when the app is current, nothing is shown.
        offerUpdate(getSupportFragmentManager(), version);
    }

    @Override
    public void onCheckVersionFailed() {
        // Only a failed check shows a message; a current version shows nothing.
        showMessage("检查更新失败");
    }

    /**
     * The download address opens in the phone's browser or downloader.
     */
    @Subscribe
    public void onEvent(UpdateEvent event) {
        // Uri.parse does no checking. If no installed app handles the VIEW intent, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.url)));
    }
}
