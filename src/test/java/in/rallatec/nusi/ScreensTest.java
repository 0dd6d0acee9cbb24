/*
 * Reaches each screen that HomeActivity's drawer opens and checks it against the stub backend in
 * run: shown texts, started intents and toasts. Many tests open a screen twice and clear
 * run.replies in between, so the second open must show rows kept from the first. The helpers at
 * the end share the navigation. openCommittee, openFloor and clickAndView click a row and check
 * the screen or intent that should follow. back pops the back stack and settles, so that
 * shown(home) is the previous screen again.
 */
package in.rallatec.nusi;

import static in.rallatec.nusi.AppRun.clickRow;
import static in.rallatec.nusi.AppRun.openFromDrawer;
import static in.rallatec.nusi.AppRun.rowTexts;
import static in.rallatec.nusi.AppRun.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import in.rallatec.nusi.models.Image;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.fragments.DescriptionFragment;
import in.rallatec.nusi.ui.fragments.NewsDetailFragment;
import in.rallatec.nusi.ui.fragments.NoUIFragment;
import in.rallatec.nusi.ui.fragments.OfficeMapFragment;
import in.rallatec.nusi.ui.fragments.OfficeMapFragmentChild;
import in.rallatec.nusi.ui.fragments.TeamFragment;
import in.rallatec.nusi.ui.views.GalleryImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 15, 18, 20 and 21: the screens that the drawer opens, reached through it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Two rows whose url, link (with no scheme) and pdffile all differ, so the address a screen
     * opens on click shows which field it used.
     */
    static final String ARROW_ROWS = "[{\"id\":\"7\",\"name\":\"First row\",\"description\":\"About the first\","
            + "\"url\":\"https://nusi.example/first\",\"link\":\"nusi.example/first\",\"pdffile\":\"https://nusi.example/first.pdf\"},"
            + "{\"id\":\"8\",\"name\":\"Second row\",\"description\":\"About the second\",\"url\":\"https://nusi.example/second\","
            + "\"link\":\"nusi.example/second\",\"pdffile\":\"https://nusi.example/second.pdf\"}]";
    AppRun run;
    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Unlike GalleryTest, no ticker reply is registered before start.
        run = AppRun.online();
        home = AppRun.start();
    }

    @After
    public void tearDown() throws Exception {
        run.server.shutdown();
    }

    @Test
    public void aboutFillsTextsAndEachCommitteeShowsAndStoresItsMembers() {
        run.reply("about_us.php", "{\"description\":\"The union of seafarers\",\"small_description\":\"Since 1896\","
                + "\"name\":\"A. Captain\",\"designation\":\"General Secretary\",\"image\":null}");
        // Pairs each committee's type key with its endpoint. The key is put into the first
        // member's name so every list can be told apart from the others.
        String[][] committees = {{"nusi", "team_nusi.php"}, {"executive", "executive_committee.php"},
                {"women", "women_committee.php"}, {"youth", "youth_committee.php"}};
        for (String[] committee : committees) {
            // The second member has a non-empty title, and the expected rows show "Capt. S. Rao"
            // instead of "S. Rao". So a present title replaces the name, while the first member's
            // empty title leaves "R. Menon <key>".
            run.reply(committee[1], "[{\"id\":\"1\",\"name\":\"R. Menon " + committee[0] + "\",\"designation\":\"President\","
                    + "\"contact\":\"\",\"title\":\"\",\"photo\":null},{\"id\":\"2\",\"name\":\"S. Rao\",\"designation\":\"Treasurer\","
                    + "\"contact\":\"\",\"title\":\"Capt. S. Rao\",\"photo\":\"\"}]");
        }
        View about = openFromDrawer(home, 1).getView();
        assertEquals("The union of seafarers", text(about, R.id.description));
        assertEquals("Since 1896", text(about, R.id.small_description));
        assertEquals("A. Captain", text(about, R.id.name_about));
        assertEquals("General Secretary", text(about, R.id.designation_about));
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList(committees[i][0], "R. Menon " + committees[i][0], "Capt. S. Rao",
                    "President", "Treasurer"), openCommittee(i));
        }

        // With every reply removed, the about texts and all four committee lists must come from
        // what the first pass stored.
        run.replies.clear();
        openFromDrawer(home, 1);
        assertEquals("The union of seafarers", text(shown(home).getView(), R.id.description));
        for (int i = 0; i < 4; i++) {
            assertEquals(Arrays.asList(committees[i][0], "R. Menon " + committees[i][0], "Capt. S. Rao",
                    "President", "Treasurer"), openCommittee(i));
        }
    }

    @Test
    public void branchTilesShowServerRowsThenCachedRows() {
        // Checks how fields are dressed up: designation Secretary shows as "(Secretary)", and
        // mobile, phone and email gain the prefixes "Mobile: ", "Tel: " and "Email: ".
        run.reply("branch.php", "[{\"id\":\"1\",\"name\":\"K. Nair\",\"photo\":\"\",\"state\":\"Kerala\",\"designation\":\"Secretary\","
                + "\"address1\":\"Port Road\",\"address2\":\"Kochi\",\"address3\":\"682001\",\"mobile\":\"98470 55501\","
                + "\"email\":\"kochi@nusi.example\",\"phoneno\":\"0484-5550101\",\"company\":\"NUSI\"}]");
        for (int open = 0; open < 2; open++) {
            View tile = adapterRow(list(openFromDrawer(home, 2)), 0);
            assertEquals("Kerala", text(tile, R.id.state_name));
            assertEquals("K. Nair", text(tile, R.id.managerName));
            assertEquals("(Secretary)", text(tile, R.id.managerPost));
            assertEquals("Port Road", text(tile, R.id.address1));
            assertEquals("Mobile: 98470 55501", text(tile, R.id.mobileNumber));
            assertEquals("Tel: 0484-5550101", text(tile, R.id.contactNumber));
            assertEquals("Email: kochi@nusi.example", text(tile, R.id.email_branch));
            // Removed at the end of the first pass, so the second pass must show the cached row
            // with the same texts.
            run.replies.remove("branch.php");
        }
    }

    @Test
    public void headOfficeMapShowsEachFloorsDepartments() {
        // No office map reply is registered, yet the three floors and their department texts still
        // appear; the request itself is checked at the end.
        ListView floors = list(openFromDrawer(home, 3));
        assertEquals(Arrays.asList("Ground floor", "First floor", "Second floor"), rowTexts(floors, R.id.tileText));

        View ground = openFloor(floors, 0);
        assertTrue(text(ground, R.id.departmentName_mh1).endsWith("WAGE AGREEMENT"));
        assertEquals("MR. ALEX FERNANDES", text(ground, R.id.authorName_mh1));
        assertEquals("ITF INSPECTOR", text(ground, R.id.departmentName_mh2));
        assertEquals("+91-5550100123", text(ground, R.id.authorName_mh22));
        assertEquals("MR. RAJU VARGHESE", text(ground, R.id.authorName_mh3));
        assertEquals("REGISTRATION", text(ground, R.id.departmentName_mh4));
        // Ground floor shows all four blocks, while first floor hides block two and second floor
        // hides block one.
        assertEquals(View.VISIBLE, ground.findViewById(R.id.four).getVisibility());

        back();
        View first = openFloor(list(shown(home)), 1);
        assertTrue(text(first, R.id.departmentName_mh1).startsWith("FIRST FLOOR"));
        assertEquals("MR. NITIN SAWANT", text(first, R.id.authorName_mh1));
        assertEquals(View.GONE, first.findViewById(R.id.two).getVisibility());

        back();
        View second = openFloor(list(shown(home)), 2);
        assertEquals(View.GONE, second.findViewById(R.id.one).getVisibility());
        assertTrue(text(second, R.id.departmentName_mh2).startsWith("SECOND FLOOR"));
        assertEquals("MR. PRAKASH JOSHI", text(second, R.id.authorName_mh22));
        assertTrue(run.asked.contains("office_Map.php"));
    }

    @Test
    public void initiativesListCachedRowsAndOpenTheirDescription() {
        run.reply("initiatives.php", ARROW_ROWS);
        assertEquals(Arrays.asList("First row", "Second row"), rowTexts(list(openFromDrawer(home, 4)), R.id.tileText));
        run.replies.clear();
        ListView cached = list(openFromDrawer(home, 4));
        assertEquals(Arrays.asList("First row", "Second row"), rowTexts(cached, R.id.tileText));

        // The description screen gets the clicked row's name, description and url, not its link or
        // pdffile.
        clickRow(cached, 1);
        View description = shown(home).getView();
        assertEquals(DescriptionFragment.class, shown(home).getClass());
        assertEquals("Second row", text(description, R.id.title));
        assertEquals("About the second", text(description, R.id.description));
        assertEquals("https://nusi.example/second", text(description, R.id.link));
    }

    @Test
    public void circularsShowTitlesAndOpenTheirPdf() {
        run.reply("nusi-circular-newsletter.php", "[{\"title\":\"Circular 12\",\"description\":\"Wage revision\",\"image\":\"\","
                + "\"pdffile\":\"https://nusi.example/c12.pdf\"},{\"title\":\"Newsletter\",\"description\":\"June\",\"image\":null,"
                + "\"pdffile\":\"https://nusi.example/june.pdf\"}]");
        Fragment news = openFromDrawer(home, 5);
        ListView rows = news.getView().findViewById(R.id.news);
        assertEquals(Arrays.asList("Circular 12", "Newsletter"), rowTexts(rows, R.id.articleTitle));
        assertEquals(Arrays.asList("Wage revision", "June"), rowTexts(rows, R.id.articleContent));
        // Clicking a circular opens its pdffile address.
        assertEquals("https://nusi.example/june.pdf", clickAndView(rows, 1));
    }

    @Test
    public void listScreensOpenTheClickedRowsAddressAndKeepCachedRows() {
        run.reply("skill_enhancement.php", ARROW_ROWS).reply("studyMaterials.php", ARROW_ROWS).reply("maritime_information.php", ARROW_ROWS);
        int[] positions = {6, 7, 9};
        String[] opened = {"https://nusi.example/second.pdf", "nusi.example/second", "http://nusi.example/second"};
        for (int i = 0; i < 3; i++) {
            ListView rows = list(openFromDrawer(home, positions[i]));
            assertEquals(Arrays.asList("First row", "Second row"), rowTexts(rows, R.id.tileText));
            assertEquals(opened[i], clickAndView(rows, 1));
        }
        run.replies.clear();
        // Only positions 6 and 9 are checked for cached rows after the replies are cleared.
        for (int position : new int[] {6, 9}) {
            ListView rows = list(openFromDrawer(home, position));
            assertEquals(Arrays.asList("First row", "Second row"), rowTexts(rows, R.id.tileText));
        }
    }

    @Test
    public void studyMaterialsReopenedFromTheBackStackOpenTheNewLinks() {
        // The study list is covered, its reply changed, then uncovered. Clicking row 0 must open
        // the new link, so returning from the back stack reloads the rows.
        run.reply("studyMaterials.php", ARROW_ROWS);
        openFromDrawer(home, 7);
        home.addFragmentWithBackStack(R.id.fragmentContainer, new NoUIFragment());
        AppRun.settle();
        run.reply("studyMaterials.php", ARROW_ROWS.replace("nusi.example/", "nusi.example/new/"));
        back();
        assertEquals("nusi.example/new/first", clickAndView(list(shown(home)), 0));
    }

    @Test
    public void descriptionAndFloorScreensShowTheirOwnValues() {
        DescriptionFragment first = DescriptionFragment.newInstance("First", null, "About the first", "https://nusi.example/1");
        // A second instance is built and never shown; the shown first instance must still keep its
        // own title and link.
        DescriptionFragment.newInstance("Second", null, "About the second", "https://nusi.example/2");
        home.addFragmentWithBackStack(R.id.fragmentContainer, first);
        AppRun.settle();
        assertEquals("First", text(first.getView(), R.id.title));
        assertEquals("https://nusi.example/1", text(first.getView(), R.id.link));

        openFromDrawer(home, 3);
        OfficeMapFragmentChild ground = OfficeMapFragmentChild.newInstance("Ground floor");
        // Likewise a second floor instance must not change what the ground floor instance shows.
        OfficeMapFragmentChild.newInstance("First floor");
        home.addFragmentWithBackStack(R.id.fragmentContainer, ground);
        AppRun.settle();
        assertEquals("REGISTRATION", text(ground.getView(), R.id.departmentName_mh4));
    }

    @Test
    public void contactFormShowsVersionChecksFieldsInOrderAndSendsMail() {
        View form = openFromDrawer(home, 11).getView();
        assertEquals("Version: 1.0", text(form, R.id.version_no));
        // Submitting checks name, mobile and message in that order. Each click toasts the first
        // empty field, which is then filled, so the three toasts come in turn.
        int[] fields = {R.id.input_name, R.id.input_mobile, R.id.input_message};
        String[] toasts = {"Enter name", "Enter mobile number", "Enter message"};
        for (int i = 0; i < 3; i++) {
            form.findViewById(R.id.Submitform).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(fields[i])).setText("value " + i);
        }
        ((EditText) form.findViewById(R.id.input_rank)).setText("Master");
        form.findViewById(R.id.Submitform).performClick();

        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"contact@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Contact Form", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Rank is set, but CDC number and email stay empty and appear blank in the body. The
        // "value i" texts land under name, mobile and message in field order.
        assertEquals("Contact us detail \nName : value 0\nCDC Number : \nRank : Master\nMobile Number : value 1"
                + "\nEmail Address : \nMessage : value 2", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Makes Robolectric resolve started activities, and nothing handles the send intent here,
        // so submitting shows the no-mail-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        form.findViewById(R.id.Submitform).performClick();
        assertEquals("No mail app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensNothingOpensYetInflateTheirLayouts() {
        // These screens are only inflated; each one is checked for a view or layout part.
        home.addFragmentWithBackStack(R.id.fragmentContainer, NewsDetailFragment.newInstance(3));
        AppRun.settle();
        assertNotNull(shown(home).getView().findViewById(R.id.newsText));
        Fragment[] screens = {new OfficeMapFragment(), new NoUIFragment()};
        for (Fragment screen : screens) {
            home.addFragmentWithBackStack(R.id.fragmentContainer, screen);
            AppRun.settle();
            assertNotNull(screen.getView());
        }
        // Builds an Image through Gson with its id set to a stub server address, then inflates
        // GalleryImageView with no container.
        Image image = new Gson().fromJson("{\"id\":\"" + run.server.url("/photo.png") + "\"}", Image.class);
        GalleryImageView view = GalleryImageView.newInstance(home.getLayoutInflater(), null, image, home);
        assertNotNull(view.findViewById(R.id.imageView));
    }

    /** Opens a committee from the about screen: its key, then the names and designations shown; then goes back. */
    List<String> openCommittee(int position) {
        // Clicks the committee on the about screen, which must still be shown; each call ends by
        // going back so the next call finds it again.
        clickRow((ListView) shown(home).getView().findViewById(R.id.listView_aboutUs), position);
        Fragment team = shown(home);
        assertEquals(TeamFragment.class, team.getClass());
        List<String> shownRows = new ArrayList<>(Arrays.asList(team.getArguments().getString("type")));
        shownRows.addAll(rowTexts(list(team), R.id.name));
        shownRows.addAll(rowTexts(list(team), R.id.designation));
        back();
        return shownRows;
    }

    /**
     * Pops the back stack and lets pending work finish, so shown(home) is the previous screen.
     */
    void back() {
        home.onBackPressed();
        AppRun.settle();
    }

    View openFloor(ListView floors, int position) {
        clickRow(floors, position);
        assertEquals(OfficeMapFragmentChild.class, shown(home).getClass());
        return shown(home).getView();
    }

    /**
     * Clicks a row and returns the address of the ACTION_VIEW intent that Robolectric recorded,
     * failing if another action was started.
     */
    String clickAndView(ListView rows, int position) {
        clickRow(rows, position);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    static ListView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.listView);
    }

    /**
     * Builds the row view straight from the adapter with no view to reuse, so the row is always
     * freshly bound.
     */
    static View adapterRow(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
