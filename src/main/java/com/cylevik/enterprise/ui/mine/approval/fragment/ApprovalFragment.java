/*
 * Shows one paged list of approval records for the type given at creation, with pull-to-refresh
 * and load-more. Refresh, onResume and a sticky ApprovalEvent all reload page 1 through
 * ApprovalPresenter, which calls back hideRefreshing and then showApplyList. showApplyList
 * replaces or appends rows in applyList, the same list object the adapter was built on, so
 * notifyDataSetChanged is enough to redraw. Tapping a row opens a Flutter page for version 2
 * records, and otherwise a native approval or detail screen chosen by state.
 */
package com.cylevik.enterprise.ui.mine.approval.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.FragmentComponentImpl;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.enterprise.model.event.ApprovalEvent;
import com.cylevik.enterprise.ui.mine.approval.ApprovalActivity;
import com.cylevik.enterprise.ui.mine.approval.ApprovalDetailActivity;
import com.cylevik.enterprise.ui.mine.approval.adapter.ApprovalAdapter;
import com.cylevik.enterprise.ui.mine.approval.presenter.ApprovalPresenter;
import com.cylevik.frame.view.BaseFragment;
import com.cylevik.government.R;
import com.cylevik.http.global.Const;

import contract.ApprovalContract;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import preference.PreferenceHelper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ApprovalFragment extends BaseFragment<ApprovalPresenter> implements ApprovalContract.ApprovalView, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.recycler_rv)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private ApprovalAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<ApplyInfo> applyList = new ArrayList<>();

    private int type;
    /**
     * 1-based page index sent with each request; showApplyList reads it to choose between
     * replacing and appending rows.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Puts type in the arguments Bundle so it survives fragment recreation; readArguments reads it
     * back.
     */
    public static ApprovalFragment newInstance(int type){

        ApprovalFragment fragment = new ApprovalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    protected void injectDependencies() {
        FragmentComponentImpl
                .builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectApprovalFragment(this);
    }

    private void readArguments(){

        // getArguments returns null when the fragment was not built through newInstance, and this
        // line would then throw.
        type = getArguments().getInt("type");

    }

    @Override
    protected void initData() {

        readArguments();

        initRecycler();

        initRefresh();

    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Turns load-more back on, since showApplyList switches it off once every record
                // is loaded.
                mRefresh.setEnableLoadMore(true);
                page = 1;
                presenter.loadApplyList(page,pageSize,type);
            }
        });

        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page follows the rows shown, so after a failed request the same page
                // is asked for again. Any page above 1 is appended.
                page = applyList.size() / pageSize + 1;
                presenter.loadApplyList(page,pageSize,type);
            }
        });

    }

    private void initRecycler(){

        adapter = new ApprovalAdapter(R.layout.item_approval,applyList);
        layoutManager = new LinearLayoutManager(activity);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Inflated with no parent; the adapter shows this view while applyList is empty.
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_list,null);
        adapter.setEmptyView(view);


    }


    @Override
    public void hideRefreshing() {
        // Both indicators are stopped because the same callback serves refresh and load-more
        // requests.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

    @Override
    public void showApplyList(ApplyList list) {

        // Example with a total of 23: page 1 gives 10 rows, load-more asks for page 10/10+1=2 and
        // reaches 20, then page 3 reaches 23, which equals the total and disables load-more.
        if (page == 1){
            applyList.clear();
        }
        applyList.addAll(list.getRecords());

        // The greater-than check also stops load-more when the server returns more rows than its
        // reported total.
        if (applyList.size() == list.getTotal() || applyList.size() > list.getTotal()){
            mRefresh.setEnableLoadMore(false);
        }

        adapter.notifyDataSetChanged();

    }

    @Subscribe(sticky = true)
    public void onEvent(ApprovalEvent event){

        // autoRefresh fires the refresh listener, which reloads page 1.
        mRefresh.autoRefresh();
        // Removing the sticky event stops it from being delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(event);

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Version 2 records open the approval detail page in Flutter
        if (applyList.get(position).getVersion()==2){
            // Arguments for the Flutter route: API base URL, stored token, record id, the current
            // subId, and fixed isApply and appChannel values.
            HashMap<String,Object> map = new HashMap<>();
            map.put("url", Const.API_URL());
            map.put("token",  PreferenceHelper.getInstance().getString("token"));
            map.put("keyId",applyList.get(position).getId());
            map.put("isApply", "0");
            map.put("subId", UserSession.getInstance().getSubId());
            map.put("appChannel", String.valueOf(3));
            FlutterBoost.instance().open("show_approve_detail",map);
        }else {
            // Pending records (state 1) open ApprovalActivity; every other state opens
            // ApprovalDetailActivity with the same id.
            if (applyList.get(position).getState() == 1){
                ApprovalActivity.start(getFragmentContext(),applyList.get(position).getId());
            }else {
                ApprovalDetailActivity.start(getFragmentContext(),applyList.get(position).getId());
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume reloads from page 1, so changes made on an opened screen appear on return;
        // initData itself requests no data.
        mRefresh.setEnableLoadMore(true);
        page = 1;
        presenter.loadApplyList(page,pageSize,type);

    }
}
