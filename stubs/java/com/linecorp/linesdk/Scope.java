// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: Scope, a permission a LINE
// login asks for.
package com.linecorp.linesdk;

public class Scope {
    /**
     * Only two of the LINE SDK's scopes are defined in this stub.
     */
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");

    private final String code;

    private Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
