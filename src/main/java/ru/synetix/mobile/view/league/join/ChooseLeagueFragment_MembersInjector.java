/*
 * Fills the three injectable fields of a ChooseLeagueFragment from Dagger providers. The
 * constructor, or create, keeps the providers. injectMembers then takes one value from each
 * provider and writes it through the matching static inject method. Other code can also call those
 * static methods to set a single field on its own. The fields are written by plain assignment, so
 * they must be visible inside this package.
 */
package ru.synetix.mobile.view.league.join;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.synetix.mobile.view.navigation.NavigationManager;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class ChooseLeagueFragment_MembersInjector implements MembersInjector<ChooseLeagueFragment> {

    /**
     * There is one provider per injected field. Each provider is asked for a value on every
     * injectMembers call, so whether fragments share an instance depends on how the binding is
     * scoped.
     */
    private final Provider<JoinLeaguePresenter> presenterProvider;
    private final Provider<ScreenResultProvider> screenResultProvider;
    private final Provider<NavigationManager> navigationManagerProvider;

    public ChooseLeagueFragment_MembersInjector(Provider<JoinLeaguePresenter> presenterProvider,
                                                Provider<ScreenResultProvider> screenResultProvider,
                                                Provider<NavigationManager> navigationManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.screenResultProvider = screenResultProvider;
        this.navigationManagerProvider = navigationManagerProvider;
    }

    @Override
    public void injectMembers(ChooseLeagueFragment fragment) {
        // Fields are set in the order presenter, screen result provider, navigation manager. If a
        // provider's get throws, the fields set before it keep their new values and the later ones
        // are left untouched.
        injectPresenter(fragment, presenterProvider.get());
        injectScreenResultProvider(fragment, screenResultProvider.get());
        injectNavigationManager(fragment, navigationManagerProvider.get());
    }

    public static MembersInjector<ChooseLeagueFragment> create(Provider<JoinLeaguePresenter> presenterProvider,
                                                               Provider<ScreenResultProvider> screenResultProvider,
                                                               Provider<NavigationManager> navigationManagerProvider) {
        return new ChooseLeagueFragment_MembersInjector(presenterProvider, screenResultProvider, navigationManagerProvider);
    }

    public static void injectPresenter(ChooseLeagueFragment instance, JoinLeaguePresenter presenter) {
        // Stores the argument as given, with no null check, and replaces any earlier value.
        instance.presenter = presenter;
    }

    public static void injectScreenResultProvider(ChooseLeagueFragment instance,
                                                  ScreenResultProvider screenResultProvider) {
        instance.screenResultProvider = screenResultProvider;
    }

    public static void injectNavigationManager(ChooseLeagueFragment instance, NavigationManager navigationManager) {
        instance.navigationManager = navigationManager;
    }
}
