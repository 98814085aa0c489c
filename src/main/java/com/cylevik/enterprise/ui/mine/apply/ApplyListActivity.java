/*
 * Shows the user's applications as a paged list with pull-to-refresh and load-more. Refresh,
 * onResume and a sticky CancleEvent all reset to page 1 and ask the presenter for data, while
 * load-more asks for the next page. Results come back through showApplyList, which fills the
 * shared applyList and redraws the adapter, and through onLoadFinished, which stops the refresh
 * indicators. pageNum is the state shared between the request side and showApplyList, which uses
 * it to decide whether to replace or append. Tapping a row opens either a Flutter page or
 * ApplyDetailActivity, depending on the entry's version.
 */
package com.cylevik.enterprise.ui.mine.apply;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.ApplyInfo;
import com.cylevik.enterprise.model.bean.ApplyList;
import com.cylevik.enterprise.model.event.CancleEvent;
import com.cylevik.enterprise.ui.mine.apply.adapter.ApplyAdapter;
import com.cylevik.enterprise.ui.mine.apply.presenter.ApplyListPresenter;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import com.cylevik.http.global.Const;

import preference.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import contract.ApplyListContract;

/**
 * 我的申请
 */
public class ApplyListActivity extends BaseActivity<ApplyListPresenter> implements BaseQuickAdapter.OnItemClickListener, ApplyListContract.ApplyListView {

    @BindView(R.id.recycler_rv)
    RecyclerView mRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private ApplyAdapter adapter;
    /**
     * The adapter is given this same list; showApplyList changes it in place and onItemClick
     * indexes it by adapter position.
     */
    private List<ApplyInfo> applyList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * The page to request next; a value of 1 means the next result replaces the list instead of
     * extending it.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public static void start(Context context) {
        Intent intent = new Intent(context, ApplyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_list;
    }

    @Override
    public void initViews() {
        titleView.setText("我的申请");
    }

    @Override
    protected void initScreen() {
        initRecycler();
        initRefresh();
    }

    private void initRefresh() {
        mRefresh.setOnRefreshListener(refreshLayout -> {
            mRefresh.setEnableLoadMore(true);
            // A pull-to-refresh restarts from page 1 after setEnableLoadMore(true) is called.
            pageNum = 1;
            presenter.loadApplyList(pageNum, pageSize);
        });
        // Each load-more requests the page after the last one asked for; for example, pageNum 2
        // becomes 3.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            pageNum++;
            presenter.loadApplyList(pageNum, pageSize);
        });
    }

    private void initRecycler() {
        adapter = new ApplyAdapter(R.layout.item_apply, applyList);
        layoutManager = new LinearLayoutManager(activity);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Inflated with no parent; the adapter shows this view when the list has no rows.
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_list, null);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder().
                activityModule(new ActivityModule(this)).
                appComponent(App.getInstance().getAppComponent())
                .build().
                injectApplyListActivity(this);
    }

    @Override
    public void showApplyList(ApplyList list) {
        // pageNum decides whether this result replaces or extends the rows, so any reply is
        // treated as page 1 whenever pageNum is 1 at the moment it arrives.
        if (pageNum == 1) applyList.clear();
        applyList.addAll(list.getRecords());

        // Load-more goes off once the list holds at least total records. For example, with total
        // 23 and pages of 10, the sizes are 10, 20, 23, so this happens after page 3.
        if (applyList.size() == list.getTotal() || applyList.size() > list.getTotal()) mRefresh.setEnableLoadMore(false);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished() {
        // Both are finished whichever action is running, so one callback serves both refresh and
        // load-more.
        mRefresh.finishRefresh();
        mRefresh.finishLoadMore();
    }

    /**
     * With sticky = true, a CancleEvent posted before this subscriber existed is still delivered.
     * It then causes mRefresh.autoRefresh() to run.
     */
    @Subscribe(sticky = true)
    public void onEvent(CancleEvent e) {
        mRefresh.autoRefresh();
        // Removing the sticky event stops it from being delivered again and triggering a second
        // refresh.
        EventBus.getDefault().removeStickyEvent(e);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Version 2 applications are shown on the Flutter detail page
        if(applyList.get(position).getVersion() == 2){
            // The map's entries are the parameters passed to the show_apply_detail page; isApply
            // is fixed at "1" and appChannel at "3".
            HashMap<String, Object> map = new HashMap<>();
            map.put("url", Const.API_URL());
            map.put("token", PreferenceHelper.getInstance().getString("token"));
            map.put("keyId",applyList.get(position).getId());
            map.put("isApply","1");
            map.put("appChannel", String.valueOf(3));
            com.idlefish.flutterboost.FlutterBoost.instance().open("show_apply_detail", map);
        }else {
            ApplyDetailActivity.launch(this, applyList.get(position).getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page 1 and re-enables load-more, so the list is
        // requested anew each time the activity resumes.
        mRefresh.setEnableLoadMore(true);
        pageNum = 1;
        presenter.loadApplyList(1, pageSize);
    }
}
