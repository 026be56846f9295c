/*
 * Reports whether the device has a usable network link right now, read from the connectivity
 * service.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network and one that exists but is not connected both count as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
