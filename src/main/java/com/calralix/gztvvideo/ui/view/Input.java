/*
 * Hides the soft keyboard through one shared instance, using the window token of the given view; a
 * null view does nothing.
 */
package com.calralix.gztvvideo.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Input {
    private static final Input INSTANCE = new Input();

    public static Input getInstance() {
        return INSTANCE;
    }

    public void hindInput(View view, Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && view != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
