/*
 * Shows one tab's car list and turns a tap on a car into an application check. newInstance puts
 * the tab name into the arguments, and onCreate reads it back. initData builds the adapter and
 * attaches the shared presenter to the parent fragment as its view, so check results go to the
 * parent and not here. The parent pushes lists in through setCarList, before or after initData.
 */
package com.cylevik.enterprise.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import util.common.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.FragmentComponentImpl;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.ui.main.adapter.HomeAdapter;
import com.cylevik.enterprise.ui.main.presenter.CarListPresenter;
import com.cylevik.frame.view.BaseFragment;
import com.cylevik.government.R;

import contract.HomeContract;

import java.util.List;

public class HomeCarListFragment extends BaseFragment<CarListPresenter>  {
    private static final String TAB_NAME_KEY = "tabName";
    @BindView(R.id.car_list_rv)
    RecyclerView carListRv;

    private String tabName;
    private GroupCarBean selectedCar;
    private HomeAdapter adapter;
    /**
     * The adapter displays this same list instance, so the positions passed to click handling
     * index straight into it.
     */
    private List<GroupCarBean> carList;

    private void initAdapter() {
        adapter = new HomeAdapter(R.layout.item_car_list, carList);
        // Inflated without a parent; the adapter shows it in place of rows when there are none.
        View view = LayoutInflater.from(getFragmentContext()).inflate(R.layout.empty_list, null);
        carListRv.setAdapter(adapter);
        carListRv.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Reads the order bean the parent stores through showOrderStatus. It acts only when that
     * status is 0 and the tapped car's state is 0. A nonzero status shows a toast that a car has
     * already been applied for, and a car in any other state is ignored without feedback.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (App.getInstance().getOrderBean().getOrderStatus() == 0) {
            if (carList.get(position).getCarState() == 0) {
                selectedCar = carList.get(position);
                // The rental tab sends type "1" and any other tab "2". tabName is non-null here
                // only when the fragment was created through newInstance.
                if (tabName.equals("租赁车辆"))
                    presenter.checkApplyCar(selectedCar, "1");
                else presenter.checkApplyCar(selectedCar, "2");
            }
        } else {
            ToastUtils.show("已申请用车");
        }
    }

    public static HomeCarListFragment newInstance(String tabName) {
        HomeCarListFragment fragment = new HomeCarListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TAB_NAME_KEY, tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_car_list;
    }

    @Override
    protected void injectDependencies() {
        FragmentComponentImpl.builder()
                .fragmentModule(new FragmentModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectHomeCarListFragment(this);
    }

    @Override
    protected void initData() {
        initAdapter();
        // The cast requires the parent to implement HomeContract.HomeView, as HomeFragment does,
        // or it throws. The presenter's results then reach that parent.
        presenter.attachView((HomeContract.HomeView) getParentFragment());
    }

    /**
     * A list that arrives before initData is kept, and initData's adapter starts with it.
     */
    public void setCarList(List<GroupCarBean> carList) {
        this.carList = carList;
        if (adapter != null) adapter.setNewData(carList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabName = getArguments().getString(TAB_NAME_KEY);
        }
    }
}
