// Stand-in for the ad SDK's short-named network request (AppLovin SDK, not served): only its callback
// type, which hands a request's answer (or its failure and status code) back to the caller, and the record of its
// attempts (a_2, NetworkService's).
package com.applovin.impl.sdk.network;

public class b_2 {
    public static class a_2 extends NetworkService.NetworkResponseHandler {
    }

    public interface d_2<T> {
        void a(String url, T response, int statusCode);

        void a(String url, int statusCode, String errorMessage, T response);
    }
}
