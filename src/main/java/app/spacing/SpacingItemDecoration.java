/*
 * Item decoration that gives each RecyclerView item 18 dp of space on the left, top and bottom and
 * none on the right.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ad.appopen.AdRequestThrottle;
import app.consent.AppUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration() {
        // The dp value is converted to pixels once, when the decoration is constructed.
        this.spacing = (int) AppUtils.dpToPx(AdRequestThrottle.application, 18.0f);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int offset = this.spacing;
        // Offsets are left, top, right, bottom; because every item adds both top and bottom, two
        // neighbours in a vertical list end up 36 dp apart.
        rect.set(offset, offset, 0, offset);
    }
}
