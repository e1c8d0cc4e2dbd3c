package debugger.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.core.ViewModelFragment;
import app.download.TrackSelectionFragment;
import app.download.tasks.DownloadListFragment;
import strings.StringDecoder;

// Adapter for managing tab fragments in a ViewPager2 container
public final class TabsPagerAdapter extends FragmentStateAdapter {

    // Fragment manager to manage fragments
    public final FragmentManager fragmentManager;

    // Constructor for initializing the adapter with a fragment manager and lifecycle
    public TabsPagerAdapter(
            @NonNull FragmentManager fragmentManager,
            @NonNull Lifecycle lifecycle) {

        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }

    // Updates the enabled state of both tagged page fragments
    public final void updateFragmentsState(boolean enabled) {

        // Retrieve the page fragments by tag
        ViewModelFragment<?, ?, ?, ?> firstFragment = (ViewModelFragment<?, ?, ?, ?>) fragmentManager.findFragmentByTag(StringDecoder.decode("l2M=", "1268638b4a0cbfe7b734ba64d0525784"));
        ViewModelFragment<?, ?, ?, ?> secondFragment = (ViewModelFragment<?, ?, ?, ?>) fragmentManager.findFragmentByTag(StringDecoder.decode("l2I=", "1268638b4a0cbfe7b734ba64d0525784"));

        // Update the enabled state of the first fragment if found
        if (firstFragment != null) {
            firstFragment.setEnabled(enabled);
        }

        // Update the enabled state of the second fragment if found
        if (secondFragment != null) {
            secondFragment.setEnabled(enabled);
        }

    }

    // Create a new fragment for each position
    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new DownloadListFragment();
        }

        return new TrackSelectionFragment();
    }

    // Returns the number of fragments managed by the adapter
    @Override
    public final int getItemCount() {
        return 2;
    }

    // Looks up the page fragment by its tag for the given position, if it exists
    public final ViewModelFragment<?, ?, ?, ?> getFragmentAt(int position) {
        return (ViewModelFragment<?, ?, ?, ?>) fragmentManager.findFragmentByTag(StringDecoder.decode("lw==", "1268638b4a0cbfe7b734ba64d0525784") + position);
    }
}
