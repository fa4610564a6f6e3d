/*
 * Opens a special subject's page through CommonActivity. Its id, title, image URL and description
 * travel as fragment arguments under the keys "id", "title", "image" and "description".
 */
package com.fenvazo.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** A special subject's page; its content is not part of this program. */
public class SpecialSubjectDetailFragment extends Fragment {
    public static void start(Activity activity, long id, String title, String imageUrl, String description) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putString("title", title);
        args.putString("image", imageUrl);
        args.putString("description", description);
        CommonActivity.startFragment(activity, SpecialSubjectDetailFragment.class.getName(), args);
    }
}
