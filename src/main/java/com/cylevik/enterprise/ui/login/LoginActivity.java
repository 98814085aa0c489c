/*
 * Runs the verification-code login screen. initScreen logs out the session, restores the last
 * saved phone number, clears the stored group and sub ids, and asks the presenter for that
 * number's company name. Typing an eleventh digit repeats that lookup, and showEnterpriseName
 * shows the answer. Every button tap goes through onViewClicked, which validates input before
 * calling sendVerifyCode or login on the presenter. startCountdown and onLoginSuccess are
 * LoginContract.LoginView entry points that nothing in this class calls. On success the token and
 * phone are saved, a LoginEvent is posted and MainActivity replaces this screen.
 */
package com.cylevik.enterprise.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.manager.UserSession;
import com.cylevik.enterprise.model.bean.EnterpriseBean;
import com.cylevik.enterprise.model.event.LoginEvent;
import com.cylevik.enterprise.service.LocationService;
import com.cylevik.enterprise.ui.login.presenter.LoginPresenter;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.frame.AppManager;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;

import contract.LoginContract;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import preference.PreferenceHelper;

import util.common.CallUtils;

/**
 * Registered with ARouter under this path, so other modules can open the screen by route.
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.LoginView {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.login_company_name)
    TextView mCompanyName;
    @BindView(R.id.login_phone)
    EditText mPhone;
    @BindView(R.id.login_code)
    EditText mCode;
    @BindView(R.id.login_get_code)
    TextView mGetCode;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.cb_agree_agreement)
    ImageView mAgreeAgreement;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * The phone number last loaded from preferences or read from the input box. clearLoginState
     * and onLoginSuccess read it, so it must be set before either runs.
     */
    private String phone;
    /**
     * Subscription of the code countdown, kept so onDestroy can stop the timer.
     */
    private Disposable disposable;
    private InputMethodManager inputMethodManager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing login instance in the task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hides the keyboard unless the window's soft input mode is already set to hidden. It stores
     * the input method manager in a field each time it runs.
     */
    private void hideInputMethodIfNeeded() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // only a focused view has a window token to hide the keyboard from
            if (getCurrentFocus() != null) {
                inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Blanks the chosen group id and the sub id. It then wipes the whole "log" preferences file,
     * where apply writes asynchronously. If a phone is known, it requests the matching company
     * name.
     */
    private void clearLoginState() {
        HttpApp.getApp().chooseGroupId = "";
        App.getInstance().setSubId("");
        HttpApp.getInstance().getSharedPreferences("log", Context.MODE_PRIVATE).edit().clear().apply();

        // This explicit lookup is needed because initPhoneInput sets the saved number before it
        // attaches its watcher, so that setText never triggers a lookup.
        if (!TextUtils.isEmpty(phone)) {
            presenter.getEnterpriseByPhone(phone);
        }
    }

    /**
     * Restores the saved phone and puts the cursor at its end, then watches later edits.
     */
    private void initPhoneInput() {
        phone = PreferenceHelper.getInstance().getString("phone");
        if (!TextUtils.isEmpty(phone)) {
            mPhone.setText(phone);
            mPhone.setSelection(phone.length());
        }
        mPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence phone, int i, int i1, int i2) {
                // Example: typing the eleventh digit triggers a company lookup with the full
                // number. Deleting one digit leaves ten and clears the name. The parameter shadows
                // the phone field, so the field is not updated here.
                if (phone.length() == 11) {
                    presenter.getEnterpriseByPhone(phone.toString());
                } else {
                    mCompanyName.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Focus is requested before showSoftInput, because the keyboard is shown only for the focused
     * view. A null manager makes the method do nothing.
     */
    private void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Order matters here. initPhoneInput fills the phone field that clearLoginState reads to fetch
     * the company name.
     */
    @Override
    protected void initScreen() {
        UserSession.getInstance().logout();
        initPhoneInput();
        clearLoginState();
    }

    @Override
    public void startCountdown() {
        mGetCode.setClickable(false);
        // intervalRange emits 0 to 59, the first value at once and then one per second, so the
        // label counts 60 down to 1. Completion follows the last value and re-enables the button.
        disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Skips view updates once the activity is finishing, since the timer can
                        // outlive the screen.
                        if(!isFinishing()){
                            mGetCode.setText(MessageFormat.format("{0}秒", 60 - aLong));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if(!isFinishing()){
                            mGetCode.setClickable(true);
                            mGetCode.setText("重新获取");
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void onLoginSuccess(String token) {
        HttpApp.getApp().token = token;

        PreferenceHelper.getInstance().putString("phone", phone);
        PreferenceHelper.getInstance().putString("token", token);
        JPushInterface.setAlias(activity, 0, phone);
        EventBus.getDefault().post(new LoginEvent());
        MainActivity.start(activity, true);
        finish();
    }

    /**
     * Builds the Dagger component from this activity's module and the app component, then injects
     * this instance. The presenter stays null until this has run.
     */
    @Override
    protected void initInjector() {
        ActivityComponentImpl.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build()
                .injectLoginActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Hides the toolbar inherited from BaseActivity, which this screen does not use.
     */
    @Override
    public void initViews() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * peekDecorView returns null when the window has no decor yet. In that case nothing is hidden
     * and the decor is not created just for this.
     */
    protected void hideSoftInput() {
        InputMethodManager services = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View decor = getWindow().peekDecorView();
        if (decor != null) {
            services.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        }
    }


    @Override
    protected void onDestroy() {
        // Disposing stops the countdown before the views go away. The check covers screens where
        // no countdown ever started.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    //再按一次退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms after the previous one exceeds 2000, so it shows the hint
        // and stores the time. A second press 1500 ms later stops LocationService, finishes all
        // activities and ends the process. Every back press is consumed, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                Intent intent = new Intent(LoginActivity.this, LocationService.class);
                stopService(intent);

                AppManager.getInstance().finishAllActivities();
                LoginActivity.this.finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.login_get_code, R.id.login, R.id.cb_agree_agreement,R.id.agreement_register,R.id.agreement_stealth})
    public void onViewClicked(View view) {
        phone = mPhone.getText().toString();
        String code = mCode.getText().toString();
        switch (view.getId()) {
            case R.id.login_get_code:
                // The code request checks only the phone number and does not need the agreement to
                // be accepted.
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else if (!CallUtils.isValidPhone(phone)) {
                    showMessage("手机号无效");
                } else {
                    presenter.sendVerifyCode(phone);
                }
                break;
            case R.id.login:
                // Checks run in this order: agreement, phone present, phone valid, code present.
                // Only the first failure is reported, and the agreement failure also hides the
                // keyboard.
                if (!mAgreeAgreement.isSelected()) {
                    Toast toast = Toast.makeText(this, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    hideInputMethodIfNeeded();
                } else if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else if (!CallUtils.isValidPhone(phone)) {
                    showMessage("手机号无效");
                } else if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                } else {
                    presenter.login(phone, code, 2);
                }
                break;
            case R.id.cb_agree_agreement:
                // The image's selected state serves as the agreement checkbox that the login
                // branch tests.
                mAgreeAgreement.setSelected(!mAgreeAgreement.isSelected());
                break;
            case R.id.agreement_register:
                WebActivity.start(this, "https://static.example/agrees/20200214/示例注册协议-2020.1.15.html","用户协议");
                break;
            case R.id.agreement_stealth:
                WebActivity.start(this, "https://static.example/agrees/20190801/privacy-gov.html","隐私政策");
                break;
            default:
                break;
        }
    }

    @Override
    public void showEnterpriseName(EnterpriseBean data) {
        App.getInstance().enterpriseBean = data;
        mCompanyName.setText(data.getGroupAppName());
    }
}
