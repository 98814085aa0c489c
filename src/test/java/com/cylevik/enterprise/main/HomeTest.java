/*
 * Robolectric tests of the home tab inside the main screen: its enterprise header, the rental and
 * own car lists, the plate search and what a click on a car does. Each test opens Main for one
 * user and keeps the activity and its HomeFragment in fields. It reads the lists through page(),
 * which finds a child list fragment by its tabName argument. plates() then maps the adapter's
 * current data to plate numbers. Because the base class runs requests on the calling thread, a
 * list is complete as soon as the screen has started.
 */
package com.cylevik.enterprise.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.App;
import com.cylevik.enterprise.model.bean.GroupCarBean;
import com.cylevik.enterprise.ui.main.activity.MainActivity;
import com.cylevik.enterprise.ui.main.fragment.HomeCarListFragment;
import com.cylevik.enterprise.ui.main.fragment.HomeFragment;
import com.cylevik.enterprise.ui.main.fragment.MineFragment;
import com.cylevik.enterprise.ui.mine.apply.ApplyCarActivity;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J20 the enterprise header, J21 the car lists, J22 the plate search, J23 applying from a car. */
public class HomeTest extends MainAreaTest {
    private MainActivity main;
    private HomeFragment home;

    /**
     * Logs in with the given phone, starts the app into Main and keeps its HomeFragment for the
     * helpers.
     */
    private void open(String phone) {
        main = startMain(phone);
        home = fragment(main, HomeFragment.class);
    }

    private String text(int id) {
        return ((TextView) home.getView().findViewById(id)).getText().toString();
    }

