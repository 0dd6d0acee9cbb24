/*
 * Drives the album archive, the full-screen photo viewer and the entertainment screens through
 * Robolectric, against the stub backend held in run. Each test registers canned bodies with
 * run.reply, keyed by endpoint. It then opens a drawer position on the HomeActivity that setUp
 * started and checks the rows, fragments, started intents, toasts and stored models that follow.
 * run.asked lists the requested paths, so tests can also check which calls went out. The helpers
 * categories and openCategory chain together: openCategory clicks whatever list is currently
 * shown, so categories must be called first each time.
 */
package in.rallatec.nusi;

import static in.rallatec.nusi.AppRun.clickRow;
import static in.rallatec.nusi.AppRun.openFromDrawer;
import static in.rallatec.nusi.AppRun.rowTexts;
import static in.rallatec.nusi.AppRun.shown;
import static in.rallatec.nusi.AppRun.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import in.rallatec.nusi.models.EntertainmentModel;
import in.rallatec.nusi.ui.activities.GalleryActivity;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.fragments.GalleryFragment;
import in.rallatec.nusi.ui.fragments.JokeListFragment;
import in.rallatec.nusi.ui.fragments.NoUIFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16, 17 and 19: archive and gallery, full-screen photos with download, entertainment. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Stub backend for the current test. Bodies go in through reply and replies, requested paths
     * come out through asked, and server is shut down after every test.
     */
    AppRun run;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The ticker reply is registered before start so the home screen can load it while
        // starting. Its single row is the footer text that the entertainment test later reads as "
        // Wage talks : Monday     ".
        run = AppRun.online().reply("news_ticker.php", "[{\"title\":\"Wage talks\",\"description\":\"Monday\"}]");
        home = AppRun.start();
    }

    @After
    public void tearDown() throws Exception {
        run.server.shutdown();
    }

    @Test
    public void archiveListsAlbumsAndOpensTheClickedAlbumsGrid() {
        // Both photo entries are null, yet the grid is still expected to show one cell per entry.
        run.reply("gallery.php", "[{\"id\":\"4\",\"title\":\"May Day\"},{\"id\":\"9\",\"title\":\"Seafarers Day\"}]")
                .reply("gallery_images.php", "[{\"photo\":null},{\"photo\":null}]");
        // Drawer position 8 leads to the album list. rowTexts reads each row's tileText in adapter
        // order.
        ListView albums = openFromDrawer(home, 8).getView().findViewById(R.id.listView);
        assertEquals(Arrays.asList("May Day", "Seafarers Day"), rowTexts(albums, R.id.tileText));

        // Row 1 is Seafarers Day with id 9, so the request must carry id=9 and not the first
        // album's 4.
        clickRow(albums, 1);
        assertEquals(GalleryFragment.class, shown(home).getClass());
        assertTrue(run.asked.contains("gallery_images.php?id=9"));
        assertEquals(2, ((GridView) shown(home).getView().findViewById(R.id.gallery)).getAdapter().getCount());
    }

    @Test
    public void photoOpensAtClickedPositionMovesWithArrowsAndDownloads() throws Exception {
        // Three photos are served by the stub server itself, each with different bytes, so a saved
        // file can be matched to the photo that was showing.
        String[] photos = new String[3];
        StringBuilder images = new StringBuilder("[");
        for (int i = 0; i < 3; i++) {
            photos[i] = "/photos/" + i + ".png";
            run.reply(photos[i], "picture bytes " + i);
            // Puts a comma before every entry but the first: i=0 gives [{"photo":"<url0>"} and i=1
            // adds ,{"photo":"<url1>"}.
            images.append(i == 0 ? "" : ",").append("{\"photo\":\"").append(run.server.url(photos[i])).append("\"}");
        }
        run.reply("gallery.php", "[{\"id\":\"4\",\"title\":\"May Day\"}]").reply("gallery_images.php", images + "]");
        clickRow((ListView) openFromDrawer(home, 8).getView().findViewById(R.id.listView), 0);
        clickRow((GridView) shown(home).getView().findViewById(R.id.gallery), 1);
        // Robolectric records the started intent instead of launching it, so the test builds
        // GalleryActivity from that intent itself.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), opened.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, opened).setup().get();
        TextView count = gallery.findViewById(R.id.count);
        View right = gallery.findViewById(R.id.right_arrow);
        // The counter is one-based: the clicked index 1 of 3 shows "2 / 3".
        assertEquals("2 / 3", count.getText().toString());
        right.performClick();
        assertEquals("3 / 3", count.getText().toString());
        // On the last photo the right arrow is hidden; moving left makes it visible again.
        assertEquals(View.GONE, right.getVisibility());
        gallery.findViewById(R.id.left_arrow).performClick();
        assertEquals("2 / 3", count.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());

        // Saving runs asynchronously, so the test waits for the success toast. Exactly one file,
        // holding photo 1's bytes, must then exist under NUSI/Images.
        gallery.findViewById(R.id.download).performClick();
        until(() -> "Picture saved successfully to NUSI folder on sd card.".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "NUSI/Images").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals("picture bytes 1".getBytes(), Files.readAllBytes(saved[0].toPath()));

        // Without a reply for the current photo the same download fails, which must toast the
        // failure and leave the latest dialog closed.
        run.replies.remove(photos[1]);
        gallery.findViewById(R.id.download).performClick();
        until(() -> "Picture could not be saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void archiveAndEntertainmentSayWhenTheServerFails() {
        String notAvailable = home.getString(R.string.data_not_available_message);
        // No archive or entertainment replies are registered, so both requests fail. Resetting the
        // toasts on each pass stops the first item's toast from satisfying the second check.
        for (int item : new int[] {8, 10}) {
            ShadowToast.reset();
            openFromDrawer(home, item);
            assertEquals(notAvailable, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The first visit stores Jokes and Games. Neither a later reply that arrives after the screen
     * was left nor an empty reply may replace them.
     */
    @Test
    public void entertainmentLeftBeforeItsReplyOrAnsweredEmptyKeepsTheStoredCategories() {
        run.reply("entertainment.php", "[{\"id\":\"1\",\"name\":\"Jokes\"},{\"id\":\"2\",\"name\":\"Games\"}]");
        categories();
        run.reply("entertainment.php", "[{\"id\":\"5\",\"name\":\"Quiz\"},{\"id\":\"6\",\"name\":\"Songs\"}]");
        AbsListView menu = AppRun.drawer(home).findViewById(R.id.listView);
        // Opens entertainment (10) and then home (0) with no settling in between, so the first
        // screen is gone before its Quiz/Songs reply is handled.
        menu.performItemClick(menu.getAdapter().getView(10, null, menu), 10, 10);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);
        // Lets the pending reply arrive after its fragment has been replaced; the stored rows must
        // still be the first two.
        AppRun.settle();
        assertEquals(2, EntertainmentModel.listAll(EntertainmentModel.class).size());
        assertEquals("Jokes", EntertainmentModel.listAll(EntertainmentModel.class).get(0).getName());

        // An empty body must leave the stored categories in place and shown.
        run.reply("entertainment.php", "");
        assertEquals(Arrays.asList("Jokes", "Games"), categories());
    }

    @Test
    public void jokeListFromItsFactoryLoadsOnceAndLeavingBeforeAReplyIsSafe() {
        // videos.php gets a body that is not a JSON list, for the fragment made with "3", which is
        // replaced before that body could matter.
        run.reply("jokes.php", "[{\"orders\":\"1\",\"description\":\"Why did the sailor...\"}]")
                .reply("videos.php", "not a list");
        home.addFragmentWithBackStack(R.id.fragmentContainer, JokeListFragment.newInstance("1"));
        AppRun.settle();
        // Covering the jokes screen and coming back recreates its view. A single row afterwards
        // shows the list wasn't appended to a second time.
        home.addFragmentWithBackStack(R.id.fragmentContainer, new NoUIFragment());
        AppRun.settle();
        home.onBackPressed();
        AppRun.settle();
        ListView jokes = shown(home).getView().findViewById(R.id.list_view);
        assertEquals(Arrays.asList("Why did the sailor..."), rowTexts(jokes, R.id.joke_description));

        home.replaceFragment(R.id.fragmentContainer, JokeListFragment.newInstance("3"));
        // Runs the jokes transaction now, so that fragment starts and requests before being
        // replaced without a settle in between.
        home.getSupportFragmentManager().executePendingTransactions();
        home.replaceFragment(R.id.fragmentContainer, new NoUIFragment());
        AppRun.settle();
        assertEquals(NoUIFragment.class, shown(home).getClass());
    }

    @Test
    public void entertainmentCategoriesOpenJokesGamesAndVideos() {
        run.reply("entertainment.php", "[{\"id\":\"1\",\"name\":\"Jokes\"},{\"id\":\"2\",\"name\":\"Games\"},"
                + "{\"id\":\"3\",\"name\":\"Videos\"},{\"id\":\"4\",\"name\":\"Quiz\"}]")
                .reply("jokes.php", "[{\"orders\":\"1\",\"description\":\"Why did the sailor...\"},{\"orders\":\"2\",\"description\":\"A captain...\"}]")
                .reply("games.php", "[{\"id\":\"1\",\"name\":\"Knots\",\"url\":\"example.knots\",\"photo\":null,\"description\":\"\",\"status\":\"1\"}]")
                .reply("videos.php", "[{\"id\":\"1\",\"video_url\":\"https://www.youtube.com/watch?v=abc123\",\"images\":null,"
                        + "\"description\":\"Safety drill\",\"status\":\"1\"}]");
        // Removing the endpoint and reopening must still list all four, from stored categories.
        assertEquals(Arrays.asList("Jokes", "Games", "Videos", "Quiz"), categories());
        run.replies.remove("entertainment.php");
        assertEquals(Arrays.asList("Jokes", "Games", "Videos", "Quiz"), categories());

        View jokes = openCategory(0);
        assertEquals(Arrays.asList("Why did the sailor...", "A captain..."),
                rowTexts((ListView) jokes.findViewById(R.id.list_view), R.id.joke_description));
        // The footer is built from the setUp ticker: a leading space, "title : description", then
        // five spaces.
        assertEquals(" Wage talks : Monday     ", ((TextView) jokes.findViewById(R.id.footerDesc)).getText().toString());

        categories();
        GridView games = openCategory(1).findViewById(R.id.game_grid_view);
        assertEquals(View.VISIBLE, games.getVisibility());
        clickRow(games, 0);
        // The game's url "example.knots" becomes the store details id.
        assertEquals("market://details?id=example.knots", shadowOf(home).getNextStartedActivity().getDataString());

        categories();
        ListView videos = openCategory(2).findViewById(R.id.list_view);
        assertEquals(Arrays.asList("Safety drill"), rowTexts(videos, R.id.video_title));
        clickRow(videos, 0);
        // The video id after watch?v= becomes a vnd.youtube: address.
        assertEquals("vnd.youtube:abc123", shadowOf(home).getNextStartedActivity().getDataString());

        categories();
        // With asked cleared, opening the unrecognised Quiz category (id 4) must hide both list
        // and grid and make no request at all.
        run.asked.clear();
        View quiz = openCategory(3);
        assertEquals(View.GONE, quiz.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.game_grid_view).getVisibility());
        assertEquals("[]", run.asked.toString());
    }

    /**
     * Opens drawer position 10 and returns its category tile texts; it also leaves the category
     * list on screen for openCategory.
     */
    java.util.List<String> categories() {
        return rowTexts((ListView) openFromDrawer(home, 10).getView().findViewById(R.id.listView), R.id.tileText);
    }

    /**
     * Clicks a row of the list currently shown, so the category list must already be on screen,
     * and checks that a JokeListFragment opened.
     */
    View openCategory(int position) {
        clickRow((ListView) shown(home).getView().findViewById(R.id.listView), position);
        Fragment list = shown(home);
        assertEquals(JokeListFragment.class, list.getClass());
        return list.getView();
    }
}
