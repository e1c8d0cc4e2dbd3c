// Stand-in for the ad SDK's load result (Mintegral SDK, not served).
package com.mbridge.msdk.foundation.result;

public class LoadResult {
}
