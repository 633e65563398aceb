package ru.synetix.mobile.util

import java.net.URI

/**
 * drop(1) removes the empty element before the leading slash, so "/a/b" gives [a, b].
 */
val URI.maybePathSegments get() = path?.split('/')?.drop(1)

val URI.pathSegments get() = maybePathSegments.orEmpty()

/**
 * A key without '=' maps to an empty string, and a repeated key keeps its last value.
 */
val URI.maybeQueryParams get() = query?.split("&")?.map { it.split("=").let { pair -> pair[0] to pair.getOrElse(1) { "" } } }?.toMap()

val URI.queryParams get() = maybeQueryParams.orEmpty()
