/*
 * Hosts the app's main screen. A MenuDrawer sliding in from the right holds DrawerFragment, the
 * content area holds HomeInfoFragment, and public helpers swap fragments in either container. On
 * create, when a mobile or Wi-Fi network is active, it starts two asynchronous Retrofit requests.
 * One fetches the news ticker, whose items are joined into the footer text and stored in
 * SharedPreferences. The other fetches contact details, only when the local ContanctUsDbModel
 * table is empty or cannot be read. Without a network the footer shows a connection-required
 * message instead, and back presses use the fragment tags set by the helpers to decide whether to
 * finish, go home or pop.
 */
package in.rallatec.nusi.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.ContactUs;
import in.rallatec.nusi.models.ContanctUsDbModel;
import in.rallatec.nusi.models.TickerModel;
import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;
import in.rallatec.nusi.ui.fragments.DrawerFragment;
import in.rallatec.nusi.ui.fragments.HomeInfoFragment;
import in.rallatec.nusi.utils.ScreenUtil;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {
    Activity context;

    GlobalClass globalClass;
    public Toolbar toolbar;
    ScreenUtil screenUtil;
    /**
     * Static so it can be reached through getmMenuDrawer without an activity reference; it holds
     * the drawer of the most recently created HomeActivity.
     */
    static MenuDrawer mMenuDrawer;
    TextView footerDesc;
    LinearLayout banner;

    public static MenuDrawer getmMenuDrawer() {
        return mMenuDrawer;
    }

    /**
     * Treats null, blank text and the trimmed literals "null", "[]" and "(null)" as empty, e.g. "
     * null " is empty while "n" is not.
     */
    public static boolean isEmptyString(String text) {
        return (text == null || text.trim().equals("null") || text.trim().equals("[]") || text.trim().length() <= 0 || text.trim().equals("(null)"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        globalClass = new GlobalClass(context);
        try {
            // The drawer is attached to the whole window and opens from the right. The activity
            // layout goes in through mMenuDrawer.setContentView, and footerDesc is looked up only
            // after that.
            mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.RIGHT, MenuDrawer.MENU_DRAG_WINDOW);
            mMenuDrawer.setContentView(R.layout.activity_home);
            footerDesc = (TextView) findViewById(R.id.footerDesc);
            mMenuDrawer.setMenuView(R.layout.container);
            mMenuDrawer.setDropShadowSize(0);
            mMenuDrawer.peekDrawer();

            screenUtil = new ScreenUtil(this);
            mMenuDrawer.setMenuSize(screenUtil.getWidth());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the network check fails, both requests are skipped. Failures inside the try blocks
        // are only logged, so the screen still builds.
        if (globalClass.isConnectedToInternet()) {
            try {
                callServiceForTitleText();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Contacts are requested only while the stored table is empty; if listing throws,
                // the request is made anyway from the catch below.
                List<ContanctUsDbModel> list = ContanctUsDbModel.listAll(ContanctUsDbModel.class);

                if (list.size() == 0) {
                    try {
                        callServiceForContactDetail();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                try {
                    callServiceForContactDetail();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.printStackTrace();
            }
        } else {
            footerDesc.setText(R.string.internet_connection_required);
        }
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            try {
                // Runs only on a fresh start. DrawerFragment fills the drawer menu and
                // HomeInfoFragment the main content; both are added without the back stack, so
                // back presses do not undo them.
                addFragment(R.id.container, new DrawerFragment());
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                addFragment(R.id.fragmentContainer, new HomeInfoFragment());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The toolbar and banner come from activity_home, which was set through the drawer above.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("NUSI");

        toolbar.setNavigationIcon(R.drawable.anchor_icon);

        banner = (LinearLayout) findViewById(R.id.banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the banner opens the right-hand menu.
                mMenuDrawer.openMenu();
            }
        });


    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void addFragment(int containerId, Fragment fragment) {
        // Each helper here tags the fragment with its simple class name, e.g. "HomeInfoFragment",
        // which onBackPressed looks up; the drawer-list variants use "DrawerClassTag" instead.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment, fragment.getClass().getSimpleName()).commit();
    }

    public void addFragmentWithBackStack(int containerId, Fragment fragment) {
        // Replaces the fragment and records the transaction under its class name, so back restores
        // the previous fragment.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    public void addFragmentWithBackStackForAbout(int containerId, Fragment fragment) {
        // Performs the same transaction as addFragmentWithBackStack.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    @Override
    public void onBackPressed() {
        // The checks run in order. An empty back stack or a visible home fragment finishes the
        // activity. A visible drawer-list fragment is replaced by a fresh HomeInfoFragment without
        // popping. Anything else pops one entry.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        Fragment homeInfoFragment = getSupportFragmentManager().findFragmentByTag("HomeInfoFragment");
        Fragment drawerFragment = getSupportFragmentManager().findFragmentByTag("DrawerClassTag");

        if (count == 0) {
            finish();
        } else if (homeInfoFragment != null && homeInfoFragment.isVisible()) {
            finish();
        } else if (drawerFragment != null && drawerFragment.isVisible()) {
           replaceFragment(R.id.fragmentContainer, new HomeInfoFragment());
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).commit();
    }

    public void replaceFragmentForDrawerList(int containerId, Fragment fragment) {
        // The fixed tag lets onBackPressed recognise any fragment opened from the drawer list.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, "DrawerClassTag").commit();
    }

    public void replaceFragmentForDrawerListWithBackStack(int containerId, Fragment fragment) {
        // Also records the step as "DrawerClasses". Because onBackPressed checks the tag before
        // popping, back on a visible tagged fragment still goes home rather than popping it.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, "DrawerClassTag").addToBackStack("DrawerClasses").commit();
    }

    public void callServiceForTitleText() {

        Call<ResponseBody> tickerCall = ASRestAPI.getClient().create(ASAppService.class).
                getTicker();
        // On Android, Retrofit delivers enqueue callbacks on the main thread, which is why the
        // callback can set the footer text directly.
        tickerCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {

                    List<TickerModel> list = null;
                    try {
                        Gson gson = new Gson();
                        Type tickerListType = new TypeToken<List<TickerModel>>() {
                        }.getType();

                        // The body is read once as text. A malformed body, or a null list from an
                        // empty one, throws, and the empty catch leaves the footer and the stored
                        // value unchanged.
                        list = gson.fromJson(response.body().string(), tickerListType);
                        String title = "";

                        // Keeps only titles that are non-empty and longer than two characters. For
                        // example, title "Exam" with description "Monday" adds " Exam : Monday"
                        // plus five spaces, while a title "OK" is dropped.
                        for (int i = 0; i < list.size(); i++) {
                            if (!HomeActivity.isEmptyString(list.get(i).getTitle()))
                                if (list.get(i).getTitle().length() > 2)
                                    title = title + " " + list.get(i).getTitle() + " : " + list.get(i).getDescription() + "     ";
                        }
                        // The joined text is saved as footerData in NUSI_PREF before it is shown;
                        // apply writes it to disk asynchronously.
                        SharedPreferences.Editor editor = getSharedPreferences("NUSI_PREF", Context.MODE_PRIVATE).edit();
                        editor.putString("footerData", title);
                        editor.apply();

                        footerDesc.setText(title);
                        footerDesc.setSelected(true);

                    } catch (Exception e) {

                    }
                }
            }

            // Network failures are ignored, leaving the footer as it was.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    public void callServiceForContactDetail() {
        Call<ResponseBody> contactDetailCall = ASRestAPI.getClient().create(ASAppService.class).
                getContactsUSDetail();
        contactDetailCall.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {


                    try {
                        // The whole body is parsed into one ContactUs object and handed to
                        // saveContactUSDetail. Parse or save errors are swallowed, so the table
                        // stays empty and the next onCreate with a network requests it again.
                        ContactUs contactUs = new Gson().fromJson(response.body().string(), ContactUs.class);
                        ContanctUsDbModel contanctUsDbModel = new ContanctUsDbModel();
                        contanctUsDbModel.saveContactUSDetail(contactUs);

                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }
}
