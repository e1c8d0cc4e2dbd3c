// Stand-in for AnyThink's ADX bid floor (the AnyThink SDK is not served): an app may hand one in
// with a load.
package com.anythink.core.basead.adx.api;

public class ATAdxBidFloorInfo {
}
