/*
 * Separate singleton graph that fills PlayerPresenter's injected members. It shares NetworkModule
 * and DatabaseModule with RepositoryComponent, but nothing links the two components, so each
 * builds its own singleton instances.
 */
package ru.synetix.mobile.dagger.component

import dagger.Component
import javax.inject.Singleton
import ru.synetix.mobile.dagger.module.DatabaseModule
import ru.synetix.mobile.dagger.module.NetworkModule
import ru.synetix.mobile.dagger.module.PlayerModule
import ru.synetix.mobile.dagger.module.UserSettingsModule
import ru.synetix.mobile.view.player.PlayerPresenter

@Singleton
@Component(
    modules = [
        PlayerModule::class,
        UserSettingsModule::class,
        NetworkModule::class,
        DatabaseModule::class
    ]
)
interface PlayerComponent {
    fun inject(presenter: PlayerPresenter)
}
