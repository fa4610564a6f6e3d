package com.fenvazo.android.helper;

import android.os.AsyncTask;

/**
 * A background load whose result reaches the main thread.
 */
public abstract class BaseLoadTask extends AsyncTask<Object, Object, Object> {
}
