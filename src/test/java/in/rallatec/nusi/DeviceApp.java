package in.rallatec.nusi;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.orm.SugarApp;

/**
 * Plays the device's part under Robolectric, which does not create the manifest's providers:
 * attaches each of them (Picasso's among them), then starts Sugar as the manifest's SugarApp does.
 */
public class DeviceApp extends SugarApp {
    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ((ContentProvider) Class.forName(info.name).newInstance()).attachInfo(this, info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
