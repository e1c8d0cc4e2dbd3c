/*
 * Runs one static call on the stored QueryInterceptorDatabase when executed as a Runnable:
 * selector 0 calls e, and every other selector calls b.
 */
package androidx.room;

public final class e_2 implements Runnable {
    public final QueryInterceptorDatabase t;
    public final int n;

    public e_2(QueryInterceptorDatabase d, int selector) {
        this.n = selector;
        this.t = d;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                QueryInterceptorDatabase.e(t);
                break;
            default:
                QueryInterceptorDatabase.b(t);
                break;
        }
    }
}
