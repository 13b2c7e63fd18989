/*
 * Robolectric tests of the news list, its detail screen and its ad rows, with the feed served over
 * HTTP from a local server. Before each test, a server on a free loopback port serves the bundled
 * feed.xml resource, with each BASE replaced by the server's own address so the image links point
 * back at it. fetch starts the activity offline and then restores the network. It runs
 * DownloadXMLNews on the chosen URL, waits for it and idles the main looper so the result reaches
 * the UI. Other tests check the offline dialog, rows with no image, hidden empty ad banners and a
 * fetch to a closed port.
 */
package com.fenvabex.photosuit.dpprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The feed is served from 127.0.0.1; the activity starts offline, so that it fetches nothing from
 * its own feed address, and then runs its DownloadXMLNews on the served one.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
    private HttpServer server;
    private String base;
    private ConnectivityManager cm;
    /**
     * The network info present at setup, kept so fetch can go back online after starting the
     * activity offline.
     */
    private NetworkInfo online;

    @Before
    public void serveFeed() throws Exception {
        // Port 0 lets the system pick a free port, which is read back on the next line to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/feed.xml", exchange -> {
            byte[] body;
            try (InputStream in = getClass().getResourceAsStream("/feed.xml")) {
                // Replacing BASE with the live address makes the feed's image links resolve to
                // this server.
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("BASE", base).getBytes(StandardCharsets.UTF_8);
            }
            // Giving the exact body length before writing makes the server send a fixed
            // Content-Length instead of chunked encoding.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        cm = (ConnectivityManager) Tests.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        online = cm.getActiveNetworkInfo();
    }

    @After
    public void stopServer() {
        // Stopping with no delay frees the server and its port before the next test sets up its
        // own.
        server.stop(0);
    }

    private NewsActivity fetch(String url) throws Exception {
        // Starting offline keeps onCreate from fetching its own feed address; the network is
        // restored right after.
        shadowOf(cm).setActiveNetworkInfo(null);
        NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
        shadowOf(cm).setActiveNetworkInfo(online);
        // get() blocks until the background work is done, and idling the looper then runs the
        // posted result on the main thread.
        news.new DownloadXMLNews().execute(url).get();
        shadowOf(Looper.getMainLooper()).idle();
        return news;
    }

    @Test
    public void offlineAsksToRetry() {
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.setupActivity(NewsActivity.class);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Network Problem !!", shadowOf(dialog).getMessage().toString());
        assertEquals("Retry", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void theFeedFillsTheListAndATapOpensTheItem() throws Exception {
        NewsActivity news = fetch(base + "/feed.xml");
        RecyclerView list = news.findViewById(R.id.recycler_view_news);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Five feed items plus one ad at index 4 make six rows.
        assertEquals(6, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(4));

        String[][] rows = {
                {"Chennai win the opener", "Sat, 23 Mar 2019 23:30:00 +0530", "Spinners bowl Bangalore out for 70.", "/one.jpg"},
                {"Russell powers Kolkata", "Sun, 24 Mar 2019 20:00:00 +0530", "Kolkata chase 182.", "/two.jpg"},
                {"Pant stuns Mumbai", "Sun, 24 Mar 2019 23:45:00 +0530", "78 off 27 balls.", "/three.jpg"},
                {"Buttler run out at the non-striker's end", "Mon, 25 Mar 2019 23:50:00 +0530", "Punjab win by 14 runs.", "/four.jpg"},
                {"Delhi meet Chennai", "Tue, 26 Mar 2019 19:00:00 +0530", "Match 5 preview.\nBoth sides won their openers.", "/five.png"}};
        for (int i = 0; i < rows.length; i++) {
            // Skips the ad at index 4, so the fifth item (i = 4) is at row 5.
            int position = i < 4 ? i : i + 1;
            View row = Tests.row(adapter, list, position);
            assertEquals(rows[i][0], Tests.text(row, R.id.Txt_title));
            assertEquals(rows[i][1], Tests.text(row, R.id.txt_date));
            assertEquals(rows[i][2], Tests.text(row, R.id.Txt_desc));

            // Clicking the row's relative area must start NewsDetailActivity with the row's title,
            // date and description, plus an image URL.
            row.findViewById(R.id.relative).performClick();
            Intent detail = shadowOf(news).getNextStartedActivity();
            assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(rows[i][0], detail.getStringExtra("title"));
            assertEquals(rows[i][1], detail.getStringExtra("date"));
            assertEquals(rows[i][2], detail.getStringExtra("desc"));
            // The expected URL is base followed by the path in the table, for example base +
            // "/one.jpg" for the first row.
            assertEquals(base + rows[i][3], detail.getStringExtra("url"));
        }
    }

    @Test
    public void theDetailScreenShowsTheItem() throws Exception {
        NewsActivity news = fetch(base + "/feed.xml");
        RecyclerView list = news.findViewById(R.id.recycler_view_news);
        Tests.row(list.getAdapter(), list, 0).findViewById(R.id.relative).performClick();

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertEquals("Chennai win the opener", Tests.text(screen, R.id.Txt_title));
        assertEquals("Sat, 23 Mar 2019 23:30:00 +0530", Tests.text(screen, R.id.Txt_date));
        // The detail screen puts a run of leading spaces before the description, and the exact
        // text, spaces included, is checked.
        assertEquals("             Spinners bowl Bangalore out for 70.", Tests.text(screen, R.id.Txt_desc));
    }

    @Test
    public void aRowWithoutAnImageShowsNoneAndOpensWithoutOne() throws Exception {
        NewsActivity news = fetch(base + "/feed.xml");
        // Two rows built by hand: the first gets an image from the app's own drawable resource,
        // and the second is titled "No picture" with an empty image list.
        News[] items = {new News(), new News()};
        for (News item : items) {
            item.setViewType(2);
            item.setImageList(new ArrayList<>());
        }
        items[0].getImageList().add("android.resource://" + news.getPackageName() + "/" + R.drawable.csk);
        items[1].setTitle("No picture");
        NewsAdapter adapter = new NewsAdapter(news, Arrays.asList(items), news);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(news.findViewById(R.id.recycler_view_news), 2);
        ImageView image = holder.itemView.findViewById(R.id.Img_image);
        // Binding the row with an image first and then the row without one on the same holder
        // checks that rebinding clears the old image.
        adapter.bindViewHolder(holder, 0);
        Tests.waitFor(() -> image.getDrawable() != null);

        adapter.bindViewHolder(holder, 1);
        assertNull(image.getDrawable());
        holder.itemView.findViewById(R.id.relative).performClick();
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals("No picture", detail.getStringExtra("title"));
        // With no image, the detail intent must carry no url extra at all.
        assertNull(detail.getStringExtra("url"));
    }

    @Test
    public void eachAdRowOfTheNewsAndTheScheduleHidesItsOwnEmptyBanner() {
        News news = new News();
        news.setViewType(1);
        Category match = new Category();
        match.setViewType(1);
        FrameLayout parent = new FrameLayout(Tests.context());
        // Each adapter gets two ad rows (viewType 1) that share one item.
        RecyclerView.Adapter<?>[] lists = {new NewsAdapter(Tests.context(), Arrays.asList(news, news), null),
                new ScheduleAdapter(Tests.context(), Arrays.asList(match, match))};
        for (RecyclerView.Adapter<?> list : lists) {
            View first = Tests.row(list, parent, 0), second = Tests.row(list, parent, 1);
            // Idling lets any posted banner work run before visibility is read; both ad rows must
            // end up GONE.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, first.getVisibility());
            assertEquals(View.GONE, second.getVisibility());
        }
    }

    @Test
    public void aFailedFetchClosesTheProgressAndLeavesTheListEmpty() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a port that nothing listens on, so the
        // fetch fails to connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        NewsActivity news = fetch("http://127.0.0.1:" + port + "/feed.xml");

        // The progress comes after the dialog of the offline start.
        Dialog progress = ShadowDialog.getShownDialogs().get(1);
        // The progress dialog must have been dismissed once the fetch failed.
        assertFalse(progress.isShowing());
        // No adapter means the failed fetch put nothing in the list.
        assertNull(((RecyclerView) news.findViewById(R.id.recycler_view_news)).getAdapter());
    }
}
