// Stand-in for the ad SDK's network layer (not published): the request listener under a second package name.
package com.bytedance.sdk.component.net.listener;

public abstract class DownloadListener2 extends com.bytedance.sdk.component.net.callback.DownloadListener2 {
}
