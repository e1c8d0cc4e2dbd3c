package app.feedback;

import rg.g0_2;
import rg.t0_2;

import wg.f_2;

public final class FeedbackManager {

    public static final FeedbackManager INSTANCE = FeedbackManager.Holder.INSTANCE;

    public static final class Holder {
        public static final FeedbackManager INSTANCE = new FeedbackManager();
    }

    public final f_2 scope = g0_2.a(t0_2.b);
}
