// Stand-in for Twitter Kit (com.twitter.sdk.android.core), which is not served: TwitterAuthClient.
// A plain stand-in, no Twitter sign-in.
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
    public TwitterAuthClient() {
    }
}
