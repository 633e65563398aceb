/*
 * Binds the custom block editing presenter only under IStatePresenter with these four type
 * arguments, so injection must ask for that exact generic type, not EditCustomBlockPresenter.
 */
package ru.synetix.mobile.dagger.component

import dagger.Module
import dagger.Provides
import ru.synetix.mobile.dagger.scope.ScreenScope
import ru.synetix.mobile.view.IStatePresenter
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockAction
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockInitData
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockMutation
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockPresenter
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockState

@Module
class EditCustomChannelBlockModule {
    /**
     * Created once per component instance and reused for every later request from it.
     */
    @ScreenScope
    @Provides
    fun providePresenter(): IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData> =
        EditCustomBlockPresenter()
}
