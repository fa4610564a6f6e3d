// Plain stand-in for Google Play services' availability check: this build has none, so 0.
package com.common.util;

import android.app.Activity;

public class PlayServicesUtil {
    public static int getStatus(Activity activity) {
        return 0;
    }
}
