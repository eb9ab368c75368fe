/*
 * Holds the authority string shared by the app's navigation URIs.
 */
package config

object AppConstants {
    /** Authority of the app's in-app navigation URIs (action elritix.intent.action.NAVIGATION). */
    const val AUTHORITY = "navigator"
}
