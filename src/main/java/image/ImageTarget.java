/*
 * Adapts Glide's two-argument ready callback to a one-argument abstract method and drops the
 * transition; subclasses still supply CustomTarget's onLoadCleared.
 */
package image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// A Glide target that hands the loaded resource to onResourceReady(resource).
public abstract class ImageTarget<T> extends CustomTarget<T> {

    public abstract void onResourceReady(@NonNull T resource);

    /**
     * Final, so no subclass can reach the transition.
     */
    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceReady(resource);
    }
}
