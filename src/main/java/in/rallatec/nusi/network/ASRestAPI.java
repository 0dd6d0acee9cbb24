package in.rallatec.nusi.network;

import android.os.Handler;
import android.os.Looper;

import in.rallatec.nusi.utils.AppConstants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for ASAppService. The base URL is AppConstants.BASE_URL, unless the
 * system property nusi.baseUrl names another (runs and tests point it at this machine). Callbacks
 * are delivered on the main looper, as the screens that they update require.
 */
public class ASRestAPI {

    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("nusi.baseUrl", AppConstants.BASE_URL) + "/")
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
