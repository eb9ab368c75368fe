// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served: TwitterAuthToken.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
