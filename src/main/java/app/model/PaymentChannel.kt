/*
 * Describes one payment channel: badge, logo, currency, country and ids; data-class equality
 * compares all fields.
 */
package app.model

data class PaymentChannel(
    val badgeColor: String,
    val badgeText: String,
    val channelCode: String,
    val channelId: Int,
    val channelName: String,
    val channelScale: Int,
    val currencyCode: String,
    val paymentType: String,
    val paymentLogo: String,
    val countryCode: String,
    val opcId: Int
)
