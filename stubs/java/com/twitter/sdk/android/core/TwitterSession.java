// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served: TwitterSession, a
// signed-in user's token.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;

    public TwitterSession(TwitterAuthToken authToken) {
        this.authToken = authToken;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
