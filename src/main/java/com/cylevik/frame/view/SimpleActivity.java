/*
 * Wraps each screen in a shared toolbar layout, tracks it in AppManager and calls subclass hooks
 * in a fixed order. The screen's own layout goes into base_content, and only then does ButterKnife
 * bind views from both layouts. onDestroy undoes the event registration, the AppManager tracking
 * and the binding. hasSubscriber is shared with BaseFragment.
 */
package com.cylevik.frame.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cylevik.frame.AppManager;
import com.cylevik.government.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * A screen under the app's toolbar. onCreate puts the screen's layout below the toolbar, binds its
 * views, then runs the hooks in this order: initViews, initData, initScreen, initEventAndData,
 * initialize. A screen with @Subscribe methods receives events while it exists.
 */
public abstract class SimpleActivity extends AppCompatActivity {

    protected Toolbar toolbar;
    protected TextView titleView;
    protected Activity activity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The title is shown through titleView instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Inflating with a root and no attach flag adds the layout to base_content directly, so
        // the binding on the next lines must come after this to find its views.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content));
        unbinder = ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        if (hasSubscriber(getClass())) {
            EventBus.getDefault().register(this);
        }
        // initPresenter runs before initViews, so in BaseActivity the presenter is attached before
        // any hook uses it.
        initPresenter();
        initViews();
        initData(savedInstanceState);
        initScreen();
        initEventAndData();
        initialize();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getInstance().finishActivity(this);
        unbinder.unbind();
        super.onDestroy();
    }

    static boolean hasSubscriber(Class<?> type) {
        // Walks from the concrete class up through its superclasses and stops at the first name
        // starting with "android". Example: a screen extending BaseActivity checks the screen,
        // BaseActivity and SimpleActivity, then stops at androidx.appcompat.app.AppCompatActivity,
        // whose name also matches. getDeclaredMethods includes private methods, so a private
        // @Subscribe method counts.
        for (Class<?> c = type; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected abstract int getLayoutId();

    /** Where BaseActivity injects and attaches the presenter. */
    protected void initPresenter() {
    }

    public void initViews() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    protected void initScreen() {
    }

    protected void initEventAndData() {
    }

    protected void initialize() {
    }
}
