// Stand-in for the AnyThink SDK's dynamic view helper (the SDK is not served); the binder makes one
// and uses none of its members.
package com.anythink.expressad.video.dynview.helper;

public final class DynViewHelper {
}
