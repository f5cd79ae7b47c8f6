/*
 * On any stream error, posts ShowListRunnable to the GarvoViaTabActivity's UI thread; the
 * throwable itself is not inspected.
 */
package app.garvovia.ui

import com.melnerex.zalvarix.presentation.saving_flow.GarvoViaTabActivity

class GarvoViaErrorConsumer<T>(val activity: GarvoViaTabActivity) : io.reactivex.functions.Consumer<Throwable> {

  override fun accept(p0: Throwable?) {
    activity.runOnUiThread(
        ShowListRunnable(
            this
        )
    )
  }
}
