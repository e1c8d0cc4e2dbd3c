// Stand-in for the ad SDK class com.bytedance.JProtect, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance;

public @interface JProtect {}
