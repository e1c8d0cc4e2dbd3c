/*
 * A single static instance whose public Context field callers set and read directly.
 */
package app.consent;

import android.content.Context;

public final class ContextHolder {
    public static final ContextHolder INSTANCE = new ContextHolder();
    public Context context;
}
