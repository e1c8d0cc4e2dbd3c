/*
 * A StateListener holding its TabsFragment; attachPageListener installs it on pages that have no
 * delegate.
 */
package debugger.tabs;

import app.core.StateListener;

public final class PageStateListener implements StateListener {

    public final TabsFragment fragment;

    public PageStateListener(TabsFragment fragment) {
        this.fragment = fragment;
    }

}
