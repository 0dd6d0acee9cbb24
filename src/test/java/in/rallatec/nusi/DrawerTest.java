/*
 * Drives HomeActivity under Robolectric against AppRun's online backend, which answers the version
 * check and the contact details. Each test gets its own server and a fresh splash-to-home start in
 * setUp, and tearDown shuts that server down. The tests open the drawer and each of its twelve
 * screens, follow the social links and the helpline dialog, walk the back stack and recreate the
 * activity, reading the drawer and the shown fragment through AppRun's helpers.
 */
package in.rallatec.nusi;

import static in.rallatec.nusi.AppRun.clickRow;
import static in.rallatec.nusi.AppRun.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.fragments.AboutUsFragment;
import in.rallatec.nusi.ui.fragments.ArchivesFragment;
import in.rallatec.nusi.ui.fragments.BranchFragment;
import in.rallatec.nusi.ui.fragments.ContactUsFragment;
import in.rallatec.nusi.ui.fragments.EntertainmentFragment;
import in.rallatec.nusi.ui.fragments.HomeInfoFragment;
import in.rallatec.nusi.ui.fragments.InitiativesFragment;
import in.rallatec.nusi.ui.fragments.MaritimeInfoFragment;
import in.rallatec.nusi.ui.fragments.NSUIHeadOfficeMapFragment;
import in.rallatec.nusi.ui.fragments.NewsFragment;
import in.rallatec.nusi.ui.fragments.SECSFragment;
import in.rallatec.nusi.ui.fragments.StudyFragment;
import in.rallatec.nusi.ui.fragments.TeamFragment;

