package runtime;

import com.applovin.exoplayer2.h.l0_2;

// The ads-enabled check that the application hands on at start-up; ads that need it are
// served only once it is set and says yes.
public final class AppContextHolder {
    public static l0_2 dispatcher;
}
