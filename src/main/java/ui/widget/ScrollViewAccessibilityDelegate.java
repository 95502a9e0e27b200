/*
 * Accessibility delegate whose behavior is picked by the type given to the constructor. Type 0
 * treats the host as a NestedScrollView: events and node info report it as a ScrollView with its
 * scroll position and range, node info offers the scroll actions that fit the current offset, and
 * scroll actions move it by one page. Type 2 fills the platform node info and marks it not
 * scrollable, while every other type clears its collection info. For types other than 0, events
 * and actions go only to the base class.
 */
package ui.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

import ui.accessibility.NodeAction;
import ui.accessibility.NodeInfo;
import ui.compat.AccessibilityDelegateBase;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int type;

    public ScrollViewAccessibilityDelegate(int type) {
        this.type=type;
    }
    

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.type) {
        case 0:
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            accessibilityEvent.setClassName(ScrollView.class.getName());
            // Scrollable only when there is content past the visible area, that is, a positive
            // scroll range.
            accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
            accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
            accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
            accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
            accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
            break;
        default:
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            break;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfo nodeInfo) {
        switch (this.type) {
        case 0:
            // Fills the wrapped platform info through platformDelegate rather than super before
            // the type-specific changes.
            this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            nodeInfo.setClassName(ScrollView.class.getName());
            if (nestedScrollView.isEnabled()) {
                int scrollRange = nestedScrollView.getScrollRange();
                if (scrollRange > 0) {
                    nodeInfo.info.setScrollable(true);
                    // Backward and up are offered only when scrolled below the top, forward and
                    // down only when short of the range. At scrollY 0 with range 500, just forward
                    // and down are added.
                    if (nestedScrollView.getScrollY() > 0) {
                        nodeInfo.addAction(NodeAction.SCROLL_BACKWARD);
                        nodeInfo.addAction(NodeAction.SCROLL_UP);
                    }
                    if (nestedScrollView.getScrollY() < scrollRange) {
                        nodeInfo.addAction(NodeAction.SCROLL_FORWARD);
                        nodeInfo.addAction(NodeAction.SCROLL_DOWN);
                        break;
                    }
                }
            }
            break;
        case 1:
            this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
            nodeInfo.info.setCollectionInfo(null);
            break;
        case 2:
            this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
            nodeInfo.info.setScrollable(false);
            break;
        default:
            this.platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
            nodeInfo.info.setCollectionInfo(null);
            break;
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        int height;
        switch (this.type) {
        case 0:
            // The base class gets the first chance; after that, a disabled view refuses every
            // remaining action.
            if (super.performAccessibilityAction(view, i, bundle)) {
                return true;
            }
            NestedScrollView nestedScrollView = (NestedScrollView) view;
            if (!nestedScrollView.isEnabled()) {
                return false;
            }
            int height2 = nestedScrollView.getHeight();
            Rect rect = new Rect();
            // The page height is the on-screen visible height when the view is untransformed and
            // partly visible, otherwise its full height.
            if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                height2 = rect.height();
            }
            // 4096 scrolls forward, 8192 backward.
            if (i != 4096) {
                if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                    // One page is that height minus top and bottom padding: visible 800 with 20
                    // padding on each side gives 760, so from scrollY 1000 the target is 240, and
                    // from 500 it floors at 0.
                    int scrollY = nestedScrollView.getScrollY() - ((height2 - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop());
                    height = scrollY >= 0 ? scrollY : 0;
                    // Returns false when already at the target, so the action at the top reports
                    // that nothing moved.
                    if (height != nestedScrollView.getScrollY()) {
                        nestedScrollView.smoothScrollTo(0, height, 250, true);
                        return true;
                    }
                    return false;
                } else if (i != android.R.id.accessibilityActionScrollDown) {
                    return false;
                }
            }
            // Action 4096 skips the branch above and, like scroll down, lands here. With range
            // 1200, scrollY 1000 plus a page of 760 is capped to 1200.
            int scrollY2 = nestedScrollView.getScrollY() + ((height2 - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop());
            height = scrollY2 <= nestedScrollView.getScrollRange() ? scrollY2 : nestedScrollView.getScrollRange();
            if (height != nestedScrollView.getScrollY()) {
                nestedScrollView.smoothScrollTo(0, height, 250, true);
                return true;
            }
            return false;
        default:
            return super.performAccessibilityAction(view, i, bundle);
        }
    }
}
