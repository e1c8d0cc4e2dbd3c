/*
 * Holds the status code and optional message parsed from a config server reply.
 */
package app.config2;

import androidx.annotation.Nullable;

public final class ApiResponse {
    public final int code;

    @Nullable
    public final String message;

    public ApiResponse(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }
}
