/*
 * Fetches the next page of the home list from "/list" with the controller's current page number,
 * then appends each returned item to the fragment's adapter as an app or a special subject. The
 * fragment is marked as loading before the request. After a successful load, the page advances,
 * the footer follows the "more" flag, and slot 1 of the fragment's loaded-task flags is set.
 */
package com.fenvazo.android.ui;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SpecialSubjectItem;
import com.fenvazo.android.view.adapter.AppAdapter;
import com.fenvazo.android.view.list.ListState;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the home list's next page (apps and special subjects) and appends it. */
public class ListTask extends HomeTask {
    public ListTask(AppMainFragment fragment) {
        super(fragment, "/list", "page", fragment.listController.page);
    }

    @Override
    protected void onPreExecute() {
        fragment.listLoadState.loading = true;
        fragment.listController.state = ListState.LOADING;
        fragment.listController.updateFooter();
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        fragment.listLoadState.loading = false;
        // A null result means the request failed. The list is refreshed, and the error view is
        // shown only if slot 1 was never set, so a failed later page keeps the rows already
        // loaded.
        if (json == null) {
            fragment.refreshList();
            if (!fragment.loadedTasks.get(1)) {
                fragment.onLoadError();
            }
            return;
        }
        // The adapter is created on the first successful page.
        if (fragment.adapter == null) {
            fragment.adapter = new AppAdapter(context);
            fragment.listView.setAdapter(fragment.adapter);
        }
        JSONArray items = json.optJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // Items with an "app" key become AppInfo, and all other items are read as subjects.
            fragment.adapter.add(item.has("app") ? AppInfo.fromJson(item.optJSONObject("app"))
                    : new SpecialSubjectItem(item.optJSONObject("subject")));
        }
        fragment.listController.page++;
        // Example: after page 2 loads with "more" false, page becomes 3 and the footer shows no
        // more data. A missing "more" counts as false.
        fragment.listController.state = json.optBoolean("more") ? ListState.IDLE : ListState.NOMOREDATA;
        fragment.listController.updateFooter();
        fragment.loadedTasks.set(1);
        fragment.hideLoading();
    }
}
