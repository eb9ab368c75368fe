/*
 * Turns URL strings into navigation. Web links open in an in-app web screen or through a system
 * VIEW intent. Links with the opomah scheme are checked against a route table and sent again as an
 * in-app navigation intent. Every entry point ends in openUrl, which tags the URI with source
 * parameters and passes it to openUri. RouteMatcher reads IN_APP_URI_PATHS both for dispatch and
 * for isSupported, and openUri reads the user store to gate restricted and login-only routes. The
 * class holds no state, so the companion helpers build a new instance per call.
 */
package app.routing

import android.content.Context
import android.net.Uri
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.web.ExternalWebActivity
import com.opomah.app.R

class DeepLinkHelper {

    companion object {
        /**
         * Pairs of path pattern and login-required flag, scanned in order with find, so the first
         * match wins. Each pattern is anchored only at its end, so a path matches when it ends
         * with the pattern: "/log/pay" already matches "/pay$", and both entries give true.
         */
        val IN_APP_URI_PATHS = listOf(
            Regex("/pay$") to true,
            Regex("/novel/read/\\d+(?:/\\d+)?$") to false,
            Regex("/novel/detail/\\d+$") to false,
            Regex("/lottery$") to false,
            Regex("/actcenter$") to false,
            Regex("/notification$") to true,
            Regex("/notification/.*+$") to true,
            Regex("/log/pay$") to true,
            Regex("/log/premium$") to true,
            Regex("/genre$") to false,
            Regex("/genre/\\d+$") to false,
            Regex("/ranking/.*+$") to false,
            Regex("/ranking$") to false,
            Regex("/more/\\d+$") to false,
            Regex("/recommend/\\d+$") to false,
            Regex("/discount/zone/\\d+$") to false,
            Regex("/search$") to false,
            Regex("/account/link$") to false,
            Regex("/settings$") to false,
            Regex("/account/info$") to false,
            Regex("/member/payment$") to false,
            Regex("/member/update$") to false,
            Regex("/novel/preview/\\d+$") to false,
            Regex("/tagbooks$") to false,
            Regex("/channel/\\d+$") to false,
        )

        /**
         * Found anywhere in the path; openUri refuses these links while the current user has vip
         * equal to 1.
         */
        val RESTRICTED_PATHS = listOf(
            Regex("/account/info")
        )

        /**
         * True for http links with host "h5" and for opomah links whose path matches a route;
         * "h5cdn" links are not counted here, though openUri handles them.
         */
        fun isSupported(url: String): Boolean = RouteMatcher.isInAppUri(url)

        fun handle(context: Context, url: String): Boolean = DeepLinkHelper().openUrl(context, url)

        fun openUrl(context: Context, url: String, sourcePage: String = "other"): Boolean =
            DeepLinkHelper().openUrl(context, url, sourcePage)
    }

    /**
     * navigate, open and handle only rename the page argument, and all pass source "0".
     */
    fun navigate(context: Context, url: String, fromPage: String = "other"): Boolean = openUrl(context, url, fromPage)

    fun open(context: Context, url: String, sourcePage: String = "other"): Boolean = openUrl(context, url, sourcePage)

    fun handle(context: Context, url: String, sourcePage: String = "other"): Boolean = openUrl(context, url, sourcePage)

    fun openUrl(context: Context, url: String, sourcePage: String = "other", source: String = "0"): Boolean {
        val uri = Uri.parse(url.trim())
        if (uri.isOpaque) return false

        val refererValue = uri.getQueryParameter("refer")

        if (refererValue != null) {
            val updatedUri = uri.buildUpon()
                .appendQueryParameter("source_page", refererValue)
                .appendQueryParameter("source_book_id", source)
                .build()
            return openUri(context, updatedUri)
        } else {
            val updatedUri = uri.buildUpon()
                .appendQueryParameter("source_page", sourcePage)
                .appendQueryParameter("source_book_id", source)
                .build()
            return openUri(context, updatedUri)
        }
    }

