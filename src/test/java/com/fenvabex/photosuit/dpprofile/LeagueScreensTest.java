/*
 * Robolectric tests of the schedule, team and winner screens and of the grid spacing decoration.
 * Each list screen is started normally. Rows are built with Tests.row from the list's own adapter
 * and checked by their text views. A logo is matched by the colour at its image's centre, read
 * after its drawable has been set, against the constants below. The schedule is also started with
 * no active network, to check that it shows a dialog and sets no adapter.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Schedule, teams and winners, read from the bundled assets; a logo is told by its placeholder's
 * colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeagueScreensTest {
    /**
     * Expected centre colours of the eight team logos, one per team abbreviation used in the data.
     */
    private static final int CSK = Color.rgb(0xFD, 0xB9, 0x13), RCB = Color.rgb(0x2B, 0x2A, 0x29),
            KKR = Color.rgb(0x3A, 0x22, 0x5D), SRH = Color.rgb(0xF2, 0x65, 0x22), MI = Color.rgb(0x00, 0x4B, 0xA0),
            DC = Color.rgb(0xEF, 0x1B, 0x23), RR = Color.rgb(0xEA, 0x1A, 0x85), KXIP = Color.rgb(0xA7, 0xA9, 0xAC);

    /**
     * Gets the view for one position through Tests.row, using the list's own adapter and the list
     * as parent.
     */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        return Tests.row(list.getAdapter(), list, position);
    }

    private static void assertLogo(int color, View row, int id) throws InterruptedException {
        ImageView logo = row.findViewById(id);
        // Waits until a drawable is set, since only then does the centre colour show the logo.
        Tests.waitFor(() -> logo.getDrawable() != null);
        assertEquals(color, Tests.centerColor(logo));
    }

    @Test
    public void theScheduleShowsEachMatchWithAnAdRowBeforeTheFifth() throws Exception {
        Schedule schedule = Robolectric.setupActivity(Schedule.class);
        RecyclerView.Adapter adapter = ((RecyclerView) schedule.findViewById(R.id.recycler_category)).getAdapter();
        // Six matches plus one ad row make seven items, and the ad is at index 4, just before the
        // fifth match.
        assertEquals(7, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(4));

        String[][] matches = {
                {"Match 1: CSK vs RCB", "23 Mar 2019, 8:00 PM", "MA Chidambaram Stadium, Chennai"},
                {"Match 2: KKR vs SRH", "24 Mar 2019, 4:00 PM", "Eden Gardens, Kolkata"},
                {"Match 3: MI vs DC", "24 Mar 2019, 8:00 PM", "Wankhede Stadium, Mumbai"},
                {"Match 4: RR vs KXIP", "25 Mar 2019, 8:00 PM", "Sawai Mansingh Stadium, Jaipur"},
                {"Match 5: DC vs CSK", "26 Mar 2019, 8:00 PM", "Feroz Shah Kotla, Delhi"},
                {"Match 6: KKR vs KXIP", "27 Mar 2019, 8:00 PM", "Eden Gardens, Kolkata"}};
        int[][] logos = {{CSK, RCB}, {KKR, SRH}, {MI, DC}, {RR, KXIP}, {DC, CSK}, {KKR, KXIP}};
        for (int i = 0; i < matches.length; i++) {
            // Indices 0 to 3 map straight to rows; later matches add one to skip the ad, so the
            // fifth match (i = 4) is at row 5 and the sixth at row 6.
            View row = row(schedule, R.id.recycler_category, i < 4 ? i : i + 1);
            assertEquals(matches[i][0], Tests.text(row, R.id.Txt_teamNm));
            assertEquals(matches[i][1], Tests.text(row, R.id.Txt_time));
            assertEquals(matches[i][2], Tests.text(row, R.id.Txt_location));
            assertLogo(logos[i][0], row, R.id.Img_logo);
            // Each match row carries two logos, one for each side, in the order the match title
            // names them.
            assertLogo(logos[i][1], row, R.id.Img_logo2);
        }
    }

    @Test
    public void offlineTheScheduleAsksForInternetInstead() {
        ConnectivityManager cm = (ConnectivityManager) Tests.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline before the activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        Schedule schedule = Robolectric.setupActivity(Schedule.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Turn on Internet !!", shadowOf(dialog).getMessage().toString());
        // When offline, no adapter is set, so the list shows nothing.
        assertNull(((RecyclerView) schedule.findViewById(R.id.recycler_category)).getAdapter());
    }

    @Test
    public void theTeamsShowOneLogoEach() throws Exception {
        TeamActivity teams = Robolectric.setupActivity(TeamActivity.class);
        RecyclerView list = teams.findViewById(R.id.recycler_view_team);
        // The teams grid must use two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        int[] logos = {CSK, DC, KXIP, KKR, MI, RR, RCB, SRH};
        // One row per logo, eight in all, in the order of the logos array.
        assertEquals(logos.length, list.getAdapter().getItemCount());
        for (int i = 0; i < logos.length; i++) {
            assertLogo(logos[i], row(teams, R.id.recycler_view_team, i), R.id.Img_logo);
        }
    }

    @Test
    public void theWinnersShowEachFinal() throws Exception {
        WinnerListActivity winners = Robolectric.setupActivity(WinnerListActivity.class);
        // Five rows in all; only the first and the last are checked in detail.
        assertEquals(5, ((RecyclerView) winners.findViewById(R.id.recycler_view_winner)).getAdapter().getItemCount());

        View first = row(winners, R.id.recycler_view_winner, 0);
        assertEquals("Chennai Super Kings", Tests.text(first, R.id.Txt_name));
        assertEquals("2018", Tests.text(first, R.id.Txt_year));
        // WinnerAdapter shows the runner-up in txt_host and the venue in runnerup.
        assertEquals("Sunrisers Hyderabad", Tests.text(first, R.id.txt_host));
        assertEquals("Wankhede Stadium, Mumbai", Tests.text(first, R.id.runnerup));
        assertLogo(CSK, first, R.id.Img_player);

        View last = row(winners, R.id.recycler_view_winner, 4);
        assertEquals("Kolkata Knight Riders", Tests.text(last, R.id.Txt_name));
        assertEquals("2014", Tests.text(last, R.id.Txt_year));
        assertLogo(KKR, last, R.id.Img_player);
    }

    @Test
    public void gridSpacingSharesTheSpacingAmongTheColumns() {
        // A bare RecyclerView measured and laid out at 720 by 1280 px gives real child views whose
        // positions getItemOffsets can read.
        RecyclerView grid = new RecyclerView(Tests.context());
        grid.setLayoutManager(new GridLayoutManager(Tests.context(), 3));
        grid.setAdapter(new AppAdapter(Tests.context()));
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1280);

        // left, top, right, bottom of positions 0, 1, 2 and 4 (second row, middle column)
        int[][] withEdges = {{12, 12, 4, 12}, {8, 12, 8, 12}, {4, 12, 12, 12}, {8, 0, 8, 12}};
        // Without edges, column c gets left 4c and right 12 − 4(c + 1): 0/8, 4/4 and 8/0.
        // Neighbours again meet with a 12 px gap (8 + 4, 4 + 8). Top is 12 from the second row on,
        // and bottom is always 0. With edges (above), left is 12 − 4c and right is 4(c + 1): 12/4,
        // 8/8 and 4/12, so neighbours meet with a 12 px gap. There, top is 12 only on the first
        // row and bottom is always 12.
        int[][] withoutEdges = {{0, 0, 8, 0}, {4, 0, 4, 0}, {8, 0, 0, 0}, {4, 12, 4, 0}};
        int[] positions = {0, 1, 2, 4};
        for (int i = 0; i < positions.length; i++) {
            // Child 4 is the second row's middle column because the children are laid out in
            // adapter order, three per row.
            View child = grid.getChildAt(positions[i]);
            Rect edges = new Rect(), inner = new Rect();
            // The decoration is called directly with a null state and span count 3, spacing 12;
            // the first rect uses outer edges and the second does not.
            new Schedule.GridSpacingItemDecoration(3, 12, true).getItemOffsets(edges, child, grid, null);
            new Schedule.GridSpacingItemDecoration(3, 12, false).getItemOffsets(inner, child, grid, null);
            assertEquals(new Rect(withEdges[i][0], withEdges[i][1], withEdges[i][2], withEdges[i][3]), edges);
            assertEquals(new Rect(withoutEdges[i][0], withoutEdges[i][1], withoutEdges[i][2], withoutEdges[i][3]), inner);
        }
    }
}
