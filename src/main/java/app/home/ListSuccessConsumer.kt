package app.home

import android.util.Log

/**
 * Ignores the value it receives and always emits the list given at construction.
 */
class ListSuccessConsumer<T>(val emitterTask: EmitterTask, val arrayList: ArrayList<*>) : c1.a.p.b<ArrayList<*>> {

    override fun accept(t: ArrayList<*>?) {
        Log.e("ZalvaRix", "on success")
        (emitterTask.emitter as c1.a.q.e.b.b.a<ArrayList<*>>).d(arrayList)
    }
}
