/*
 * Hosts the vehicle management screen: a two-page pager of CarListFragment lists (rental first,
 * own second) under tabs, a search field and a pull-to-refresh layout. A refresh clears the search
 * and asks the presenter for counts and both lists. The presenter answers through the contract
 * callbacks, which forward each list to the fragment in the matching pager slot and use the counts
 * to pick the page and decide whether the tabs show. Every edit of the search field, including
 * clearing it from the close icon or a refresh, sends the trimmed text to presenter.filterCars.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.CarCountBean;
import com.cylevik.enterprise.model.bean.OwnCarManageBean;
import com.cylevik.enterprise.model.bean.RentCarManageBean;
import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarManagerPresenter;
import com.cylevik.enterprise.widget.CustomViewPager;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import contract.CarManagerContract;

public class CarManagerActivity extends BaseActivity<CarManagerPresenter>
    implements CarManagerContract.View {

    @BindView(R.id.et_search_no)
    EditText       etSearchNo;
    @BindView(R.id.iv_close)
    ImageView      ivClose;
    @BindView(R.id.view_page)
    CustomViewPager     viewPager;
    @BindView(R.id.tab_roval)
    TabLayout      tabLayout;
    @BindView(R.id.linear_search_area)
    RelativeLayout linearSearchArea;
    @BindView(R.id.iv_search)
    ImageView      ivSearch;
    @BindView(R.id.refresh)
    SmartRefreshLayout     refresh;

    /**
     * Created in initTabs; the show callbacks read its fragments array, so they rely on initTabs
     * having run first.
     */
    private ViewPagerAdapter pagerAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarManagerActivity.class));
    }


    @Override
    protected void initScreen() {
        // initTabs runs before initRefresh, so the pager adapter and both fragments exist before
        // the automatic refresh asks for data.
        initSearch();
        initTabs();
        initRefresh();
    }

    private void initRefresh() {
        refresh.autoRefresh();
        // With load-more disabled, only the pull-down refresh triggers loads.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the text fires the search watcher, which calls filterCars with an empty
                // string before the loads are requested.
                etSearchNo.setText("");
                presenter.loadCarCount();
                presenter.loadRentCars();
                presenter.loadOwnCars();
                presenter.onSearchTextChanged("");
            }
        });
    }

    private void initTabs() {
        // Tab titles come from the pager adapter's getPageTitle once the adapter is set below.
        tabLayout.setupWithViewPager(viewPager);
        // With this behaviour only the visible page's fragment is resumed; the other stays
        // started.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(),
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initViews() {
        titleView.setText("车辆管理");
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder().activityModule(new ActivityModule(this))
            .appComponent(App.getInstance().getAppComponent()).build()
            .injectCarManagerActivity(this);
    }

    @Override
    public void showOwnCars(List<OwnCarManageBean> ownCars) {
        // Slot 1 is the own-car fragment held by ViewPagerAdapter. Its setter needs that
        // fragment's view to exist.
        pagerAdapter.fragments[1].setOwnCars(ownCars);
    }

    @Override
    public void finishRefresh() {
        refresh.finishRefresh();
    }

    @Override
    public void showRentCars(List<RentCarManageBean> rentCars) {
        // Slot 0 is the rental fragment, matching the order of titles and of the adapter
        // constructor.
        pagerAdapter.fragments[0].setRentCars(rentCars);
    }

    @Override
    public void showCarCount(CarCountBean countBean) {
        // Hides the tabs and locks swiping when either count is zero, then selects the page with
        // more cars; equal counts leave the page unchanged. For rent 0 and own 5, tabs hide and
        // page 1 shows; for rent 3 and own 3, tabs show and the current page stays.
        if (countBean.getOwnCarCount() == 0 || countBean.getRentCarCount() == 0) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setCanSwipe(false);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setCanSwipe(true);
        }

        if (countBean.getRentCarCount() > countBean.getOwnCarCount()) {
            viewPager.setCurrentItem(0);
        } else if(countBean.getRentCarCount() < countBean.getOwnCarCount()){
            viewPager.setCurrentItem(1);
        }
    }

    private void initSearch() {
        etSearchNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s and trims it, so '  AB1 ' filters as 'AB1' and an
                // all-space entry is sent as an empty string.
                presenter.filterCars(etSearchNo.getText().toString().trim());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_manager;
    }


    /**
     * Clearing the field triggers the watcher from initSearch, so the lists are refiltered with an
     * empty string.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        etSearchNo.setText("");
    }

    /**
     * Fragments are created once and returned by getItem; the array holds the instances the pager
     * shows (after a recreation, the ones it restored), so presenter callbacks reach them.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {


        /**
         * The number of titles fixes both getCount and the size of the fragments array.
         */
        private final String[] titles = {"    租赁车辆    ", "    自有车辆    "};
        private CarListFragment[] fragments = new CarListFragment[titles.length];


        public ViewPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            // These names must match the check in CarListFragment.setupRecyclerView, which gives
            // the rental adapter only to 租赁车辆.
            fragments[0] = CarListFragment.newInstance("租赁车辆");
            fragments[1] = CarListFragment.newInstance("自有车辆");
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
            fragments[position] = (CarListFragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
