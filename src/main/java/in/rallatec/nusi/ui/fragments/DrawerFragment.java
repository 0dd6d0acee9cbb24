/*
 * Builds the navigation drawer panel: a twelve-entry menu list, contact text and social icons
 * filled from the first stored ContanctUsDbModel row, and a family of helpline dialogs chosen by
 * which messaging app package is installed. onCreateView inflates the layout, calls init to bind
 * views and rebuild the shared menu list, then switchDrawer to attach item clicks. Contact
 * listeners are attached only when at least one contact row exists. Every dialog method stores its
 * Dialog in the one dialogSkypeCall field, and button handlers dismiss whatever that field holds
 * when they are clicked. Menu picks replace the host HomeActivity's fragmentContainer, set the
 * toolbar title and close the drawer.
 */
package in.rallatec.nusi.ui.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.ContanctUsDbModel;
import in.rallatec.nusi.models.ListItem;
import in.rallatec.nusi.ui.activities.HomeActivity;
import in.rallatec.nusi.ui.adapters.DrawerItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Right-hand drawer: the navigation list, the contact details from the first stored
 * ContanctUsDbModel row, the social icons and the Skype helpline dialogs.
 */
public class DrawerFragment extends Fragment {
    /**
     * Static, so one list is shared by every instance of this fragment and by any caller of
     * getListItems; init empties and refills it each time a view is created.
     */
    static List<ListItem> listItems = new ArrayList<>();
    ListView listView;
    DrawerItemAdapter adapter;
    RelativeLayout drawerContainer;
    ImageView facebook, twitter, youtube, skype;
    TextView email_nusi,fax_nusi,contact_nusi,address1_nusi,address2_nusi;
    /**
     * Holds whichever helpline dialog was built most recently. callSkype,
     * openSkypeAppIfCallFailed, openSkypeLiteApp and downloadSkypeLiteApp each overwrite it, and
     * their click handlers read it at click time rather than capturing their own dialog.
     */
    Dialog dialogSkypeCall;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        // init must run first because it assigns listView, which switchDrawer dereferences on its
        // next line.
        init(view);
        switchDrawer();
        try {
            // Any exception from loading the rows or wiring the views is caught below and printed,
            // and the view is still returned, so the drawer shows but contact fields keep their
            // layout text.
            final List<ContanctUsDbModel> contactUsModelList = ContanctUsDbModel.listAll(ContanctUsDbModel.class);

            // With zero rows, no click listener is set on the container, the social icons or the
            // helpline icon, so tapping them does nothing.
            if (contactUsModelList.size() != 0) {

                // Tapping the drawer background closes the menu. The cast fails if the host is not
                // a HomeActivity, and that exception is caught and only printed.
                drawerContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            HomeActivity activity = (HomeActivity) getActivity();
                            activity.getmMenuDrawer().closeMenu();
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
                facebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is read from row 0 when the icon is clicked, not when the
                        // listener is built, so the captured list must still hold at least one
                        // element.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(contactUsModelList.get(0).getFacebookUrl()));
                        startActivity(intent);
                    }
                });

                youtube.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(contactUsModelList.get(0).getYoutubeUrl()));
                        startActivity(intent);
                    }
                });

                twitter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(contactUsModelList.get(0).getTwotterUrl()));
                        startActivity(intent);
                    }
                });

                // Prefer full Skype, then Skype Lite, otherwise offer to download Skype Lite
                skype.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Package checks run in a fixed order: if both packages are installed,
                            // the full app (com.skype.raider) wins and the lite package is never
                            // checked.
                            if (isAppInstalled("com.skype.raider")) {

                                callSkype();
                            } else if (isAppInstalled("com.skype.m2")) {
                                openSkypeLiteApp();
                            } else {
                                downloadSkypeLiteApp();

                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // Reached when building or showing a dialog throws. The not-installed
                            // case does not come here, because isAppInstalled returns false for
                            // that.
                            Toast.makeText(getActivity(), "Install Skype and try again", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

                // Every field reads element 0; any further rows in the list are ignored.
                email_nusi.setText(contactUsModelList.get(0).getEmail());
                contact_nusi.setText(contactUsModelList.get(0).getPhoneNo());
                fax_nusi.setText(contactUsModelList.get(0).getFax());
                address1_nusi.setText(contactUsModelList.get(0).getAddress());
                // The three extra address parts are joined with two spaces each. For example,
                // "Block A", "Sector 5" and "City" become "Block A  Sector 5  City". A null part
                // is written as the text "null" by Java string concatenation.
                address2_nusi.setText(contactUsModelList.get(0).getAddress1() + "  " + contactUsModelList.get(0).getAddress2()
                        + "  " + contactUsModelList.get(0).getAddress3());

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return view;
    }


    private void callSkype() {

        // requestWindowFeature has to come before setContentView, because Android rejects window
        // feature requests once content has been added.
        dialogSkypeCall = new Dialog(getActivity());
        dialogSkypeCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSkypeCall.setContentView(R.layout.dialog_nusi_skype);
        Button submitDialog = (Button) dialogSkypeCall.findViewById(R.id.btn_submit_new_version);
        TextView textViewHeading = (TextView) dialogSkypeCall.findViewById(R.id.textViewHeading);
        TextView textViewMessage = (TextView) dialogSkypeCall.findViewById(R.id.btn_new_version_message);

        TextView textViewNumber = (TextView) dialogSkypeCall.findViewById(R.id.textview_number_nusi);
        // ORing keeps the paint flags the view already has, such as antialiasing, and only adds
        // underlining.
        textViewNumber.setPaintFlags(textViewNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + "1800-555-0100"));
                startActivity(dialIntent);
            }
        });

        // The layout's close button is reused here as the Chat action. The submit button above
        // becomes Call.
        Button chatButton = (Button) dialogSkypeCall.findViewById(R.id.closeNew_version);

        textViewHeading.setText("NUSI SAHARA SKYPE");
        submitDialog.setText("Call");
        chatButton.setText("Chat");
        // The link mask is set before the text because Android applies auto-linking when setText
        // runs.
        textViewMessage.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        textViewMessage.setText("Psychological helpline for seafarers and their families for a stress free life.\n\nNUSI SAHARA Helpline Call on ");
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The dialog is dismissed before the app is started so it is not left on
                    // screen behind the helpline app or over the fallback dialog.
                    dialogSkypeCall.dismiss();
                    String skypeAddress = "live:helpline_example";
                    Uri skypeUri = Uri.parse("skype:" + skypeAddress + "?chat");
                    Intent intent = new Intent(Intent.ACTION_VIEW, skypeUri);
                    // An explicit component targets the full app's main activity. If that activity
                    // is missing, startActivity throws ActivityNotFoundException, which the catch
                    // below turns into a toast and the fallback dialog.
                    intent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
                    // NEW_TASK starts the helpline app in its own task instead of on top of this
                    // app's back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } catch (Exception ex) {
                    Toast.makeText(getActivity(), "Sorry. Can't connect to Skype chat.", Toast.LENGTH_SHORT).show();
                    // This call replaces dialogSkypeCall with a new dialog. The dismiss above has
                    // already closed the old one, so only the fallback remains visible.
                    openSkypeAppIfCallFailed();
                    ex.printStackTrace();
                }
            }
        });

        submitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    dialogSkypeCall.dismiss();
                    Intent callIntent = new Intent(Intent.ACTION_VIEW);
                    // This uses the same component as the chat action, but the URI has no "?chat"
                    // query, so it opens the address itself rather than a chat.
                    callIntent.setClassName("com.skype.raider", "com.skype.raider.Main");
                    callIntent.setData(Uri.parse("skype:" + "live:helpline_example"));
                    startActivity(callIntent);

                } catch (Exception ex) {

                    Toast.makeText(getActivity(), "Sorry. Can't connect to Skype call. ", Toast.LENGTH_SHORT).show();
                    openSkypeAppIfCallFailed();
                    ex.printStackTrace();
                }
            }
        });

        // show() can throw if the activity window is no longer valid; the failure is only printed,
        // and the dialog is simply not shown.
        try {
            dialogSkypeCall.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fallback used after a call or chat intent fails: a dialog with Open and Cancel buttons,
     * where Open just launches the full app and leaves the user to find the helpline in it.
     */
    private void openSkypeAppIfCallFailed() {

        dialogSkypeCall = new Dialog(getActivity());
        dialogSkypeCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSkypeCall.setContentView(R.layout.dialog_nusi_skype);
        Button openSkype = (Button) dialogSkypeCall.findViewById(R.id.btn_submit_new_version);
        TextView textViewHeading = (TextView) dialogSkypeCall.findViewById(R.id.textViewHeading);
        TextView textViewNumber = (TextView) dialogSkypeCall.findViewById(R.id.textview_number_nusi);
        textViewNumber.setPaintFlags(textViewNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + "1800-555-0100"));
                startActivity(dialIntent);
            }
        });

        TextView textViewMessage = (TextView) dialogSkypeCall.findViewById(R.id.btn_new_version_message);

        Button cancelDialog = (Button) dialogSkypeCall.findViewById(R.id.closeNew_version);
        textViewHeading.setText("NUSI SAHARA SKYPE");
        openSkype.setText("Open");
        cancelDialog.setText("Cancel");

        // From API 24 the flagged fromHtml overload is used. FROM_HTML_MODE_LEGACY keeps the older
        // parsing, so <br><br> gives a blank line and <b> gives bold text on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewMessage.setText(Html.fromHtml(
                    "Psychological helpline for seafarers and their families for a stress free life. Open Skype and search for <b>\"NUSI Sahara\"</b> Call when WiFi is available and speak to the Counsellor. You can also Chat with the Counsellor.<br><br>NUSI SAHARA Helpline Call on"
                    , Html.FROM_HTML_MODE_LEGACY));
        } else {
            textViewMessage.setText(Html.fromHtml(
                    "Psychological helpline for seafarers and their families for a stress free life. Open Skype and search for <b>\"NUSI Sahara\"</b> Call when WiFi is available and speak to the Counsellor. You can also Chat with the Counsellor.<br><br>NUSI SAHARA Helpline Call on"
            ));
        }
        textViewMessage.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogSkypeCall.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        // The dialog is dismissed before the try, so it closes even when no launch intent is
        // found.
        openSkype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSkypeCall.dismiss();
                try {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity or is not installed, so in that case nothing is started.
                    Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.skype.raider");

                    if (LaunchIntent != null) {
                        startActivity(LaunchIntent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        try {
            dialogSkypeCall.show();
        } catch (Exception ex) {
            ex.printStackTrace();

        }

    }

    /**
     * Shown when only the lite package (com.skype.m2) is installed. It uses the same layout and
     * text as the fallback dialog, but Open launches the lite package instead.
     */
    private void openSkypeLiteApp() {
        dialogSkypeCall = new Dialog(getActivity());
        dialogSkypeCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSkypeCall.setContentView(R.layout.dialog_nusi_skype);
        Button openSkype = (Button) dialogSkypeCall.findViewById(R.id.btn_submit_new_version);
        TextView textViewHeading = (TextView) dialogSkypeCall.findViewById(R.id.textViewHeading);

        TextView textViewNumber = (TextView) dialogSkypeCall.findViewById(R.id.textview_number_nusi);
        textViewNumber.setPaintFlags(textViewNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + "1800-555-0100"));
                startActivity(dialIntent);
            }
        });

        TextView textViewMessage = (TextView) dialogSkypeCall.findViewById(R.id.btn_new_version_message);
        Button cancelDialog = (Button) dialogSkypeCall.findViewById(R.id.closeNew_version);

        textViewHeading.setText("NUSI SAHARA SKYPE");
        openSkype.setText("Open");
        cancelDialog.setText("Cancel");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textViewMessage.setText(Html.fromHtml(
                    "Psychological helpline for seafarers and their families for a stress free life. Open Skype and search for <b>\"NUSI Sahara\"</b> Call when WiFi is available and speak to the Counsellor. You can also Chat with the Counsellor.<br><br>NUSI SAHARA Helpline Call on "
                    , Html.FROM_HTML_MODE_LEGACY));
        } else {
            textViewMessage.setText(Html.fromHtml(
                    "Psychological helpline for seafarers and their families for a stress free life. Open Skype and search for <b>\"NUSI Sahara\"</b> Call when WiFi is available and speak to the Counsellor. You can also Chat with the Counsellor.<br><br>NUSI SAHARA Helpline Call on "
            ));
        }

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    dialogSkypeCall.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        openSkype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSkypeCall.dismiss();
                try {
                    // With a null launch intent the click only closes the dialog; the user gets no
                    // further message.
                    Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.skype.m2");

                    if (LaunchIntent != null) {
                        startActivity(LaunchIntent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        try {
            dialogSkypeCall.show();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Shown when neither package is installed. Its Download button sends the user to the store
     * listing for the lite package.
     */
    private void downloadSkypeLiteApp() {

        dialogSkypeCall = new Dialog(getActivity());
        dialogSkypeCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSkypeCall.setContentView(R.layout.dialog_nusi_skype);
        Button dialogButton = (Button) dialogSkypeCall.findViewById(R.id.btn_submit_new_version);
        TextView tvHeading = (TextView) dialogSkypeCall.findViewById(R.id.textViewHeading);

        TextView textViewNumber = (TextView) dialogSkypeCall.findViewById(R.id.textview_number_nusi);
        textViewNumber.setPaintFlags(textViewNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        textViewNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + "1800-555-0100"));
                startActivity(dialIntent);
            }
        });

        TextView tvMsg = (TextView) dialogSkypeCall.findViewById(R.id.btn_new_version_message);
        Button cancelDialog = (Button) dialogSkypeCall.findViewById(R.id.closeNew_version);

        tvHeading.setText("NUSI SAHARA SKYPE");
        dialogButton.setText("Download");
        cancelDialog.setText("Cancel");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMsg.setText(Html.fromHtml(
                    "Psychological helpline for seafarers and their families for a stress free life. Download and open Skype and search for <b>NUSI Sahara</b> Call when WiFi is available and speak to the Counsellor. You can also Chat with the Counsellor.<br><br>NUSI SAHARA Helpline Call on "
                    , Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvMsg.setText(Html.fromHtml(
                    "Psychological helpline for seafarers and their families for a stress free life. Download and open Skype and search for <b>NUSI Sahara</b> Call when WiFi is available and speak to the Counsellor. You can also Chat with the Counsellor.<br><br>NUSI SAHARA Helpline Call on "
            ));
        }

        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    dialogSkypeCall.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogSkypeCall.dismiss();
                try {

                    // The market scheme opens an installed store app. With no handler for it,
                    // ActivityNotFoundException triggers the web URL below, and that second
                    // startActivity is not wrapped in a try.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.skype.m2")));
                } catch (ActivityNotFoundException anfe) {
                    // No store app, fall back to the web store page
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.skype.m2")));
                }
            }
        });


        try {
            dialogSkypeCall.show();

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    /**
     * NameNotFoundException is the only not-installed signal and maps to false.
     */
    private boolean isAppInstalled(String packageName) {

        PackageManager packageManager = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            // Only whether the lookup succeeds matters, and the returned PackageInfo is discarded.
            // Any other runtime exception passes up to the caller's catch.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Binds every view field and rebuilds the menu. onCreateView calls it on each view creation,
     * so it must leave the shared list with exactly twelve entries.
     */
    public void init(View view) {

        // removeAll with the list itself as the argument removes every element and empties the
        // shared static list. Without this, each recreation of the view would append another
        // twelve entries.
        getListItems().removeAll(getListItems());
        listView = (ListView) view.findViewById(R.id.listView);
        youtube = (ImageView) view.findViewById(R.id.youtube);
        twitter = (ImageView) view.findViewById(R.id.twitter);
        skype = (ImageView) view.findViewById(R.id.skype);
        facebook = (ImageView) view.findViewById(R.id.facebook);
        email_nusi=(TextView)view.findViewById(R.id.email_nusi);
        contact_nusi=(TextView)view.findViewById(R.id.contact_nusi);
        fax_nusi=(TextView)view.findViewById(R.id.fax_nusi);
        address1_nusi=(TextView)view.findViewById(R.id.address1_nusi);
        address2_nusi=(TextView)view.findViewById(R.id.address2_nusi);
        updateDrawerContactInfo();

        // The adapter receives the shared list reference before the entries are added; the items
        // are added below and setAdapter runs last.
        adapter = new DrawerItemAdapter(getActivity(), R.layout.view_drawer_itme, getListItems());
        drawerContainer = (RelativeLayout) view.findViewById(R.id.drawerContainer);
        // The order of these entries must match the case numbers in switchDrawer. The toolbar
        // title is also taken from this list by position, so reordering one without the other
        // gives a wrong screen or title.
        getListItems().add(new ListItem("Home"));
        getListItems().add(new ListItem("About NUSI"));
        getListItems().add(new ListItem("NUSI Branch Offices"));
        getListItems().add(new ListItem("NUSI Head Office Map"));
        getListItems().add(new ListItem("Initiatives of NUSI"));
        getListItems().add(new ListItem("NUSI Circular and Newsletters"));
        getListItems().add(new ListItem("Skill Enhancement Courses for Seafarers"));
        getListItems().add(new ListItem("Study Materials"));
        getListItems().add(new ListItem("Archive"));
        getListItems().add(new ListItem("Maritime Information"));
        getListItems().add(new ListItem("Entertainment"));
        getListItems().add(new ListItem("Contact NUSI"));
        listView.setAdapter(adapter);

    }

    public static List<ListItem> getListItems() {
        return listItems;
    }

    public void switchDrawer() {

        // Must be called after init, since listView is assigned there.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is the zero-based index into the list built in init. For example,
                // position 7 opens StudyFragment and later sets the title to "Study Materials".
                // Any position without a case replaces nothing but still sets the title and closes
                // the drawer.
                switch (position) {
                    case 0:
                        // Home is the only entry that calls HomeActivity.replaceFragment directly,
                        // bypassing setFragmentForDrawer and its back-stack check.
                        HomeInfoFragment homeInfoFragment = new HomeInfoFragment();
                        HomeActivity activity = (HomeActivity) getActivity();
                        activity.replaceFragment(R.id.fragmentContainer, homeInfoFragment);
                        break;

                    case 1:
                        AboutUsFragment aboutUsFragment = new AboutUsFragment();
                        setFragmentForDrawer(aboutUsFragment);
                        break;

                    case 2:
                        BranchFragment branchFragment = new BranchFragment();
                        setFragmentForDrawer(branchFragment);
                        break;

                    case 3:
                        NSUIHeadOfficeMapFragment mapFragment = new NSUIHeadOfficeMapFragment();
                        setFragmentForDrawer(mapFragment);
                        break;

                    case 4:
                        InitiativesFragment initiativesFragment = new InitiativesFragment();
                        setFragmentForDrawer(initiativesFragment);
                        break;


                    case 5:

                        NewsFragment newsFragment = new NewsFragment();
                        setFragmentForDrawer(newsFragment);
                        break;
                    case 6:
                        SECSFragment secsFragment = new SECSFragment();
                        setFragmentForDrawer(secsFragment);
                        break;

                    case 7:
                        StudyFragment studyFragment = new StudyFragment();
                        setFragmentForDrawer(studyFragment);
                        break;
                    case 8:
                        ArchivesFragment archivesFragment = new ArchivesFragment();
                        setFragmentForDrawer(archivesFragment);
                        break;
                    case 9:
                        MaritimeInfoFragment maritimeInfoFragment = new MaritimeInfoFragment();
                        setFragmentForDrawer(maritimeInfoFragment);
                        break;
                    case 10:
                        EntertainmentFragment entertainmentFragment = new EntertainmentFragment();
                        setFragmentForDrawer(entertainmentFragment);
                        break;
                    case 11:
                        ContactUsFragment contactUsFragment = new ContactUsFragment();
                        setFragmentForDrawer(contactUsFragment);
                        break;


                }

                // The title lookup, the cast and the drawer close share one try. If any of them
                // throws, the failure is printed, and the fragment swap above has already
                // happened.
                try {
                    ((HomeActivity) getActivity()).getToolbar().setTitle(getListItems().get(position).getText());
                    HomeActivity mActivity = (HomeActivity) getActivity();
                    mActivity.getmMenuDrawer().closeMenu();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    private void updateDrawerContactInfo() {


    }

    /**
     * Chooses between two HomeActivity replace methods by the activity's support back stack count.
     * For example, with zero entries the pick goes through
     * replaceFragmentForDrawerListWithBackStack; with one or more it goes through
     * replaceFragmentForDrawerList.
     */
    private void setFragmentForDrawer(Fragment fragment) {

        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.replaceFragmentForDrawerList(R.id.fragmentContainer, fragment);
        } else {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.replaceFragmentForDrawerListWithBackStack(R.id.fragmentContainer, fragment);
        }
    }
}
