// Stand-in for AnyThink's load options (the AnyThink SDK is not served): an app may hand them in
// with a load.
package com.anythink.core.common.base;

public class LoadOptions {
}
