/*
 * Shows or hides the fragment's disclaimer views using the service list that ProsSuccessConsumer
 * stored before posting this runnable.
 */
package app.pros.ui

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View

class DisclaimerRunnable<T>(val owner: ProsSuccessConsumer<T>) : Runnable {
    override fun run() {
        // An empty list leaves both views as they were.
        if (owner.fragment.serviceList.size > 0) {
            for (serviceListResponse in owner.fragment.serviceList) {
                // Only entries named exactly "Trusted Pros" affect the views. If several match,
                // the last one in the list decides the final state.
                if (serviceListResponse.name.equals("Trusted Pros")) {
                    if (!TextUtils.isEmpty(serviceListResponse.disclaimer)) {
                        owner.fragment.tvPleaseNoteDesc.visibility = View.VISIBLE
                        owner.fragment.pleaseNote.visibility = View.VISIBLE
                        // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices fall back to
                        // the single-argument fromHtml.
                        owner.fragment.tvPleaseNoteDesc.text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                            serviceListResponse.disclaimer,
                            Html.FROM_HTML_MODE_COMPACT
                        ) else Html.fromHtml(serviceListResponse.disclaimer))
                    } else {
                        owner.fragment.tvPleaseNoteDesc.visibility = View.GONE
                        owner.fragment.pleaseNote.visibility = View.GONE
                    }
                }
            }
        }
    }
}
