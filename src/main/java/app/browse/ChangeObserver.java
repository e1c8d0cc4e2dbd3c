/*
 * A LiveData observer whose kind code decides how the emitted value is read. Kind 0 takes a List
 * and tells the fragment video is playing only when the list is non-null and non-empty. Kind 1
 * passes an ItemGroup to the fragment's permission request. Any other kind takes a Boolean and
 * shows or hides the home ad frame.
 */
package app.browse;

import android.view.View;

import androidx.lifecycle.Observer;

import app.base.BaseFragment;
import app.base.PermissionFragment;
import app.ui.binding.MainPageBinding;
import app.model.ItemGroup;

import java.util.List;

public final class ChangeObserver implements Observer {
    public final int kind;
    public final BrowseFragment owner;

    public ChangeObserver(int kind, BrowseFragment browseFragment) {
        this.kind = kind;
        this.owner = browseFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // This starts false, so a null or empty list reports not playing. Any list with one or
        // more items reports playing.
        boolean playing = false;
        switch (this.kind) {
            case 0:
                BrowseFragment browseFragment = this.owner;
                List list = (List) value;
                if (list != null) {
                    browseFragment.getClass();
                    if (!list.isEmpty()) {
                        playing = true;
                    }
                }
                browseFragment.setVideoPlaying(playing);
                break;
            case 1:
                PermissionFragment permissionFragment = this.owner;
                ItemGroup itemGroup = (ItemGroup) value;
                // A value that is not an ItemGroup makes the cast throw ClassCastException.
                permissionFragment.requestPermissions(itemGroup);
                break;
            default:
                BaseFragment baseFragment = this.owner;
                // The frame is VISIBLE only when the value is the Boolean.TRUE instance. Null or
                // FALSE sets it to GONE, which also removes its layout space.
                Boolean showAd = (Boolean) value;
                ((MainPageBinding) baseFragment.binding).homeContent.adFrame.setVisibility(showAd != Boolean.TRUE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
