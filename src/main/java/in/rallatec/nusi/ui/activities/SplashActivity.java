/*
 * Runs the launch screen. It first measures the display into static sizes that the list adapters
 * read later. When online, it asks the server whether this app version is current: a result of 0
 * shows a blocking update dialog, while any other result, or an unreadable reply, fetches contact
 * details and stores them. The paths that move on end by posting myRunnable on a fresh myHandler
 * after SPLASH_TIME_OUT, which opens HomeActivity and finishes this screen. onStop cancels that
 * post and hides the dialog, and onRestart brings back whichever of the two was pending.
 */
package in.rallatec.nusi.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;

import in.rallatec.nusi.R;
import in.rallatec.nusi.models.ContactUs;
import in.rallatec.nusi.models.ContanctUsDbModel;
import in.rallatec.nusi.network.ASAppService;
import in.rallatec.nusi.network.ASRestAPI;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {

    /**
     * Duration of wait
     **/
    private static int SPLASH_TIME_OUT = 500;
    /**
     * Created in onCreate; getData uses it for the connectivity check, so getData must not run
     * before onCreate.
     */
    GlobalClass globalClass;
    /**
     * Each post site assigns a fresh Handler here before posting myRunnable; it stays null until
     * the first post, which is why the lifecycle methods check it for null.
     */
    private Handler myHandler;
    Activity context;
    /**
     * Only ever assigned false, in onRequestPermissionsResult; onCreate reads it together with
     * isPermissionGranted to choose between getPermisson and getData.
     */
    private boolean lastPermission = false;

    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult; they
     * must stay distinct so the switch can tell the two requests apart.
     */
    private static final int PERMISSION_REQUEST_READ_STORAGE = 101;
    private static final int PERMISSION_REQUEST_WRITE_STORAGE = 102;
    Intent intent = null;
    /**
     * Set true when getPermisson finds both storage checks granted, or when a permission result
     * reports a grant.
     */
    private boolean isPermissionGranted;
    /** Set between onStop and onRestart; the home screen is not opened meanwhile. */
    private boolean stopped, dialogWasShowing;
    /**
     * Static pixel sizes written in onCreate and read by GameAdapter and VideoAdapter; as static
     * ints they stay 0 until a SplashActivity has been created in this process.
     */
    public static int screenWidthVideo, screenWidthGame, screenHeightVideo, screenHeightDescriptionImage;


    /**
     * Screen sizes are stored before any network or navigation step starts, then either the
     * permission gate or getData begins the flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = SplashActivity.this;
        globalClass = new GlobalClass(context);

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        // Example for a 1080 × 1920 display: screenWidthVideo 918, screenWidthGame 486,
        // screenHeightVideo 540 (derived from the width, not the height),
        // screenHeightDescriptionImage 960; the int casts truncate any fraction.
        screenWidthVideo = (int) (screenWidth * 0.85);
        screenWidthGame = (int) (screenWidth * 0.45);
        screenHeightVideo = (int) (screenWidth * 0.50);
        screenHeightDescriptionImage = (int) (screenHeight * 0.50);

        /**Check here if build version of phone is greater or at least 6.0***/
        if (isDeviceBuildVersionMarshmallow()) {

            // Both flags are still false when onCreate runs on a new instance, so this call goes
            // to getData.
            if (lastPermission || isPermissionGranted) {
                getPermisson();

            } else {
                getData();
            }
        } else {
            getData();
        }
    }



    /**
     * Online, it starts the version-check chain, whose callbacks post the navigation themselves;
     * offline, it makes no network call, posts the navigation directly and shows a toast, so the
     * app still reaches HomeActivity without refreshed contact details.
     */
    private void getData() {
        if (globalClass.isConnectedToInternet()) {
            try {
                callVersionCheckAPI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                myHandler = new Handler();
                myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);
                Toast.makeText(SplashActivity.this, "Internet connection required", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Treats null, blank text and the trimmed texts "null", "[]" and "(null)" as empty. Example: "
     * [] " trims to "[]" and returns true, while " 0 " returns false.
     */
    public static boolean isEmptyString(String str) {
        if (str == null || str.trim().equals("null") || str.trim().equals("[]") || str.trim().length() <= 0 || str.trim().equals("(null)")) {
            return true;
        }

        return false;
    }


//    getContactDetails
    public void callServiceForContactDetail() {
        // Called after the version check passed or could not be parsed; the request runs
        // asynchronously and Retrofit delivers its callbacks on the main thread, where the new
        // Handler is created.
        ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);
        Call<ResponseBody> objectCall = appService.getContactsUSDetail();
        objectCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    Gson gson = new Gson();
                    // string() reads the whole body once; a null body throws here, and the empty
                    // catch skips the save but still falls through to navigation.
                    String Body = response.body().string();
                    ContactUs contactUs = gson.fromJson(Body, ContactUs.class);

                    // Saving is gated on the raw body text, not on the parsed object; a parse
                    // failure above has already skipped this.
                    if (!isEmptyString(Body)) {

                        new ContanctUsDbModel().saveContactUSDetail(contactUs);
                    }
                } catch (Exception e) {
                }

                // Runs after the try whatever happened inside it, so a failed, empty or unparsable
                // response still leads to HomeActivity.
                myHandler = new Handler();
                myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                try {
                    myHandler = new Handler();
                    myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the platform name and the installed versionName; if the package lookup fails, version
     * stays null and is passed as null.
     */
    public void callVersionCheckAPI() {
        PackageInfo packageInfo = null;
        String version = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            version = packageInfo.versionName;
        }
        ASAppService appService = ASRestAPI.getClient().create(ASAppService.class);
        Call<ResponseBody> objectCall = appService.getCurrentVersion("Android", version);
        objectCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // getInt throws if result is missing or cannot be read as an int; the outer
                    // catch then continues as if the version were current.
                    int result = object.getInt("result");

                    // A result of 0 hands control to the dialog, and no navigation is posted until
                    // its close button is pressed.
                    if (result == 0) {
                        newVersionDialog();

                    } else {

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
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A network failure skips the contact-details call and goes straight to the
                // delayed navigation.
                try {
                    myHandler = new Handler();
                    myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Kept as a field so onStop can record whether it was showing and dismiss it, and onRestart
     * can show it again; it stays null unless newVersionDialog has run.
     */
    Dialog dialogNewVersion;

    /**
     * The dialog is not cancelable, so Back and outside touches cannot dismiss it: close resumes
     * the normal delayed navigation, and submit leaves for the store.
     */
    private void newVersionDialog() {

        dialogNewVersion = new Dialog(context);
        dialogNewVersion.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogNewVersion.setCancelable(false);
        dialogNewVersion.setContentView(R.layout.dialog_new_version);
        Button btnSubmit = (Button) dialogNewVersion.findViewById(R.id.btn_submit_new_version);
        Button btnClose = (Button) dialogNewVersion.findViewById(R.id.closeNew_version);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogNewVersion.dismiss();
                    myHandler = new Handler();
                    myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = context.getPackageName();
                try {
                    dialogNewVersion.dismiss();
                    // The splash finishes before the store opens, so this path never reaches
                    // HomeActivity. If no app handles the market scheme, ActivityNotFoundException
                    // falls back to the web store page.
                    finish();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        // The response can arrive after the activity window is gone, and show() can then throw;
        // the catch keeps that from crashing.
        try {
            dialogNewVersion.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * SDK 23 (Android 6.0) and above use runtime permissions, which is why onCreate gates
     * getPermisson on this check.
     */
    private boolean isDeviceBuildVersionMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * Checks read storage first and makes that request on its own; the write check is reached only
     * once read is granted. Both branches of each rationale test make the same request.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void getPermisson() {
        int hasReadStoragePermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this,
                    Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_READ_STORAGE);

            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_READ_STORAGE);
            }

        } else if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.GET_ACCOUNTS},
                        PERMISSION_REQUEST_WRITE_STORAGE);

            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.GET_ACCOUNTS},
                        PERMISSION_REQUEST_WRITE_STORAGE);
            }

        } else {

            // Only when both checks pass does it mark the grant and schedule HomeActivity after
            // the usual delay.
            isPermissionGranted = true;
            myHandler = new Handler();
            myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);
        }
    }

    /**
     * Records the outcome in the flags and shows toasts only; it neither posts the navigation nor
     * calls getPermisson again. An empty grantResults, as from an interrupted request, counts as a
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_READ_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = true;

                } else {
                    lastPermission = false;
                }
                return;

            case PERMISSION_REQUEST_WRITE_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "Thanks for granting permission", Toast.LENGTH_SHORT).show();
                    isPermissionGranted = true;
                    lastPermission = false;

                } else {
                    lastPermission = false;
                    Toast.makeText(context, "Read contact permission denied", Toast.LENGTH_SHORT).show();
                }
                return;

        }
    }

    /**
     * Opens the home screen once the splash delay has passed.
     */
    private Runnable myRunnable = new Runnable() {
        public void run() {
            try {
                // A stopped splash screen opens nothing; onRestart posts this again.
                if (stopped) {
                    return;
                }

                // finish() after startActivity removes the splash from the back stack, so Back
                // from HomeActivity does not return here.
                intent = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes any pending post so that a splash screen that has left the foreground does not
     * launch HomeActivity later. Only the handler held in myHandler is cleared. onRestart shows the
     * dialog or posts the navigation again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        try {
            if (dialogNewVersion != null) {
                // Visibility is recorded before dismissing, because dismiss makes isShowing false
                // and onRestart needs the earlier state.
                dialogWasShowing = dialogNewVersion.isShowing();
                dialogNewVersion.dismiss();
            }
            if (myHandler != null) {
                myHandler.removeCallbacks(myRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // stopped is cleared first so the reposted runnable is not ignored. Any leftover post is
        // removed before reposting so the runnable cannot run twice; if nothing was ever posted,
        // myHandler is null and nothing is scheduled.
        stopped = false;
        if (dialogWasShowing) {
            dialogNewVersion.show();
        } else if (myHandler != null) {
            myHandler.removeCallbacks(myRunnable);
            myHandler.postDelayed(myRunnable, SPLASH_TIME_OUT);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; removing the pending post stops
        // HomeActivity from opening after the user has left.
        super.onBackPressed();
        try {
            if (myHandler != null) {
                myHandler.removeCallbacks(myRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
