package com.fenvazo.android.ui;

import com.fenvazo.android.ui.base.BaseActivity;

/**
 * The feedback page, opened by class name; its content is not part of this program.
 */
public class FeedbackActivity extends BaseActivity {
}
