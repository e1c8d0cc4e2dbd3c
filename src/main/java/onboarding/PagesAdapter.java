/*
 * Supplies ViewPager2 with three PageFragment pages. Each page gets a 1-based page number and the
 * adapter's source key in its arguments, which PageFragment uses to choose its style and content.
 */
package onboarding;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PagesAdapter extends FragmentStateAdapter {
  /**
   * Passed unchanged to every page; PageFragment maps it to one of its three styles.
   */
  public final String source;

  public PagesAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, String source) {
    super(fragmentManager, lifecycle);
    this.source = source;
  }

  @NonNull
  @Override
  public final Fragment createFragment(int position) {
    Fragment fragment = new PageFragment();
    Bundle bundle = new Bundle();
    // Positions 0 to 2 become pages 1 to 3, matching the page cases in PageFragment.
    bundle.putInt(PageFragment.PAGE_ARG, position + 1);
    bundle.putString(PageFragment.SOURCE_ARG, source);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public final int getItemCount() {
    // A fixed count of three, matching the three indicator dots and page cases.
    return 3;
  }
}
