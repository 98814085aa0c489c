/*
 * Runs the home screen: a header with the enterprise title, banner and notice, a search box,
 * pull-to-refresh, and a two-page pager of HomeCarListFragment children for rental and own cars.
 * initData wires search, tabs and refresh, then asks the presenter for enterprise info, car counts
 * and order status. The presenter answers through the HomeContract.HomeView methods, and
 * showCarCount picks the shown page and which lists to load. Loaded lists reach the matching child
 * through the adapter's fragments array, and the header is updated either by the presenter or by a
 * ChangeEnterpriseEvent.
 */
package com.cylevik.enterprise.ui.main.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import util.common.ToastUtils;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.FragmentComponentImpl;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.manager.ImageLoader;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.CarCountBean;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.model.bean.OrderStatusBean;
import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.enterprise.model.event.ChangeEnterpriseEvent;
import com.cylevik.enterprise.ui.main.presenter.CarListPresenter;
import com.cylevik.enterprise.ui.mine.apply.ApplyCarActivity;
import com.cylevik.enterprise.widget.AlwaysMarqueeTextView;
import com.cylevik.enterprise.widget.CustomViewPager;
import com.cylevik.frame.view.BaseFragment;
import com.cylevik.government.R;

import contract.HomeContract;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class HomeFragment extends BaseFragment<CarListPresenter> implements HomeContract.HomeView {
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_attention)
    AlwaysMarqueeTextView tvAttention;
    @BindView(R.id.iv_group_image)
    ImageView ivGroupImage;
    @BindView(R.id.tab_roval)
    TabLayout tabLayout;
    @BindView(R.id.view_page)
    CustomViewPager viewPager;
    @BindView(R.id.et_search_no)
    EditText etSearchNo;
    @BindView(R.id.iv_close)
    ImageView closeIv;

    /**
     * Null until setupTabs runs inside initData; the list callbacks check for that before touching
     * pages.
     */
    private ViewPagerAdapter pagerAdapter;

    /**
     * The results come back through showEnterpriseInfo, showCarCount and showOrderStatus.
     */
    private void loadInitialData() {
        presenter.loadEnterprise(UserSession.getInstance().getPhone());
        presenter.loadCarCount();
        presenter.loadOrderStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * isChanging is unboxed here, so a null Boolean throws. false opens the apply screen with the
     * chosen car and type; true shows a toast asking to apply later because a car change is in
     * progress.
     */
    @Override
    public void showOrderResult(Boolean isChanging, GroupCarBean car, String carType) {
        if (!isChanging) {
            ApplyCarActivity.launch(getFragmentContext(), car, carType);
        } else {
            ToastUtils.show("换车中请稍后申请");
        }
    }

    @Override
    public void showCarList(List<GroupCarBean> carList) {
        // The pager adapter exists only after initData. Index 0 is always the rental page.
        if (pagerAdapter != null && pagerAdapter.fragments[0] != null) {
            pagerAdapter.fragments[0].setCarList(carList);
        }
    }

    @Override
    public void showGroupCarList(List<GroupCarBean> carList) {
        // 自有车辆
        if (pagerAdapter != null && pagerAdapter.fragments[1] != null) {
            pagerAdapter.fragments[1].setCarList(carList);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void injectDependencies() {
        FragmentComponentImpl.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectHomeFragment(this);
    }

    /**
     * Each resume reloads only the list of the page being shown, with page 0 meaning rental cars
     * and page 1 own cars.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager.getCurrentItem() == 0)
            presenter.loadRentCars();
        if (viewPager.getCurrentItem() == 1)
            presenter.loadOwnCars();
    }

    @Override
    protected void initData() {
        // Tabs and the pager adapter are built before the loads start, so an early presenter
        // answer already finds pagerAdapter, tabLayout and viewPager ready.
        setupSearch();
        initViews();
        loadInitialData();
    }

    /**
     * Same header update as showEnterpriseInfo, except the title comes from the chosen group name and
     * App.enterpriseBean is left unchanged.
     */
    @Subscribe
    public void onEvent(ChangeEnterpriseEvent event) {
        // The event's SelectEnterprise is read without a null check.
        SelectEnterprise se = event.selectEnterprise;
        tvTitle.setText(se.getChooseGroupName());
        if (!TextUtils.isEmpty(se.getBannerImg())) {
            ivGroupImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrl(getFragmentContext(), se.getBannerImg(), ivGroupImage);
        } else {
            ivGroupImage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(se.getGroupNotice())) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setText(se.getGroupNotice());
            tvAttention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tabs and swiping are on only when both counts are nonzero. The larger count picks the page,
     * and a tie leaves the current one. Every kind with at least one car is loaded, whichever page
     * is shown. Example: rent 0 and own 4 hides the tabs, disables swiping, moves to page 1 and
     * loads only own cars.
     */
    @Override
    public void showCarCount(CarCountBean carCount) {
        if (carCount.getOwnCarCount() == 0 || carCount.getRentCarCount() == 0) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setCanSwipe(false);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setCanSwipe(true);
        }
        if (carCount.getRentCarCount() > carCount.getOwnCarCount()) {
            viewPager.setCurrentItem(0);
        } else if (carCount.getRentCarCount() < carCount.getOwnCarCount()) {
            viewPager.setCurrentItem(1);
        }

        if (carCount.getRentCarCount() > 0) {
            presenter.loadRentCars();
        }
        if (carCount.getOwnCarCount() > 0) {
            presenter.loadOwnCars();
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        // Clearing the text fires afterTextChanged, which sends an empty search.
        etSearchNo.setText("");
    }

    private void setupSearch() {
        etSearchNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Fires on every change, including setText calls from code, and sends the trimmed
            // text, so input of only spaces searches as empty.
            @Override
            public void afterTextChanged(Editable s) {
                presenter.searchCar(etSearchNo.getText().toString().trim());
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls that arrive before the views are bound. autoRefresh starts
        // the pull-to-refresh, whose listener from setupRefresh reloads the shown page.
        if (isVisibleToUser && mRefresh != null) {
            mRefresh.autoRefresh();
        }
    }

    /**
     * Stores the bean on App as the current enterprise before updating the header. The banner and
     * notice are hidden when empty, so nothing from a previous enterprise stays on screen.
     */
    @Override
    public void showEnterpriseInfo(EnterpriseBean enterprise) {
        App.getInstance().enterpriseBean = enterprise;
        tvTitle.setText(enterprise.getGroupAppName());
        if (!TextUtils.isEmpty(enterprise.getBannerImg())) {
            ivGroupImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadUrl(getFragmentContext(), enterprise.getBannerImg(), ivGroupImage);
        } else {
            ivGroupImage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(enterprise.getGroupNotice())) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setText(enterprise.getGroupNotice());
            tvAttention.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the spinner started by a pull or by autoRefresh; nothing else here ends it.
     */
    @Override
    public void finishRefresh() {
        mRefresh.finishRefresh();
    }

    @Override
    public void showOrderStatus(OrderStatusBean orderStatus) {
        App.getInstance().setOrderBean(orderStatus);
    }

    /**
     * Creates both pages once and holds the instances the pager shows: after a recreation those
     * are the pages restored from saved state. Position 0 is rental and 1 is own, matching the
     * order of titles.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * The spaces around each title widen the tab labels; the array's order fixes which page is
         * rental and which is own.
         */
        private final String[] titles = {"    租赁车辆    ", "    自有车辆    "};
        /**
         * Sized from titles, so the page count and the slots stay in step; getItem and the
         * parent's list callbacks both index it.
         */
        private HomeCarListFragment[] fragments;

        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            // These names are what HomeCarListFragment compares to pick the apply type, so
            // changing them changes the type sent.
            HomeCarListFragment rentsFragment = HomeCarListFragment.newInstance("租赁车辆");
            HomeCarListFragment ownsFragment = HomeCarListFragment.newInstance("自有车辆");
            fragments = new HomeCarListFragment[titles.length];
            fragments[0] = rentsFragment;
            fragments[1] = ownsFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            fragments[position] = (HomeCarListFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
        // With this behavior only the visible page reaches the resumed state; the other page stays
        // started.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void setupRefresh() {
        // Load-more is off; lists are only reloaded in full by pulling down.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the box also fires the text watcher, so an empty search is sent before
                // the page's list is reloaded.
                etSearchNo.setText("");
                if (viewPager.getCurrentItem() == 0)
                    presenter.loadRentCars();
                if (viewPager.getCurrentItem() == 1)
                    presenter.loadOwnCars();
            }
        });
    }

    private void initViews() {
        setupTabs();
        setupRefresh();
    }
}
