/*
 * Keeps an entry built from a class name: the name with every occurrence of a decoded substring
 * removed, the identifier unchanged, and a visibility flag computed once in the constructor. All
 * three fields are final and are only read back.
 */
package com.applovin.impl.mediation.debugger.info;

import android.content.Context;

import com.applovin.impl.sdk.utils.h;

import strings.StringDecoder;

/**
 * An entry built from a class name and an identifier, with a visibility flag.
 */
public class ClassItem {

    private final boolean visible;
    private final String name;
    private final String identifier;

    public ClassItem (String className, String identifier, final Context context) {
        name = className.replace(StringDecoder.decode("", ""), "");
        this.identifier = identifier;
        // Uses the original className, not the stripped name.
        visible = h.d(className, context);
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isVisible() {
        return visible;
    }

}
