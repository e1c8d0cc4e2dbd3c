package app.splash;

import ads.callback.AdListener;

public final class DefaultAdListener extends AdListener {
}
