/*
 * Shows the enterprises the user can switch to, under a label naming the current one. On start it
 * reads a fallback name from the intent, shows the current name, builds the list (an
 * EnterpriseAdapter inside a header/footer wrapper, with a sticky decoration and an index bar
 * sharing one LinearLayoutManager), then asks the injected presenter to load data. The presenter
 * answers through showEnterprises. Picking a row stores the choice app-wide, posts it on EventBus
 * and closes the screen.
 */
package com.cylevik.enterprise.ui.mine.enterprise;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.enterprise.model.event.ChangeEnterpriseEvent;
import com.cylevik.enterprise.ui.mine.enterprise.adapter.EnterpriseAdapter;
import com.cylevik.enterprise.ui.mine.enterprise.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.cylevik.enterprise.ui.mine.enterprise.presenter.SelectEnterprisePresenter;
import com.cylevik.enterprise.widget.indexbar.IndexBar;
import com.cylevik.enterprise.widget.indexbar.ViewHolder;
import com.cylevik.enterprise.widget.indexbar.suspension.SuspensionDecoration;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import contract.EnterpriseContract;

public class EnterpriseListActivity extends BaseActivity<SelectEnterprisePresenter>
        implements EnterpriseContract.EnterpriseListView,
        EnterpriseAdapter.OnEnterpriseClickListener {

    @BindView(R.id.current_enterprise)
    TextView mCurrentEnterprise;
    @BindView(R.id.rv)
    RecyclerView mRecycler;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;

    private SuspensionDecoration suspensionDecoration;
    private LinearLayoutManager layoutManager;
    private List<SelectEnterprise> enterprises;
    private EnterpriseAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter wrapperAdapter;
    private String enterpriseName;

    /**
     * The value passed as enterprise travels under the "enterprise" extra and is shown only when
     * App holds no enterprise name.
     */
    public static void start(Context context,String enterprise){
        Intent intent=new Intent(context,EnterpriseListActivity.class);
        intent.putExtra("enterprise",enterprise);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_list;
    }

    @Override
    public void initViews() {
        titleView.setText("我的企业");
    }

    @Override
    protected void initScreen() {
        // Order matters: the extra must be read before showCurrentEnterprise falls back to it, and
        // the adapters must exist before results can reach showEnterprises.
        readIntentExtras();
        showCurrentEnterprise();
        loadEnterprises();
    }

    private void showCurrentEnterprise(){
        // A null or empty App name falls back to the intent extra, which may itself be null.
        if (!TextUtils.isEmpty(App.getInstance().getEnterpriseName())) {
            mCurrentEnterprise.setText("当前:" + App.getInstance().getEnterpriseName());
        }else {
            mCurrentEnterprise.setText("当前:" + enterpriseName);
        }

        // Recycler setup is chained here, so calling showCurrentEnterprise again would add a
        // second SuspensionDecoration.
        initRecyclerView();
    }

    private void initRecyclerView() {

        // The enterprises field is still null here; EnterpriseAdapter counts a null list as zero
        // items, so the list starts empty.
        adapter = new EnterpriseAdapter(this, enterprises);
        layoutManager = new LinearLayoutManager(activity);
        mRecycler.setLayoutManager(layoutManager);
        // The RecyclerView only sees this wrapper; a header's data is cast to String, so any
        // header added must carry a String.
        wrapperAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeader(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tvCity, (String) o);
            }
        };
        mRecycler.setAdapter(wrapperAdapter);
        mRecycler.addItemDecoration(suspensionDecoration = new SuspensionDecoration(this, enterprises));

        mIndexBar.setSourceData(null)
                .setRealIndex(false).setLayoutManager(layoutManager);
        adapter.setClickListener(this);
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectEnterpriseListActivity(this);
    }

    private void loadEnterprises() {
        presenter.loadEnterprises(2);
    }

    private void readIntentExtras(){

        enterpriseName=getIntent().getStringExtra("enterprise");
    }

    @Override
    public void showEnterprises(List<SelectEnterprise> enterprises) {
        mIndexBar.updateSourceData(enterprises).invalidate();//数据更新
        adapter.setEnterprises(enterprises);
        wrapperAdapter.notifyDataSetChanged();
        suspensionDecoration.setDatas(enterprises);
    }

    @Override
    public void onEnterpriseSelected(SelectEnterprise enterprise) {

        // The choice is stored before posting, so ChangeEnterpriseEvent subscribers already see
        // the new group id and name.
        HttpApp.getApp().chooseGroupId=enterprise.getChooseGroupId();
        App.getInstance().setEnterpriseName(enterprise.getChooseGroupName());

        EventBus.getDefault().post(new ChangeEnterpriseEvent(enterprise));

        finish();
    }


}
