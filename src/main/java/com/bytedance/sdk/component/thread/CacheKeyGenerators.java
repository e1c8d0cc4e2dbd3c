/*
 * Builds cache keys by joining a request's URL, width, height, scale type and config into one
 * string and hashing it to hex with HexDigest. For a URL-only key it hashes the URL alone. Each
 * generator memoizes digests in its own WeakHashMap, so repeated inputs skip hashing.
 */
package com.bytedance.sdk.component.thread;

import com.bytedance.sdk.component.loader.CacheKeyGenerator;
import com.bytedance.sdk.component.loader.CacheKeyParams;
import com.bytedance.sdk.component.d.c.hash.HexDigest;

import java.util.WeakHashMap;

import strings.StringDecoder;

public class CacheKeyGenerators {
    public static CacheKeyGenerator createKeyGenerator() {
        return new CacheKeyGenerator() {
            // Weak keys let entries drop once nothing else references the input string. The map is
            // not synchronized, so one generator shared across threads has no locking.
            private WeakHashMap<String, String> cache = new WeakHashMap<>();

            @Override // com.bytedance.sdk.component.loader.CacheKeyGenerator
            public String generateKey(CacheKeyParams key) {
                // Fields are appended in a fixed order; changing the order or adding a field
                // changes every key, so entries stored under old keys would no longer be found.
                StringBuilder buffer = new StringBuilder(key.getUrl());
                buffer.append(StringDecoder.decode("", "")).append(key.getWidth());
                buffer.append(StringDecoder.decode("", "")).append(key.getHeight());
                buffer.append(StringDecoder.decode("", "")).append(key.getScaleType());
                buffer.append(StringDecoder.decode("", "")).append(key.getConfig());
                return cachedDigest(buffer.toString());
            }

            @Override // com.bytedance.sdk.component.loader.CacheKeyGenerator
            public String generateUrlKey(CacheKeyParams key) {
                return cachedDigest(key.getUrl());
            }

            private String cachedDigest(String input) {
                // On a miss the digest is computed and stored; on a hit the stored digest is
                // returned unchanged.
                String cached = this.cache.get(input);
                if (null == cached) {
                    String digest = HexDigest.digestHex(input);
                    this.cache.put(input, digest);
                    return digest;
                }
                return cached;
            }
        };
    }
}