    /** The list page: 0 rental, 1 own (the pager's order). */
    private RecyclerView page(int index) {
        // Every child fragment is cast, so the home fragment's child manager must hold only list
        // pages.
        List<HomeCarListFragment> pages = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            pages.add((HomeCarListFragment) f);
        }
        // Index 0 picks the rental tab name, and any other index picks the own tab.
        String name = index == 0 ? "租赁车辆" : "自有车辆";
        for (HomeCarListFragment p : pages) {
            if (name.equals(p.getArguments().getString("tabName"))) {
                return p.getView().findViewById(R.id.car_list_rv);
            }
        }
        throw new AssertionError("no page " + name);
    }

    @SuppressWarnings("unchecked")
    private List<String> plates(int index) {
        List<String> plates = new ArrayList<>();
        // Reads the adapter's data, which after a search holds only the matches.
        for (GroupCarBean car : (List<GroupCarBean>) ((BaseQuickAdapter) page(index).getAdapter()).getData()) {
            plates.add(car.getCarNo());
        }
        return plates;
    }

    private void search(String text) {
        ((EditText) home.getView().findViewById(R.id.et_search_no)).setText(text);
        idle();
    }

    @Test
    public void headerShowsTheEnterpriseAndFollowsASwitch() {
        open(APPROVER);
        assertEquals("示例科技公务车", text(R.id.tv_title));
        assertEquals("用车请提前申请，用毕及时还车。", text(R.id.tv_attention));
        // This enterprise shows no group image.
        assertFalse(shown(home.getView(), R.id.iv_group_image));
        assertEquals("示例科技公务车", App.getInstance().enterpriseBean.getGroupAppName());

        MineFragment mine = fragment(main, MineFragment.class);
        mine.getView().findViewById(R.id.mine_enterprise).performClick();
        EnterpriseListActivity list = next();
        // Picking another enterprise finishes the list and sets the chosen group to 2. The home
        // header then shows that group's name and notice.
        clickRow(list.findViewById(R.id.rv), "示例物流公务车");
        assertTrue(list.isFinishing());
        assertEquals("2", HttpApp.getApp().chooseGroupId);
        assertEquals("示例物流公务车", text(R.id.tv_title));
        assertEquals("车辆仅限公务使用。", text(R.id.tv_attention));
        // Mine follows too: this group hides violations.
        assertEquals("示例物流公务车", ((TextView) mine.getView().findViewById(R.id.tv_enterprise)).getText().toString());
        assertFalse(shown(mine.getView(), R.id.mine_violation));
        assertTrue(shown(mine.getView(), R.id.mine_car_manager));
    }

    @Test
    public void rentalAndOwnCarsAreListedAndRefreshed() {
        open(APPROVER);
        assertTrue(shown(home.getView(), R.id.tab_roval));
        assertEquals(0, ((ViewPager) home.getView().findViewById(R.id.view_page)).getCurrentItem());
        assertEquals(List.of("京AD10001", "京AD10002", "京AD10003"), plates(0));
        assertEquals(List.of("京BD20001"), plates(1));

        search("10002");
        assertEquals(List.of("京AD10002"), plates(0));
        ((SmartRefreshLayout) home.getView().findViewById(R.id.refresh)).autoRefresh();
        idle();
        assertEquals("", text(R.id.et_search_no));
        assertEquals(3, plates(0).size());
    }

    @Test
    public void theListsFillTheRestoredPagesAfterARecreation() {
        HttpApp.getApp().token = loginAs(APPROVER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        start(controller);
        // After recreate() the activity and fragment are read again from the controller, and the
        // restored pages must hold the same lists.
        controller.recreate();
        idle();
        main = controller.get();
        home = fragment(main, HomeFragment.class);
        assertEquals(List.of("京AD10001", "京AD10002", "京AD10003"), plates(0));
        assertEquals(List.of("京BD20001"), plates(1));
    }

    @Test
    public void aGroupWithOneKindOfCarHidesTheTabs() {
        loginAs(APPROVER);
        // Group 2 is chosen before the start, so the first load already shows only its one rental
        // car.
        HttpApp.getApp().chooseGroupId = "2";
        main = (MainActivity) startApp();
        home = fragment(main, HomeFragment.class);
        assertFalse(shown(home.getView(), R.id.tab_roval));
        assertEquals(List.of("沪AD30001"), plates(0));
        assertEquals(0, plates(1).size());
    }

    @Test
    public void searchMatchesPartOfThePlateAsTyped() {
        open(APPROVER);
        search("BD");
        assertEquals(0, plates(0).size());
        assertEquals(List.of("京BD20001"), plates(1));
        // The match is case-sensitive, so lower-case letters find nothing.
        search("bd");
        assertEquals(0, plates(1).size());
        home.getView().findViewById(R.id.iv_close).performClick();
        idle();
        assertEquals(3, plates(0).size());
        assertEquals(1, plates(1).size());
    }

    @Test
    public void applyingFromACarChecksTheCarFirst() {
        open(DRIVER);
        // This car is refused with a toast, and the next one starts nothing. Only the first car
        // leads on to an application.
        clickRow(page(0), "京AD10002");
        assertEquals("换车中请稍后申请", ShadowToast.getTextOfLatestToast());
        clickRow(page(0), "京AD10003");
        assertNull(nextIntent());

        clickRow(page(0), "京AD10001");
        Intent apply = nextIntent();
        assertEquals(ApplyCarActivity.class.getName(), apply.getComponent().getClassName());
        // carType is 1 from the rental page and 2 from the own page, and the car itself travels as
        // a serializable extra.
        assertEquals("1", apply.getStringExtra("carType"));
        assertEquals("京AD10001", ((GroupCarBean) apply.getSerializableExtra("carInfo")).getCarNo());

        clickRow(page(1), "京BD20001");
        apply = nextIntent();
        assertEquals("2", apply.getStringExtra("carType"));
    }

    @Test
    public void aLiveApplicationBlocksAnother() {
        driverHasOrder(false);
        // Drops whatever the start launched, so the assertion below sees only what the click
        // started.
        main = (MainActivity) startApp();
        nextIntent();
        home = fragment(main, HomeFragment.class);
        clickRow(page(1), "京BD20001");
        // With an application already open, the own car is refused with a toast and no screen
        // opens.
        assertEquals("已申请用车", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent());
    }

    @Test
    public void aChargeWithAFractionIsShownAsItIs() {
        open(APPROVER);
        // The first laid-out row of the own page.
        View row = laidOut(page(1)).getChildAt(0);
        assertEquals("90.5%/400km", ((TextView) row.findViewById(R.id.tv_mileage)).getText().toString());
        // Here the bar follows the charge, and 90.5 gives 90, while the label keeps the fraction.
        assertEquals(90, ((ProgressBar) row.findViewById(R.id.pro_group)).getProgress());
    }
}
