package runtime

/**
 * The type with only one value: the Unit object.
 */
object Unit {
    /**
     * This prints "kotlin.Unit" even though the object lives in package runtime.
     */
    override fun toString(): String = "kotlin.Unit"
}
