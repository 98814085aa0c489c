/*
 * Opens the enterprise list from Mine as the admin. It checks that tapping a row makes that
 * enterprise current in HttpApp and App and that the Mine tab follows. It then feeds a built list
 * to the screen to check pinyin sorting, section headers and index-bar jumps. Each test sets
 * screen before list or row reads it.
 */
package com.cylevik.enterprise.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylevik.enterprise.App;
import com.cylevik.enterprise.fleet.MineTest;
import com.cylevik.enterprise.model.bean.SelectEnterprise;
import com.cylevik.enterprise.ui.mine.enterprise.EnterpriseListActivity;
import com.cylevik.enterprise.widget.indexbar.IndexBar;
import com.cylevik.government.R;
import com.cylevik.http.HttpApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** J51: switching the current enterprise, from Mine. */
public class EnterpriseTest extends MineTest {
    private EnterpriseListActivity screen;

    private RecyclerView list() {
        return screen.findViewById(R.id.rv);
    }

    private View row(int position) {
        // laidOut forces a layout pass so a view holder exists for on-screen positions. An
        // off-screen position yields null here and a NullPointerException.
        return laidOut(list()).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedEnterpriseIsSentFromThenOnAndMineFollows() {
        screen = openFromMine("13800000001", R.id.mine_enterprise);
        assertEquals("当前:示例科技公务车", ((TextView) screen.findViewById(R.id.current_enterprise)).getText().toString());
        // Waits until the server's two enterprises have loaded.
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        assertEquals("示例科技公务车", text(row(0), R.id.tvCity));
        View other = row(1);
        assertEquals("示例物流公务车", text(other, R.id.tvCity));

        // The tap both finishes the screen and switches the group id. Mine updates its label
        // asynchronously, hence the final waitFor.
        other.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("2", HttpApp.getApp().chooseGroupId);
        assertEquals("示例物流公务车", App.getInstance().getEnterpriseName());
        waitFor(() -> text(mine(), R.id.tv_enterprise).equals("示例物流公务车"));
    }

    private static SelectEnterprise enterprise(String name) {
        SelectEnterprise enterprise = new SelectEnterprise();
        enterprise.setChooseGroupName(name);
        return enterprise;
    }

    @Test
    public void enterprisesAreSortedAndSectionedByPinyinAndTheIndexBarJumps() {
        screen = openFromMine("13800000001", R.id.mine_enterprise);
        waitFor(() -> list().getAdapter().getItemCount() == 2);
        List<SelectEnterprise> enterprises = new ArrayList<>();
        // This builds 41 items: 20 whose names start with 中交, 10 copies of 3号车队 (even i), 10 whose
        // names start with 阿里 (odd i), and 北京. showEnterprises must sort the passed list in place,
        // because the assertions index into it. The result is A at 0–9, B at 10, Z at 11–30, and
        // names starting with a digit under # at 31–40.
        for (int i = 0; i < 20; i++) {
            enterprises.add(enterprise("中交" + i));
            enterprises.add(enterprise(i % 2 == 0 ? "3号车队" : "阿里" + i));
        }
        enterprises.add(enterprise("北京"));
        screen.showEnterprises(enterprises);

        assertEquals("A", enterprises.get(0).getSuspensionTag());
        assertEquals("北京", enterprises.get(10).getChooseGroupName());
        assertEquals("Z", enterprises.get(11).getSuspensionTag());
        assertEquals("#", enterprises.get(40).getSuspensionTag());
        assertEquals("北京", text(row(10), R.id.tvCity));
        LinearLayoutManager layout = (LinearLayoutManager) list().getLayoutManager();
        // Only the first row of each section gets a header decoration. Row 0 opens A, row 1 is
        // still inside A, and row 10 opens B.
        assertTrue(layout.getTopDecorationHeight(row(0)) > 0);
        assertEquals(0, layout.getTopDecorationHeight(row(1)));
        assertTrue(layout.getTopDecorationHeight(row(10)) > 0);

        // "Z" is the 26th of the bar's 27 letters.
        IndexBar bar = screen.findViewById(R.id.indexBar);
        // Assuming equal slots, 25.5/27 of the height is the centre of the slot at index 25. The
        // half-slot offset keeps the touch clear of the neighbouring letters.
        float y = bar.getHeight() * 25.5f / 27;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        laidOut(list());
        // The jump brings the first Z item, position 11, to the top.
        assertEquals(11, layout.findFirstVisibleItemPosition());
    }
}
