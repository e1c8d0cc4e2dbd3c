/*
 * Immutable key/value pair with value equality. Two pairs are equal only when the other object's
 * class is exactly NameValuePair and both key and value match under TextUtils.equals, which treats
 * two nulls as equal.
 */
package com.anythink.expressad.foundation.net.part;

import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;
import strings.StringDecoder;

public final class NameValuePair {
    private final String key;
    private final String value;

    public NameValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && NameValuePair.class.equals(obj.getClass())) {
            NameValuePair nvp = (NameValuePair)obj;
            return TextUtils.equals(key, nvp.key) && TextUtils.equals(value, nvp.value);

        } else {
            return false;
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        int hash = 31;
        // The key hash is multiplied by 31 and the value hash added. For example, key "a" (97) and
        // value "b" (98) give 97 * 31 + 98 = 3105.
        hash = key.hashCode() * hash + value.hashCode();
        return hash;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode("", ""));
        // The same builder is passed to both buildWithSuffix calls, key first and then value, and
        // the string returned by the second call is the result.
        PrefixSuffixHelper.buildWithSuffix(stringBuilder, key, "", "");
        return PrefixSuffixHelper.buildWithSuffix(stringBuilder, value, "", "");
    }

    public final String getKey() {
        return key;
    }

    /**
     * @return the value
     */
    public final String getValue() {
        return value;
    }
}
