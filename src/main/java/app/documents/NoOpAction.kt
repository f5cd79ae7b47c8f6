/*
 * Shared RxJava Action whose run does nothing.
 */
package app.documents

import io.reactivex.functions.Action

val NoOpAction = Action {}
