// Stand-in for IronSource's AdInfo (the IronSource SDK is not served): the info of a placeholder ad.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
