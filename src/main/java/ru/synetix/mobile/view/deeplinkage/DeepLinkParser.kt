/*
 * Turns a deep-link string into a StartData result, then into a navigation target. getScreen
 * parses the string as a URI and falls back to StartErrorScreen when parsing fails. Otherwise it
 * runs getDataByUri on a fresh parser and blocks on the resulting Single. getDataByUri tests the
 * URI against matcher functions in a fixed order, and the first hit goes to a launcher, usually
 * after a transform pulls parameters out of the URI. mapToScreen then turns each StartData case
 * into a ScreenFromDeepPush value for the caller to act on.
 */
package ru.synetix.mobile.view.deeplinkage

import com.google.android.gms.safetynet.SafetyNet
import io.reactivex.rxjava3.core.Single
import java.net.URI
import javax.inject.Inject
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.interactor.IChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentChannelInteractor
import ru.synetix.mobile.domain.interactor.ICurrentUserInteractor
import ru.synetix.mobile.domain.interactor.IGameInteractor
import ru.synetix.mobile.domain.interactor.IStreamInteractor
import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.deeplinkage.launchers.ActivationLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ArchivesLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ChallengesLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ChannelIdLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ChannelNameLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ClipLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.FavoritesLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.GameLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.LeagueLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.LoginLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.PrivacyLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ProfileLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.RecoveryLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.StreamLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.SubscriptionsLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.VideosLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.WebLauncher
import ru.synetix.mobile.view.deeplinkage.matchers.MatchActivation
import ru.synetix.mobile.view.deeplinkage.matchers.MatchAllGames
import ru.synetix.mobile.view.deeplinkage.matchers.MatchArchiveStreamWithChannelName
import ru.synetix.mobile.view.deeplinkage.matchers.MatchArchives
import ru.synetix.mobile.view.deeplinkage.matchers.MatchChallenges
import ru.synetix.mobile.view.deeplinkage.matchers.MatchChannel
import ru.synetix.mobile.view.deeplinkage.matchers.MatchChannelNewFormat
import ru.synetix.mobile.view.deeplinkage.matchers.MatchClip
import ru.synetix.mobile.view.deeplinkage.matchers.MatchClips
import ru.synetix.mobile.view.deeplinkage.matchers.MatchGame
import ru.synetix.mobile.view.deeplinkage.matchers.MatchGeneral
import ru.synetix.mobile.view.deeplinkage.matchers.MatchLeague7
import ru.synetix.mobile.view.deeplinkage.matchers.MatchLogin
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenChannel
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenChannelSchedule
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenChannelVideos
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenFavorites
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenProfile
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenStreamWithChannelName
import ru.synetix.mobile.view.deeplinkage.matchers.MatchOpenSubscriptions
import ru.synetix.mobile.view.deeplinkage.matchers.MatchPrivacyPdf
import ru.synetix.mobile.view.deeplinkage.matchers.MatchProfile
import ru.synetix.mobile.view.deeplinkage.matchers.MatchRecovery
import ru.synetix.mobile.view.deeplinkage.matchers.MatchSpeedTest
import ru.synetix.mobile.view.deeplinkage.matchers.MatchStreamWithChannelId
import ru.synetix.mobile.view.deeplinkage.matchers.MatchVideos
import ru.synetix.mobile.view.deeplinkage.transforms.TransformActivation
import ru.synetix.mobile.view.deeplinkage.transforms.TransformArchiveStream
import ru.synetix.mobile.view.deeplinkage.transforms.TransformChallenges
import ru.synetix.mobile.view.deeplinkage.transforms.TransformChannelWithId
import ru.synetix.mobile.view.deeplinkage.transforms.TransformChannelWithName
import ru.synetix.mobile.view.deeplinkage.transforms.TransformClip
import ru.synetix.mobile.view.deeplinkage.transforms.TransformGame
import ru.synetix.mobile.view.deeplinkage.transforms.TransformProfile
import ru.synetix.mobile.view.deeplinkage.transforms.TransformRecovery
import ru.synetix.mobile.view.deeplinkage.transforms.TransformStream
import ru.synetix.mobile.view.navigation.Screens

/**
 * Holds the injected interactors and the launchers built from them. The launchers are created
 * lazily, on first use. init runs injection during construction, before any launcher can be read,
 * so the interactors are set by the time a launcher needs them.
 */
