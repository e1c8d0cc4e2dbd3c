// Stand-in for the AnyThink SDK's marker of campaign data classes (the SDK is not served).
package com.anythink.expressad.core;

public interface CampaignSource {
}
