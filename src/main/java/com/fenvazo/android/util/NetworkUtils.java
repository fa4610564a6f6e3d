package com.fenvazo.android.util;

import android.content.Context;
import android.widget.Toast;

import com.fenvazo.android.R;
import com.mgyun.general.net.NetworkChecker;

public class NetworkUtils {
    /**
     * True with a network; without one it says so in a toast.
     */
    public static boolean checkNetwork(Context context) {
        if (NetworkChecker.isNetworkAvailable(context)) {
            return true;
        }
        Toast.makeText(context, R.string.msg_network_error, Toast.LENGTH_SHORT).show();
        return false;
    }
}
