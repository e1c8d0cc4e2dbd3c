/*
 * Builds once, when the class loads, a shared array of six strings, each produced by the string
 * decoder.
 */
package com.applovin.impl.tracking;

import strings.StringDecoder;

public class LookupKeys
{
    public static final String[] keys;
    
    static {
        keys = new String[] { StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "") };
    }
}
