/*
 * Names the supported payment platforms as a one-element array.
 */
package app.framework.common

object PaymentPlatforms {
    val names = arrayOf("googleplay")
}
