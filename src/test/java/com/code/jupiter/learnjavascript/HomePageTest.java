/*
 * Drives HomePage through Robolectric: the privacy dialog until it is accepted, four progress bars
 * fed from stored counts, the cards that start each screen, the network check before the
 * programming room, the drawer items, and the rating prompt on back. The test and the app share
 * state through a DataStorage on the app's own preference file name. The test writes keys such as
 * "show_privacy" or "basic_count" before opening the activity and reads them after clicks. Helpers
 * idle the main looper so that posted work and dialog clicks have run before each assertion.
 */
package com.code.jupiter.learnjavascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

/** The home page, its cards, drawer, progress bars and exit prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private DataStorage storage;

    @Before
    public void setUp() {
        // Uses the same file name resource as the app, so these reads and writes see the
        // activity's own values.
        storage = new DataStorage(app, app.getString(R.string.filename));
    }

    private HomePage open() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    /**
     * Storing "show_privacy" as 1 first marks the policy accepted, so no privacy dialog covers the
     * cards and drawer.
     */
    private HomePage openAccepted() {
        storage.write("show_privacy", 1);
        return open();
    }

    /**
     * Runs all main-looper work due within one second of fake time; it is package-visible so
     * ReadingScreensTest can reuse it.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the drawer's slide (Robolectric draws no frames, so nothing else calls computeScroll). */
    private static void settle(DrawerLayout drawer) {
        // 100 steps of 16 ms give 1.6 seconds of fake time, each followed by a scroll step, which
        // is enough for the drawer to finish closing in these tests.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null if there is none; it
     * reaches the web view inside a dialog's decor view.
     */
    static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void assertPrivacyDialog(Dialog dialog) {
        assertTrue(dialog.isShowing());
        assertEquals("file:///android_asset/privacy_term/privacy_policy.html",
                shadowOf(findWebView(dialog.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * The cast limits this helper to AlertDialog; the idle afterwards lets the button's listener
     * work finish.
     */
    private static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    private static void select(HomePage home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Performing the menu action reaches the navigation listener as a tap would.
        nav.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void privacyPolicyShowsUntilAcceptedAndFromTheDrawer() throws Exception {
        // With nothing stored, opening the home page shows the privacy dialog with the policy page
        // from the assets.
        open();
        Dialog first = ShadowDialog.getLatestDialog();
        assertPrivacyDialog(first);
        ReadingScreensTest.assertAssetHas("privacy_term/privacy_policy.html", "Privacy Policy");
        click(first, DialogInterface.BUTTON_POSITIVE);
        // Accepting stores show_privacy as 1.
        assertEquals(1, storage.read(DataStorage.INTEGER, "show_privacy"));

        HomePage again = open();
        // The latest dialog is still the first one, so a second launch after accepting shows no
        // new dialog, while the drawer's privacy item still opens it.
        assertSame(first, ShadowDialog.getLatestDialog());
        select(again, R.id.privacy);
        assertPrivacyDialog(ShadowDialog.getLatestDialog());
    }

    private static void awaitProgress(ProgressBar bar, int expected) throws InterruptedException {
        // The bars may take time to reach their values, so this polls with real sleeps, up to 500
        // times 10 ms (about five seconds), before asserting.
        for (int i = 0; i < 500 && bar.getProgress() != expected; i++) Thread.sleep(10);
        assertEquals(expected, bar.getProgress());
    }

    @Test
    public void progressBarsShowStoredCountsAndReadThemAgainOnStart() throws Exception {
        storage.write("basic_count", 5);
        storage.write("advance_count", 6);
        storage.write("program_count", 7);
        storage.write("interview_count", 1);
        storage.write("show_privacy", 1);
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        HomePage home = controller.get();
        int[] bars = {R.id.progress_bar_basic_tutorial, R.id.progress_bar_advance_tutorial,
                R.id.progress_bar_php_program, R.id.progress_bar_interview_question};
        // Each bar's maximum is its title array's length, and 1 for the interview bar, so progress
        // shows opened entries out of the total.
        int[] max = {app.getResources().getStringArray(R.array.basic_tutorial).length,
                app.getResources().getStringArray(R.array.advance_tutorial).length,
                app.getResources().getStringArray(R.array.program_list).length, 1};
        int[] counts = {5, 6, 7, 1};
        for (int i = 0; i < bars.length; i++) {
            ProgressBar bar = home.findViewById(bars[i]);
            assertEquals(max[i], bar.getMax());
            awaitProgress(bar, counts[i]);
        }
        // The arrays hold 34 basic, 36 advance and 33 program titles.
        assertEquals(34, max[0]);
        assertEquals(36, max[1]);
        assertEquals(33, max[2]);

        storage.write("basic_count", 8);
        // Stopping and restarting runs onStart again, and the basic bar moves to the newly stored
        // 8, so the counts are read on each start and not only at creation.
        controller.pause().stop().restart().start();
        awaitProgress(home.findViewById(R.id.progress_bar_basic_tutorial), 8);
    }

    /**
     * Returns the class that the card started for a result, and checks whether activity options
     * came with it; all cards but the programming room pass them.
     */
    private static Class<?> clickCard(HomePage home, int card, boolean sharedBanner) throws Exception {
        home.findViewById(card).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(sharedBanner, started.options != null);
        return Class.forName(started.intent.getComponent().getClassName());
    }

    @Test
    public void cardsOpenTheirScreens() throws Exception {
        HomePage home = openAccepted();
        assertEquals(BasicTutorialList.class, clickCard(home, R.id.card_basic_tutorial, true));
        assertEquals(AdvanceTutorialList.class, clickCard(home, R.id.card_advance_tutorial, true));
        assertEquals(ProgramList.class, clickCard(home, R.id.card_php_programs, true));
        // The interview card counts itself: its count goes from 0 to 1 when the card is clicked.
        assertEquals(0, storage.read(DataStorage.INTEGER, "interview_count"));
        assertEquals(InterviewQuestion.class, clickCard(home, R.id.card_interview_question, true));
        assertEquals(1, storage.read(DataStorage.INTEGER, "interview_count"));
        assertEquals(ProgrammingRoom.class, clickCard(home, R.id.card_programming_room, false));
    }

    private static void setNetwork(HomePage home, int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Builds a NetworkInfo for the given type, with both its detailed and its coarse state set
        // to connected or disconnected.
        shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void programmingRoomNeedsMobileOrWifi() throws Exception {
        HomePage home = openAccepted();
        // Mobile down with wifi up is enough to open the room.
        setNetwork(home, ConnectivityManager.TYPE_MOBILE, false);
        setNetwork(home, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(ProgrammingRoom.class, clickCard(home, R.id.card_programming_room, false));

        setNetwork(home, ConnectivityManager.TYPE_WIFI, false);
        home.findViewById(R.id.card_programming_room).performClick();
        // With both networks down, nothing starts, and an alert about the network connection shows
        // instead.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        AlertDialog network = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(network.isShowing());
        assertTrue(((TextView) network.findViewById(android.R.id.message)).getText().toString()
                .contains("network connection"));

        // A wifi-only device has no mobile network info at all.
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing mobile entry must not block the check: with wifi up, the room still opens.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        setNetwork(home, ConnectivityManager.TYPE_WIFI, true);
        assertEquals(ProgrammingRoom.class, clickCard(home, R.id.card_programming_room, false));
    }

    @Test
    public void drawerItemsOpenLinksAndShareThenClose() {
        HomePage home = openAccepted();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The menu holds 7 items: the six below plus privacy.
        assertEquals(7, ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().size());
        int[] items = {R.id.menu_pro, R.id.reviews, R.id.more_apps, R.id.insta, R.id.mail, R.id.share};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened without animation each round, since every selection must close
            // it again.
            drawer.openDrawer(GravityCompat.START, false);
            select(home, items[i]);
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = shadowOf(home).getNextStartedActivity();
            // The first four items open a link with ACTION_VIEW and data, the reviews item
            // pointing at the store page for this package; mail and share wrap an ACTION_SEND in a
            // chooser.
            if (i < 4) {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertNotNull(started.getData());
                if (items[i] == R.id.reviews) {
                    assertEquals("market://details?id=" + app.getPackageName(), started.getDataString());
                }
            } else {
                assertEquals(Intent.ACTION_CHOOSER, started.getAction());
                Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
            }
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        HomePage home = openAccepted();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes the drawer: the activity keeps running, and the
        // exit counter "show" stays at 0.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        assertEquals(0, storage.read(DataStorage.INTEGER, "show"));
    }

    @Test
    public void everyFourthExitAsksForARatingAndEitherButtonMovesOn() {
        // Each exit raises "show" by one; from 3, back finishes at once and stores 4.
        storage.write("show", 3);
        HomePage home = openAccepted();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(4, storage.read(DataStorage.INTEGER, "show"));

        home = open();
        // From 4, back shows the rating prompt instead of finishing, as it does again from 8
        // below.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rating_review),
                ((TextView) rating.findViewById(android.R.id.message)).getText().toString());
        // Declining still moves the counter to 5 and opens nothing; the next back, from 5,
        // finishes without a prompt.
        click(rating, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5, storage.read(DataStorage.INTEGER, "show"));
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        storage.write("show", 8);
        home = open();
        home.onBackPressed();
        // Accepting from 8 moves the counter to 9 and opens the store page.
        click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(9, storage.read(DataStorage.INTEGER, "show"));
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}
