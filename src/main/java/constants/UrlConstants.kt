/*
 * Picks the API environment saved in settings once, when the object is first used, and derives the
 * base and page addresses from it.
 */
package constants

import com.elritix.common.network.ApiEnvironment
import rc.AppPreferences

/**
 * Addresses of the environment chosen in settings (prefs "select_environment_name", key
 * "current_environment", default "test").
 */
object UrlConstants {
    /**
     * Declared above baseUrl, so it runs first and baseUrl reads the chosen environment.
     */
    init {
        ApiEnvironment.current = ApiEnvironment.of(
            AppPreferences.environmentPreferences.getString("current_environment", "test")
        )
    }

    val baseUrl: String = ApiEnvironment.current.baseUrl

    val PRIVACY_POLICY: String = "${baseUrl}h5/privacy_policy"

    val SERVICE_TERMS: String = "${baseUrl}h5/service_terms"
}
