/*
 * Requests "/banners" through HomeTask and marks the fragment's banner load state while the
 * request runs. With an answer, it fills an adapter with one holder per banner, holding its image
 * and its app. It then sets that adapter on the gallery, shows the gallery, sizes the page
 * indicator to the banner count and sets loadedTasks to 0.
 */
package com.fenvazo.android.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SelectedAppHolder;

import org.json.JSONArray;
import org.json.JSONObject;

/** Loads the banners into the gallery and the page indicator. */
public class BannerTask extends HomeTask {
    public BannerTask(AppMainFragment fragment) {
        super(fragment, "/banners");
    }

    @Override
    protected void onPreExecute() {
        fragment.bannerLoadState.loading = true;
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        fragment.bannerLoadState.loading = false;
        // The gallery stays hidden; a retry after a list error loads it.
        if (json == null) {
            return;
        }
        JSONArray banners = json.optJSONArray("banners");
        // Each view is a fresh full-size ImageView, since convertView is not reused; an empty
        // image url reaches the loader as null.
        ArrayAdapter<SelectedAppHolder> adapter = new ArrayAdapter<SelectedAppHolder>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(getContext());
                image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String url = getItem(position).imageUrl;
                fragment.imageLoader.load(TextUtils.isEmpty(url) ? null : url).into(image);
                return image;
            }
        };
        for (int i = 0; i < banners.length(); i++) {
            JSONObject banner = banners.optJSONObject(i);
            // The message is null for banners; only the prompt bar's holder has one.
            adapter.add(new SelectedAppHolder(null, banner.optString("image"), AppInfo.fromJson(banner.optJSONObject("app"))));
        }
        fragment.gallery.setAdapter(adapter);
        fragment.gallery.setVisibility(View.VISIBLE);
        fragment.pageIndicator.setCount(banners.length());
        fragment.loadedTasks.set(0);
    }
}
