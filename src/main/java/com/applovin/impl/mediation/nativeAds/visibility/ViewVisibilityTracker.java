/*
 * Tracks a set of child views, each tagged with an integer, and reports to a listener the smallest
 * and largest tag among those currently visible and attached to a parent. An update is requested
 * by each track() call and by each pre-draw pass of the root view's tree. Requests are coalesced,
 * so a burst of them produces one update 100 ms after the first. The map of tracked views is read
 * and written under a shared lock. destroy() unhooks the pre-draw listener and drops the listener
 * so later updates report nothing.
 */
package com.applovin.impl.mediation.nativeAds.visibility;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewVisibilityTracker {

    /**
     * Weak so the tracker does not keep the root view alive; destroy() uses it to reach the tree
     * observer again.
     */
    private final WeakReference<View> viewRef;
    /**
     * Keys are weak, so an entry disappears once its child view is garbage collected.
     */
    private final WeakHashMap<View, Integer> viewValues = new WeakHashMap<>();
    private VisibilityListener listener;
    private final Object lock = new Object();
    private final Handler handler = new Handler();
    /**
     * Null when the tree observer was already dead at construction; then no pre-draw updates
     * happen and destroy() skips removal.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * True while a delayed update is pending, cleared when that update starts.
     */
    private boolean scheduled = false;

    public ViewVisibilityTracker(View view) {
        viewRef = new WeakReference<>( view );

        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

        if ( viewTreeObserver.isAlive() )
        {
            viewTreeObserver.addOnPreDrawListener( preDrawListener = () -> checkUpdate( this ) );
        }
        else
        {
            preDrawListener = null;
        }
    }

    private void scheduleUpdate() {
        // Collapses bursts: for example, ten draws inside 100 ms lead to a single update.
        if ( scheduled )
        {
            return;
        }

        scheduled = true;
        // The no-argument Handler binds to the looper of the thread that built the tracker, so the
        // update runs there.
        handler.postDelayed( () -> update( this ), 100 );
    }

    private void runUpdate()
    {
        synchronized ( lock )
        {
            // Cleared first so any later request schedules a fresh update rather than being lost.
            scheduled = false;

            // Both -1 means no visible view was found, and the listener then receives (-1, -1);
            // visible values 5, 2 and 9 give (2, 9).
            int startPosition = -1;
            int endPosition = -1;

            for ( Map.Entry<View, Integer> entry : viewValues.entrySet() )
            {
                View view = entry.getKey();
                if ( !isVisible( view ) )
                {
                    continue;
                }

                int value = entry.getValue();

                // The first visible entry seeds both bounds; later ones only widen them.
                if ( startPosition == -1 && endPosition == -1 )
                {
                    startPosition = value;
                    endPosition = value;
                }
                else
                {
                    startPosition = Math.min( startPosition, entry.getValue() );
                    endPosition = Math.max( endPosition, entry.getValue() );
                }
            }

            final VisibilityListener listener = this.listener;
            if ( listener != null )
            {
                // Called on every run, even when the range is the same as last time.
                listener.onVisibleRangeChanged( startPosition, endPosition );
            }
        }
    }


    public void setListener(VisibilityListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        // Clearing the listener makes any update still pending on the handler finish without a
        // callback.
        listener = null;
        View view = viewRef.get();
        if ( view != null )
        {
            final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            if ( viewTreeObserver.isAlive() )
            {
                if ( preDrawListener != null )
                {
                    viewTreeObserver.removeOnPreDrawListener( preDrawListener );
                }
            }

            viewRef.clear();

        }
    }

    // Remove the position of a given view
    public void remove(View view){
        synchronized ( lock )
        {
            viewValues.remove( view );
        }
    }

    // Register the position of a child view and schedule an update
    public void track(View child, int value)
    {
        synchronized ( lock )
        {
            // Tracking the same child again replaces its value.
            viewValues.put( child, value );
            scheduleUpdate();
        }
    }


    // Updates the internal tracking state and calls the listener if needed
    public static void update(ViewVisibilityTracker tracker)
    {
        tracker.runUpdate();
    }


    // Our pre-draw listener to track changes. Returning true allows drawing to continue
    public static boolean checkUpdate(ViewVisibilityTracker tracker) {
        return tracker.onPreDraw();
    }



    // Check if a view is visible and attached to a parent
    private boolean isVisible(View view) {
        // A view with no parent counts as not visible even if its visibility flag is VISIBLE.
        return view != null && view.getVisibility() == View.VISIBLE && view.getParent() != null;
    }

    // The interface for receiving updates about the range of values of the visible tracked views
    public interface VisibilityListener {
        void onVisibleRangeChanged(int startPosition, int endPosition);
    }

    private boolean onPreDraw() {

        scheduleUpdate();

        // continue the draw pass
        return true;
    }

}
