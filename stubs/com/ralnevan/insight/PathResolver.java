// Stand-in for the crash SDK's resolver that the ANR log watcher asks for the log of a file written to its directory.
package com.ralnevan.insight;

public interface PathResolver {
    String resolve(String dir, String fileName);
}
