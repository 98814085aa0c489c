/*
 * Lists vehicle-use records page by page, with pull-to-refresh, load-more and a keyword search,
 * and opens a record's trajectory page when tapped. Every request goes through
 * presenter.loadVehicleInfo(keyword, pageNum, pageSize). The presenter answers through the
 * VehicleView callbacks showVehicleStatus, showVehicleInfo and finishRefresh. The records list is
 * shared: the adapter is built on it, showVehicleStatus clears it on page 1 and appends otherwise,
 * and load-more works out the next page from its size. initScreen creates the adapter before
 * initRefresh starts the first refresh.
 */
package com.cylevik.enterprise.ui.mine.vehiclerecord;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.model.bean.VehicleRecordBean;
import com.cylevik.enterprise.model.bean.VehicleResponse;
import com.cylevik.enterprise.ui.mine.vehiclerecord.adapter.VehicleRecordAdapter;
import com.cylevik.enterprise.ui.mine.vehiclerecord.presenter.VehicleRecordPresenter;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;
import com.cylevik.http.HttpResponse;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.config.AppConfig;
import app.vehicle.contract.VehicleContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleRecordActivity extends BaseActivity<VehicleRecordPresenter> implements BaseQuickAdapter.OnItemClickListener, VehicleContract.VehicleView {


    @BindView(R.id.et_search_no)
    EditText etSearchNo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.linear_search_area)
    RelativeLayout linearSearchArea;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Created in initRecyclerView; the response callbacks use it, so it must exist before any load
     * result arrives.
     */
    private VehicleRecordAdapter adapter;
    private static final String TAG = "VehicleRecordActivity";
    /**
     * The same list instance goes to the adapter and is handed to it again by setNewData in
     * showVehicleStatus.
     */
    private List<VehicleRecordBean> records = new ArrayList<>();
    /**
     * Holds the page most recently requested; showVehicleStatus reads it when the response arrives
     * to decide whether to clear the list.
     */
    private int pageNum = 1;//页数
    /**
     * Sent as the page size and used as the divisor when computing the next page.
     */
    private int pageSize = 10;//页面容量


    public static void start(Context context) {
        Intent starter = new Intent(context, VehicleRecordActivity.class);
        context.startActivity(starter);
    }

    private void initRecyclerView() {
        // The adapter is given the shared records list and the activity.
        adapter = new VehicleRecordAdapter(R.layout.item_vehicle_record, records, activity);
        recyclerRv.setAdapter(adapter);
        recyclerRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(this);

        //调用setEmptyView，自定义空页面
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_list, null);
        // The adapter shows this view while it holds no items.
        adapter.setEmptyView(view);
    }

    /**
     * SmartRefreshLayout初始化
     */
    private void initRefresh() {
        // Starts a refresh, and the refresh listener set below is what loads page 1.
        refresh.autoRefresh();
        //设置刷新加载事件
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 with the keyword typed in the search box.
                refresh.setEnableLoadMore(true);//设置footer是否有上拉加载更多功能
                pageNum = 1;
                presenter.loadVehicleInfo(etSearchNo.getText().toString().trim(), pageNum, pageSize);
            }
        });

        // Integer division: 20 records give page 3, and so do 23 records.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page follows the records shown, so after a failed request the same
                // page is asked for again, with the same keyword as the pages before it.
                pageNum = records.size() / pageSize + 1;
                presenter.loadVehicleInfo(etSearchNo.getText().toString().trim(), pageNum, pageSize);
            }
        });
    }

    @Override
    protected void initScreen() {
        initRecyclerView();
        initRefresh();
        initSearchWatcher();
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder().activityModule(new ActivityModule(this)).appComponent(App.getInstance().getAppComponent()).build().injectVehicleRecordActivity(this);

    }

    @Override
    public void finishRefresh() {
        // Both indicators are stopped, so one callback serves refresh and load-more alike.
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void showVehicleStatus(HttpResponse<VehicleResponse> response) {
        // Example with pageSize 10 and total 23: the list grows to 10, then 20, then 23. The third
        // page reaches total, so false is passed to setEnableLoadMore.
        if (pageNum == 1) {//如果是第一页，先清除列表数据
            records.clear();
        }
        // getData() and its records list are used without null checks.
        records.addAll(response.getData().getRecords());
        //用总数来确定是否还要上拉加载功能
        if (records.size() == response.getData().getTotal() || records.size() > response.getData().getTotal()) {
            // Once off, load-more comes back only through pull-to-refresh or a search text change.
            refresh.setEnableLoadMore(false);
        }
        // The same records instance is passed on, so the adapter shows the cleared or appended
        // list.
        adapter.setNewData(records);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long endTime;
        // An end time of 0 is taken as "not ended", so the current time is used as the
        // trajectory's end.
        if (records.get(position).getEntTimeLong() != 0) {
            endTime = records.get(position).getEntTimeLong();
        } else {
            Date now = new Date(System.currentTimeMillis());//当前时间
            endTime = now.getTime();
        }

        // The URL joins the base URL's route with carId, carNo, begin and end times in
        // milliseconds, the HttpApp token, groupType 2 and vin, all concatenated as they are.
        String url = AppConfig.getBaseUrl() + "#/car/trajectory?carId=" + records.get(position).getCarId()
                + "&carNo=" + records.get(position).getCarNo() + "&beginTime=" + records.get(position).getStartTimeLong()
                + "&endTime=" + endTime + "&token=" + HttpApp.getApp().token
                + "&groupType=2&vin=" + records.get(position).getVin();
        WebActivity.start(this, url, "历史轨迹");
        // the token is left out of the log
        Log.d(TAG, "goto --> " + url.substring(0, url.indexOf("&token=")));
    }


    private void initSearchWatcher() {
        // The watcher is added only after the adapter and refresh listeners exist, since each
        // change sends a request.
        etSearchNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts at page 1 with the trimmed text and lets the list
                // load more again. This includes the clear done by iv_close, which reloads with "".
                refresh.setEnableLoadMore(true);
                pageNum = 1;
                presenter.loadVehicleInfo(etSearchNo.getText().toString().trim(), pageNum, pageSize);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_record;
    }

    @Override
    public void showVehicleInfo(HttpResponse<VehicleResponse> response) {
        // Replaces the adapter's data with the response list directly, leaving records and pageNum
        // unchanged.
        adapter.setNewData(response.getData().getRecords());

    }

    @Override
    public void initViews() {
        // titleView comes from BaseActivity.
        titleView.setText("用车记录");
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        etSearchNo.setText("");
    }

}
