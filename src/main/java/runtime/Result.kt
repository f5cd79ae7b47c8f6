package runtime

import java.io.Serializable

/**
 * A discriminated union that encapsulates a successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T> : Serializable {

    /**
     * Holds a failure value.
     */
    class Failure(
        @JvmField val exception: Throwable
    ) : Serializable {

        /**
         * Equality relies on Throwable.equals, which is identity unless overridden.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(result: Any?): Throwable? =
            if (result is Failure) result.exception else null
    }

}
