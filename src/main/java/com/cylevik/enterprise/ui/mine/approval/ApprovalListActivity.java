/*
 * Shows the user's approvals as two swipeable tabs, each an ApprovalFragment created with a
 * different integer argument. initEventAndData first fills parallel lists of fragments and titles.
 * It then attaches a pager adapter that reads both lists by position, and links the TabLayout so
 * the tab labels come from getPageTitle.
 */
package com.cylevik.enterprise.ui.mine.approval;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.cylevik.enterprise.ui.mine.approval.fragment.ApprovalFragment;
import com.cylevik.frame.view.SimpleActivity;
import com.cylevik.government.R;

import java.util.ArrayList;
import java.util.List;

public class ApprovalListActivity extends SimpleActivity {

    @BindView(R.id.tab_roval)
    TabLayout mTabLayout;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    /**
     * fragments and pageTitles are parallel, so both lists must be changed together to keep each
     * title beside its fragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> pageTitles = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, ApprovalListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Index 0 pairs '未处理' (unprocessed) with argument 1, and index 1 pairs '已处理' (processed) with
     * argument 0. Nothing clears the lists, so a second call would append duplicate tabs.
     */
    private void initFragmentsAndTitles() {
        pageTitles.add("未处理");
        pageTitles.add("已处理");
        fragments.add(ApprovalFragment.newInstance(1));
        fragments.add(ApprovalFragment.newInstance(0));
    }

    private void setupViewPager() {
        // The adapter reads the activity's list fields on every call, so later edits to the lists
        // take effect only after the adapter is told its data changed.
        viewPage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitles.get(position);
            }
        });
        // Linked after setAdapter so the tabs are built from the adapter's page titles.
        mTabLayout.setupWithViewPager(viewPage);
        // Fixed mode spreads the two tabs across the width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_list;
    }

    @Override
    public void initViews() {
        titleView.setText("我的审批");
    }

    @Override
    protected void initEventAndData() {
        // The lists are filled before the adapter is attached, because getCount and getItem read
        // them by index.
        initFragmentsAndTitles();
        setupViewPager();
    }
}
