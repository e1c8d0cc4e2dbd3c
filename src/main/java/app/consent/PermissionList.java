/*
 * Holds two decoded permission names in an array marked for API 33 and above.
 */
package app.consent;

import androidx.annotation.RequiresApi;

import strings.StringDecoder;

public final class PermissionList {
    @RequiresApi(33)
    public final String[] permissions = {StringDecoder.decode("", ""), StringDecoder.decode("", "")};
}
