// Replacement for the loading-state library's view class; all of its work is in LoadingStateLayout.
package z.hol.loadingstate.view;

import android.content.Context;
import android.util.AttributeSet;

import z.hol.loadingstate.LoadingStateLayout;

public class SimpleViewWithLoadingState extends LoadingStateLayout {
    public SimpleViewWithLoadingState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
