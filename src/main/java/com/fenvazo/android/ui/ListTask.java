package com.fenvazo.android.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SpecialSubjectItem;
import com.fenvazo.android.view.adapter.AppAdapter;
import com.fenvazo.android.view.list.ListState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import z.hol.loadingstate.LoadingStateLayout;

/** Loads the home list's next page (apps and special subjects) and appends it. */
public class ListTask extends AsyncTask<Object, Void, List<Object>> {
    private final AppMainFragment fragment;
    private final Context context;
    private final int page;
    private boolean more;

    public ListTask(AppMainFragment fragment) {
        this.fragment = fragment;
        context = fragment.getActivity();
        page = fragment.listController.page;
    }

    /** Marks a task's part (0 banner, 1 list) loaded; once both are, the page shows. */
    static void loaded(AppMainFragment fragment, int task) {
        fragment.loadedTasks.set(task);
        if (fragment.loadedTasks.get(0) && fragment.loadedTasks.get(1)) {
            ((LoadingStateLayout) fragment.getView()).stopLoading();
            fragment.getContentView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPreExecute() {
        fragment.listLoadState.loading = true;
        fragment.listController.setState(ListState.LOADING);
        fragment.listController.updateFooter();
    }

    @Override
    protected List<Object> doInBackground(Object... params) {
        JSONObject json = com.d.a.h.c(context) == 0 ? null : DataSources.request(context, "/list", "page", page);
        if (json == null) {
            return null;
        }
        more = json.optBoolean("more");
        JSONArray items = json.optJSONArray("items");
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            rows.add(item.has("app") ? AppInfo.fromJson(item.optJSONObject("app"))
                    : new SpecialSubjectItem(item.optJSONObject("subject")));
        }
        return rows;
    }

    @Override
    protected void onPostExecute(List<Object> rows) {
        fragment.listLoadState.loading = false;
        if (rows == null) {
            fragment.refreshList();
            if (!fragment.loadedTasks.get(1)) {
                fragment.onLoadError();
            }
            return;
        }
        if (fragment.adapter == null) {
            fragment.adapter = new AppAdapter();
            fragment.listView.setAdapter(fragment.adapter);
        }
        fragment.adapter.addAll(rows);
        fragment.listController.page++;
        fragment.listController.setState(more ? ListState.IDLE : ListState.NOMOREDATA);
        fragment.listController.updateFooter();
        loaded(fragment, 1);
    }
}
