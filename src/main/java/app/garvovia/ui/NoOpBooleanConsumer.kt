package app.garvovia.ui

/**
 * Used where a Boolean callback is required but the value has no effect.
 */
object NoOpBooleanConsumer : j1.j.b<Boolean?> {
  override fun a(p0: Boolean?) { // No-op
  }
}
