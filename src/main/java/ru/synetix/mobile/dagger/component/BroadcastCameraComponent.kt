/*
 * Dagger graph for the broadcast camera screen, built on ViewComponent plus BroadcastCameraModule;
 * the activity and chat fragment share its @BroadcastCameraScope objects when both are injected
 * from one component instance.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import ru.synetix.mobile.dagger.module.BroadcastCameraModule
import ru.synetix.mobile.dagger.scope.BroadcastCameraScope
import ru.synetix.mobile.view.broadcast_camera.view.BroadcastCameraActivity
import ru.synetix.mobile.view.broadcast_camera.view.chat_view.BroadcastCameraChatFragment

@BroadcastCameraScope
@Component(dependencies = [ViewComponent::class], modules = [BroadcastCameraModule::class])
interface BroadcastCameraComponent {
    fun inject(view: BroadcastCameraActivity)
    fun inject(view: BroadcastCameraChatFragment)
}
