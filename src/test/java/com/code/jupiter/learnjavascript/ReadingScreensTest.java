/*
 * Opens each reading screen the way the lists do, with "title" and "position" extras. It checks
 * the screen title, the asset page loaded, the banner, and the interstitial on back, and it also
 * covers InterviewQuestion and ProgrammingRoom. Position N maps to folder/folderN+1.html, and
 * every such asset is checked to hold its row's title in an h1, so the title arrays and page files
 * must stay in step. A position one past the end loads nothing.
 */
package com.code.jupiter.learnjavascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The reading screens, the interview page and the programming room. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    private static final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads an asset as UTF-8 and fails with the path and the missing text; it is package-visible
     * for HomePageTest's privacy check.
     */
    static void assertAssetHas(String path, String text) throws Exception {
        try (InputStream in = app.getAssets().open(path)) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(path + " lacks " + text, page.contains(text));
        }
    }

    private static Activity read(Class<? extends Activity> screen, String title, int position) {
        // These two extras are the ones the lists send, as TutorialListsTest checks.
        Intent intent = new Intent(app, screen).putExtra("title", title).putExtra("position", position);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String loaded(Activity screen, int webId) {
        return shadowOf((WebView) screen.findViewById(webId)).getLastLoadedUrl();
    }

    /** Opens the last row's page: its number, its title, its banner; back leaves the screen. */
    private static void readLastPage(Class<? extends Activity> type, int webId, int titlesId,
            String folder) throws Exception {
        String[] titles = app.getResources().getStringArray(titlesId);
        int last = titles.length - 1;
        Activity screen = read(type, titles[last], last);
        assertEquals(titles[last], screen.getTitle().toString());
        // Page numbers start at 1 and positions at 0: the last of 34 basic titles, position 33,
        // loads basic/basic34.html.
        String page = folder + "/" + folder + titles.length + ".html";
        assertEquals("file:///android_asset/" + page, loaded(screen, webId));
        assertAssetHas(page, "<h1>" + titles[last] + "</h1>");
        // The banner reads "Ad" only once the screen has loaded a request into it.
        assertEquals("Ad", ((AdView) screen.findViewById(R.id.bannerAd)).getText().toString());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        // The interstitial shown on back was used up; the screen's listener asked for the next one.
        assertTrue(((InterstitialAd) ReflectionHelpers.getField(screen, "mInterstitialAd")).isLoaded());
    }

    @Test
    public void readBasicTutorial() throws Exception {
        readLastPage(ReadBasicTutorial.class, R.id.web_basic_tutorial, R.array.basic_tutorial, "basic");
    }

    @Test
    public void readAdvanceTutorial() throws Exception {
        readLastPage(ReadAdvanceTutorial.class, R.id.web_advance_tutorial, R.array.advance_tutorial, "advance");
    }

    @Test
    public void readProgram() throws Exception {
        readLastPage(ReadPRogram.class, R.id.web_program, R.array.program_list, "program");
    }

    @Test
    public void everyRowHasItsPageAndAPositionPastTheEndLoadsNothing() throws Exception {
        Object[][] screens = {
                {ReadBasicTutorial.class, R.id.web_basic_tutorial, R.array.basic_tutorial, "basic"},
                {ReadAdvanceTutorial.class, R.id.web_advance_tutorial, R.array.advance_tutorial, "advance"},
                {ReadPRogram.class, R.id.web_program, R.array.program_list, "program"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            String folder = (String) s[3];
            String[] titles = app.getResources().getStringArray((Integer) s[2]);
            for (int i = 0; i < titles.length; i++) {
                assertEquals("file:///android_asset/" + folder + "/" + folder + (i + 1) + ".html",
                        loaded(read(type, titles[i], i), (Integer) s[1]));
                assertAssetHas(folder + "/" + folder + (i + 1) + ".html", "<h1>" + titles[i] + "</h1>");
            }
            // For position titles.length the web view is given no URL at all, so the last loaded
            // URL is null.
            assertNull(loaded(read(type, "none", titles.length), (Integer) s[1]));
        }
    }

    @Test
    public void interviewQuestions() throws Exception {
        InterviewQuestion screen = Robolectric.buildActivity(InterviewQuestion.class).setup().get();
        assertEquals("Interview Question", screen.getTitle().toString());
        assertEquals("file:///android_asset/interview1.html", loaded(screen, R.id.web_interview_question));
        assertAssetHas("interview1.html", "Interview Questions");
        // Up navigation returns true and finishes the screen.
        assertTrue(screen.onSupportNavigateUp());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void programmingRoomShowsLoadingAndTheOnlineCompiler() {
        ProgrammingRoom room = Robolectric.buildActivity(ProgrammingRoom.class).setup().get();
        assertEquals("Programming Room", room.getTitle().toString());
        // A loading dialog shows while the online page loads; only an https address is required,
        // not a particular site.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(loaded(room, R.id.web_programming_room).startsWith("https://"));
        assertEquals("Ad", ((AdView) room.findViewById(R.id.bannerAd)).getText().toString());
        // Cancelling the loading dialog ends the room: after idling, the activity is finishing.
        loading.cancel();
        HomePageTest.idle();
        assertTrue(room.isFinishing());
    }
}
