// Stand-in for the obfuscated network helper: c() gives 0 with no network, else the network's type + 1.
package com.d.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class h {
    public static int c(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }
}
