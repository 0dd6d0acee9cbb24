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
     * True only when the active network type is ConnectivityManager.TYPE_MOBILE or TYPE_WIFI. Any
     * other type, no active network, or an exception gives false.
     */
    public boolean isConnectedToInternet() {
        int[] NETWORK_TYPES = {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI};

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
