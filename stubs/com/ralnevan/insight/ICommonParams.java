// Stand-in for the crash SDK's app-supplied common report parameters, as the copies call it.
package com.ralnevan.insight;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<String, Integer> getPluginInfo();

    List<String> getPatchInfo();

    String getAid();
}
