package com.fenvazo.android.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.fenvazo.android.data.api.DataSources;
import com.fenvazo.android.model.AppInfo;
import com.fenvazo.android.model.SelectedAppHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Loads the banners into the gallery and the page indicator. */
public class BannerTask extends AsyncTask<Object, Void, List<SelectedAppHolder>> {
    private final AppMainFragment fragment;
    private final Context context;

    public BannerTask(AppMainFragment fragment) {
        this.fragment = fragment;
        context = fragment.getActivity();
    }

    @Override
    protected void onPreExecute() {
        fragment.bannerLoadState.loading = true;
    }

    @Override
    protected List<SelectedAppHolder> doInBackground(Object... params) {
        JSONObject json = com.d.a.h.c(context) == 0 ? null : DataSources.request(context, "/banners");
        if (json == null) {
            return null;
        }
        JSONArray array = json.optJSONArray("banners");
        List<SelectedAppHolder> banners = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject banner = array.optJSONObject(i);
            banners.add(new SelectedAppHolder(null, banner.optString("image"), AppInfo.fromJson(banner.optJSONObject("app"))));
        }
        return banners;
    }

    @Override
    protected void onPostExecute(List<SelectedAppHolder> banners) {
        fragment.bannerLoadState.loading = false;
        if (banners == null) {
            fragment.onLoadError();
            return;
        }
        fragment.gallery.setAdapter(new ArrayAdapter<SelectedAppHolder>(context, 0, banners) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                fragment.imageLoader.a(getItem(position).imageUrl).a(image);
                return image;
            }
        });
        fragment.gallery.setVisibility(View.VISIBLE);
        fragment.pageIndicator.setCount(banners.size());
        ListTask.loaded(fragment, 0);
    }
}
