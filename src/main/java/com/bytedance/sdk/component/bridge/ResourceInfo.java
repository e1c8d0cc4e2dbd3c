/*
 * Immutable description of a resource response to deliver to a page: header, encoding, body, a
 * script with its callback name, the URL and an optional injected name. Instances come either from
 * create, which sets only url and mode, or from the Builder, whose result always has mode set to
 * the script mode. isInvalid accepts only script-mode instances with a non-empty script and
 * callback name. WebViewJsBridge.respond chooses its path by whether injectedName is empty.
 */
package com.bytedance.sdk.component.bridge;

import strings.Strings;
import android.text.TextUtils;

import app.util.LayoutHelper;
import strings.Strings;

/**
 * 资源代理对象
 */
public class ResourceInfo {
    /**
     * 请求返回头
     */
    public final String header;

    /**
     * 请求返回头部编码
     */
    public final String encoding;

    /**
     * 需要在WebView中执行的JS脚本
     */
    public final String script;

    /**
     * 回调方法名称
     */
    public final String callbackName;

    /**
     * 请求的资源URL
     */
    public final String url;

    /**
     * 注入的名称，非空时响应以Base64编码后通过脚本执行
     */
    public final String injectedName;

    /**
     * 请求返回的body
     */
    public final String data;

    /**
     * 加载模式
     */
    public final int mode;

    /**
     * mode 的取值
     */
    private static final int MODE_USE_SCRIPT = 1;

    /**
     * Every field other than url and mode is null, so isInvalid is true for any such instance,
     * even with mode 1, because script is empty.
     */
    private ResourceInfo(String url, int mode) {
        this.header = null;
        this.encoding = null;
        this.script = null;
        this.callbackName = null;
        this.url = url;
        this.data = null;
        this.mode = mode;
        this.injectedName = null;
    }

    public static ResourceInfo create(String url, int mode) {
        return new ResourceInfo(url, mode);
    }

    /**
     * A null argument counts as invalid rather than throwing; for example, a built instance with a
     * script but no callback name is invalid.
     */
    public static boolean isInvalid(ResourceInfo response) {
        return null == response
                || response.mode != MODE_USE_SCRIPT
                || TextUtils.isEmpty(response.script)
                || TextUtils.isEmpty(response.callbackName);
    }

    /**
     * The mode is fixed here, so built instances differ only in their string fields, and any
     * setter not called leaves its field null.
     */
    private ResourceInfo(Builder builder) {
        this.mode = MODE_USE_SCRIPT;
        this.header = Builder.getHeader(builder);
        this.encoding = Builder.getEncoding(builder);
        this.script = Builder.getScript(builder);
        this.callbackName = Builder.getCallbackName(builder);
        this.url = Builder.getUrl(builder);
        this.data = Builder.getData(builder);
        this.injectedName = Builder.getInjectedName(builder);
    }

    public static ResourceInfo.Builder newBuilder() {
        return new ResourceInfo.Builder();
    }

    /**
     * build reads the current field values, so one builder can be changed and built again to make
     * another instance.
     */
    public static final class Builder {
        private String header;
        private String encoding;
        private String script;
        private String callbackName;
        private String url;
        private String data;
        private String injectedName;

        private Builder() {
        }

        /**
         * These static accessors are what the private ResourceInfo constructor uses to copy each
         * field.
         */
        public static String getHeader(Builder param0) {
            return param0.header;
        }

        public static String getEncoding(Builder param0) {
            return param0.encoding;
        }

        public static String getScript(Builder param0) {
            return param0.script;
        }

        public static String getCallbackName(Builder param0) {
            return param0.callbackName;
        }

        public static String getUrl(Builder param0) {
            return param0.url;
        }

        public static String getData(Builder param0) {
            return param0.data;
        }

        public static String getInjectedName(Builder param) {
            return param.injectedName;
        }

        public ResourceInfo.Builder setHeader(final String header) {
            this.header = header;
            return this;
        }

        public ResourceInfo.Builder setEncoding(final String encoding) {
            this.encoding = encoding;
            return this;
        }

        public ResourceInfo.Builder setScript(final String script) {
            this.script = script;
            return this;
        }

        public ResourceInfo.Builder setCallbackName(final String callbackName) {
            this.callbackName = callbackName;
            return this;
        }

        public ResourceInfo.Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public ResourceInfo.Builder setData(final String data) {
            this.data = data;
            return this;
        }

        public ResourceInfo.Builder setInjectedName(final String injectedName) {
            this.injectedName = injectedName;
            return this;
        }

        /**
         * Each call makes a new instance from the values set so far.
         */
        public ResourceInfo build() {
            return new ResourceInfo(this);
        }
    }

    @Override
    public String toString() {
        // Appends script, callbackName, url and encoding, then header; data and injectedName are
        // left out of the text.
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.StringDecoder.decode("", ""));
        LayoutHelper.appendPair(builder, script, "", "");
        LayoutHelper.appendPair(builder, callbackName, "", "");
        LayoutHelper.appendPair(builder, url, "", "");
        LayoutHelper.appendPair(builder, encoding, "", "");
        return android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(builder, header, "", "");

    }
}
