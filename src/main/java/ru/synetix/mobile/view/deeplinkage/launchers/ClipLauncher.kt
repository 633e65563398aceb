/*
 * Wraps a clip id from a deep link in StartClip and emits it at once, with no lookup and no error
 * path.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartClip
import ru.synetix.mobile.view.deeplinkage.StartData

class ClipLauncher : Launcher<Long> {
    override fun launch(inputData: Long): Single<StartData> {
        return Single.just(StartClip(inputData))
    }
}
