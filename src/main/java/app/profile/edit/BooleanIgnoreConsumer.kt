/*
 * An RxJava 1 action that accepts a nullable Boolean and discards it.
 */
package app.profile.edit

import rx.functions.Action1 as b

object BooleanIgnoreConsumer : b<Boolean?> { override fun call(value: Boolean?) {} }
