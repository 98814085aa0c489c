/*
 * Lists a group's members and lets the user choose exactly one. Depending on the srcFrom extra,
 * that person is then either unbound or returned to the caller as a pick result. The presenter
 * fills the list through showPersonList, and both pull-to-refresh and typing in the search box
 * call searchGroupUser. The options menu opens AddGroupUserFragment, whose callbacks route phone
 * checks and adds back to the presenter. Selection is held in each PersonBean's choose flag inside
 * personList, which the adapter shares.
 */
package com.cylevik.enterprise.ui.mine.personmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.group.contract.GroupContract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.GroupUserInfo;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.enterprise.ui.mine.personmanager.adapter.PersonManagerAdapter;
import com.cylevik.enterprise.ui.mine.personmanager.fragment.AddGroupUserFragment;
import com.cylevik.enterprise.ui.mine.personmanager.presenter.PersonManagerPresenter;
import com.cylevik.enterprise.widget.dialog.AppDialogFragment;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.common.ToastUtils;

public class PersonManagerActivity extends BaseActivity<PersonManagerPresenter> implements BaseQuickAdapter.OnItemClickListener,
        GroupContract.GroupView, AddGroupUserFragment.UserActionListener {
    @BindView(R.id.et_search_no)
    EditText etSearchNo;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.recycler_rv)
    RecyclerView recyclerRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.fram_bind)
    FrameLayout framBind;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_search_area)
    RelativeLayout rvSearchArea;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.fram_bottom_action)
    LinearLayout framBottomAction;
    @BindView(R.id.lv_empty)
    LinearLayout lvEmpty;

    private PersonManagerAdapter adapter;
    /**
     * showPersonList replaces this reference with the list it receives and gives that same list to
     * the adapter, so choose flags and removals made here act on the data the adapter shows.
     */
    private List<PersonBean> personList = new ArrayList<>();
    /**
     * Reassigned each time the add-user menu item is chosen; showGroupUserInfo forwards lookups to
     * it only while it is non-null.
     */
    AddGroupUserFragment addUserFragment;

    /**
     * addType is passed on to AddGroupUserFragment.newInstance; a srcFrom of 1 switches the screen
     * into pick mode.
     */
    private int addType;
    private int srcFrom;

    /**
     * The extras are keyed "addType" and "srcFrom", the same keys readIntentExtras reads back with
     * 0 as the default.
     */
    public static void start(Context context, int addType, int srcFrom) {
        Intent intent = new Intent(context, PersonManagerActivity.class);
        intent.putExtra("addType", addType);
        intent.putExtra("srcFrom", srcFrom);
        context.startActivity(intent);
    }

    /**
     * Confirmation dialog for unbinding. The positive button finds the chosen PersonBean and calls
     * presenter.bindGroupUser with its id, 0 and its subId. The negative button's handler is
     * empty.
     */
    private void showUnbindDialog() {
        AppDialogFragment dialogFragment = AppDialogFragment.newInstance();
        dialogFragment.setTitle("解除绑定");
        dialogFragment.setMessage("是否解除员工关系");
        dialogFragment.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonBean selectBean = null;
                // Scans the whole list, so if several beans were flagged the last one would win;
                // onItemClick keeps at most one flagged.
                for (PersonBean personBean : personList) {
                    if (personBean.isChoose()) {
                        selectBean = personBean;
                    }
                }
                presenter.bindGroupUser(selectBean.getId(), 0, selectBean.getSubId());
            }
        });
        dialogFragment.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialogFragment.show(getSupportFragmentManager(), "appDialog");
    }

    /**
     * Missing extras fall back to 0, so the screen opens in unbind mode rather than pick mode.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            addType = intent.getIntExtra("addType", 0);
            srcFrom = intent.getIntExtra("srcFrom", 0);
        }
    }

    @Override
    public void initViews() {
        // initSearch sets the title again according to srcFrom.
        titleView.setText("成员管理");
    }


    private void initList() {
        // The adapter receives personList itself, so flag changes on its beans show up after
        // notifyDataSetChanged.
        adapter = new PersonManagerAdapter(R.layout.item_person_manager, personList);
        recyclerRv.setAdapter(adapter);
        recyclerRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setOnItemClickListener(this);
    }

    private void initRefresh() {
        refresh.autoRefresh();
        // Load-more is disabled; each pull-to-refresh ignores the current search text and searches
        // with an empty string.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.searchGroupUser("");
            }
        });
    }

    private void initSearch() {
        // srcFrom 1: the screen is opened to pick a person, so show cancel/confirm instead of unbind
        if (srcFrom == 1) {
            // In pick mode the unbind area is made INVISIBLE, which hides it but keeps its space
            // in the layout; in the other branch the bottom bar is set to GONE, which also removes
            // its space.
            framBind.setVisibility(View.INVISIBLE);
            framBottomAction.setVisibility(View.VISIBLE);
            titleView.setText("人员名单");
        } else {
            framBind.setVisibility(View.VISIBLE);
            framBottomAction.setVisibility(View.GONE);
            titleView.setText("成员管理");
        }
        etSearchNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a new search with the trimmed text, including the empty text
                // set by the close icon; for example, typing "  ab " searches for "ab".
                presenter.searchGroupUser(etSearchNo.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initialize() {
        // Extras are read first because initSearch branches on srcFrom.
        readIntentExtras();
        initList();
        initRefresh();
        initSearch();
    }

    @Override
    public void showGroupUserInfo(GroupUserInfo groupUserInfo) {
       // Cached so that addExistingUser can use its subId later, even when no add fragment is
       // open.
       this.groupUserInfo = groupUserInfo;
       if(addUserFragment != null){
           addUserFragment.showUserInfo(groupUserInfo);
       }
    }

    @Override
    public void showPersonList(List<PersonBean> personList) {
        // On a null or empty result, personList and the adapter keep their previous data; only the
        // empty view is shown and the list is hidden.
        if (personList != null && personList.size() > 0) {
            lvEmpty.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Swapping in the new reference keeps selection and removal in step with what the
            // adapter shows.
            this.personList = personList;
            adapter.setNewData(personList);
        } else {
            lvEmpty.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initInjector() {
        // Builds the activity component on top of the app-wide component and injects this
        // activity, which fills in presenter.
        ActivityComponentImpl.builder().activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectPersonManagerActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_manager;
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_confirm, R.id.fram_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                etSearchNo.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                // Pick mode requires a chosen person. The bean is returned under the key "person"
                // with RESULT_FIRST_USER, so callers must check for that result code rather than
                // RESULT_OK.
                PersonBean selectBean = null;
                for (PersonBean personBean : personList) {
                    if (personBean.isChoose()) {
                        selectBean = personBean;
                    }
                }
                if (selectBean == null) {
                    ToastUtils.show("请选择人员");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("person", selectBean);
                setResult(Activity.RESULT_FIRST_USER, intent);
                finish();
                break;
            case R.id.fram_bind:
                // Nothing can be unbound from an empty list; otherwise a person must be chosen
                // before the confirmation dialog opens.
                if (personList == null || personList.size() == 0) return;
                PersonBean select = null;
                for (PersonBean personBean : personList) {
                    if (personBean.isChoose()) {
                        select = personBean;
                    }
                }
                if (select == null) {
                    ToastUtils.show("请选择人员");
                    return;
                }
                showUnbindDialog();
                break;

        }
    }

    @Override
    public void showEmpty() {
        // Only stops the refresh animation; the empty view itself is toggled in showPersonList.
        refresh.finishRefresh();
    }

    @Override
    public void onUnbindSuccess() {
        // Iterator.remove allows removal during the walk without a
        // ConcurrentModificationException. Every flagged bean is removed, normally just the single
        // chosen one. The adapter shares this list, so notifyDataSetChanged is enough to redraw
        // it.
        Iterator<PersonBean> personBeanIterator = personList.iterator();
        while (personBeanIterator.hasNext()) {
            PersonBean personBean = personBeanIterator.next();
            if (personBean.isChoose()) {
                personBeanIterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
        ToastUtils.show("解绑成功");
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every flag before setting the tapped row's, which keeps the selection to one;
        // tapping row 2 after row 0 leaves only row 2 chosen. The adapter parameter shadows the
        // field, hence this.adapter below.
        for (PersonBean personBean : personList) {
            personBean.setChoose(false);
        }
        personList.get(position).setChoose(true);
        this.adapter.notifyDataSetChanged();
    }

    private GroupUserInfo groupUserInfo;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_user, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_user:
                // Each selection creates a new fragment and replaces the stored reference; the
                // listener is attached right after show is called.
                addUserFragment = AddGroupUserFragment.newInstance(addType);
                addUserFragment.show(getSupportFragmentManager(), "person");
                addUserFragment.setListener(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void checkPhone(String s) {
        presenter.searchUser(s);
    }

    @Override
    public void addNewUser(String mobile, String name) {
        // The name is checked before the mobile number, so with both empty only the name prompt
        // appears. Note that presenter.addNewUser takes the name first, the reverse of this
        // callback's argument order.
        if(TextUtils.isEmpty(name)){
            ToastUtils.show("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(mobile)){
            ToastUtils.show("请输入手机号");
            return;
        }
        presenter.addNewUser(name, mobile);
    }

    @Override
    public void addExistingUser() {
       // Does nothing until showGroupUserInfo has cached a user.
       if(groupUserInfo != null) {
           presenter.addExistingUser(groupUserInfo.getSubId());
       }
    }

    @Override
    public void dismissDialog() {
        // Shows the success toast, then reloads through presenter.loadData rather than
        // searchGroupUser.
        ToastUtils.show("添加成功");
        presenter.loadData();
    }
}
