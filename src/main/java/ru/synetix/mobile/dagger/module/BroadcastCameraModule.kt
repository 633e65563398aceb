/*
 * Provides objects scoped to BroadcastCameraScope, so everything injected within one such
 * component shares the same MediaContainer subject and the same presenter holder.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

import ru.synetix.mobile.dagger.scope.BroadcastCameraScope
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.util.types.Holder
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraPresenter

@Module
class BroadcastCameraModule {

    /**
     * Subject, хранящий последний переданный MediaContainer
     */
    @Provides
    @BroadcastCameraScope
    fun provideMCSubject(): Subject<MediaContainer> = BehaviorSubject.create()

    /**
     * Only a Holder built with no arguments is created here; the presenter itself is not
     * constructed by this module.
     */
    @Provides
    @BroadcastCameraScope
    fun provideCameraPresenter(): Holder<BroadcastCameraPresenter> = Holder()
}
