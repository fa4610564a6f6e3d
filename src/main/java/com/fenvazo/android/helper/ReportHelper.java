// SKELETON (detail helper fills it)
package com.fenvazo.android.helper;

import android.app.Activity;

public class ReportHelper {
    public ReportHelper(Activity activity, long subId) {
    }

    public void report() {
    }
}
