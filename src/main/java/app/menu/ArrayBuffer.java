/*
 * Holds a fixed-size Object array, plus a public count that starts at 0.
 */
package app.menu;

import strings.StringDecoder;

public final class ArrayBuffer {
    public final Object storage;
    
    public int count;
    
    public ArrayBuffer(int capacity) {
        boolean valid;
        // A zero or negative capacity throws IllegalArgumentException with a decoded message
        // before any array is allocated.
        if (capacity > 0) {
            valid = true;
        } else {
            valid = false;
        }
        if (!valid) {
            String errmsg = StringDecoder.decode("", "");
            throw new IllegalArgumentException(errmsg.toString());
        } else {
            this.storage = new Object[capacity];
        }
    }
}
