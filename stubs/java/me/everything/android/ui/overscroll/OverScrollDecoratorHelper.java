// Stand-in for overscroll-decor (me.everything.android.ui.overscroll), whose served build needs
// AndroidX: only the members this project calls. The bounce is decoration, so the list is left as
// it is and scrolls normally.
package me.everything.android.ui.overscroll;

import android.support.v7.widget.RecyclerView;

public class OverScrollDecoratorHelper {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;

    public static void setUpOverScroll(RecyclerView recyclerView, int orientation) {
    }
}
