/*
 * Runs one static call on the stored QueryInterceptorDatabase when executed as a Runnable:
 * selector 0 calls j, and any other selector calls i.
 */
package androidx.room;

public final class c_2 implements Runnable {
    public final QueryInterceptorDatabase t;
    public final int n;

    public c_2(QueryInterceptorDatabase d, int selector) {
        this.n = selector;
        this.t = d;
    }

    @Override
    public final void run() {
        switch (n) {
            case 0:
                QueryInterceptorDatabase.j(t);
                break;
            default:
                QueryInterceptorDatabase.i(t);
                break;
        }
    }
}
