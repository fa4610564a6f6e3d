package com.fenvazo.android.controller;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Tasks started together that run one after the other, in the order added (AsyncTask's serial executor). */
public class TaskQueue {
    private final List<AsyncTask> tasks = new ArrayList<>();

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
