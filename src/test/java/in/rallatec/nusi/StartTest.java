package in.rallatec.nusi;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import in.rallatec.nusi.models.ContanctUsDbModel;
import in.rallatec.nusi.ui.activities.HomeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final String CONTACT = "{\"facebook\":\"https://facebook.example/nusi\",\"twitter\":\"https://twitter.example/nusi\","
            + "\"youtube\":\"https://youtube.example/nusi\",\"email\":\"office@nusi.example\",\"phoneno\":\"022-5550100\","
            + "\"fax\":\"022-5550199\",\"address\":\"Maritime House\",\"address1\":\"Dock Road\",\"address2\":\"Mumbai\",\"address3\":\"400001\"}";
    AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        run.server.shutdown();
    }

    @Test
    public void startOpensHomeWithTickerAndStoresContacts() throws Exception {
        run.reply("versionCheck.php", "{\"result\":1}")
                .reply("contactus_committee.php", CONTACT)
                .reply("news_ticker.php", "[{\"title\":\"Wage talks\",\"description\":\"Monday\"}]");
        HomeActivity home = AppRun.start();

        assertEquals("NUSI", home.getToolbar().getTitle().toString());
        assertEquals(" Wage talks : Monday     ", ((TextView) home.findViewById(R.id.footerDesc)).getText().toString());
        List<ContanctUsDbModel> rows = ContanctUsDbModel.listAll(ContanctUsDbModel.class);
        assertEquals(1, rows.size());
        assertEquals("office@nusi.example", rows.get(0).getEmail());
    }
}
