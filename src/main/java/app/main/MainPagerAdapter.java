/*
 * Supplies the pages of the main ViewPager2 by position: 0 MainFragment, 1 TabListFragment, 2
 * TabsFragment, 3 SettingsFragment, so MainActivity's home position 0 is MainFragment.
 */
package app.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.settings.ui.SettingsFragment;
import app.tabs.TabListFragment;
import app.ui.main.MainFragment;
import debugger.tabs.TabsFragment;

public class MainPagerAdapter extends FragmentStateAdapter {

    public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new MainFragment();
            case 1:
                return new TabListFragment();
            case 2:
                return new TabsFragment();
            case 3:
            // Positions outside 0 to 3 also get SettingsFragment, so the @NonNull result is never
            // null.
            default:
                return new SettingsFragment();
        }
    }

}
