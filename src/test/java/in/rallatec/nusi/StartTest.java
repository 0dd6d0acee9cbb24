/*
 * Checks the launch path from SplashActivity into HomeActivity against the stub backend in run:
 * the version check and update dialog, the stored contact row, starting offline, the ticker and
 * the home info. setUp starts no activity, so each test builds SplashActivity or HomeActivity
 * itself. Each test either waits with AppRun.splashUntilNextActivity for the intent that the
 * splash starts, or uses until for asynchronous results. run.asked shows which endpoints were hit
 * and in what order.
 */
package in.rallatec.nusi;

import static in.rallatec.nusi.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import in.rallatec.nusi.models.AboutUsModel;
import in.rallatec.nusi.models.ContanctUsDbModel;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.activities.SplashActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 5: the start from SplashActivity, the contact row, offline, the ticker and the home info. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    AppRun run;

    @Before
    public void setUp() throws Exception {
        run = AppRun.online();
    }

    @After
    public void tearDown() throws Exception {
        run.server.shutdown();
    }

    @Test
    public void startOpensHomeWithTickerAndStoresContacts() throws Exception {
        // The middle item with title "ab" is left out of the ticker. The other two each become "
        // title : description" followed by five spaces and are joined, giving the expected string
        // below.
        run.reply("news_ticker.php", "[{\"title\":\"Wage talks\",\"description\":\"Monday\"},"
                + "{\"title\":\"ab\",\"description\":\"too short\"},{\"title\":\"Elections\",\"description\":\"May\"}]");
        HomeActivity home = AppRun.start();

        String ticker = " Wage talks : Monday      Elections : May     ";
        assertEquals("NUSI", home.getToolbar().getTitle().toString());
        assertEquals(ticker, ((TextView) home.findViewById(R.id.footerDesc)).getText().toString());
        // The same ticker text is kept in NUSI_PREF under footerData.
        assertEquals(ticker, home.getSharedPreferences("NUSI_PREF", Context.MODE_PRIVATE).getString("footerData", null));
        List<ContanctUsDbModel> rows = ContanctUsDbModel.listAll(ContanctUsDbModel.class);
        assertEquals(1, rows.size());
        assertEquals("office@nusi.example", rows.get(0).getEmail());
        // The first request is the version check, carrying the OS and the app version 1.0.
        assertEquals("versionCheck.php?device_os=Android&current_version=1.0", run.asked.get(0));
    }

    @Test
    public void oldVersionShowsUpdateDialogWhoseButtonsCloseOrOpenTheStore() {
        // A result of 0 brings up the update dialog, which cannot be cancelled.
        run.reply("versionCheck.php", "{\"result\":0}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.btn_submit_new_version).performClick();
        // The update button opens the store details for the app and finishes the splash.
        assertEquals("market://details?id=in.rallatec.nusi", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for a new dialog rather than the one from the first splash. Its close button must
        // let the splash go on to HomeActivity.
        until(() -> ShadowDialog.getLatestDialog() != dialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.closeNew_version).performClick();
        Intent next = AppRun.splashUntilNextActivity(second);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void updateFallsBackToWebStoreWithoutStoreApp() {
        run.reply("versionCheck.php", "{\"result\":0}");
        String web = "https://play.google.com/store/apps/details?id=in.rallatec.nusi";
        // Only the web store address is given a handler, so the store app address can't be
        // resolved and the web address is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit_new_version).performClick();
        assertEquals(web, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedVersionCheckStillOpensHome() throws Exception {
        // A missing version reply still reaches home with the contact row stored; so does a server
        // that is shut down.
        run.replies.remove("versionCheck.php");
        Intent next = AppRun.splashUntilNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ContanctUsDbModel.listAll(ContanctUsDbModel.class).size());

        run.server.shutdown();
        next = AppRun.splashUntilNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashLeftBeforeItsRepliesOpensHomeOrItsDialogOnlyWhenBack() {
        // Delays the contact reply by 500 ms so the splash is stopped before it arrives. No
        // activity may start while stopped, and home opens only after restart and resume.
        run.delays.put("contactus_committee.php", 500L);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.pause().stop();
        until(() -> ContanctUsDbModel.listAll(ContanctUsDbModel.class).size() == 1);
        AppRun.settle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.restart().resume();
        assertEquals(HomeActivity.class.getName(), AppRun.splashUntilNextActivity(splash.get()).getComponent().getClassName());

        run.reply("versionCheck.php", "{\"result\":0}");
        ActivityController<SplashActivity> old = Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The update dialog is hidden while its splash is stopped and shown again on resume.
        old.pause().stop();
        assertFalse(dialog.isShowing());
        old.restart().resume();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void splashReplacesTheContactRowAndHomeFetchesItOnlyWhileTheTableIsEmpty() throws Exception {
        AppRun.splashUntilNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // A second splash replaces the stored row rather than adding one. An empty reply keeps the
        // help@ row.
        run.reply("contactus_committee.php", AppRun.CONTACT.replace("office@", "help@"));
        AppRun.splashUntilNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        List<ContanctUsDbModel> rows = ContanctUsDbModel.listAll(ContanctUsDbModel.class);
        assertEquals(1, rows.size());
        assertEquals("help@nusi.example", rows.get(0).getEmail());
        run.reply("contactus_committee.php", "");
        AppRun.splashUntilNextActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals("help@nusi.example", ContanctUsDbModel.listAll(ContanctUsDbModel.class).get(0).getEmail());
        run.reply("contactus_committee.php", AppRun.CONTACT);
        // With the table emptied, HomeActivity alone must fetch the contact row. Once a row
        // exists, the next home start asks only for the ticker and not for contacts.
        ContanctUsDbModel.deleteAll(ContanctUsDbModel.class);
        run.asked.clear();

        Robolectric.buildActivity(HomeActivity.class).setup();
        until(() -> ContanctUsDbModel.listAll(ContanctUsDbModel.class).size() == 1);
        assertTrue(run.asked.contains("contactus_committee.php"));
        run.asked.clear();

        Robolectric.buildActivity(HomeActivity.class).setup();
        AppRun.settle();
        assertTrue(run.asked.contains("news_ticker.php"));
        assertFalse(run.asked.contains("contactus_committee.php"));
    }

    @Test
    public void offlineStartToastsAndOpensHomeWithNotice() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash toasts and still opens home. The footer shows the
        // connection-required text, and only home.php is requested.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Internet connection required", ShadowToast.getTextOfLatestToast());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppRun.splashUntilNextActivity(splash)).setup().get();
        assertEquals(home.getString(R.string.internet_connection_required),
                ((TextView) home.findViewById(R.id.footerDesc)).getText().toString());
        AppRun.settle();
        assertEquals("[home.php]", run.asked.toString());
    }

    @Test
    public void homeInfoShowsServerTextsAndCachedRowOnNextOpen() {
        run.reply("home.php", "{\"description\":\"Founded for seafarers\",\"small_description\":\"Since 1896\","
                + "\"name\":\"A. Captain\",\"designation\":\"General Secretary\",\"image\":null}");
        HomeActivity home = AppRun.start();
        assertEquals("Founded for seafarers", text(home, R.id.description));
        assertEquals("Since 1896", text(home, R.id.small_description));
        assertEquals("A. Captain", text(home, R.id.name_about));
        assertEquals("General Secretary", text(home, R.id.designation_about));

        // A second fetch with only two fields replaces the texts, and an empty body keeps them.
        // The offline open shows "Second fetch", with exactly one stored AboutUsModel row.
        run.reply("home.php", "{\"description\":\"Second fetch\",\"small_description\":\"Newer\"}");
        AppRun.start();
        run.reply("home.php", "");
        AppRun.start();
        run.replies.remove("home.php");
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Second fetch", text(offline, R.id.description));
        assertEquals("Newer", text(offline, R.id.small_description));
        assertEquals(1, AboutUsModel.listAll(AboutUsModel.class).size());
    }

    static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
