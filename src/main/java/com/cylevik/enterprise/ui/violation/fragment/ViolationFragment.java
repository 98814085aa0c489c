/*
 * Shows a paged, pull-to-refresh list of violations, set up by the deal, admin and addType
 * arguments that newInstance packs and readArguments unpacks in initData. A refresh or load-more
 * gesture records in refreshMode whether the next result replaces or extends the list, then asks
 * the presenter for a page of ten. The presenter answers through showEmpty, which stops the
 * gesture animations, and showViolations, which applies the result by that mode. A
 * RefreshViolation event reruns the refresh, and only in admin mode does tapping a row open the
 * detail screen.
 */
package com.cylevik.enterprise.ui.violation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.FragmentComponentImpl;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.model.bean.ViolationBean;
import com.cylevik.enterprise.model.event.RefreshViolation;
import com.cylevik.enterprise.ui.violation.ViolationDetailActivity;
import com.cylevik.enterprise.ui.violation.adapter.ViolationAdapter;
import com.cylevik.enterprise.ui.violation.presenter.ViolationListPresenter;
import com.cylevik.frame.view.BaseFragment;
import com.cylevik.government.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import violation.contract.ViolationContract;

public class ViolationFragment extends BaseFragment<ViolationListPresenter> implements ViolationContract.ViolationView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Passed unchanged to every query as its deal filter.
     */
    private boolean deal;
    /**
     * 是否是管理员，默认为false;
     */
    private boolean admin;

    /**
     * 0 means the next result replaces the list and 1 means it is appended; it is set just before
     * each request and read when the result arrives.
     */
    private int refreshMode=0;//刷新模式

    private ViolationAdapter adapter;
    private List<ViolationBean> violations;

    /**
     * Not used for loading; it is only forwarded to the detail screen on a row click.
     */
    private int addType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_violation_list;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            deal = arguments.getBoolean("isDeal",false);
            admin = arguments.getBoolean("admin",false);
            addType = arguments.getInt("addType",0);
        }
    }

    private void initAdapter() {
        adapter = new ViolationAdapter(R.layout.item_violation, violations,admin);
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycler.setAdapter(adapter);
        // Only admins get a click listener, so non-admin rows do nothing when tapped.
        if (admin) adapter.setOnItemClickListener(this);
        // The adapter shows this view while it holds no rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_list, null);
        adapter.setEmptyView(emptyView);
    }

    private void initRefresh() {
        // Starts the first page load as soon as the list is set up, with the refresh animation.
        mRefresh.autoRefresh();
        mRefresh.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener(){
            // load more: request the page after the items already shown
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshMode=1;
                int count = adapter.getItemCount();
                // Float division keeps the fraction so ceil can round up: 20 items give 1 + 2 =
                // page 3, and 15 items give 1 + ceil(1.5) = page 3.
                int pageNum = (int) (1+ Math . ceil (count/10.0f)) ;
                presenter.queryViolations(deal, pageNum, 10,admin);
            }

            // refresh: request the first page again
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshMode=0;
                presenter.queryViolations(deal, 1, 10,admin);
            }

        });
    }

    private void initView() {
        initAdapter();
        initRefresh();
    }

    /**
     * 使用静态工厂方法创建实例, 传递参数
     */
    public static ViolationFragment newInstance(boolean deal,boolean admin,int addType) {
        ViolationFragment fragment = new ViolationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDeal",deal);
        bundle.putBoolean("admin",admin);
        bundle.putInt("addType",addType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showEmpty() {
        // Ends whichever animation is running; the presenter calls this both before handing over a
        // page and on failure.
        mRefresh.finishLoadMore();
        mRefresh.finishRefresh();
    }

    @Override
    public void showViolations(List<ViolationBean> list) {
        // Any other mode value would drop the result, so only 0 and 1 are ever assigned.
        switch (refreshMode) {
            case 0:
                adapter.setNewData(list);
                break;
            case 1:
                adapter.addData(list);
                break;
        }
    }

    @Override
    protected void injectDependencies() {
        FragmentComponentImpl.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectViolationFragment(this);
    }

    @Override
    protected void initData() {
        // Arguments must be read first, because the adapter and the refresh listener use admin and
        // deal.
        readArguments();
        initView();
    }

    @Subscribe
    public void onEvent(RefreshViolation event) {
        mRefresh.autoRefresh();

        // Clears the event if it was posted sticky, so it is not delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter named adapter shadows the field, so this.adapter is used; position indexes
        // the field's data list.
        ViolationBean item = this.adapter.getData().get(position);
        ViolationDetailActivity.start(mContext,item,addType);
    }
}
