package app.profile.edit

import j1.j.b

/**
 * Discards every value it receives, including null.
 */
object BooleanIgnoreConsumer : b<Boolean?> { override fun a(value: Boolean?) {} }
