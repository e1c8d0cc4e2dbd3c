package useragent;

// The User-Agent header value the app's own requests send: the system's HTTP agent.
public final class UserAgent {

    public static String buildUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
