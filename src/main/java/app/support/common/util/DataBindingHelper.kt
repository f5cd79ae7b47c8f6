package app.support.common.util

/**
 * Helpers the binding and screen code share under one name.
 */
object DataBindingHelper {

    /**
     * The text followed by the value's string form ("null" for a null value), e.g. for an error
     * message naming what was received.
     */
    @JvmStatic
    fun concat(text: String?, value: Any?): String = text + value
}
