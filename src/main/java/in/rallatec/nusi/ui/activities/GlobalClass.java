package in.rallatec.nusi.ui.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Wraps a Context to query connectivity.
 */
public class GlobalClass {
    private Context _context;

    public GlobalClass(Context context) {
        this._context = context;
    }

    /**
     * True only when the active network type is 0 or 1, the values of
     * ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Any other type, no active network, or an
     * exception gives false.
     */
    public boolean isConnectedToInternet() {
        final int TYPE_MOBILE = 0;
        final int TYPE_WIFI = 1;
        int[] NETWORK_TYPES = {TYPE_MOBILE, TYPE_WIFI};

        try {
            ConnectivityManager connectivityManager
                    = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int networkType : NETWORK_TYPES) {
                NetworkInfo activeNetwork =
                        connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null &&
                        activeNetwork.getType() == networkType)
                    return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

}
