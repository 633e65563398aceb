/*
 * Maps each supported file kind to its filename extension; PDF is the only entry.
 */
package ru.synetix.mobile.storage

enum class FileSuffix(val suffix: String) {
    PDF(".pdf"),
}
