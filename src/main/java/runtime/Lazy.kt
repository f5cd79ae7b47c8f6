package runtime

/**
 * Holds a value of type [T].
 */
interface Lazy<T> {
    /**
     * Nothing here fixes when value is computed or whether it is cached.
     */
    val value: T

}
