/*
 * Keeps a full broadcast URL string alongside its list of parameters.
 */
package ru.synetix.mobile.domain.model.broadcast

data class BroadcastUrl(val fullUrl: String, val params: List<BroadcastParam>)
