/*
 * Drives the app through AppTest's action lines to check the charts. It covers the gallery of
 * chart cards, each chart type opening as its own kind of chart view, and a rotation that keeps
 * the activity but rebuilds its one chart. It also checks that offline only a chart cached in
 * local tables opens. Each test logs in as admin first, then inspects views under the current
 * activity's decor view through the two walkers below: one counts shown charts, the other asserts
 * the first chart exists.
 */
package com.jalvono.axpertmobile.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.jalvono.axpertmobile.start.AppDriver;
import com.jalvono.axpertmobile.ui.ChartActivity;
import com.jalvono.axpertmobile.ui.DashboardActivity;
import com.jalvono.axpertmobile.ui.MenuListActivity;

import org.junit.Test;

/** The charts gallery, and a chart of a report with its rows, online and offline. */
public class ChartJobsTest extends AppTest {

    /**
     * Counts, depth first, each Chart under v that reports isShown; a ViewGroup adds its
     * children's counts to its own, so charts nested at any depth are counted. The rotation test
     * uses it to prove no earlier copy stays visible beside the new chart.
     */
    private static int shownCharts(android.view.View v) {
        int n = v instanceof Chart && v.isShown() ? 1 : 0;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) n += shownCharts(((android.view.ViewGroup) v).getChildAt(i));
        return n;
    }

    /**
     * Looks up the first Chart in the current activity's window and fails with the activity's
     * description when there is none, so callers use the result without a null check.
     */
    private Chart<?> shownChart() {
        Chart<?> c = AppDriver.findFirst(app.current().getWindow().getDecorView(), Chart.class, true);
        assertNotNull("no chart on " + app.describe(), c);
        return c;
    }

    @Test
    public void theGalleryDrawsEveryChartAndOpensOne() throws Exception {
        loginAsAdmin();
        act("drawer Charts");
        GridView grid = on(MenuListActivity.class).findViewById(com.jalvono.axpertmobile.R.id.gridView_menu);
        assertEquals(7, grid.getAdapter().getCount());
        // every card's caption, also of cards below the screen (the replies decide the order)
        java.util.List<String> captions = new java.util.ArrayList<>();
        // getView with a null convert view builds each card afresh, so cards the grid has not laid
        // out yet also give their captions.
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            AppDriver.texts(grid.getAdapter().getView(i, null, grid), captions);
        assertTrue(captions.toString(), captions.contains("Sales by City") && captions.contains("Stock by Item"));
        // the bar card of Orders by City (wherever the replies put it) draws each city's sales, one bar a row
        HorizontalBarChart hbar = null;
        // Scans cards from the first until one holds a HorizontalBarChart, since the reply order
        // decides where the Orders by City card sits.
        for (int i = 0; hbar == null; i++)
            hbar = AppDriver.findFirst(grid.getAdapter().getView(i, null, grid), HorizontalBarChart.class, false);
        IDataSet<?> bars = hbar.getData().getDataSetByIndex(0);
        // Entry x is the row's position and y its sales value: row 0 carries 1000 and row 1
        // carries 580, compared through the charting library's string form of an Entry.
        assertEquals("Entry, x: 0.0 y: 1000.0", String.valueOf(bars.getEntryForIndex(0)));
        assertEquals("Entry, x: 1.0 y: 580.0", String.valueOf(bars.getEntryForIndex(1)));
        act("clicktext Sales by City");
        on(ChartActivity.class);
        assertShows("Sales by City");
        // Sales by City has two rows in the seed, so its opened chart holds two entries.
        assertEquals(2, shownChart().getData().getEntryCount());
    }

    @Test
    public void eachChartTypeIsDrawnAsItsOwnKindOfChart() throws Exception {
        loginAsAdmin();
        act("clicktext Charts", "clicktext Orders by City");
        assertTrue(shownChart() instanceof HorizontalBarChart);
        assertEquals(2, shownChart().getData().getEntryCount());
        act("back", "clicktext City Share Half");
        PieChart half = (PieChart) shownChart();
        // The half pie draws over 180 degrees with no hole; the donut below draws over the full
        // 360 with a hole of 50, the library's percent of the radius.
        assertEquals(180f, half.getMaxAngle(), 0f);
        assertEquals(0f, half.getHoleRadius(), 0f);
        act("back", "clicktext City Share Donut");
        PieChart donut = (PieChart) shownChart();
        assertEquals(360f, donut.getMaxAngle(), 0f);
        assertEquals(50f, donut.getHoleRadius(), 0f);
        act("back", "clicktext City Sales Trend");
        assertTrue(shownChart() instanceof LineChart);
        assertEquals(2, shownChart().getData().getEntryCount());
    }

    @Test
    public void aChartShowsItsRowsBesideItAndARotationRedrawsItFromTheStoredReply() throws Exception {
        loginAsAdmin();
        act("clicktext Charts", "clicktext Stock Levels");
        ChartActivity chart = on(ChartActivity.class);
        assertShows("P001");
        Chart<?> before = shownChart();
        assertEquals(4, before.getData().getEntryCount());
        // rotate must keep the same ChartActivity instance yet replace the chart view, so the four
        // entries and the rows beside the chart have to come back from what the activity kept.
        act("rotate");
        assertSame(chart, on(ChartActivity.class));
        assertNotSame(before, shownChart());
        assertEquals(4, shownChart().getData().getEntryCount());
        assertShows("Cola 300ml");
        // the chart is drawn once, not again beside the earlier copy
        assertEquals(1, shownCharts(app.current().getWindow().getDecorView()));
    }

    @Test
    public void offlineACachedChartIsDrawnFromTheLocalTablesAndOthersStayShut() throws Exception {
        loginAsAdmin();
        // Uses ReportJobsTest's helper to pull the offline data and then cut the connection, so
        // everything after runs offline.
        ReportJobsTest.updateOfflineDataThenGoOffline(app, server);
        act("clicktext Charts", "clicktext Sales by City");
        // Sales by City has no offline copy, so its tap leaves the dashboard in place; Stock
        // Levels has one and opens with its four rows.
        on(DashboardActivity.class);
        act("clicktext Stock Levels");
        on(ChartActivity.class);
        assertShows("Cola 300ml");
        assertEquals(4, shownChart().getData().getEntryCount());
    }
}
