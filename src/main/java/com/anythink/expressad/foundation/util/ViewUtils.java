/*
 * Decides whether a view counts as hidden from the user. isViewCovered first treats a view as
 * covered when it is invisible, mostly transparent, under an invisible parent or less than half on
 * screen. It then climbs the hierarchy, looking at siblings later in each parent's child order for
 * one that overlaps at least half the view and is opaque. Container siblings are searched
 * depth-first by hasCoveringChild, which reports through the static foundOpaqueCover flag;
 * isViewCovered resets that flag after each search so the next one starts clear.
 */
package com.anythink.expressad.foundation.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import strings.StringDecoder;

public final class ViewUtils {

    private static final String tag = StringDecoder.decode("", "");
    private static boolean foundOpaqueCover = false;

    public final static boolean isViewCovered(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        // Alpha below 0.5 counts as covered; e.g. 0.4 returns true, while 0.5 goes on to the area
        // check.
        if (view.getAlpha() < 0.5f) {
            return true;
        }
        if (view.getParent() != null && (view.getParent() instanceof ViewGroup)
                && ((ViewGroup) view.getParent()).getVisibility() != View.VISIBLE) {
            return true;
        }

        Rect currentBounds = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, which also
        // makes it count as covered.
        boolean rectIsVisible = view.getGlobalVisibleRect(currentBounds);
        int heightVisible = currentBounds.bottom - currentBounds.top;
        int widthVisible = currentBounds.right - currentBounds.left;
        int viewVisibleArea = heightVisible * widthVisible;
        int minHeightRequired = view.getMeasuredHeight();
        int minWidthRequired = view.getMeasuredWidth();
        // At least half the measured area must be on screen; e.g. a 200x100 view needs 10000 px,
        // so a visible rectangle of 200x40 (8000) marks it covered.
        int minVisibleArea = (minHeightRequired * minWidthRequired) / 2;
        boolean areaIsVisible = viewVisibleArea >= minVisibleArea;
        boolean isVisible = rectIsVisible && areaIsVisible;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if (isVisible == false) {
            return true;
        }

        // walk up the hierarchy and check siblings drawn above the view
        View target = view;
        // Each pass checks siblings at the current level and then moves up one parent, so covers
        // at any level up to the root are found.
        while (target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int siblingCount = parent.getChildCount();
            int targetIndex = indexInParent(target, parent);
            // Only children after the target are checked, since a ViewGroup draws later children
            // on top by default. If the target is not found, the loop starts at the child count
            // and checks nothing.
            for (int i = targetIndex + 1; i < siblingCount; i++) {
                View sibling = parent.getChildAt(i);
                if (sibling.getVisibility() != View.VISIBLE) {
                    continue;
                }
                if (overlapsEnough(view, sibling) == false) {
                    continue;
                }
                // A non-empty container is judged by its children rather than by its own
                // background.
                if (sibling instanceof ViewGroup && ((ViewGroup) sibling).getChildCount() > 0) {
                    boolean result = hasCoveringChild(view, (ViewGroup) sibling);
                    // The shared flag is cleared after each search, because hasCoveringChild only
                    // ever sets it.
                    foundOpaqueCover = false;
                    if (result) {
                        return true;
                    }
                    continue;
                }
                if (hasOpaqueBackground(sibling)) {
                    return true;
                }
            }
            target = parent;
        }
        return false;
    }


    private final static boolean hasOpaqueBackground(View view) {
        // Opaque means view alpha above 0.5 and a background whose alpha exceeds 127 of 255; e.g.
        // background alpha 128 counts, 127 does not, and a missing background never counts.
        if (view.getAlpha() <= 0.5f) {
            return false;
        }
        if (view.getBackground() == null) {
            return false;
        }
        if (view.getBackground().getAlpha() <= 127) {
            return false;
        }
        return true;
    }


    /**
     * Searches depth-first: a visible child that overlaps enough sets foundOpaqueCover if it is a
     * WebView or has an opaque background; otherwise its own children are searched. The recursive
     * result is read only through the static flag, so a hit deep down makes every enclosing call
     * return true.
     */
    private final static boolean hasCoveringChild(View target, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            boolean overlapsEnough = overlapsEnough(target, child);
            if (overlapsEnough == false) {
                continue;
            }
            if (child instanceof WebView) {
                if (((View) child).getVisibility() == View.VISIBLE) {
                    foundOpaqueCover = true;
                }
            }

            if (hasOpaqueBackground(child)) {
                foundOpaqueCover = true;
            }

            if (foundOpaqueCover) {
                break;
            }

            if (child instanceof ViewGroup) {
                hasCoveringChild(target, (ViewGroup) child);
            }
        }
        return foundOpaqueCover;
    }


    private final static boolean overlapsEnough(View target, View other) {
        boolean hasOverlap = false;

        Rect targetBounds = new Rect();
        target.getGlobalVisibleRect(targetBounds);

        Rect otherBounds = new Rect();
        other.getGlobalVisibleRect(otherBounds);

        if (Rect.intersects(targetBounds, otherBounds)) {
            int commonRight = Math.min(targetBounds.right, otherBounds.right);
            int commonLeft = Math.max(targetBounds.left, otherBounds.left);
            int commonWidth = commonRight - commonLeft;

            int commonBot = Math.min(targetBounds.bottom, otherBounds.bottom);
            int commonTop = Math.max(targetBounds.top, otherBounds.top);
            int commonHeight = commonBot - commonTop;
            // The overlap area is doubled before the comparison, so the test asks whether the
            // overlap covers at least half of the target's measured area; e.g. a 100x100 target
            // with a 60x90 overlap gives 10800 >= 10000, true.
            int commonArea = commonWidth * commonHeight * 2;
            int overHeight = target.getMeasuredHeight();
            int overWidth = target.getMeasuredWidth();
            int minVisibleOverArea = overHeight * overWidth;
            if (commonArea >= minVisibleOverArea) {
                hasOverlap = true;
            }
        }
        return hasOverlap;
    }


    /**
     * Returns the child's index, or the child count when it is not a direct child.
     */
    private final static int indexInParent(View child, ViewGroup parent) {
        int i = 0;
        for (i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == child) {
                break;
            }
        }
        return i;
    }

}
