// Stand-in for Amazon APS's bid response (the Amazon SDK is not served): only the type is named.
package com.amazon.device.ads;

public class DTBAdResponse {
}
