/*
 * Shows the settings screen: a push-notification toggle, plus rows that open system settings or
 * in-app web pages. initScreen restores the Switch's checked state from the "PushSwitch"
 * preference. onResume shows either the Switch or the tv/img pair, depending on whether the app
 * may post notifications. Clicks from every bound view reach onClick, which
 * SettingsActivity_ViewBinding wires up. onClick sends push clicks to onPushSwitchToggled, which
 * stores 1 or 0 and sets or deletes the push alias, or opens notification settings when
 * notifications are off. onResume runs again on return from those settings, so the visible control
 * follows any change made there.
 */
package com.cylevik.enterprise.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.di.componet.ActivityComponentImpl;
import com.cylevik.enterprise.di.module.ActivityModule;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.frame.view.BaseActivity;
import com.cylevik.government.R;
import app.group.presenter.SettingsPresenter;
import app.person.contract.PersonContract;
import preference.PreferenceHelper;

public class SettingsActivity extends BaseActivity<SettingsPresenter> implements PersonContract.PersonView {

    @BindView(R.id.tv_push_switch)
    TextView tvPushSwitch;

    @BindView(R.id.img_push_switch)
    ImageView ivPushSwitch;

    @BindView(R.id.push_switch)
    Switch pushSwitch;


    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the caller is expected to pass an Activity context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initInjector() {
        // Builds an activity component from an ActivityModule on this activity and the App's
        // component, then injects this activity; the presenter field is filled here.
        ActivityComponentImpl.builder().activityModule(new ActivityModule(this)).appComponent(App.getInstance().getAppComponent()).build().injectSettingsActivity(this);
    }

    /**
     * Reports the app-wide notification state only; it does not look at individual notification
     * channels.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 推送开关点击事件
     */
    public void onPushSwitchToggled() {

        // A Switch toggles itself before its click listener runs, so isChecked here is already the
        // state the user just chose.
        if (isNotificationEnabled(this)) {
            if (!pushSwitch.isChecked()) {
                // 0 means off; initScreen treats any value other than 1 as unchecked.
                PreferenceHelper.getInstance().putInt("PushSwitch", 0);
                JPushInterface.deleteAlias(activity, 0);
            } else {
                PreferenceHelper.getInstance().putInt("PushSwitch", 1);
                // The alias is the phone string stored in PreferenceHelper; sequence 0 is passed
                // to both setAlias and deleteAlias.
                JPushInterface.setAlias(activity, 0, PreferenceHelper.getInstance().getString("phone"));
            }
        } else {
            // With notifications off, the preference and alias stay unchanged and the user is sent
            // to system settings instead.
            openNotificationSettings(this);
        }
    }

    /**
     * Tries the app's notification settings screen first, putting the package name and uid under
     * both standard and plain string keys. If starting that fails, it falls back to the app
     * details screen; a second failure is only printed.
     */
    public void openNotificationSettings(Context context) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", context.getApplicationInfo().uid);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Unlike openNotificationSettings, this has no try/catch, so a failed startActivity propagates
     * to the click handler.
     */
    public void openAppDetailSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    @OnClick({
            R.id.system_permission_layout, //系统权限
            R.id.push_switch_layout, //推送开关
            R.id.re_guide, //隐私策略
            R.id.personal_info_layout, //个人信息共享清单
            R.id.service_agreement_layout, //服务协议
            R.id.third_sdk_layout, //第三方sdk
            R.id.tv_push_switch,
            R.id.img_push_switch,
            R.id.push_switch
    })
    public void onClick(View view) {
        // The switch runs on the clicked view's id; all three push views take the same path, so
        // tapping the text or image behaves like tapping the Switch.
        switch (view.getId()) {
            case R.id.push_switch:
            case R.id.tv_push_switch:
            case R.id.img_push_switch:
                onPushSwitchToggled();
                break;
            case R.id.system_permission_layout:
                openAppDetailSettings(this);
                break;
            case R.id.re_guide:
                // Each document row opens WebActivity with a fixed page address and a title shown
                // on that screen.
                WebActivity.start(this, "https://static.vendor.example/agrees/20190801/privacy-gov.html", "隐私政策");
                break;
            case R.id.personal_info_layout:
                WebActivity.start(this, "https://static.vendor.example/agrees/personal-info/gov-index.html", "第三方信息共享清单");
                break;
            case R.id.service_agreement_layout:
                WebActivity.start(this, "https://static.vendor.example/agrees/20200214/register-agreement-2020.1.15.html", "用户协议");
                break;
            case R.id.third_sdk_layout:
                WebActivity.start(this, "https://static.vendor.example/agrees/third-sdk/gov-index.html", "第三方信息共享清单");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screens, so the choice of
        // visible control tracks the current permission.
        if (isNotificationEnabled(this)) {
            tvPushSwitch.setVisibility(View.GONE);
            ivPushSwitch.setVisibility(View.GONE);
            pushSwitch.setVisibility(View.VISIBLE);
        } else {
            tvPushSwitch.setVisibility(View.VISIBLE);
            ivPushSwitch.setVisibility(View.VISIBLE);
            pushSwitch.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // titleView comes from BaseActivity.
        titleView.setText("设置");
    }

    /**
     * Sets only the checked state; which control is visible is decided later in onResume.
     */
    @Override
    protected void initScreen() {
        //根据本地数据确定开关的状态
        pushSwitch.setChecked(PreferenceHelper.getInstance().getInt("PushSwitch") == 1 ? true : false);
    }
}
