package runtime

/** Container for the association between [major], [minor], and [patch] version components. */
class Version(
    /** Major version component. */
    @JvmField val major: Int,
    /** Minor version component. */
    @JvmField val minor: Int,
    /** Patch version component. */
    @JvmField val patch: Int,
) : Comparable<Version> {

    init {
        // Each component must fit in 8 bits so the packed value keeps the order. For example,
        // 1.4.20 packs to 65536 + 1024 + 20 = 66580.
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    /** All three components packed into one comparable number. */
    @JvmField val version: Int = (major shl 16) + (minor shl 8) + patch

    /**
     * The packed values lie in 0..16777215, so this subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = version - other.version

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherVersion = other as? Version ?: return false
        // Equality uses the packed value, matching compareTo and hashCode.
        return version == otherVersion.version
    }

    override fun hashCode(): Int = version

    override fun toString(): String = "$major.$minor.$patch"

    companion object {

        @JvmField
        val CURRENT: Version = Version(1, 4, 20)
    }
}
