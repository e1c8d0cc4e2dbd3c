/*
 * Runs one of two jobs picked by mode: mode 0 passes target and force to h.p, and every other mode
 * treats target as an ac.d_2 and updates its stored result. It first reads the stored result while
 * holding ac.d_2.m. It then chooses a new result from the state f() or the force flag and saves it
 * while holding ac.d_2.m again. Synchronized on the target, it calls each entry of k when field b
 * changed and stores b in j_3 when the state is 4. It ends by passing either an error to f or the
 * result to g.
 */
package task;

import ac.f_2;

import android.text.TextUtils;

import com.applovin.impl.sdk.omid.h;

import java.io.IOException;
import java.util.Iterator;

public final class TokenTask implements Runnable {

    public final int mode;

    public final Object target;
    public final boolean force;

    public TokenTask(int mode, Object target, boolean force) {
        this.mode = mode;
        this.target = target;
        this.force = force;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                h.p((h) target, force);
                break;
            default:
                ac.d_2 fic = (ac.d_2) this.target;
                boolean forceRefresh = force;
                Object lock = ac.d_2.m;
                cc.a_2 prefsTokenResult;
                synchronized (ac.d_2.m) {
                    ta.e_2 app = fic.a;
                    app.a();
                    ac.b_2 processLock = ac.b_2.a(app.a);
                    // The object from ac.b_2.a may be null and is released only when present; the
                    // finally block releases it even if the read throws.
                    try {
                        prefsTokenResult = fic.c.c();
                    } finally {
                        if (processLock != null) {
                            processLock.b();
                        }
                    }
                }
                cc.a_2 updatedResult;
                try {
                    // States 5 and 3 always go through e. Other states are recomputed by b only
                    // when force is set or d.a accepts the stored result; otherwise the task ends
                    // without writing anything.
                    if (prefsTokenResult.f() == 5
                            || prefsTokenResult.f() == 3) {
                        updatedResult = fic.e(prefsTokenResult);
                    } else {
                        if (forceRefresh || fic.d.a(prefsTokenResult)) {
                            updatedResult = fic.b(prefsTokenResult);
                        } else {
                            return;
                        }
                    }
                } catch (f_2 e) {
                    // An f_2 thrown by e or b is handed to f, and nothing is saved.
                    fic.f(e);
                    return;
                }
                synchronized (ac.d_2.m) {
                    ta.e_2 app = fic.a;
                    app.a();
                    ac.b_2 processLock = ac.b_2.a(app.a);
                    try {
                        fic.c.b(updatedResult);
                    } finally {
                        if (processLock != null) {
                            processLock.b();
                        }
                    }
                }
                // Entries of k run only when at least one is registered and b differs, for example
                // from null to a new value; TextUtils.equals treats two nulls as equal.
                synchronized (fic) {
                    if (fic.k.size() != 0
                            && !TextUtils.equals(prefsTokenResult.b, updatedResult.b)) {
                        Iterator iterator = fic.k.iterator();
                        while (iterator.hasNext()) {
                            ((bc.a_2) iterator.next()).a();
                        }
                    }
                }

                if (updatedResult.f() == 4) {
                    String fidManagerToken = updatedResult.b;
                    synchronized (fic) {
                        fic.j_3 = fidManagerToken;
                    }
                }
                // State 5 is checked before c. If c is 1 or 2, an IOException is reported;
                // anything else delivers the result through g.
                if (updatedResult.f() == 5) {
                    fic.f(new f_2());
                } else if (updatedResult.c == 2
                        || updatedResult.c == 1) {
                    fic.f(new IOException(
                            "Installation ID could not be validated with the Firebase"
                                    + " servers (maybe it was deleted). Firebase Installations"
                                    + " will need to create a new Installation ID and auth"
                                    + " token. Please retry your last request.")
                    );
                } else {
                    fic.g(updatedResult);
                }
        }
    }

}
