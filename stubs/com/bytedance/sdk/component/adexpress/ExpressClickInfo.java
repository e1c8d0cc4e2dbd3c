// Stand-in for the ad SDK's dynamic-layout renderer (not published): what a click on an express ad carries; the
// copies only hand it on.
package com.bytedance.sdk.component.adexpress;

public class ExpressClickInfo {
}