class DeepLinkParser {
    /**
     * These lateinit fields are filled only by App.interactorComponent.inject in init. Reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var streamInteractor: IStreamInteractor
    @Inject lateinit var currentChannelInteractor: ICurrentChannelInteractor
    @Inject lateinit var gameInteractor: IGameInteractor
    @Inject lateinit var currentUserInteractor: ICurrentUserInteractor
    @Inject lateinit var channelInteractor: IChannelInteractor

    /**
     * Each lazy launcher is built once per parser instance. getScreen creates a new DeepLinkParser
     * for every call, so launchers are not reused across getScreen calls.
     */
    private val streamLauncher by lazy { StreamLauncher(streamInteractor) }
    private val clipLauncher by lazy { ClipLauncher() }
    private val channelLauncher by lazy { ChannelIdLauncher(currentChannelInteractor) }
    private val gameLauncher by lazy { GameLauncher(gameInteractor) }
    /**
     * Typed as a plain function returning StartData, not as a launcher object. getDataByUri calls
     * it synchronously and wraps the result in Single.just.
     */
    private val generalLauncher: () -> StartData by lazy { ru.synetix.mobile.view.deeplinkage.launchers.GeneralLauncher }
    private val activationLauncher by lazy { ActivationLauncher(currentUserInteractor) }
    private val recoveryLauncher by lazy { RecoveryLauncher(currentUserInteractor) }
    private val channelNameLauncher by lazy { ChannelNameLauncher(currentChannelInteractor, channelInteractor) }
    private val challengesLauncher by lazy { ChallengesLauncher(currentChannelInteractor, channelInteractor) }
    private val subscriptionsLauncher by lazy { SubscriptionsLauncher() }
    private val profileLauncher by lazy { ProfileLauncher() }
    private val favoritesLauncher by lazy { FavoritesLauncher() }

    /**
     * Runs on every construction, including the extra instance that getScreen creates.
     */
    init {
        App.interactorComponent.inject(this)
    }

    /**
     * Blocks the calling thread until the launcher's Single finishes. Any error that Single emits
     * is replaced with StartErrorScreen, so the caller always gets a StartData value unless
     * something throws before the Single exists.
     */
    fun getScreen(deeplink: String): StartData {
        // URI.create throws for text that breaks URI syntax, such as a string containing a space.
        // Catching Throwable turns that, or any other throw from the call, into a left value
        // instead of letting it propagate.
        val either: Either<Throwable, URI> = try {
            right(URI.create(deeplink))
        } catch (e: Throwable) {
            left(e)
        }
        // The left branch skips matching entirely. The right branch runs getDataByUri on a new
        // DeepLinkParser, not on this one. If getDataByUri throws while building the Single,
        // before onErrorReturn is attached, that exception leaves getScreen uncaught.
        return either
            .fold(
                { Single.just(StartErrorScreen) },
                { DeepLinkParser().getDataByUri(it).onErrorReturn { StartErrorScreen } }
            )
            .blockingGet()
    }

    /**
     * Branches are tested from top to bottom, and only the first matcher that returns true is
     * used. Reordering branches can change which screen a URI opens whenever more than one matcher
     * would accept it. A URI that matches nothing yields StartErrorScreen without touching any
     * interactor.
     */
    fun getDataByUri(uri: URI): Single<StartData> {
        return when {
            // The only branch whose result is computed eagerly rather than by a launcher's Single.
            MatchGeneral(uri) -> Single.just(generalLauncher())

            MatchArchives(uri) -> ArchivesLauncher.launch()

            MatchVideos(uri) -> VideosLauncher.launch()

            // Three matchers share one path: the channel name is pulled from the URI and opened by
            // channelNameLauncher. The || operators short-circuit, so later matchers run only if
            // earlier ones fail.
            MatchOpenChannel(uri) || MatchOpenChannelSchedule(uri) || MatchOpenChannelVideos(uri) -> {
                channelNameLauncher.launch(TransformChannelWithName(uri))
            }
            MatchChannel(uri) || MatchChannelNewFormat(uri) -> {
                channelLauncher.launch(TransformChannelWithId(uri))
            }
            // Uses the same name transform as the branch above but calls launchWithOpenClips. This
            // branch is reached only when none of the three open-channel matchers accepted the
            // URI.
            MatchClips(uri) -> {
                channelNameLauncher.launchWithOpenClips(TransformChannelWithName(uri))
            }
            MatchClip(uri) -> {
                clipLauncher.launch(TransformClip(uri))
            }
            MatchChallenges(uri) -> {
                challengesLauncher.launch(TransformChallenges(uri))
            }
            // Both name-based stream matchers share TransformArchiveStream, while the id-based
            // matcher below uses TransformStream. Because of branch order, a URI accepted by both
            // kinds goes down this path.
            MatchOpenStreamWithChannelName(uri) || MatchArchiveStreamWithChannelName(uri) -> {
                streamLauncher.launch(TransformArchiveStream(uri))
            }
            MatchStreamWithChannelId(uri) -> {
                streamLauncher.launch(TransformStream(uri))
            }
            MatchOpenSubscriptions(uri) -> {
                subscriptionsLauncher.launch()
            }
            // MatchOpenProfile is tested before MatchProfile. A URI it accepts opens launchOwn
            // with no argument and never reaches the transform-based launch below.
            MatchOpenProfile(uri) -> {
                profileLauncher.launchOwn()
            }
            MatchProfile(uri) ->{
                profileLauncher.launch(TransformProfile(uri))
            }
            MatchOpenFavorites(uri) -> {
                favoritesLauncher.launch()
            }
            MatchPrivacyPdf(uri) -> {
                PrivacyLauncher.launch()
            }
            // The no-argument launch is chosen before MatchGame is tried. Only URIs rejected here
            // get a game id extracted by TransformGame.
            MatchAllGames(uri) -> {
                gameLauncher.launch()
            }
            MatchGame(uri) -> {
                gameLauncher.launch(TransformGame(uri))
            }
            MatchActivation(uri) -> {
                activationLauncher.launch(TransformActivation(uri))
            }
            MatchRecovery(uri) -> {
                // The launcher takes a single Pair argument: the transformed recovery data plus a
                // SafetyNet client built from the application context.
                recoveryLauncher.launch(TransformRecovery(uri) to SafetyNet.getClient(App.context))
            }
            // Unlike the lazy fields, a new WebLauncher is built on each match. It receives the
            // whole URI along with the fixed label.
            MatchSpeedTest(uri) -> {
                WebLauncher(uri, "Speedtest").launch()
            }
            MatchLogin(uri) -> {
                LoginLauncher.launch()
            }
            MatchLeague7(uri) -> {
                LeagueLauncher.launch()
            }
            else -> Single.just(StartErrorScreen)
        }
    }


