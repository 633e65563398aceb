/*
 * Sets the screen result provider, the presenter and the list of back-press listeners on a
 * JoinLeagueDialog. The three providers are kept from construction. injectMembers asks each
 * provider for one value and passes it to the matching static setter, which assigns the dialog's
 * field directly.
 */
package ru.synetix.mobile.view.league.join;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import ru.synetix.mobile.view.BackPressedListener;
import ru.synetix.mobile.view.navigation.screenresult.ScreenResultProvider;

public final class JoinLeagueDialog_MembersInjector implements MembersInjector<JoinLeagueDialog> {

    private final Provider<ScreenResultProvider> resultProvider;
    private final Provider<JoinLeaguePresenter> presenterProvider;
    /**
     * A single get call supplies the whole List of BackPressedListener, so the dialog receives
     * that list object itself rather than its elements one by one.
     */
    private final Provider<List<BackPressedListener>> backProcessorsProvider;

    public JoinLeagueDialog_MembersInjector(Provider<ScreenResultProvider> resultProvider,
                                            Provider<JoinLeaguePresenter> presenterProvider,
                                            Provider<List<BackPressedListener>> backProcessorsProvider) {
        this.resultProvider = resultProvider;
        this.presenterProvider = presenterProvider;
        this.backProcessorsProvider = backProcessorsProvider;
    }

    @Override
    public void injectMembers(JoinLeagueDialog fragment) {
        // The order here differs from ChooseLeagueFragment: the result provider is set first and
        // the back-press list last. If any get fails, the fields after it stay unset.
        injectResultProvider(fragment, resultProvider.get());
        injectPresenter(fragment, presenterProvider.get());
        injectBackProcessors(fragment, backProcessorsProvider.get());
    }

    public static MembersInjector<JoinLeagueDialog> create(Provider<ScreenResultProvider> resultProvider,
                                                     Provider<JoinLeaguePresenter> presenterProvider,
                                                     Provider<List<BackPressedListener>> backProcessorsProvider) {
        return new JoinLeagueDialog_MembersInjector(resultProvider, presenterProvider, backProcessorsProvider);
    }

    public static void injectResultProvider(JoinLeagueDialog instance, ScreenResultProvider resultProvider) {
        instance.resultProvider = resultProvider;
    }

    public static void injectPresenter(JoinLeagueDialog instance, JoinLeaguePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectBackProcessors(JoinLeagueDialog instance, List<BackPressedListener> backProcessors) {
        // Keeps the reference exactly as passed, so an empty list is stored as empty and null is
        // stored as null.
        instance.backProcessors = backProcessors;
    }
}
