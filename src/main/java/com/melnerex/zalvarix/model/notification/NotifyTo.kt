package com.melnerex.zalvarix.model.notification

import java.io.Serializable

/**
 * Whom a notification was sent to. It is only carried along (and stored as JSON text in the
 * notifyTo column); no caller reads a field, so it declares none.
 */
class NotifyTo : Serializable