    /**
     * A when expression with no else branch, so the listed cases must cover every StartData
     * subtype for this to compile. A new subtype therefore needs a branch here. Most cases become
     * OpenNavScreen.SimpleNavScreens. StartNothing and StartPrivacy become ActivityOptions values,
     * and StartActivatedAccount becomes ActivateAccount wrapping LoginEmailScreen with true.
     */
    fun mapToScreen(startData: StartData): ScreenFromDeepPush {
        return when (startData) {
            is StartStream ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.StreamScreen(startData.mediaContainerId, startData.channelId))
            is StartClip ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.ClipScreen(startData.clipId)
                )
            is StartChannel ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.ChannelScreen(startData.channelId, startData.isNeedOpenClips)
                )
            is StartChallenges ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.CLScreen(startData.isCurrent, startData.channelId, startData.channelName)
                )
            is StartProfile ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.ProfileScreen(startData.isCurrent, startData.profileId)
                )
            is StartGame ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.GameScreen(startData.gameId)
                )
            is StartAllGames ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.AllGamesScreen())
            is ChannelBanned ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.ChannelBannedScreen())
            is StartRecovery ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.PasswordChangeScreen(startData.temporalToken)
                )
            is StartRecoveryError ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.PasswordDeeplinkErrorScreen())
            is StartErrorScreen -> ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.DeeplinkErrorScreen())
            is StartNothing -> ScreenFromDeepPush.ActivityOptions.StartNothing
            is StartActivatedAccount ->
                ScreenFromDeepPush.OpenNavScreen.ActivateAccount(
                    Screens.LoginEmailScreen(startData.resId, true)
                )
            is StartActivationErrorScreen ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.ActivationErrorScreen())
            is StartSubscriptions ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.SubscriptionsScreen())
            is StartFavorites ->
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.FollowedChannelsScreen(true)
                )
            is StartPrivacy -> ScreenFromDeepPush.ActivityOptions.OpenUrl
            is StartLogin -> ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.LoginScreen())
            is WebView -> {
                // Destructures the pair held in data. The unchecked cast of asset to String throws
                // if asset is null or of another type. url is passed on through toString, and the
                // third screen argument is always null.
                val (url, asset) = startData.data
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.WebViewScreen(url.toString(), asset as String, null))

            }
            is StartLeague7 -> {
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.LeagueScreen())
            }
            is ArchivesScreen -> {
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(Screens.ArchiveStreamsScreen())
            }
            is VideosScreen -> {
                // Opens the tags stream screen with an empty list, so no tag from the deep link is
                // carried over.
                ScreenFromDeepPush.OpenNavScreen.SimpleNavScreens(
                    Screens.TagsStreamsScreen(
                        emptyList()
                    )
                )
            }
        }
    }
}
