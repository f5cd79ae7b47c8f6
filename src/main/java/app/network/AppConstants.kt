package app.network

/**
 * Brand and brokerage values the requests send; this build is the Realty ONE Group brand. The two
 * slugs are vars because the OTP screens overwrite them with the stored brokerage slug.
 */
object AppConstants {
    const val DEFAULT_BRAND = "realtyonegroup"
    const val branddName = "realtyonegroup"
    const val brandSlug = "realtyonegroup"
    const val clientCode = "realtyonegroup"
    const val DEFAULT_FILTER = "realtyonegroup"
    var C21_BROKERAGE_SLUG = "realtyonegroup"
    var defaultBrokerageSlug = "realtyonegroup"
}
