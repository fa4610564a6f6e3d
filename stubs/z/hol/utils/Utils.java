// Replacement for the utility library's app information helper.
package z.hol.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Utils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
