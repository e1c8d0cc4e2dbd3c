// Stand-in for the ad SDK's image loader core (not published): makes a load's result from its value and the answer's headers (pangle-components).
package com.bytedance.sdk.component.image.core;

import java.util.Map;

public class ResultBuilder {
    public static class Result implements com.bytedance.sdk.component.image.LoadResult<Object> {
        private final String url;
        private final Object value;
        private final Map<String, String> headers;
        private final boolean fromCache;

        Result(String url, Object value, Map<String, String> headers, boolean fromCache) {
            this.url = url;
            this.value = value;
            this.headers = headers;
            this.fromCache = fromCache;
        }

        public String getUrl() {
            return url;
        }

        public Object getValue() {
            return value;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public Object getData() {
            return value;
        }

        @Override
        public int getSize() {
            return value instanceof byte[] ? ((byte[]) value).length : 0;
        }

        @Override
        public boolean isFromCache() {
            return fromCache;
        }
    }

    public Result build(Request request, Object value, Map<String, String> headers, boolean fromCache) {
        return new Result(request.getUrl(), value, headers, fromCache);
    }
}
