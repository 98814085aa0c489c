/*
 * Tests the group's vehicle-use records: how one record is formatted, the route page a row opens,
 * paging of ten records at a time up to the total, and search restarting from page one. startUse
 * drives the server endpoints through call to create records, so the tests seed data first and
 * only then open the screen.
 */
package com.cylevik.enterprise.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cylevik.enterprise.ui.mine.vehiclerecord.VehicleRecordActivity;
import com.cylevik.enterprise.ui.web.WebActivity;
import com.cylevik.enterprise.testing.AppTest;
import com.cylevik.government.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J59 the group's vehicle-use records: paging, search, formatting and the route page. */
public class VehicleRecordTest extends AppTest {

    private static final String ADMIN = "13800000001";

    private static String text(RecyclerView list, int row, int id) {
        TextView view = list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
        // Returns null for a hidden view, which lets a record still in use assert a missing end
        // time.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /** The user applies for the car, approves it himself and starts it: one vehicle record opens. */
    private static void startUse(String token, String carNo) {
        // Applies for the car, reads the new apply id back from the order status, approves it with
        // state 3 and starts the car. This leaves one open record per call.
        call(token, "groupCarApi/apply/insertApply", "{\"carNo\":\"" + carNo + "\",\"applyUseStartTime\":\"2024-05-06 10:00:00\","
                + "\"applyUseEndTime\":\"2024-05-06 14:00:00\"}");
        String id = call(token, "groupCarApi/apply/getOrderStatus", "{}").getAsJsonObject("data").get("applyId").getAsString();
        call(token, "groupCarApi/apply/updateStateApply", "{\"id\":\"" + id + "\",\"state\":3}");
        call(token, "groupCarApi/car/updateStartCar", "{\"carNo\":\"" + id + "\"}");
    }

    @Test
    public void recordsShowFormattedAndARowOpensItsRoute() {
        VehicleRecordActivity records = openFromMine(ADMIN, R.id.mine_vehicle_record);
        RecyclerView list = records.findViewById(R.id.recycler_rv);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("车牌: 京AD10001", text(list, 0, R.id.tv_car_no));
        assertEquals("使用人: 李司机", text(list, 0, R.id.tv_user));
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日  HH:mm", Locale.CHINA);
        // The expected text is formatted with the same pattern, locale and default time zone
        // instead of being hard-coded, so the test does not depend on the machine's zone.
        assertEquals("开始时间: " + format.format(new Date(1714957500000L)), text(list, 0, R.id.tv_start_time));
        assertEquals("结束时间: " + format.format(new Date(1714970400000L)), text(list, 0, R.id.tv_end_time));
        // 1714970400000 − 1714957500000 = 12,900,000 ms = 215 minutes, which is 3 hours 35
        // minutes.
        assertEquals("用车时长: 3小时35分钟", text(list, 0, R.id.tv_use_time));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        WebActivity route = next();
        assertEquals("历史轨迹", route.getIntent().getStringExtra("title"));
        // Only the prefix is checked, because the token appended at the end differs between runs.
        assertTrue(route.getIntent().getStringExtra("url").startsWith(server().pageUrl()
                + "#/car/trajectory?carId=201&carNo=京AD10001&beginTime=1714957500000&endTime=1714970400000&token="));
    }

    @Test
    public void pagesAppendUpToTheTotalAndSearchStartsAgainAtPageOne() {
        String token = loginAs(ADMIN);
        // This creates 11 records, with the last one left in use. Together with the one seeded
        // record that makes 12 in all.
        for (int i = 0; i < 11; i++) {
            startUse(token, "京AD10001");
            if (i < 10) {
                call(token, "groupCarApi/car/returnCar", "{\"carNo\":\"京AD10001\"}");
            }
        }
        startApp();
        VehicleRecordActivity records = start(Robolectric.buildActivity(VehicleRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recycler_rv);
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        // the newest record is still in use: no end time, and its route runs up to now
        assertEquals(null, text(list, 0, R.id.tv_end_time));
        long before = System.currentTimeMillis();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        String url = shadowOf(records).getNextStartedActivity().getStringExtra("url");
        // The regex pulls out the endTime digits. An open record must use the current time, so the
        // value has to fall between the timestamps taken before and after the tap.
        long end = Long.parseLong(url.replaceAll(".*&endTime=(\\d+)&.*", "$1"));
        assertTrue(end >= before && end <= System.currentTimeMillis());

        // Scrolling far past the end triggers load-more. The second page holds 2 more records,
        // reaching the total of 12, after which load-more is switched off.
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals("使用人: 李司机", text(list, 11, R.id.tv_user));
        assertFalse(refresh.isEnableLoadMore());

        EditText search = records.findViewById(R.id.et_search_no);
        // The padded keyword still matches, returning the single matching record.
        search.setText(" 李司机 ");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("使用人: 李司机", text(list, 0, R.id.tv_user));
        records.findViewById(R.id.iv_close).performClick();
        // Clearing the search restarts at page one, showing 10 records.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // A pull-to-refresh turns load-more back on once the first page is reloaded.
        refresh.autoRefresh();
        waitFor(() -> refresh.isEnableLoadMore() && list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void clearingANarrowSearchLetsTheListLoadMoreAgain() {
        // 10 returned records plus the seeded one make 11. After the narrow search is cleared,
        // paging must work again and fetch the 11th.
        String token = loginAs(ADMIN);
        for (int i = 0; i < 10; i++) {
            startUse(token, "京AD10001");
            call(token, "groupCarApi/car/returnCar", "{\"carNo\":\"京AD10001\"}");
        }
        startApp();
        VehicleRecordActivity records = start(Robolectric.buildActivity(VehicleRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recycler_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((EditText) records.findViewById(R.id.et_search_no)).setText("李司机");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        records.findViewById(R.id.iv_close).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /**
     * 京AD10001 matches the 10 returned records plus the seeded one, making 11. 京BD20001 is newest,
     * so it sits at row 0 before the search. Load-more must keep the keyword: without it the total
     * would be 12, not 11.
     */
    @Test
    public void loadingMoreKeepsTheSearchedKeyword() {
        String token = loginAs(ADMIN);
        for (int i = 0; i < 10; i++) {
            startUse(token, "京AD10001");
            call(token, "groupCarApi/car/returnCar", "{\"carNo\":\"京AD10001\"}");
        }
        startUse(token, "京BD20001");
        startApp();
        VehicleRecordActivity records = start(Robolectric.buildActivity(VehicleRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recycler_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null
                && "车牌: 京BD20001".equals(text(list, 0, R.id.tv_car_no)));
        ((EditText) records.findViewById(R.id.et_search_no)).setText("京AD10001");
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && "车牌: 京AD10001".equals(text(list, 0, R.id.tv_car_no)));
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
