/*
 * Lists the four states used both per ad and for the shared native-ad flag.
 */
package group.deny.ad.admob

/**
 * Where an ad stands: not asked for, loading, ready to show, or failed.
 */
enum class LoadingState {
    NONE,
    LOADING,
    LOADED,
    FAILED,
}
