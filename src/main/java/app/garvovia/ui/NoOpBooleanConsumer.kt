/*
 * Singleton RxJava 1 action that ignores every Boolean it receives, including null.
 */
package app.garvovia.ui

object NoOpBooleanConsumer : rx.functions.Action1<Boolean?> {
  override fun call(p0: Boolean?) { // No-op
  }
}
