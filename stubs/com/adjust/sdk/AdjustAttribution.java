// Stand-in for the Adjust SDK's attribution record (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

public final class AdjustAttribution {
}
