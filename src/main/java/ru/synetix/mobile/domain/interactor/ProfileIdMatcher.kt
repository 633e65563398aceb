/*
 * Returns true only when a non-null id equals the stored profile id.
 */
package ru.synetix.mobile.domain.interactor

import io.reactivex.rxjava3.functions.Function

class ProfileIdMatcher(private val profileId: Long) : Function<Long?, Boolean> {

    override fun apply(id: Long?): Boolean = id != null && profileId == id

}
