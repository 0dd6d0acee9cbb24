package in.rallatec.nusi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.activities.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

/**
 * Test helpers: a MockWebServer that answers the endpoints it is given (404 otherwise) and that
 * ASRestAPI is pointed at, the main looper run until a condition holds, and the start from
 * SplashActivity to the HomeActivity that it opens.
 */
public class AppRun {
    static final String CONTACT = "{\"facebook\":\"https://facebook.example/nusi\",\"twitter\":\"https://twitter.example/nusi\","
            + "\"youtube\":\"https://youtube.example/nusi\",\"email\":\"office@nusi.example\",\"phoneno\":\"022-5550100\","
            + "\"fax\":\"022-5550199\",\"address\":\"Maritime House\",\"address1\":\"Dock Road\",\"address2\":\"Mumbai\",\"address3\":\"400001\"}";
    /** When the backend last answered, in wall-clock milliseconds. */
    static volatile long lastAnswer;
    public final Map<String, String> replies = new HashMap<>();
    /** Endpoints whose reply body is held back this many milliseconds. */
    public final Map<String, Long> delays = new HashMap<>();
    public final MockWebServer server = new MockWebServer();
    /** The endpoints asked for, in order, with their queries. */
    public final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    public AppRun() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath().replace("/api/v1/", "");
                String query = request.getRequestUrl().encodedQuery();
                asked.add(query == null ? path : path + "?" + query);
                lastAnswer = System.currentTimeMillis();
                String body = replies.get(path);
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setBody(body).setBodyDelay(delays.getOrDefault(path, 0L), TimeUnit.MILLISECONDS);
            }
        });
        server.start();
        System.setProperty("nusi.baseUrl", server.url("/api/v1").toString());
    }

    /** A backend that passes the version check and serves the contact details. */
    public static AppRun online() throws Exception {
        return new AppRun().reply("versionCheck.php", "{\"result\":1}").reply("contactus_committee.php", CONTACT);
    }

    public AppRun reply(String endpoint, String json) {
        replies.put(endpoint, json);
        return this;
    }

    /** Runs the main looper, 50 ms at a time, until the condition holds; fails after 10 s. */
    public static void until(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(5);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper for at least a second of its time, and on until the backend has been
     * quiet for 300 ms, so that pending replies arrive.
     */
    public static void settle() {
        for (int i = 0; i < 400 && (i < 20 || System.currentTimeMillis() - lastAnswer < 300); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a row of a list as a user would, then lets the screen settle. */
    public static void clickRow(AbsListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        settle();
    }

    /** The screen shown in HomeActivity's fragmentContainer. */
    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The view of the DrawerFragment that HomeActivity puts in its menu. */
    public static View drawer(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("DrawerFragment").getView();
    }

    /** Opens the drawer menu's item at this position, as a user would. */
    public static Fragment openFromDrawer(HomeActivity home, int position) {
        clickRow((AbsListView) drawer(home).findViewById(R.id.listView), position);
        return shown(home);
    }

    /** The texts of the rows that a list shows. */
    public static List<String> rowTexts(AbsListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Starts SplashActivity and waits for the intent that it starts. */
    public static Intent splashUntilNextActivity(SplashActivity splash) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The start as a user sees it: SplashActivity, then the HomeActivity that it opens. */
    public static HomeActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = splashUntilNextActivity(splash);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        settle();
        return home;
    }
}
