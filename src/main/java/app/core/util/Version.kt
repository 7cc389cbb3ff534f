/*
 * Immutable three-part version, packed into one Int at construction so that comparison, equality
 * and hashing all work on that single number. The constructor rejects any part outside 0 to 255
 * with an IllegalArgumentException. toString gives the parts back as major.minor.patch.
 */
package app.core.util

/**
 * 版本信息类
 * 用于比较版本号
 *
 * @param major 主版本号
 * @param minor 次版本号
 * @param patch 补丁版本号
 */
class Version(
    private val major: Int,
    private val minor: Int,
    private val patch: Int
) : Comparable<Version> {

    /** 版本号整数表示，用于版本比较 */
    private val versionCode: Int

    /**
     * compareTo returns the raw difference of the packed codes, so only its sign matters: 1.8.22
     * against 1.9.0 gives 67606 - 67840 = -234.
     */
    init {
        // 验证版本号范围
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Each component fits in 8 bits, so 1.8.22 packs to 65536 + 2048 + 22 = 67606. Ordering is
        // major, then minor, then patch. The maximum is 0xFFFFFF, so subtraction in compareTo
        // cannot overflow.
        versionCode = (major shl 16) or (minor shl 8) or patch
    }

    /**
     * 比较两个版本号
     * @param other 要比较的另一个版本
     * @return 当前版本小于、等于或大于另一个版本的负整数、0或正整数
     */
    override fun compareTo(other: Version): Int = versionCode - other.versionCode

    /**
     * 判断两个版本是否相等
     * @param other 要比较的另一个对象
     * @return 如果版本相等返回true，否则返回false
     */
    override fun equals(other: Any?): Boolean = when {
        // The same object is equal to itself without comparing codes.
        this === other -> true
        // Null and any non-Version are unequal; versions with the same three parts are equal, in
        // step with hashCode.
        other !is Version -> false
        else -> versionCode == other.versionCode
    }

    /**
     * 计算版本号的哈希值
     * @return 版本号哈希值
     */
    override fun hashCode(): Int = versionCode.hashCode()

    /**
     * 将版本转换为字符串表示
     * 格式: major.minor.patch
     */
    override fun toString(): String = "$major.$minor.$patch"

    /**
     * CURRENT is built when the class is first used, and its parts pass the range check.
     */
    companion object {
        /** 当前版本 */
        val CURRENT = Version(1, 8, 22)
    }
}
