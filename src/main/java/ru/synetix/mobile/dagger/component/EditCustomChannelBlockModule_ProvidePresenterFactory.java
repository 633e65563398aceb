/*
 * Adapts EditCustomChannelBlockModule.providePresenter to the Factory interface. get() delegates
 * to the static providePresenter, which calls the module on every invocation with no caching, so
 * whether presenters are shared depends on how callers wrap this factory. A null from the module
 * is turned into a NullPointerException carrying the given message.
 */
package ru.synetix.mobile.dagger.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.synetix.mobile.view.IStatePresenter;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockAction;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockInitData;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockMutation;
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockState;

public final class EditCustomChannelBlockModule_ProvidePresenterFactory implements Factory<IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData>> {
  private final EditCustomChannelBlockModule module;

  public EditCustomChannelBlockModule_ProvidePresenterFactory(EditCustomChannelBlockModule module) {
    this.module = module;
  }

  @Override
  public IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData> get() {
    return providePresenter(module);
  }

  public static EditCustomChannelBlockModule_ProvidePresenterFactory create(
      EditCustomChannelBlockModule module) {
    return new EditCustomChannelBlockModule_ProvidePresenterFactory(module);
  }

  /**
   * The static form lets a caller get a checked presenter straight from a module instance without
   * creating a factory object.
   */
  public static IStatePresenter<EditCustomBlockState, EditCustomBlockMutation, EditCustomBlockAction, EditCustomBlockInitData> providePresenter(
      EditCustomChannelBlockModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
