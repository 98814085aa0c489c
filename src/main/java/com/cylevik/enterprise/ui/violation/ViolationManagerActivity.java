/*
 * Hosts the violation list as two tabs backed by `ViolationFragment` instances. The launching
 * intent's admin flag and add type are read first. The pager and tab layout are then wired up and
 * the fragment list is built. Both tabs receive the same admin flag and add type and differ only
 * in their first boolean argument.
 */
package com.cylevik.enterprise.ui.violation;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cylevik.enterprise.ui.violation.fragment.ViolationFragment;
import com.cylevik.frame.view.SimpleActivity;
import com.cylevik.government.R;

import java.util.ArrayList;
import java.util.List;

public class ViolationManagerActivity extends SimpleActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * The order must match `initFragments`: index 0 pairs with the fragment created with false,
     * and index 1 with true.
     */
    public static final String[] statusTitles = new String[] { "未处理", "已处理" };

    private boolean admin;
    private int addType;
    /**
     * Read lazily by the adapter's `getItem`, so it must be filled before the pager requests its
     * first page.
     */
    private List<Fragment> fragments;

    public static void start(Context context, boolean admin, int addType) {
        Intent intent = new Intent(context, ViolationManagerActivity.class);
        intent.putExtra("admin",admin);
        intent.putExtra("addType", addType);
        context.startActivity(intent);
    }

    /**
     * Uses `admin` and `addType`, so it depends on `loadIntentData` having run first.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(ViolationFragment.newInstance(false, admin, addType));
        fragments.add(ViolationFragment.newInstance(true, admin, addType));
    }

    private void loadIntentData() {
        // A missing extra gives non-admin with add type 0.
        admin = getIntent().getBooleanExtra("admin", false);
        addType = getIntent().getIntExtra("addType",0);
    }

    private void initView() {
        setupViewPager();
        initFragments();
    }

    private void setupViewPager() {
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The page count comes from the titles array (2), not from `fragments`, so the two
                // must stay the same length.
                return statusTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return statusTitles[position];
            }
        });
        // Creates one tab per adapter page, labelled by `getPageTitle`.
        mTablayout.setupWithViewPager(mViewpager);

    }

    @Override
    public void initViews() {
        titleView.setText("我的违章");
    }

    @Override
    protected void initScreen() {
        // Fills `admin` and `addType` before `initView` creates fragments from them.
        loadIntentData();
        initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_violation;
    }
}
