package app.broadcast.compose

import android.content.Context
import android.text.TextUtils
import app.dialog.getStringPreference
import com.zalvarix.api.ApiService
import app.network.ServiceLocator
import com.melnerex.zalvarix.common.AppApplication
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeViewModel(_context: Context) {
    var accessToken: String = ""
    /**
     * The token is read once per call; with an empty preference accessToken keeps its previous
     * value, initially "".
     */
    fun fetchUserTypes(): c1.a.e<ArrayList<GetUserTypeResponse>> {
        val accessToken: String = getStringPreference("accessToken", "")
        if (!TextUtils.isEmpty(accessToken))
            // The value is read again from AppApplication's shared preferences and prefixed with
            // "token ", which is the header format getUserTypes receives.
            this@UserTypeViewModel.accessToken = "token ${AppApplication.getSharedPref()
                .getString("accessToken", "")!!}"
        return c1.a.q.e.b.b(object : c1.a.g<ArrayList<GetUserTypeResponse>> {

            override fun subscribe(emitter: c1.a.f_2<ArrayList<GetUserTypeResponse>>) {

                // The request subscribes only when the returned source is subscribed, and one
                // request is made per subscription.
                ServiceLocator.getClient().create(ApiService::class.java).getUserTypes(this@UserTypeViewModel.accessToken)
                    .i(c1.a.r.a.a_4).b(c1.a.n.a.a.a())
                    .e(UserTypeSuccessObserver(emitter), UserTypeErrorObserver(emitter), c1.a.q.b.a.b, c1.a.q.b.a.c)
            }
        })
    }
}