import net.simonvt.menudrawer.MenuDrawer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 6 to 8: the drawer menu, its links and helpline, and back navigation. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    AppRun run;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // online() must come before start(): its constructor sets nusi.baseUrl, which ASRestAPI
        // reads when it builds the client, so the splash's version check and the contact fetch
        // reach this server.
        run = AppRun.online();
        home = AppRun.start();
    }

    @After
    public void tearDown() throws Exception {
        run.server.shutdown();
    }

    @Test
    public void bannerOpensMenuWhoseTwelveItemsOpenTheirScreens() {
        home.findViewById(R.id.banner).performClick();
        // The drawer opens with an animation, so the looper is run until the state reaches
        // STATE_OPEN rather than checked right after the click.
        until(() -> HomeActivity.getmMenuDrawer().getDrawerState() == MenuDrawer.STATE_OPEN);
        // These texts come from CONTACT in AppRun, so they show that the contact reply reached the
        // drawer.
        assertEquals("office@nusi.example", drawerText(R.id.email_nusi));
        assertEquals("022-5550100", drawerText(R.id.contact_nusi));
        assertEquals("022-5550199", drawerText(R.id.fax_nusi));
        assertEquals("Maritime House", drawerText(R.id.address1_nusi));
        // address1, address2 and address3 are expected joined by two spaces each: Dock Road,
        // Mumbai and 400001 give Dock Road  Mumbai  400001.
        assertEquals("Dock Road  Mumbai  400001", drawerText(R.id.address2_nusi));

        // Index i of this array is the fragment that menu row i must open.
        Class<?>[] screens = {HomeInfoFragment.class, AboutUsFragment.class, BranchFragment.class,
                NSUIHeadOfficeMapFragment.class, InitiativesFragment.class, NewsFragment.class, SECSFragment.class,
                StudyFragment.class, ArchivesFragment.class, MaritimeInfoFragment.class, EntertainmentFragment.class,
                ContactUsFragment.class};
        ListView menu = drawer().findViewById(R.id.listView);
        assertEquals(12, menu.getAdapter().getCount());
        // Rows are clicked from last to first, so the loop ends back on row 0, the home screen.
        for (int i = 11; i >= 0; i--) {
            clickRow(menu, i);
            assertEquals(screens[i], shown().getClass());
            String item = ((in.rallatec.nusi.models.ListItem) menu.getAdapter().getItem(i)).getText();
            // Rows 0 and 1 set a title other than their menu text; every other row's toolbar title
            // is its own item text.
            String title = i == 0 ? "NUSI" : i == 1 ? "About NUSI" : item;
            assertEquals(title, home.getToolbar().getTitle().toString());
        }
        // Row 11's text is checked by value because the loop only compares titles with the item
        // text, which would pass whatever that text is.
        assertEquals("Contact NUSI", ((in.rallatec.nusi.models.ListItem) menu.getAdapter().getItem(11)).getText());
    }

    @Test
    public void socialIconsAndHelplineStartTheirIntents() {
        // Ids are stored as strings so that each pair fits one String array; the loop parses them
        // back.
        String[][] links = {{"" + R.id.facebook, "https://facebook.example/nusi"},
                {"" + R.id.twitter, "https://twitter.example/nusi"}, {"" + R.id.youtube, "https://youtube.example/nusi"}};
        for (String[] link : links) {
            drawer().findViewById(Integer.parseInt(link[0])).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
        }

        // The dialog's first button names what the helpline offers: Download with no Skype package
        // installed, Open once com.skype.m2 is, and Call once com.skype.raider is too.
        assertEquals("Download", skypeDialogButton());
        install("com.skype.m2");
        assertEquals("Open", skypeDialogButton());
        install("com.skype.raider");
        assertEquals("Call", skypeDialogButton());
        // skypeDialogButton leaves the Call dialog open, so the latest dialog here is still that
        // one; its second button reads Chat.
        assertEquals("Chat", ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.closeNew_version)).getText().toString());

        // Clicking the number in that same dialog starts a dial intent with the helpline number as
        // a tel URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.textview_number_nusi).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1800-555-0100", dial.getDataString());
    }

    @Test
    public void backFinishesOnHomeReturnsHomeFromDrawerScreenAndPopsOtherwise() {
        ListView menu = drawer().findViewById(R.id.listView);
        // Row 1 opens AboutUsFragment, and its first committee row opens TeamFragment on top of
        // it, giving two levels to walk back through.
        clickRow(menu, 1);
        ListView committees = shown().getView().findViewById(R.id.listView_aboutUs);
        clickRow(committees, 0);
        assertEquals(TeamFragment.class, shown().getClass());

        // The first back pops TeamFragment and shows AboutUsFragment again.
        home.onBackPressed();
        AppRun.settle();
        assertEquals(AboutUsFragment.class, shown().getClass());

        // From a screen opened by the drawer, back returns to HomeInfoFragment instead of
        // finishing.
        home.onBackPressed();
        AppRun.settle();
        assertEquals(HomeInfoFragment.class, shown().getClass());
        assertFalse(home.isFinishing());

        // The check follows at once, without running the looper, so the finish is expected to
        // happen inside onBackPressed.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void recreatedHomeHoldsOneMenuAndOneScreen() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // recreate() runs the destroy and create steps that a configuration change would.
        controller.recreate();
        AppRun.settle();
        HomeActivity again = controller.get();
        // Exactly two fragments, the drawer and one screen; a second copy of either added on
        // recreation would raise the count.
        assertEquals(2, again.getSupportFragmentManager().getFragments().size());
        assertEquals(HomeInfoFragment.class, AppRun.shown(again).getClass());
        assertEquals(12, ((ListView) AppRun.drawer(again).findViewById(R.id.listView)).getAdapter().getCount());
    }

    /**
     * Registers a bare package with the shadow package manager, so a lookup by that name finds it
     * installed.
     */
    void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(home.getPackageManager()).installPackage(info);
    }

    String skypeDialogButton() {
        drawer().findViewById(R.id.skype).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((Button) dialog.findViewById(R.id.btn_submit_new_version)).getText().toString();
        // Every dialog but the Call one is dismissed, so the Call dialog stays open for the checks
        // that follow it.
        if (!text.equals("Call")) {
            dialog.dismiss();
        }
        return text;
    }

    Fragment shown() {
        return AppRun.shown(home);
    }

    View drawer() {
        return AppRun.drawer(home);
    }

    String drawerText(int id) {
        return ((TextView) drawer().findViewById(id)).getText().toString();
    }
}
