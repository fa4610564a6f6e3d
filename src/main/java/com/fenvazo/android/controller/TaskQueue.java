// SKELETON (home helper fills it)
package com.fenvazo.android.controller;

import android.os.AsyncTask;

public class TaskQueue {
    public void add(AsyncTask<?, ?, ?> task) {
    }

    public void start() {
    }
}
