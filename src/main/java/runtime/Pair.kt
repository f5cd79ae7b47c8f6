package runtime

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * Pair exhibits value semantics, i.e. two pairs are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 * @constructor Creates a new instance of Pair.
 */
class Pair<out A, out B>(
    @JvmField
    val first: A,
    @JvmField
    val second: B

) : Serializable {

    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The star projection lets pairs with different type arguments compare equal when their
        // components do.
        return other is Pair<*, *> && first == other.first && second == other.second
    }

    /**
     * A null component hashes as 0, so (null, null) hashes to 0.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