    /**
     * Returns false only for an opomah link to a restricted path while the user has vip 1, and for
     * a login-only route while no user id is set. Every other outcome returns true, including a
     * failed startActivity and a scheme that starts nothing.
     */
    fun openUri(context: Context, uri: Uri): Boolean {
        var uriString = uri.toString().trim()
        if (uriString.startsWith("http")) {
            val host = uri.host
            if (host != null) {
                when (host) {
                    "h5cdn" -> {
                        uriString = uriString.replace("https://h5cdn/", "https://web.reader.example/v1/", ignoreCase = true)
                        ExternalWebActivity.Navigator.openUrl(context, uriString)
                        return true
                    }
                    "h5" -> {
                        uriString = uriString.replace("https://h5/", "https://web.reader.example/v1/", ignoreCase = true)
                        ExternalWebActivity.Navigator.openUrl(context, uriString)
                        return true
                    }
                }
            }
            // Other web hosts go to any activity that handles a browsable VIEW intent. An
            // exception such as a missing handler is printed, and the method still returns true.
            try {
                val action = "android.intent.action.VIEW"
                val intent = android.content.Intent(action).apply {
                    addCategory(android.content.Intent.CATEGORY_BROWSABLE)
                    addCategory(android.content.Intent.CATEGORY_DEFAULT)
                    data = Uri.parse(uriString)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (uri.scheme == "opomah") {
            val pathVal = uri.path ?: ""
            var isLoggedInUser = false

            // A user id of 0 or less, a null user, or vip other than 1 leaves the link allowed.
            for (regex in RESTRICTED_PATHS) {
                if (regex.find(pathVal, 0) != null) {
                    val isLoggedIn = RepositoryProvider.store.getUserId() > 0
                    val vip = if (isLoggedIn) {
                        val account = RepositoryProvider.store.user
                        account != null && account.vip == 1
                    } else false
                    if (vip) {
                        isLoggedInUser = true
                        break
                    }
                }
            }
            if (isLoggedInUser) return false

            // buildUpon keeps the query that openUrl added; only the scheme, authority and path
            // change, and an unmatched path becomes "home".
            val (matched, authRequired) = RouteMatcher.matchRoute(pathVal)
            val scheme = context.getString(R.string.navigation_uri_scheme)
            val updatedUri = uri.buildUpon()
                .scheme(scheme)
                .authority("navigator")
                .path(if (matched) pathVal else "home")
                .build()

            if (authRequired && RepositoryProvider.getUserId() <= 0) {
                return false
            }

            try {
                val intentAction = "elritix.intent.action.NAVIGATION"
                val intent = android.content.Intent(intentAction).apply {
                    addCategory(android.content.Intent.CATEGORY_DEFAULT)
                    data = updatedUri
                    setPackage(context.packageName)
                    // A reader link brings a running reader activity to the front instead of
                    // stacking a new one.
                    if (pathVal.startsWith("/novel/read")) {
                        flags = android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    object RouteMatcher {
        /**
         * Returns (matched, loginRequired): "/novel/read/12/34" gives (true, false), and
         * "/unknown" gives (false, false).
         */
        fun matchRoute(path: String): Pair<Boolean, Boolean> {
            for (route in IN_APP_URI_PATHS) {
                if (route.first.find(path, 0) != null) {
                    return Pair(true, route.second)
                }
            }
            return Pair(false, false)
        }

        fun isInAppUri(uriString: String): Boolean {
            val normalizedUri = Uri.parse(uriString).normalizeScheme()
            return if (uriString.startsWith("http") && normalizedUri.host == "h5") {
                true
            } else {
                val pathVal = normalizedUri.path
                if (normalizedUri.scheme == "opomah") {
                    matchRoute(pathVal ?: "").first
                } else {
                    false
                }
            }
        }
    }
}
