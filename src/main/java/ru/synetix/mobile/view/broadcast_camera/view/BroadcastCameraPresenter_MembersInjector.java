/*
 * Fills six fields of an existing BroadcastCameraPresenter, an interactor, four repositories and a
 * camera manager, each from its own Provider. The constructor or create stores the providers.
 * injectMembers then calls each provider once and hands the value to the matching static setter.
 * Code that already holds a value can call one setter on its own without running the rest.
 */
package ru.synetix.mobile.view.broadcast_camera.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.domain.interactor.IBroadcastInteractor;
import ru.synetix.mobile.storage.repository.IBroadcastRepository;
import ru.synetix.mobile.storage.repository.ICurrentChannelRepository;
import ru.synetix.mobile.storage.repository.IEventRepository;
import ru.synetix.mobile.storage.repository.ILeagueRepository;
import ru.synetix.mobile.storage.service.broadcast.camera.BroadcastCameraManager;

public final class BroadcastCameraPresenter_MembersInjector implements MembersInjector<BroadcastCameraPresenter> {
  /**
   * One Provider per injected field; all six are kept for the injector's lifetime and read again
   * on every injectMembers call.
   */
  private final Provider<IBroadcastInteractor> broadcastInteractorProvider;

  private final Provider<IBroadcastRepository> broadcastRepoProvider;

  private final Provider<IEventRepository> eventrepositoryProvider;

  private final Provider<ICurrentChannelRepository> currentChannelRepoProvider;

  private final Provider<ILeagueRepository> leagueRepoProvider;

  private final Provider<BroadcastCameraManager> cameraManagerProvider;

  /**
   * Takes the providers in the same order as create; each parameter type is distinct, so a
   * misplaced argument fails to compile rather than filling the wrong field.
   */
  public BroadcastCameraPresenter_MembersInjector(
      Provider<IBroadcastInteractor> broadcastInteractorProvider,
      Provider<IBroadcastRepository> broadcastRepoProvider,
      Provider<IEventRepository> eventrepositoryProvider,
      Provider<ICurrentChannelRepository> currentChannelRepoProvider,
      Provider<ILeagueRepository> leagueRepoProvider,
      Provider<BroadcastCameraManager> cameraManagerProvider) {
    this.broadcastInteractorProvider = broadcastInteractorProvider;
    this.broadcastRepoProvider = broadcastRepoProvider;
    this.eventrepositoryProvider = eventrepositoryProvider;
    this.currentChannelRepoProvider = currentChannelRepoProvider;
    this.leagueRepoProvider = leagueRepoProvider;
    this.cameraManagerProvider = cameraManagerProvider;
  }

  public static MembersInjector<BroadcastCameraPresenter> create(
      Provider<IBroadcastInteractor> broadcastInteractorProvider,
      Provider<IBroadcastRepository> broadcastRepoProvider,
      Provider<IEventRepository> eventrepositoryProvider,
      Provider<ICurrentChannelRepository> currentChannelRepoProvider,
      Provider<ILeagueRepository> leagueRepoProvider,
      Provider<BroadcastCameraManager> cameraManagerProvider) {
    // Uses the same argument order as the constructor and adds nothing beyond calling it.
    return new BroadcastCameraPresenter_MembersInjector(broadcastInteractorProvider, broadcastRepoProvider, eventrepositoryProvider, currentChannelRepoProvider, leagueRepoProvider, cameraManagerProvider);
  }

  @Override
  public void injectMembers(BroadcastCameraPresenter instance) {
    // Fields are set in declaration order, with one provider get per field; if a provider throws,
    // the fields before it are already assigned and those after it stay unset.
    injectBroadcastInteractor(instance, broadcastInteractorProvider.get());
    injectBroadcastRepo(instance, broadcastRepoProvider.get());
    injectEventrepository(instance, eventrepositoryProvider.get());
    injectCurrentChannelRepo(instance, currentChannelRepoProvider.get());
    injectLeagueRepo(instance, leagueRepoProvider.get());
    // Each call asks the camera manager provider anew, so two presenters injected by one injector
    // share a manager only if that provider returns the same instance.
    injectCameraManager(instance, cameraManagerProvider.get());
  }

  public static void injectBroadcastInteractor(BroadcastCameraPresenter instance,
      IBroadcastInteractor broadcastInteractor) {
    // Plain field assignment with no null check; it compiles because the presenter's field is
    // visible within the package both classes share.
    instance.broadcastInteractor = broadcastInteractor;
  }

  public static void injectBroadcastRepo(BroadcastCameraPresenter instance,
      IBroadcastRepository broadcastRepo) {
    instance.broadcastRepo = broadcastRepo;
  }

  public static void injectEventrepository(BroadcastCameraPresenter instance,
      IEventRepository eventrepository) {
    instance.eventrepository = eventrepository;
  }

  public static void injectCurrentChannelRepo(BroadcastCameraPresenter instance,
      ICurrentChannelRepository currentChannelRepo) {
    instance.currentChannelRepo = currentChannelRepo;
  }

  public static void injectLeagueRepo(BroadcastCameraPresenter instance,
      ILeagueRepository leagueRepo) {
    instance.leagueRepo = leagueRepo;
  }

  public static void injectCameraManager(BroadcastCameraPresenter instance,
      BroadcastCameraManager cameraManager) {
    instance.cameraManager = cameraManager;
  }
}
