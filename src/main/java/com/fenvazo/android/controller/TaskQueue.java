package com.fenvazo.android.controller;

import android.os.AsyncTask;

import java.util.ArrayList;

/** Runs tasks one after the other in the order added (AsyncTask's serial executor). */
public class TaskQueue {
    private final ArrayList<AsyncTask> tasks = new ArrayList<>();

    public void add(AsyncTask<?, ?, ?> task) {
        tasks.add(task);
    }

    public void start() {
        for (AsyncTask task : tasks) {
            task.execute();
        }
        tasks.clear();
    }
}
