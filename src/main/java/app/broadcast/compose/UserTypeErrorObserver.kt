package app.broadcast.compose

import android.util.Log
import com.melnerex.zalvarix.model.broadcast.GetUserTypeResponse

class UserTypeErrorObserver(private val emitter: c1.a.f_2<ArrayList<GetUserTypeResponse>>) : c1.a.p.b<Throwable> {

    /**
     * The failure is only logged and never forwarded to the emitter, so subscribers receive
     * neither data nor an error.
     */
    override fun accept(throwable: Throwable) {
        Log.e("ZalvaRix", "on error ${throwable}")

    }
}
