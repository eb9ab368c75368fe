/*
 * Makes app.routing.DeepLinkHelper available under this package's name.
 */
package deeplink

typealias DeepLinkHelper = app.routing.DeepLinkHelper
