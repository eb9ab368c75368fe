// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: LineCredential, the
// access token a LINE login gives.
package com.linecorp.linesdk;

public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
