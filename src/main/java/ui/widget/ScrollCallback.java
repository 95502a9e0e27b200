/*
 * Single-method listener that is handed the NestedScrollView it reports on.
 */
package ui.widget;

import androidx.core.widget.NestedScrollView;

public interface ScrollCallback {
    void onScroll(NestedScrollView nestedScrollView);
}
