/*
 * Shared Runnable whose run does nothing when invoked.
 */
package app.documents

val NoOpRunnable = Runnable { }
