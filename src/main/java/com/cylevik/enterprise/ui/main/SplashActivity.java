/*
 * Startup screen that gates the rest of the app on consent to the terms. initScreen shows the
 * terms dialog, or skips it once accepted, and then asks ConfigPresenter for the app config, whose
 * customer phone is stored by onConfigLoaded. Accepting the dialog records the flag and opens
 * AuthorityActivity for a result, and onActivityResult either continues to navigateNext or closes.
 * navigateNext picks the login or main screen from the stored token, and only then starts push and
 * crash reporting before finishing this activity. The stored "protocal" and "token" preferences
 * are the state these steps share.
 */
package com.cylevik.enterprise.ui.main;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.common.LogUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.model.bean.AppConfig;
import com.cylevik.enterprise.ui.login.LoginActivity;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.presenter.ConfigPresenter;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.enterprise.widget.dialog.ProtocolDialogFragment;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import preference.PreferenceHelper;

import contract.SplashContract;

public class SplashActivity extends BaseActivity<ConfigPresenter> implements SplashContract.View {

    /**
     * 初始化 bugly
     */
    private void initBugly() {
        // 获取当前包名
        Context context = getApplicationContext();
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the process whose name equals the package name uploads crash reports; if the name
        // could not be read (null), uploading stays on rather than being lost.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, getResources().getString(R.string.bugly_appid), false, strategy);
        LogUtil.i("bugly初始化");
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // For pid 1234 this opens /proc/1234/cmdline, whose content is the process's command
            // line with its first argument being the process name.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/" + "cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim also strips the NUL characters that separate cmdline arguments, because
                // they fall below the space character.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            // Any failure, such as an unreadable proc entry, falls through to the null return
            // after the finally block closes the reader.
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void navigateNext() {
        // An empty or missing stored token sends the user to login; otherwise the stored token is
        // put on HttpApp before MainActivity is started.
        if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("token"))) {
            LoginActivity.start(activity);
        } else {
            HttpApp.getApp().token = PreferenceHelper.getInstance().getString("token");
            MainActivity.start(activity, true);
        }

        // Push and crash reporting start only here, so they never run before the terms have been
        // accepted; finish closes the splash once the next screen has been launched.
        initPush();
        initBugly();
        finish();
    }

    private void initPush() {
        // Collection consent is granted before JPushInterface.init so the push SDK starts already
        // authorised; the decline button in the terms dialog revokes it.
        JCollectionAuth.setAuth(getApplicationContext(), true);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(getApplicationContext());
        LogUtil.i("极光推送初始化");
    }

    private void showProtocolDialog() {
        String str = "感谢您使用" + "示例平台" + "App，我们根据外部监管要求拟定了服务条款和隐私政策，特向您说明如下：\n" +
                "\n" +
                "1.保护用户隐私是" + "示例平台" + "的一项基本政策，" + "示例平台" + "不会泄露您的个人信息；\n" +
                "\n" +
                "2.基于您的明示授权，为了给你带来更好的出行体验，我们会根据您使用服务的具体功能需要，收集必要的用户信息和设备权限（如手机号、位置信息、网络信息、设备信息等），您有权拒绝或取消授权；\n" +
                "\n" +
                "3.未经您的授权同意，我们不会将您的信息共享给第三方或用于您未授权的其他用途；\n" +
                "\n" +
                "4.在使用" + "示例平台" + "App前，请认真阅读《服务协议》和《隐私政策》了解我们申请使用相关权限的情况，以及对您个人隐私的保护措施，点击同意即表示您已阅读并同意全部条款。";
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(str);
        ClickableSpan protocolS = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(com.cylevik.http.R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(activity, "https://static.agreements.example/agrees/20200214/示例平台注册协议-2020.1.15.html", "服务协议");
            }
        };
        ClickableSpan privacyS = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(com.cylevik.http.R.color.colorPrimary));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(activity, "https://static.agreements.example/agrees/20190801/privacy-gov.html", "隐私政策");
            }
        };
        // Each title is six characters including its 《》 brackets, so the span runs from the
        // opening bracket to just past the closing one; indexOf links only the first occurrence of
        // each title.
        spannableStr.setSpan(protocolS, str.indexOf("《服务协议》"), str.indexOf("《服务协议》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(privacyS, str.indexOf("《隐私政策》"), str.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A stored "protocal" value of 0 means the terms were never accepted; agreeing sets it to
        // 1 so later launches go straight to navigateNext.
        if(PreferenceHelper.getInstance().getInt("protocal") == 0) {
            ProtocolDialogFragment dialog = ProtocolDialogFragment.newInstance();
            dialog.setTitle("服务协议和隐私政策");
            dialog.setMessage(spannableStr);
            dialog.setPositiveButton("同意", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreferenceHelper.getInstance().putInt("protocal", 1);
                    // Request code 1 is not checked in onActivityResult, which branches on
                    // resultCode alone.
                    startActivityForResult(new Intent(activity, AuthorityActivity.class), 1);
                }
            });
            dialog.setNegativeButton("暂不使用", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining revokes collection consent and closes the splash without
                    // navigating, leaving the flag at 0 so the dialog appears again on the next
                    // launch.
                    JCollectionAuth.setAuth(getApplicationContext(), false);
                    finish();
                }
            });
            dialog.show(getSupportFragmentManager(), "appDialog");
        } else {
            navigateNext();
        }
    }

    /**
     * The permission notice shown once the terms are accepted: "同意并继续" (8899) goes on, the
     * other choice (9988) closes the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 8899) {
            navigateNext();
        } else if (resultCode == 9988) {
            finish();
        }
    }

    @Override
    protected void initScreen() {
        // The dialog is shown first and the config request is started right after it, so the
        // request runs whichever choice the user makes.
        showProtocolDialog();
        initSdk();
    }

    @Override
    protected void initInjector() {
        ActivityComponentImpl
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(App.getInstance().getAppComponent())
                .build().injectSplashActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        toolbar.setVisibility(View.GONE);
    }

    private void initSdk() {
        presenter.loadAppConfig();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        // A null config leaves any previously stored customer phone untouched.
        if(null != config) {
            PreferenceHelper.getInstance().putString("customer", config.getCustomerPhone());
        }
    }
}
