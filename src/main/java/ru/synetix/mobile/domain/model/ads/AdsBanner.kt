/*
 * Holds an advertising banner as an image string and a link string.
 */
package ru.synetix.mobile.domain.model.ads

data class AdsBanner(val image: String, val link: String)
