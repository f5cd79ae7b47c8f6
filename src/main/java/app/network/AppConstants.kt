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
    const val clientType = "realtyonegroup"
    /**
     * This is shared app-wide and changed at runtime, so readers after an OTP screen see the
     * stored slug, not this default.
     */
    var C21_BROKERAGE_SLUG = "realtyonegroup"
    var defaultBrokerageSlug = "realtyonegroup"
    /** Sent as the brand_slug of the get-started terms request. */
    const val APP_VERSION = DEFAULT_BRAND
    const val BRAND_ID = "realtyonegroup"
}
