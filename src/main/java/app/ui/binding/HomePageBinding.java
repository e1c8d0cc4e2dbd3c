/*
 * Gathers typed references to every view of a scrolling screen rooted in a NestedScrollView: a
 * header, a search field, two FrameLayout and three LinearLayout containers, three image views, a
 * Card, a RecyclerView, an SVGA animation view, two text views and a nested binding for an
 * included layout. The constructor takes all seventeen references in one call and stores them
 * unchanged. getRoot returns the scroll view, which wraps the whole screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;
import com.download.center.goodtool.view.SearchTextField;
import com.opensource.svgaplayer.SVGAImageView;

public final class HomePageBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final SearchTextField searchField;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final LinearLayout shortcutRow;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final AppCompatImageView firstIcon;

    @NonNull
    public final AppCompatImageView secondIcon;

    @NonNull
    public final AppCompatImageView thirdIcon;

    @NonNull
    public final LinearLayout cardRow;

    @NonNull
    public final Card featureCard;

    /**
     * Typed as IncludeBarBinding rather than as a view, so the included layout's children are
     * reached through that object, not through this class's fields.
     */
    @NonNull
    public final IncludeBarBinding includedBar;

    @NonNull
    public final LinearLayout listRow;

    @NonNull
    public final RecyclerView itemList;

    /**
     * SVGAImageView comes from the SVGA player library; this binding only holds the reference and
     * starts or stops nothing itself.
     */
    @NonNull
    public final SVGAImageView animationView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Many parameters share a type (three image views, three LinearLayouts, two FrameLayouts, two
     * text views), so the compiler cannot catch a swapped argument; callers must pass them in
     * exactly the declared order.
     */
    public HomePageBinding(@NonNull NestedScrollView rootView, @NonNull ConstraintLayout header,
            @NonNull SearchTextField searchField, @NonNull FrameLayout bannerFrame,
            @NonNull LinearLayout shortcutRow, @NonNull FrameLayout adFrame,
            @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
            @NonNull AppCompatImageView thirdIcon, @NonNull LinearLayout cardRow,
            @NonNull Card featureCard, @NonNull IncludeBarBinding includedBar,
            @NonNull LinearLayout listRow, @NonNull RecyclerView itemList,
            @NonNull SVGAImageView animationView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.header = header;
        this.searchField = searchField;
        this.bannerFrame = bannerFrame;
        this.shortcutRow = shortcutRow;
        this.adFrame = adFrame;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.cardRow = cardRow;
        this.featureCard = featureCard;
        this.includedBar = includedBar;
        this.listRow = listRow;
        this.itemList = itemList;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
