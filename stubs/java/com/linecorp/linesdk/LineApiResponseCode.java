// Stand-in for the LINE SDK (com.linecorp.linesdk), which is not served: LineApiResponseCode, the
// outcome of a LINE login.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    SERVER_ERROR,
    NETWORK_ERROR,
    INTERNAL_ERROR
}
