/*
 * Robolectric tests that run MainActivity against a local ApiStandIn server started once for the
 * class, whose base URL each test writes into the youtube.api.url system property. Every test
 * builds a fresh activity through open(), which waits for the progress bar to be gone, then checks
 * items, row views, toasts or started intents. idleUntil alternates 20 ms of main-looper time with
 * 5 ms of real sleep until a condition holds, and MainScreen reuses it. The last test repoints the
 * property at an unserved path and at an HTML server.
 */
package com.garratix.openvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import youtube.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static HttpServer api;
    private static String apiUrl;

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiStandIn.start(0);
        // The port is read back because start(0) lets the system pick a free one.
        apiUrl = "http://127.0.0.1:" + api.getAddress().getPort() + "/youtube/v3/";
    }

    @AfterClass
    public static void stopApi() {
        api.stop(0);
    }

    @Before
    public void pointAtApi() {
        // Reset before each test because the last test overwrites this property, and system
        // properties outlive a single test.
        System.setProperty("youtube.api.url", apiUrl);
    }

    /** Runs the main looper until the condition holds, for some seconds at most. */
    static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds bound the wait at about 10 s of looper time and 2.5 s of real sleep.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // Checked once more so that a condition that became true in the last round still counts.
        return condition.getAsBoolean();
    }

    private static MainActivity open() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bar must be GONE, not just INVISIBLE, within the idleUntil limit, or the test fails
        // here.
        assertTrue(idleUntil(() -> activity.progressBar.getVisibility() == View.GONE));
        return activity;
    }

    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // With no adapter set this throws NullPointerException, so failed loads are checked
        // through getAdapter instead.
        for (VideoItem item : ((VideoAdapter) activity.recyclerView.getAdapter()).items) titles.add(item.getTitle());
        return titles;
    }

    /** True once the first row is bound, its thumbnail shown (or not) and its indicator stopped. */
    static boolean firstRowSettled(MainActivity activity, boolean loaded) {
        // Null until row 0 is laid out, which keeps the condition false rather than throwing.
        VideoAdapter.ViewHolder row = (VideoAdapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        return row != null && (row.thumbnail.getDrawable() != null) == loaded && row.loadingIndicator.getVisibility() != View.VISIBLE;
    }

    @Test
    public void opensTheChartInOrderAndOnlyTheNetworkCountrysWhenKnown() throws Exception {
        MainActivity activity = open();
        assertEquals(Arrays.asList("Cat Videos Compilation", "Funny Cat videos 2026", "Morning Jazz Live",
                "Premier League Highlights", "Street Food Tour Mumbai", "Learn Guitar in 10 Minutes", "Catvideos at Night",
                "London Walking Tour", "Cricket Final Recap", "Home Workout for Beginners", "Dog Training Tips",
                "Bollywood Dance Practice"), titles(activity));
        // AdView.loadAd sets a background colour, so a background means the banner request was
        // made.
        assertNotNull(activity.findViewById(R.id.banner_AdView).getBackground());
        assertTrue(activity.interstitialAd.isLoaded());

        // The country is set before a second open(), whose chart holds only the four titles below.
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkCountryIso("gb");
        assertEquals(Arrays.asList("Funny Cat videos 2026", "Premier League Highlights", "London Walking Tour",
                "Dog Training Tips"), titles(open()));
    }

    @Test
    public void searchReplacesTheListAndAnEmptyQueryOnlyMarksTheField() throws Exception {
        MainActivity activity = open();
        EditText field = activity.findViewById(R.id.editSearch);
        View button = activity.findViewById(R.id.buttonSearch);
        // An empty field only sets the error: the interstitial stays ready and the list keeps its
        // 12 rows.
        button.performClick();
        assertEquals("Please Enter Search Value", field.getError().toString());
        assertTrue(activity.interstitialAd.isLoaded());
        assertEquals(12, titles(activity).size());

        field.setText("cat videos");
        button.performClick();
        // InterstitialAd.show() clears its ready flag, so false means the interstitial was shown.
        assertFalse(activity.interstitialAd.isLoaded());
        // The result is not asserted; the next line fails on the old list if the search never
        // lands.
        idleUntil(() -> titles(activity).size() != 12);
        assertEquals(Arrays.asList("Catvideos at Night", "Cat Videos Compilation", "Funny Cat videos 2026"), titles(activity));
    }

    @Test
    public void aRowsIndicatorStopsAfterItsThumbnailLoadsAndAfterOneFails() throws Exception {
        MainActivity activity = open();
        assertTrue(idleUntil(() -> firstRowSettled(activity, true)));

        // Points item 0 at /thumb/unknown.png on the same server and rebinds; row 0 must then
        // settle with no drawable.
        MainActivity.videoList.get(0).setThumbnailUrl(apiUrl.replace("youtube/v3/", "thumb/unknown.png"));
        activity.recyclerView.getAdapter().notifyDataSetChanged();
        assertTrue(idleUntil(() -> firstRowSettled(activity, false)));
    }

    @Test
    public void aRowTapShowsTheNotice() throws Exception {
        MainActivity activity = open();
        assertTrue(idleUntil(() -> activity.recyclerView.getChildCount() > 0));
        activity.recyclerView.getChildAt(1).performClick();
        assertEquals("We are working on Application Update, we will shortly provide new functionality, Stay with App. Thank You",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoOpensTheInfoScreenAndShowsTheInterstitial() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.info).performClick();
        assertFalse(activity.interstitialAd.isLoaded());
        // Pops the first intent started since the activity was built, or null if there is none.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), started.getComponent().getClassName());

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, started).setup().get();
        // The layout's root is child 0 of android.R.id.content, and the cast requires that root to
        // be a TextView.
        TextView screen = (TextView) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Open Video Player", screen.getText().toString());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() throws Exception {
        MainActivity activity = open();
        activity.findViewById(R.id.share).performClick();
        assertFalse(activity.interstitialAd.isLoaded());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("choose one", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());

        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("Open Video Player", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nhttps://play.google.com/store/apps/details?id=com.garratix.openvideoplayer"));
    }

    @Test
    public void aRefusedOrNonJsonAnswerKeepsTheListAndHidesTheProgressBar() throws Exception {
        MainActivity first = open();
        List<String> chart = titles(first);

        // ApiStandIn answers 404 for any path outside /youtube/v3/ and /thumb/, so this load
        // fails.
        System.setProperty("youtube.api.url", apiUrl.replace("youtube/v3/", "nowhere/"));
        assertNull(open().recyclerView.getAdapter());
        assertEquals(chart, titles(first));

        // Port 0 lets the system choose; every path gets 200 with the six bytes of "<html>".
        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("<html>".getBytes());
            exchange.close();
        });
        notJson.start();
        System.setProperty("youtube.api.url", "http://127.0.0.1:" + notJson.getAddress().getPort() + "/");
        assertNull(open().recyclerView.getAdapter());
        notJson.stop(0);
        assertEquals(chart, titles(first));
    }
}
