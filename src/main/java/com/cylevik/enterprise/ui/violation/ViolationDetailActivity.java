/*
 * Shows one traffic violation passed in through the launching intent and lets the user pick a
 * responsible person for it when none is matched. `initScreen` reads the extras into fields and
 * then fills the labels. A click on the change-name view opens the person picker for a result, and
 * the returned person is sent to the presenter for verification. On success, `onVerifySuccess`
 * rewrites the person labels and posts a refresh event on the default EventBus.
 */
package com.cylevik.enterprise.ui.violation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.PersonBean;
import com.cylevik.enterprise.model.bean.ViolationBean;
import com.cylevik.enterprise.model.event.RefreshViolation;
import com.cylevik.enterprise.ui.mine.personmanager.PersonManagerActivity;
import com.cylevik.enterprise.ui.violation.presenter.ViolationDealPresenter;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;

import contract.ViolationDealContract.ViolationDetailView;

import org.greenrobot.eventbus.EventBus;

public class ViolationDetailActivity extends BaseActivity<ViolationDealPresenter> implements ViolationDetailView {

    @BindView(R.id.violation_time)
    TextView mTime;
    @BindView(R.id.violation_status)
    TextView mStatus;
    @BindView(R.id.violation_car_number)
    TextView mCarNumber;
    @BindView(R.id.violation_subname)
    TextView mSubname;
    @BindView(R.id.violation_content)
    TextView mContent;
    @BindView(R.id.violation_address)
    TextView mAddress;
    @BindView(R.id.violation_money)
    TextView mMoney;
    @BindView(R.id.violation_score)
    TextView mScore;
    @BindView(R.id.violation_phone)
    TextView mPhone;
    @BindView(R.id.change_name)
    TextView mChangeName;

    /**
     * Stays null if the intent had no "violation" extra, in which case `fillViews` leaves every
     * label as laid out.
     */
    private ViolationBean violation;
    /**
     * Set in `onActivityResult` and read later in `onVerifySuccess`, so it carries the chosen
     * person across the asynchronous verify call.
     */
    private PersonBean selectedPerson;
    /**
     * Not used for display here; it is only forwarded to the person picker.
     */
    private int addType;

    /**
     * Packs the arguments under the same keys `loadIntentData` reads back.
     */
    public static void start(Context context, ViolationBean violation, int addType) {
        Intent intent = new Intent(context, ViolationDetailActivity.class);
        intent.putExtra("violation",violation);
        intent.putExtra("addType", addType);
        context.startActivity(intent);
    }

    private void loadIntentData() {
        violation = getIntent().getParcelableExtra("violation");
        // Defaults to 0 when the caller did not supply the extra.
        addType = getIntent().getIntExtra("addType",0);
    }

    private void fillViews() {
        if (violation != null) {
            mTime.setText("违章时间：" + violation.getViolationTime());
            mCarNumber.setText(violation.getViolationCarLic());
            // An empty or null sub-name means no responsible person was matched, so placeholder
            // text is shown and the change-name view is made visible as the only way to assign
            // one.
            if (TextUtils.isEmpty(violation.getGroupSubName())) {
                mSubname.setText("责任人：无法匹配责任人");
                mPhone.setText("联系方式：无法匹配责任人");
                mChangeName.setVisibility(View.VISIBLE);
            } else {
                mSubname.setText("责任人：" + violation.getGroupSubName());
                mPhone.setText("联系方式：" + violation.getGroupSubPhone());
                mChangeName.setVisibility(View.GONE);
            }
            mContent.setText("违章行为："+ violation.getViolationResult());
            mAddress.setText("违章地点：" + violation.getViolationLocation());
            mMoney.setText("违章罚款：" + violation.getViolationDeducteMoney() + "" + "元");
            // If the getter returns a fractional value, the int cast truncates it, so 2.5 would
            // show as 2.
            mScore.setText("违章扣分：" + (int)violation.getViolationDeducteScore() + "" + "分");
            mStatus.setText(violation.getPlatformDealTypeDesc());
        }
    }

    @Override
    public void initViews() {
        titleView.setText("违章详情");
    }

    @Override
    protected void initScreen() {
        // Must run before `fillViews`, which reads the `violation` field these extras populate.
        loadIntentData();
        fillViews();
    }

    @Override
    public void onVerifySuccess() {
        // Relies on `selectedPerson` having been set in `onActivityResult` before the verify call
        // that leads here.
        mSubname.setText("责任人：" + selectedPerson.getSubName());
        mPhone.setText("联系方式：" + selectedPerson.getSubPhone());
        mChangeName.setVisibility(View.GONE);

        // Lets any EventBus subscriber to `RefreshViolation` reload, since the violation's
        // responsible person has changed.
        EventBus.getDefault().post(new RefreshViolation());
    }

    @Override
    protected void initInjector() {
        // Builds the activity component from this activity's module and the app-wide component,
        // then injects the presenter used in `onActivityResult`.
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectViolationDetailActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so any returned intent carrying
        // a "person" extra starts verification.
        if (data != null) {
            selectedPerson = data.getParcelableExtra("person");

            if (selectedPerson != null) {
                presenter.verifyPlate(selectedPerson.getSubId(), violation.getViolationInfoId());
            }
        }
    }

    @OnClick(R.id.change_name)
    public void onViewClicked() {
        // Request code 1 and "srcFrom" 1 go to the picker, and its result comes back through
        // `onActivityResult`.
        Intent intent = new Intent(this, PersonManagerActivity.class);
        intent.putExtra("addType", addType);
        intent.putExtra("srcFrom", 1);
        startActivityForResult(intent,1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation_detail;
    }
}
