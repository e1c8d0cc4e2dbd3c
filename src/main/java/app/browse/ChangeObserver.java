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

    public ChangeObserver(int i, BrowseFragment browseFragment) {
        this.kind = i;
        this.owner = browseFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        boolean z2 = false;
        switch (i) {
            case 0:
                BrowseFragment browseFragment = this.owner;
                List list = (List) obj;
                if (list != null) {
                    browseFragment.getClass();
                    if (!list.isEmpty()) {
                        z2 = true;
                    }
                }
                browseFragment.setVideoPlaying(z2);
                break;
            case 1:
                PermissionFragment browseFragment2 = this.owner;
                ItemGroup itemGroup = (ItemGroup) obj;
                browseFragment2.requestPermissions(itemGroup);
                break;
            default:
                BaseFragment browseFragment3 = this.owner;
                Boolean bool = (Boolean) obj;
                ((MainPageBinding) browseFragment3.binding).homeContent.adFrame.setVisibility(bool != Boolean.TRUE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
