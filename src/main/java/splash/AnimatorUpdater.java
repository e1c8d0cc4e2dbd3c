/*
 * Animation update listener with two modes. Mode 0 copies an integer animated value into the
 * splash view model's progress LiveData. Any other mode applies a float animated value as equal X
 * and Y scale on a ScaleHolderImpl's view.
 */
package splash;

import android.animation.ValueAnimator;

import anim.ScaleHolder;
import anim.ScaleHolderImpl;

public final class AnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;

    public AnimatorUpdater(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                SplashViewModel viewModel = (SplashViewModel) this.target;
                viewModel.getClass();
                // Mode 0 needs an animator built from int values, as setFinishing sets with
                // setIntValues; a float animator would fail this cast.
                int progressValue = (Integer) valueAnimator.getAnimatedValue();
                viewModel.progress.setValue(progressValue);
                break;
            default:
                ScaleHolder scaleHolder = (ScaleHolderImpl) this.target;
                scaleHolder.getClass();
                float f = (Float) valueAnimator.getAnimatedValue();
                scaleHolder.view.setScaleX(f);
                scaleHolder.view.setScaleY(f);
        }
    }
}
