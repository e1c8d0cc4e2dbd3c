// Stand-in for the video cache SDK's request event logger (not published): the extra headers it adds for a host attempt (bykv-insight).
package com.bykv.vk.openvk.component.video.cache;

import java.util.Map;

public interface EventLogger {
    Map<String, String> resolve(int attempt);
}
