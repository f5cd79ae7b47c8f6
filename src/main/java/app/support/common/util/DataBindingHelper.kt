package app.support.common.util

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melnerex.zalvarix.common.AppApplication
import io.reactivex.ObservableEmitter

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

    /**
     * The string resource's text from the app's resources; expression names the call it stands
     * for.
     */
    @JvmStatic
    fun getCheckedString(resId: Int, expression: String): String =
        AppApplication.instance.resources.getString(resId)

    /**
     * Logs the exception's message under the tag; name is the logged value's name.
     */
    @JvmStatic
    fun logException(e: Throwable, name: String, tag: String) {
        // e.message may be null; toString then logs the text "null" instead of throwing.
        Log.e(tag, e.message.toString())
    }

    /**
     * Ends the emitter's stream with the error and returns the prefix followed by the value.
     */
    @JvmStatic
    fun describeError(emitter: ObservableEmitter<*>, throwable: Throwable, prefix: String, value: Any?, name: String): String {
        // The stream ends even if the caller ignores the returned text. On an emitter that has
        // already terminated, RxJava routes the error to RxJavaPlugins.onError.
        emitter.onError(throwable)
        // A null value appends "null", e.g. prefix "got " with null gives "got null".
        return prefix + value
    }

    /**
     * Logs the message under the tag; name is the message's name.
     */
    @JvmStatic
    fun logMessage(throwable: Throwable, message: String, name: String, tag: String) {
        // The throwable itself is not logged; only message reaches Log.e.
        Log.e(tag, message)
    }

    /**
     * The string stored under key in the app's preferences, or defValue; the name arguments name
     * the values checked.
     */
    @JvmStatic
    fun getPreference(key: String, keyName: String, defValue: String, defValueName: String, prefKey: String, prefDefValue: String): String? =
        AppApplication.sharedPref.getString(key, defValue)

    /**
     * Inflates the data-binding layout with the parent's inflater; expression names the call it
     * stands for.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(parent: ViewGroup, name: String, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, expression: String): T =
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, root, attachToRoot)
}
