/*
 * Supplies the four splash pages to a ViewPager2. Indices 0 to 2 are numbered page fragments and
 * index 3 is a separate fragment.
 */
package app.splash;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui4.DialogBinding;
import ui.pager.PageFragment;

public final class SplashPagerAdapter extends FragmentStateAdapter {
    @Override
    @NonNull
    public final Fragment createFragment(int index) {
        if (index == 3) {
            return new DialogBinding();
        }
        // Page arguments are one-based, so index 0 gets page 1 and index 2 gets page 3. They are
        // passed in a Bundle so the fragment keeps them across recreation.
        Fragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt(PageFragment.pageArgKey, index + 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getItemCount() {
        // Must stay consistent with the index 3 check above and with the last-page check in
        // SplashActivity.
        return 4;
    }

    public SplashPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
