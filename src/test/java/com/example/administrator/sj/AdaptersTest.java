/*
 * Checks four list adapters under Robolectric without a RecyclerView. row() makes and binds one
 * holder through the adapter's public wrappers. Each test then reads the row's texts with
 * ApiTestBase.texts and clicks views to record what the adapter reports. Every list puts an empty
 * bean at position 0 and the filled one at 1, so a reported 1 shows the adapter passes the bound
 * position. Each listener appends "viewName position" to taps, so the expected list also fixes the
 * order of the callbacks.
 */
package com.example.administrator.sj;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.example.administrator.sj.adapter.DakehuAdapter;
import com.example.administrator.sj.adapter.DaohangAdapter;
import com.example.administrator.sj.adapter.EnginerrAdapter;
import com.example.administrator.sj.adapter.XinwenAdapter;
import com.example.administrator.sj.bean.Dakehu;
import com.example.administrator.sj.bean.Danhang;
import com.example.administrator.sj.bean.Engineer;
import com.example.administrator.sj.bean.Xinwen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The adapters that callers put on a RecyclerView: each binds its rows and reports taps. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit builds a new test instance per test method, so this starts empty in each test.
     */
    private final List<String> taps = new ArrayList<>();

    /** Makes and binds the row at position, as a RecyclerView does. */
    private static <H extends RecyclerView.ViewHolder> View row(RecyclerView.Adapter<H> adapter, int position) {
        // createViewHolder and bindViewHolder are the wrappers RecyclerView itself calls, so the
        // adapter's onCreateViewHolder and onBindViewHolder run as they would in a list.
        H holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void dakehuRowShowsTheManagerAndReportsRowAndButtonTaps() {
        // first stays empty and only fills position 0. Only position 1 is bound.
        Dakehu first = new Dakehu();
        Dakehu manager = new Dakehu();
        manager.setName("王经理");
        manager.setZhiwei("客户经理");
        manager.setWechat("wang01");
        manager.setMobile("13800000000");
        manager.setImg("/w.jpg");
        DakehuAdapter adapter = new DakehuAdapter(RuntimeEnvironment.getApplication(), asList(first, manager));
        adapter.setOnItemClickListener(new DakehuAdapter.OnItemClickListener() {
            public void onItemClick(View view, DakehuAdapter.ViewName viewName, int position) {
                taps.add(viewName + " " + position);
            }
            public void onItemLongClick(View view) {
            }
        });
        View row = row(adapter, 1);
        // The expected texts include the "微信：" and "电话：" prefixes the row adds and the two button
        // labels, in the row's view order.
        assertEquals(asList("王经理", "客户经理", "微信：wang01", "电话：13800000000", "微信联系", "电话联系"), ApiTestBase.texts(row));
        // The row click is expected to report PRACTISE, while each of the two buttons reports
        // ITEM.
        row.performClick();
        row.findViewById(R.id.btn_wechatlx).performClick();
        row.findViewById(R.id.btn_mobilelx).performClick();
        // All three callbacks carry position 1, the bound position.
        assertEquals(asList("PRACTISE 1", "ITEM 1", "ITEM 1"), taps);
    }

    @Test
    public void daohangRowShowsItsNameAndReportsATap() {
        Danhang danhang = new Danhang();
        danhang.setName("导航");
        // Same pattern as the Dakehu test: an empty bean at 0 and the named one at 1.
        DaohangAdapter adapter = new DaohangAdapter(RuntimeEnvironment.getApplication(), asList(new Danhang(), danhang));
        adapter.setOnItemClickListener(new DaohangAdapter.OnItemClickListener() {
            public void onItemClick(View view, DaohangAdapter.ViewName viewName, int position) {
                taps.add(viewName + " " + position);
            }
            public void onItemLongClick(View view) {
            }
        });
        // Binding position 1 must show only the name, so the row has exactly one TextView.
        View row = row(adapter, 1);
        assertEquals(asList("导航"), ApiTestBase.texts(row));
        row.performClick();
        assertEquals(asList("ITEM 1"), taps);
    }

    @Test
    public void engineerRowShowsItsNameAndReportsATap() {
        Engineer engineer = new Engineer();
        engineer.setName("李工");
        EnginerrAdapter adapter = new EnginerrAdapter(RuntimeEnvironment.getApplication(), asList(new Engineer(), engineer));
        adapter.setOnItemClickListener(new EnginerrAdapter.OnItemClickListener() {
            public void onItemClick(View view, EnginerrAdapter.ViewName viewName, int position) {
                taps.add(viewName + " " + position);
            }
            public void onItemLongClick(View view) {
            }
        });
        View row = row(adapter, 1);
        assertEquals(asList("李工"), ApiTestBase.texts(row));
        row.performClick();
        assertEquals(asList("ITEM 1"), taps);
    }

    @Test
    public void xinwenRowShowsNameAndDateAndReportsATap() {
        Xinwen xinwen = new Xinwen();
        xinwen.setName("新品上市");
        // The date string is expected back exactly as stored, so the adapter does no date
        // formatting.
        xinwen.setData("2026-12-01");
        XinwenAdapter adapter = new XinwenAdapter(RuntimeEnvironment.getApplication(), asList(new Xinwen(), xinwen));
        adapter.setOnItemClickListener(new XinwenAdapter.OnItemClickListener() {
            public void onItemClick(View view, XinwenAdapter.ViewName viewName, int position) {
                taps.add(viewName + " " + position);
            }
            public void onItemLongClick(View view) {
            }
        });
        View row = row(adapter, 1);
        assertEquals(asList("新品上市", "2026-12-01"), ApiTestBase.texts(row));
        row.performClick();
        assertEquals(asList("ITEM 1"), taps);
    }
}
