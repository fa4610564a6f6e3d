/*
 * Base fragment that inflates the layout a subclass names, then calls the subclass's
 * onContentReady once the view exists, and maps show/hide changes onto the onShown and onHidden
 * hooks. Helpers reach the host activity for the action bar title, menu inflater, keyboard, toasts
 * and finishing, and several of them do nothing when the fragment is detached or the host is not
 * the expected type. contentView is the shared state: onCreateView sets it, and getContentView and
 * findView read it. An Enter-key listener debounces submissions through a flag that clears after
 * half a second.
 */
package com.fenvazo.android.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.common.util.PlayServicesUtil;
import com.fenvazo.android.helper.InputHelper;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    // layout resource id, used by sub classes
    protected abstract int getLayoutResId();

    /**
     * Called from onViewCreated after the layout is inflated, so subclasses can look up views
     * here. It is not reached when getLayoutResId returns 0 or less, because no view is created
     * then.
     */
    protected abstract void onContentReady();

    /**
     * Set when an Enter press is dispatched and cleared 500 ms later by resetKeyHandled, so the
     * key-down and key-up of one press, or quick repeats, submit only once.
     */
    private boolean keyHandled;

	protected View contentView;
	private InputHelper.OnEnterListener submitListener;
	
	private View.OnKeyListener keyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// The first Enter event is consumed, returning true, even without a submit listener.
			// While keyHandled is set, further Enter events fall through as unhandled.
			if (keyCode == KeyEvent.KEYCODE_ENTER && !keyHandled) {
				if (submitListener != null) {
					keyHandled = true;
					submitListener.onEnter();
					resetKeyHandled();
				}
				return true;
			}
			return false;
		}
	};

	public View getContentView() {
		return contentView;
	}

	protected void setTitleRes(int resId) {
		ActionBar actionBarCompat = getActionBarCompat();
		if (actionBarCompat != null) {
			actionBarCompat.setTitle(resId);
		}
	}

	protected void setTitle(CharSequence title) {
		ActionBar actionBarCompat = getActionBarCompat();
		if (actionBarCompat != null) {
			actionBarCompat.setTitle(title);
		}
	}
	/**
	 * Returns null when there is no host or the host is not an AppCompatActivity, which turns
	 * setTitle and setTitleRes into no-ops.
	 */
	public ActionBar getActionBarCompat() {
		FragmentActivity activity = getActivity();
		if (activity instanceof AppCompatActivity) {
			AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
			return appCompatActivity.getSupportActionBar();
		}
		return null;
	}

	public MenuInflater getMenuInflater() {
        return getActivity().getMenuInflater();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        int resId = getLayoutResId();
        // A non-positive id leaves contentView null, so onCreateView returns null and the fragment
        // has no view.
        if (resId > 0) {
            contentView = inflater.inflate(resId, container, false);
        }
        return contentView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onContentReady();
    }

    /**
     * Fires only when a fragment transaction shows or hides this fragment, not on pause or resume.
     * isQuietMode combines both conditions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            onHidden();
        }else{
            onShown();
        }
    }

    public void onShown(){

    }

    public void onHidden(){}

    public boolean handleCommand(String command){
        return false;
    }

    private void hideKeyboardFromWindow(View v) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	public void hideKeyboard(View v) {
        Activity activity = getActivity();
        // Prefers the host's own closeKeyboard. Other hosts get the input method manager directly.
        if (activity instanceof BaseActivity) {
			((BaseActivity) activity).closeKeyboard(v);
		} else {
			hideKeyboardFromWindow(v);
		}
	}
	
	public View findView(int viewId) {
		if (contentView == null)
			return null;
		return contentView.findViewById(viewId);
	}
	
	private void resetKeyHandled() {
		// The new Handler binds to the calling thread's looper, which is the UI thread here
		// because key events arrive there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				keyHandled = false;
			}
		}, 500);
	}
	
	public void finishActivity() {
		Activity activity = getActivity();
		if (activity != null)
			activity.finish();
	}
	
	public boolean isPlayServicesAvailable() {
		boolean isPlayServiesAvailable = false;
		// An exception from the status lookup is swallowed, and the method then returns false.
		try {
			int status = PlayServicesUtil.getStatus(getActivity());
			if (status != 0) {
				isPlayServiesAvailable = true;
			}
		} catch (Exception e) {}
		return isPlayServiesAvailable;
	}

	public void showToast(String msg) {
		Activity activity = getActivity();
		if (activity != null) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected static boolean isAppInForeground(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Activity.ACTIVITY_SERVICE);
		// Only the most recent task is requested. The app counts as in the foreground when that
		// task's top activity belongs to the package com.fenvazo.android.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks.size() > 0) {
			if ("com.fenvazo.android".equals(tasks.get(0).topActivity.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	public void showToastRes(int resId) {
		Activity activity = getActivity();
		if (activity != null) {
			Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * True while the page is out of the user's sight: hidden or not resumed.
	 */
	public boolean isQuietMode() {
		return isHidden() || !isResumed();
	}

	public void openKeyboard(Handler handler) {
		Activity activity = getActivity();
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).openKeyboard(handler);
		}
    }

}
