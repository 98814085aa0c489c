package com.cylevik.frame;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Application class that sets global pull-to-refresh header and footer builders and hands
 * lifecycle callbacks to a LifecycleDispatcher. It then starts crash reporting and the router. The
 * dispatcher is built in attachBaseContext, which the platform calls before onCreate, so it
 * already exists when onCreate and onTerminate forward to it.
 */
public class BaseApplication extends MultiDexApplication {
    private static BaseApplication instance;

    private LifecycleDispatcher lifecycleDispatcher;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs once when the class loads, before any refresh layout exists, so every layout
            // without its own header gets a MaterialHeader.
            return new MaterialHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context);
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Built here rather than in onCreate so components receive the base context first, as the
        // platform orders these callbacks.
        lifecycleDispatcher = new LifecycleDispatcher(base);
        lifecycleDispatcher.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleDispatcher.onCreate(this);
        // Set after the components' onCreate, so a component calling getInstance during its own
        // onCreate gets null.
        instance = this;
        initCrashReport();
        initRouter();
    }

    /**
     * 此接口只在模拟环境测试时调用
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        lifecycleDispatcher.onTerminate(this);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    private void initRouter() {
        ARouter.init(this);
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext());
    }
}
