/*
 * A plain class built from banner text, cover and url, so equality is by identity.
 */
package app.model

class PromotionBanner(
    title: String,
    description: String,
    cover: String,
    url: String
)
