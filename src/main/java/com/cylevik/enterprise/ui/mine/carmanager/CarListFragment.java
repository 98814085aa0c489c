/*
 * Shows one list of vehicles in a RecyclerView, choosing at creation between rental rows
 * (RentCarManageBean) and own rows (OwnCarManageBean) by the tab name given to newInstance.
 * onCreate reads that name back from the arguments, and initData then builds the matching adapter
 * with an empty view and a child-click handler. The owning activity pushes data through
 * setRentCars or setOwnCars, which replace both the field and the adapter data so click positions
 * index the list the rows show. A row's trace area opens CarTraceActivity, and its trajectory area
 * opens a web page whose URL carries the car identifiers, a time range and the session token.
 */
package com.cylevik.enterprise.ui.mine.carmanager;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.common.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.FragmentComponentImpl;
import com.cylevik.enterprise.di.module.FragmentModule;
import com.cylevik.enterprise.model.bean.OwnCarManageBean;
import com.cylevik.enterprise.model.bean.RentCarManageBean;
import com.cylevik.enterprise.ui.mine.carmanager.adapter.CarManagerAdapter;
import com.cylevik.enterprise.ui.mine.carmanager.adapter.OwnCarManagerAdapter;
import com.cylevik.enterprise.ui.mine.carmanager.presenter.CarManagerPresenter;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.frame.view.BaseFragment;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarListFragment extends BaseFragment<CarManagerPresenter> {

    /**
     * Bundle key under which newInstance stores the tab name and onCreate reads it back; both
     * sides must use this same key.
     */
    private static final String TAB_NAME = "tabName";
    private static final String TAG      = "CarListFragment";

    private CarManagerAdapter    carAdapter;
    private OwnCarManagerAdapter ownCarAdapter;
    /**
     * Both lists start empty, so the adapter built in setupRecyclerView has non-null data and
     * shows the empty view until the activity supplies rows.
     */
    private List<RentCarManageBean> rentCars = new ArrayList<>();
    private List<OwnCarManageBean> ownCars  = new ArrayList<>();

    /**
     * Set only in onCreate from the arguments; it stays null if none were given, and
     * setupRecyclerView treats that like any non-rental name.
     */
    private String tabName;



    private RecyclerView recyclerView;

    @Override
    protected void initData() {
        // getView() is the fragment's inflated layout, so this lookup needs initData to run after
        // the view exists.
        recyclerView = getView().findViewById(R.id.recycler_rv);
        setupRecyclerView();
    }

    /**
     * Builds exactly one of the two adapters and leaves the other null, so only the setter
     * matching this fragment's tab can be used on it.
     */
    private void setupRecyclerView() {
        LayoutInflater inflater = LayoutInflater.from(getFragmentContext());
        // Inflated without a parent; the adapter shows it in place of rows while its list is
        // empty.
        View emptyView = inflater.inflate(R.layout.empty_list, null);
        // Only the exact title 租赁车辆 selects the rental adapter; any other name, null included,
        // falls to the own-car branch.
        if("租赁车辆".equals(tabName)){
            carAdapter = new CarManagerAdapter(R.layout.item_car_manager, rentCars,getFragmentContext());
            recyclerView.setAdapter(carAdapter);
            carAdapter.setEmptyView(emptyView);
            carAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onRentItemChildClick(adapter, view, position));
        }else{
            ownCarAdapter = new OwnCarManagerAdapter(R.layout.item_car_manager, ownCars,getFragmentContext());
            recyclerView.setAdapter(ownCarAdapter);
            ownCarAdapter.setEmptyView(emptyView);
            ownCarAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onOwnItemChildClick(adapter, view, position));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getFragmentContext()));
    }



    /**
     * Dispatches on the clicked child view's id, and other ids do nothing. position indexes
     * rentCars, which setRentCars keeps identical to the adapter's data.
     */
    private void onRentItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.d(TAG, "id= " + view.getId());
        switch (view.getId()) {
            case R.id.car_trace_ll:
                CarTraceActivity.start(getContext(), rentCars.get(position).getVehiclePlateId(),
                    rentCars.get(position).getVin());
                break;
            case R.id.trajectory_query_ll:
                String beginTime = null, endTime = null;

                // The start time is always converted from the order start; only the end time has a
                // fallback.
                beginTime = TimeUtils.toTimestamp(rentCars.get(position).getOrderStartTime());

                // A null or empty order end makes the range end at the current
                // System.currentTimeMillis() value written as a decimal string.
                if (!TextUtils.isEmpty(rentCars.get(position).getOrderEndTime())) {
                    endTime = TimeUtils.toTimestamp(rentCars.get(position).getOrderEndTime());
                } else {
                    Date curDate =  new Date(System.currentTimeMillis());
                    endTime = curDate.getTime()+"";
                }

                // The token is placed after the time range, so the log line below, which cuts at
                // the first &token=, leaves out the token and also groupType and vin.
                String url = AppConfig.getBaseUrl()
                    + "#/car/trajectory?carId="
                        + rentCars.get(position).getId()
                        + "&carNo="
                        + rentCars.get(position).getVehiclePlateId()
                    + "&beginTime=" + beginTime
                    + "&endTime=" + endTime
                    + "&"
                    + "token="
                    + HttpApp.getApp().token
                    + "&groupType=2&vin="
                    + rentCars.get(position).getVin();
                // log the url without the token
                Log.d(TAG, "goto web url: " + url.substring(0, url.indexOf("&token=")));
                WebActivity.start(getFragmentContext(), url, "历史轨迹");
                break;

        }
    }

    /**
     * Same dispatch as onRentItemChildClick but over ownCars, whose beans supply carNo, carVin and
     * carId in place of plate, vin and id.
     */
    private void onOwnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.car_trace_ll:
                CarTraceActivity.start(getContext(), ownCars.get(position).getCarNo(),
                    ownCars.get(position).getCarVin());
                break;
            case R.id.trajectory_query_ll:
                // Unlike the rental handler, both ends of the range can fall back to the current
                // time.
                String beginTime = ownCars.get(position).getCreateTime();
                String endTime = ownCars.get(position).getCurrentTime();

                // A null or empty time becomes the current epoch milliseconds; otherwise it goes
                // through TimeUtils.toTimestamp. When both are missing, begin and end are read
                // moments apart, giving a range of near-zero length.
                if (beginTime==null || TextUtils.isEmpty(beginTime) ) {
                    Date curDate =  new Date(System.currentTimeMillis());
                    beginTime = curDate.getTime()+"";
                }else{
                    beginTime = TimeUtils.toTimestamp(beginTime);
                }

                if (endTime==null || TextUtils.isEmpty(endTime) ) {
                    Date curDate =  new Date(System.currentTimeMillis());
                    endTime = curDate.getTime()+"";
                }else{
                    endTime = TimeUtils.toTimestamp(endTime);
                }
                String url = AppConfig.getBaseUrl()
                    + "#/car/trajectory?carId="
                    + ownCars.get(position).getCarId()
                    + "&carNo="
                    + ownCars.get(position).getCarNo()
                    + "&beginTime=" +beginTime
                    + "&endTime=" +
                    endTime
                    + "&"
                    + "token="
                    + HttpApp.getApp().token
                    + "&groupType=2&vin="
                    + ownCars.get(position).getCarVin() ;
                WebActivity.start(getFragmentContext(), url, "历史轨迹");
                // log the url without the token
                Log.d(TAG, "goto web url:" + url.substring(0, url.indexOf("&token=")));
                break;
        }
    }

    /**
     * Keeps the tab name in the arguments Bundle rather than a field, so it is restored with the
     * fragment when the framework recreates it and onCreate can read it again.
     */
    public static CarListFragment newInstance(String tabName) {
        CarListFragment fragment = new CarListFragment();
        Bundle args = new Bundle();
        args.putString(TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        // Builds the fragment component from this fragment's module and the app-wide component,
        // then injects this fragment's dependencies.
        FragmentComponentImpl.builder().fragmentModule(new FragmentModule(this))
            .appComponent(App.getInstance().getAppComponent()).build().injectCarListFragment(this);
    }

    /**
     * Replaces the list reference as well as the adapter data, so later clicks read positions from
     * the same list; carAdapter exists only on the rental tab after initData.
     */
    public void setRentCars(List<RentCarManageBean> rentCars) {
        this.rentCars = rentCars;
        carAdapter.setNewData(rentCars);
    }

    /**
     * Counterpart of setRentCars for the own-car tab; ownCarAdapter is null until initData has run
     * on a non-rental tab.
     */
    public void setOwnCars(List<OwnCarManageBean> ownCars) {
        this.ownCars = ownCars;

        ownCarAdapter.setNewData(ownCars);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was made without newInstance, and tabName
        // then stays null.
        if (getArguments() != null) {
            tabName = getArguments().getString(TAB_NAME);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_list;
    }


}
