// Stand-in for the ad SDK's obfuscation marker annotation (com.bytedance.JProtect); it marks methods and does nothing (pangle-core).
package com.bytedance;

public @interface JProtect {}
