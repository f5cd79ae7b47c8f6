@file:JvmName("UserAgentUrlKt")

package app.dialog

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

/**
 * A null or empty input gives no URL (null), which Glide shows as its error drawable; every request
 * carries a desktop browser User-Agent header.
 */
fun buildUserAgentUrl(data: String?): GlideUrl? {
    if (data.isNullOrEmpty()) {
        return null
    }
    val defaultUserAgentHeader = LazyHeaders.Builder()
        .addHeader(
            "User-Agent",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.90 Safari/537.36"

        )
        .build()
    return GlideUrl(data, defaultUserAgentHeader)
}
