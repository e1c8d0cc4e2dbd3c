// Stand-in for the keep-alive library's registry (not served), under the name the Application
// calls: the one instance the Application creates.
package app.jobs;

public final class JobRegistry {
    public static volatile JobRegistry instance;
}
