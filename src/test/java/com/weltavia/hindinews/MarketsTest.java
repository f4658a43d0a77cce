/*
 * Tests the market ticker. The marquee row in the home feed opens TickerDetailActivity, which
 * shows NSE and BSE tables, gives each change a sign and a colour, and titles its header by the
 * configured channel language. ticker builds the activity from an nseData JSON extra. rows
 * flattens every adapter row into a single string, so each assertion compares whole lists. header
 * reads the title text from the header view.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.TickerDetailActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.zee24ghanta.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketsTest {

    /**
     * Expected text colours, compared against getCurrentTextColor of each change cell.
     */
    private static final int GREEN = Color.parseColor("#25CE7B"), RED = Color.parseColor("#F50035");
    @Rule
    public final TestBackend backend = new TestBackend();

    private static TickerDetailActivity ticker(String nseData) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TickerDetailActivity.class).putExtra("nseData", nseData);
        return Robolectric.buildActivity(TickerDetailActivity.class, intent).setup().get();
    }

    /** Clicks the tab (if any) and returns the rows shown: "name: price change", " |" when the separator shows. */
    private static List<String> rows(TickerDetailActivity ticker, int tab) {
        // A tab of 0 clicks nothing, so the rows are whatever the activity shows on start.
        if (tab != 0) {
            ticker.findViewById(tab).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView table = ticker.findViewById(R.id.tickerRecycleView);
        List<String> rows = new ArrayList<>();
        // A missing adapter gives an empty list instead of throwing, which lets the waitFor below
        // keep polling while a table loads.
        for (int i = 0; table.getAdapter() != null && i < table.getAdapter().getItemCount(); i++) {
            // Expects every adapter row to be laid out; a row without a holder throws here.
            View row = table.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, R.id.marque_header) + text(row, R.id.marque_value) + " " + text(row, R.id.marque_color)
                    + (row.findViewById(R.id.marquee_line).getVisibility() == View.VISIBLE ? " |" : ""));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String header(TickerDetailActivity ticker) {
        return ((TextView) ticker.findViewById(R.id.header).findViewById(R.id.headerText)).getText().toString();
    }

    @Test
    public void marqueeRowOpensTheNseAndBseTables() throws Exception {
        // The stub config file is loaded into the application before the host is built, so the
        // host starts with it.
        WeltaViaApplication.getInstance().loadConfig(false, new String(Files.readAllBytes(Paths.get("stubs/backend/config.json")), "UTF-8"));
        HomeRecyclerHost host = Robolectric.buildActivity(HomeRecyclerHost.class).setup().get();
        TestBackend.waitFor(() -> host.recyclerView.getAdapter() != null);
        int marquee = 0;
        while (host.rows.get(marquee).getViewType() != 30) {
            marquee++;
        }
        // Scrolling binds the marquee row; unlike openHome, this host gets no tall forced layout,
        // so an off-screen row would have no holder.
        host.recyclerView.scrollToPosition(marquee);
        shadowOf(Looper.getMainLooper()).idle();
        View line = host.recyclerView.findViewHolderForAdapterPosition(marquee).itemView;
        // The marquee text fills in after the row binds, so the test waits until the first index
        // name appears.
        TestBackend.waitFor(() -> text(line, R.id.marquee_text).contains("NIFTY 50"));
        assertTrue(text(line, R.id.marquee_text).contains("BANK NIFTY") && text(line, R.id.marquee_text).contains("NIFTY IT"));
        line.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TickerDetailActivity.class.getName(), next.getComponent().getClassName());

        TickerDetailActivity ticker = Robolectric.buildActivity(TickerDetailActivity.class, next).setup().get();
        assertEquals("বাজার", header(ticker));
        // Every row but the last shows the separator; the last change reads "+0".
        List<String> nse = Arrays.asList("NIFTY 50: 24100.50 +0.42 |", "BANK NIFTY: 51870.10 -1.10 |", "NIFTY IT: 40210.00 +0");
        assertEquals(nse, rows(ticker, 0));
        // Each poll clicks both tabs and re-reads them, stopping once NSE shows 3 rows and BSE
        // shows 2, meaning both tables have loaded.
        TestBackend.waitFor(() -> rows(ticker, R.id.nseSelectedLL).size() == 3 && rows(ticker, R.id.bseSelectedLL).size() == 2);
        assertEquals(nse, rows(ticker, R.id.nseSelectedLL));
        assertEquals(Arrays.asList("SENSEX: 79500.25 -0.35 |", "BSE MIDCAP: 46020.80 +0.91"), rows(ticker, R.id.bseSelectedLL));

        ticker.findViewById(R.id.header).findViewById(R.id.leftHeaderIcon).performClick();
        // The header's left icon finishes the activity.
        assertTrue(ticker.isFinishing());
    }

    @Test
    public void changeSignAndColourRules() {
        // Five rows cover a positive, zero, negative, empty and missing per_change.
        TickerDetailActivity ticker = ticker("{\"table\":[{\"s_name\":\"A\",\"preprice\":\"1\",\"per_change\":\"0.5\"},"
                + "{\"s_name\":\"B\",\"preprice\":\"2\",\"per_change\":\"0.0\"},{\"s_name\":\"C\",\"preprice\":\"3\",\"per_change\":\"-1.2\"},"
                + "{\"s_name\":\"D\",\"preprice\":\"4\",\"per_change\":\"\"},{\"s_name\":\"E\",\"preprice\":\"5\"}]}");
        // The intent's table shows before any tab is clicked.
        List<String> rows = rows(ticker, 0);
        // Traced: "0.5" becomes "+0.5", "0.0" becomes "+0.0", "-1.2" keeps its sign, and both the
        // empty and the missing value show "+0.0"; only the last row lacks the separator.
        assertEquals(Arrays.asList("A: 1 +0.5 |", "B: 2 +0.0 |", "C: 3 -1.2 |", "D: 4 +0.0 |", "E: 5 +0.0"), rows);
        RecyclerView table = ticker.findViewById(R.id.tickerRecycleView);
        // Only the negative change is red; zero, empty and missing all count as green.
        int[] colours = {GREEN, GREEN, RED, GREEN, GREEN};
        for (int i = 0; i < colours.length; i++) {
            TextView change = table.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.marque_color);
            assertEquals("row " + i, colours[i], change.getCurrentTextColor());
        }
    }

    @Test
    public void headerFollowsTheChannelLanguage() {
        // Each case pairs a config with the header it should produce; a language other than Hindi
        // and a config without channels both fall back to "Markets".
        String[][] cases = {{"{\"channels\":{\"languageName\":\"Hindi\"}}", "बाज़ार"},
                {"{\"channels\":{\"languageName\":\"Tamil\"}}", "Markets"}, {"{}", "Markets"}};
        for (String[] c : cases) {
            WeltaViaApplication.getInstance().loadConfig(false, c[0]);
            // ticker(null) puts a null nseData extra, since only the header is checked; c[0] is
            // the assertion message that names the failing config.
            assertEquals(c[0], c[1], header(ticker(null)));
        }
    }
}
