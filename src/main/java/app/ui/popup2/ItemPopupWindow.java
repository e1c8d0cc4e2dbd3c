/*
 * Shows a dropdown menu whose rows and gravity come from the subclass. The constructor inflates a
 * recycler layout, fills an ItemAdapter from createItems, and lets a touch outside the window
 * dismiss it. showAtAnchor drops the menu from an icon and shifts it by half the icon's width,
 * with the direction set by locale. showAtPosition anchors the menu to a row's option icon,
 * showing it below the icon when it fits on screen and above it otherwise.
 */
package app.ui.popup2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.LinearRecyclerBinding;
import app.consent.AppUtils;
import app.consent.MmkvStore;

import list.ItemAdapter;

import app.menu2.MenuItem2;

import ui.viewholder.ItemActionListener;

import java.util.ArrayList;
import java.util.Locale;

import strings.Strings;

public abstract class ItemPopupWindow<T> extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public abstract ArrayList createItems();

    public abstract int getGravity();

    public LinearRecyclerBinding binding;
    public ItemActionListener<MenuItem2, Object> itemAdapter;

    @Nullable
    public T selected;

    @SuppressWarnings("unchecked")
    public ItemPopupWindow(final Context context, @Nullable final Boolean selected) {
        //メニューのアイテムの幅
        super((int) AppUtils.dpToPx(context, 144.f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The Boolean is stored through an unchecked cast, so nothing is checked here, and it may
        // be null.
        this.selected = (T) selected;

        final View view = LayoutInflater.from(context).inflate(2131558691, null, false);
        final int listRecycler = 2131363027;
        final RecyclerView listRecyclerView = ViewBindings.findChildViewById(view, listRecycler);
        // Throws, naming the missing view's resource, when the layout has no recycler.
        if (listRecyclerView == null) {
            throw new NullPointerException(Strings.decode("", "").concat(view.getResources().getResourceName(listRecycler)));
        }
        this.binding = new LinearRecyclerBinding((LinearLayout) view, listRecyclerView);
        setContentView(binding.getRoot());

        // createItems runs inside the superclass constructor, so a subclass's own fields are not
        // yet assigned when it is called.
        final ItemAdapter adapter = new ItemAdapter(createItems());
        adapter.listener = new androidx.activity.result.TaggedDispatcher(this, 6);
        binding.rvList.setAdapter(adapter);

        //外部をクリックしてdimissさせるための処理
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    //保存済みの言語設定が指定のロケールと一致するか
    public static boolean isRtlLocale() {
        // The device's current language tag is the default when nothing is stored. The stored tag
        // is parsed back into a Locale for the comparison.
        final String defaultTag = Locale.getDefault().toLanguageTag();
        final String tag = (String) MmkvStore.get(defaultTag, Strings.decode("", ""));
        final Locale locale = Locale.forLanguageTag(tag);
        return new Locale(Strings.decode("", "")).equals(locale);
    }

    //anchorから表示
    public final void showAtAnchor(final AppCompatImageView anchor) {
        // The x offset is plus half the anchor's width when isRtlLocale is true and minus half
        // otherwise. For a 48 px icon that gives 24 or -24.
        showAsDropDown(anchor, isRtlLocale() ? anchor.getMeasuredWidth() / 2 : -anchor.getMeasuredWidth() / 2, 0, getGravity());
    }

    //marginを加味して表示
    public final void showAtPosition(final RecyclerView recyclerView, final int position) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        final View parentView = layoutManager == null ? null : layoutManager.findViewByPosition(position);

        final int optionMore = 2131362625;
        final View anchor = parentView == null ? null : parentView.findViewById(optionMore);

        final int[] margins;

        // This stays null, and the method returns without showing, when the row is not laid out,
        // there is no layout manager, or the row has no option icon.
        if (parentView == null || anchor == null) {
            margins = null;
        } else {
            // Both casts require MarginLayoutParams on the row and on the icon.
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) parentView.getLayoutParams();
            final int parentEndMargin = params.getMarginEnd();
            final ViewGroup.MarginLayoutParams anchorParams = (ViewGroup.MarginLayoutParams) anchor.getLayoutParams();
            final int anchorEndMargin = anchorParams.getMarginEnd();
            margins = new int[]{parentEndMargin, anchorEndMargin};
        }

        if (margins == null) {
            return;
        }

        final int margin = margins[0] + margins[1];
        // 右端の位置を計算し, ポップアップメニューを表示する水平位置を設定
        final int xOffset = margin + (anchor.getMeasuredWidth() / 2);

        final int[] viewLocation = new int[2];
        anchor.getLocationOnScreen(viewLocation);
        final int gravity = getGravity();
        // 画面の下端までの余白から、下方向に表示するかどうかを判定
        final Context context = anchor.getContext();
        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int screenHeight = displayMetrics.heightPixels;
        // Distance from the anchor's bottom edge to the bottom of the screen. For a 2000 px
        // screen, an anchor top at 1700 and a height of 48, it is 252.
        final int spaceBelow = screenHeight - viewLocation[1] - anchor.getMeasuredHeight();

        // A measure spec of 0 is UNSPECIFIED, so the content reports its natural height, which is
        // then compared with spaceBelow.
        getContentView().measure(0, 0);
        final int yOffset;
        if (spaceBelow >= getContentView().getMeasuredHeight()) {
            // 下方向に十分なスペースがある場合
            binding.getRoot().setBackgroundResource(2131231198);
            yOffset = viewLocation[1] + anchor.getMeasuredHeight();
        } else {
            // 下方向に十分なスペースがない場合、上方向に表示
            binding.getRoot().setBackgroundResource(2131231199);
            // Measured again after the background changes, because the new background's padding
            // can change the height used for the offset.
            getContentView().measure(0, 0);
            // Puts the popup's top one popup height above the anchor's top. For example, an anchor
            // top at 1700 and a popup 400 px tall give 1300.
            yOffset = viewLocation[1] - getContentView().getMeasuredHeight();
        }
        // The anchor only supplies the window token here. The offsets are screen coordinates
        // applied under the subclass's gravity.
        showAtLocation(anchor, gravity, xOffset, yOffset);
    }
}
