/*
 * Parses a dotted version name into three integer parts and orders versions part by part, with
 * missing parts counted as 0 and any suffix after the last '-' dropped.
 */
package ru.synetix.mobile.storage.service.firebase.dto

class AppVersion(name: String) : Comparable<AppVersion> {
    private val major: Int
    private val minor: Int
    private val extra: Int

    init {
        // For example, "2.5-beta" becomes "2.5", giving 2, 5 and 0, which prints as 2.5.0.
        val versionList = name.substringBeforeLast('-').split('.')

        this.major = versionList.getOrNull(0)?.toInt() ?: 0
        this.minor = versionList.getOrNull(1)?.toInt() ?: 0
        this.extra = versionList.getOrNull(2)?.toInt() ?: 0
    }

    override fun compareTo(other: AppVersion): Int {
        if (this.major != other.major) {
            return this.major.compareTo(other.major)
        }

        if (this.minor != other.minor) {
            return this.minor.compareTo(other.minor)
        }

        if (this.extra != other.extra) {
            return this.extra.compareTo(other.extra)
        }

        return 0
    }

    override fun toString(): String = "$major.$minor.$extra"
}
