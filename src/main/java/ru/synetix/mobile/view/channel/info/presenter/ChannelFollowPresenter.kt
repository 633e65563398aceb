/*
 * Runs the follow and notification switches of a channel screen as a state machine. update is a
 * pure reducer that turns each FollowMutation into a new FollowBtnsState plus optional
 * FollowEffects, and effect runs those effects against the channel, current-user and push
 * repositories. Each asynchronous result goes back in as another mutation, so one gesture becomes
 * a chain of update and effect calls. pendingFollowState marks an operation in flight, and while
 * it is set, new switch gestures are ignored. Prompts leave as FollowAction, and the answers to
 * them are handled as mutations such as UnfollowConfirmed or UserReactedOnAppNotifsDialog.
 */
package ru.synetix.mobile.view.channel.info.presenter

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject
import kotlin.Pair
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.FollowState
import ru.synetix.mobile.domain.model.notification.NotificationSettings
import ru.synetix.mobile.domain.usecase.IsCurrentChannelUC
import ru.synetix.mobile.storage.repository.IChannelRepository
import ru.synetix.mobile.storage.repository.ICurrentUserRepository
import ru.synetix.mobile.storage.repository.IPushRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.noneNull
import ru.synetix.mobile.view.StatePresenter

/**
 * The mutations subject given here is the same one the effect callbacks push results into, so the
 * creator shares this input stream with the presenter. The presenter starts from a default
 * FollowBtnsState.
 */
class ChannelFollowPresenter(
    mutations: PublishSubject<FollowMutation>
) : StatePresenter<FollowBtnsState, FollowMutation, FollowAction, FollowEffect, Unit>(
    initialState = FollowBtnsState(),
    mutations = mutations
) {
    /**
     * All three repositories are filled by App.repositoryComponent.inject in init and are read
     * only from effect.
     */
    @Inject
    lateinit var channelRepository: IChannelRepository

    @Inject
    lateinit var currentUserRepository: ICurrentUserRepository

    @Inject
    lateinit var pushRepository: IPushRepository

    init {
        // This must finish before any effect runs, because every repository call there reads a
        // lateinit field that throws if it is still unset.
        App.repositoryComponent.inject(this)
    }

    /**
     * Reducer: it reads only state and mutation and returns the next state with the effects to
     * run. A null list means there is nothing to run, and update itself never touches a
     * repository.
     */
    override fun update(state: FollowBtnsState, mutation: FollowMutation): Pair<FollowBtnsState, List<FollowEffect>?> {
        return when (mutation) {
            is FollowMutation.UpdateChannel -> {
                val effects = mutableListOf<FollowEffect>()
                // reset, if channel or follow state changed
                if (state.channelId != mutation.channelId || state.followState != mutation.followState) {
                    effects.add(FollowEffect.Reset)
                }
                effects.add(
                    FollowEffect.LoadFollowEnabled(
                        channelId = mutation.channelId,
                        followState = mutation.followState,
                    )
                )
                // pendingFollowState is cleared because any chain still in flight belonged to the
                // previous channel or follow state.
                state.copy(
                    followState = mutation.followState,
                    pendingFollowState = null,
                    channelId = mutation.channelId,
                    channelName = mutation.channelName,
                ) to effects
            }
            is FollowMutation.FollowEnabledReceived -> {
                val followEnabled = mutation.followEnabled
                val optimisticFollowState = mutation.followState
                // When following is not allowed, followState becomes null. Example: on the user's
                // own channel, or when the user is not authorized, followState ends up null
                // whatever followState the channel reported.
                state.copy(followState = if (followEnabled) optimisticFollowState else null) to null
            }
            is FollowMutation.FollowSwitched -> {
                // state requested by the switch
                val wantsFollowState =
                    if (mutation.checked) FollowState.FOLLOWED_WITH_NOTIFS else FollowState.UNFOLLOWED
                // Ignore if channel info isn't loaded, something is pending or the state wouldn't change
                if (!noneNull(state.channelId, state.channelName)
                    || state.pendingFollowState != null
                    || wantsFollowState == state.followState
                ) {
                    // Returned unchanged. Example: checking the switch while already
                    // FOLLOWED_WITH_NOTIFS gives wantsFollowState equal to followState, so nothing
                    // happens. The same holds while any chain is pending.
                    state to null
                } else {
                    when (mutation.checked) {
                        // Marking the pending state here blocks further switch gestures until
                        // FollowSuccess or FollowError arrives.
                        true -> {
                            // User wants to follow channel
                            state.copy(
                                pendingFollowState = FollowState.FOLLOWED_WITH_NOTIFS
                            ) to list(
                                FollowEffect.Follow(
                                    channelId = state.channelId!!,
                                    channelName = state.channelName!!,
                                    follow = true
                                )
                            )
                        }
                        // Unfollowing sets no pending state and sends no request. It only asks for
                        // confirmation, and UnfollowConfirmed starts the actual request.
                        false -> {
                            // User wants to unfollow channel
                            state to list(
                                FollowEffect.Action(
                                    followAction = FollowAction.ShowUnfollowDialog
                                )
                            )
                        }
                    }
                }
            }
            is FollowMutation.UnfollowConfirmed -> {
                // Unlike the switch handlers, this does not check pendingFollowState. It only
                // needs the channel id and name that the Follow effect carries.
                if (noneNull(state.channelId, state.channelName)) {
                    state.copy(pendingFollowState = FollowState.UNFOLLOWED) to list(
                        FollowEffect.Follow(
                            channelId = state.channelId!!,
                            channelName = state.channelName!!,
                            follow = false
                        )
                    )
                } else {
                    state to null
                }
            }
            is FollowMutation.SubscribeNotificationsSwitched -> {
                // Only two transitions count: checking the switch while FOLLOWED_NO_NOTIFS, or
                // unchecking it while FOLLOWED_WITH_NOTIFS. Any other combination, a pending chain
                // or missing channel info returns the state unchanged.
                val isUserSubscribesHimself =
                    mutation.checked && state.followState == FollowState.FOLLOWED_NO_NOTIFS
                val isUserUnsubscribesHimself =
                    !mutation.checked && state.followState == FollowState.FOLLOWED_WITH_NOTIFS
                val isChannelInfoLoaded = noneNull(state.channelId, state.channelName)
                if ((!isUserSubscribesHimself && !isUserUnsubscribesHimself)
                    || state.pendingFollowState != null
                    || !isChannelInfoLoaded
                ) {
                    state to null
                } else {
                    when {
                        // Subscribing goes through a device-permission check first. Chain:
                        // RequestNotifsOnDeviceEnabled, then NotifsOnDeviceStatusReceived, then
                        // LoadAppNotifsEnabled with withMessage true, then
                        // NotifsInAppStatusReceived, and finally DoSubscribeNotifications.
                        isUserSubscribesHimself -> {
                            // Need to check, that on device notifs permission was granted
                            state.copy(pendingFollowState = FollowState.FOLLOWED_WITH_NOTIFS) to list(
                                FollowEffect.Action(
                                    followAction = FollowAction.RequestNotifsOnDeviceEnabled
                                )
                            )
                        }
                        isUserUnsubscribesHimself -> {
                            // Unsubscribing needs no permission check and goes straight to the
                            // server. SubscribeNotifificationsSuccess then copies this pending
                            // FOLLOWED_NO_NOTIFS into followState.
                            state.copy(pendingFollowState = FollowState.FOLLOWED_NO_NOTIFS) to list(
                                FollowEffect.DoSubscribeNotifications(
                                    channelId = state.channelId!!,
                                    channelName = state.channelName!!,
                                    subscribe = false,
                                )
                            )
                        }
                        else -> state to null
                    }
                }
            }
            is FollowMutation.FollowSuccess -> {
                // followState is not updated on a successful follow. It stays UNFOLLOWED, and the
                // later notification handlers read that as meaning this is a follow in progress.
                when (state.pendingFollowState) {
                    FollowState.UNFOLLOWED -> {
                        state.copy(
                            followState = FollowState.UNFOLLOWED,
                            pendingFollowState = null
                        ) to null
                    }

                    // pendingFollowState is kept, so the chain stays locked while device
                    // permission is checked.
                    FollowState.FOLLOWED_WITH_NOTIFS -> {
                        // User wants to receive notifications

                        state to list(
                            FollowEffect.Action(
                                followAction = FollowAction.RequestNotifsOnDeviceEnabled
                            )
                        )
                    }

                    else -> {
                        // Covers a null pending state, for example after UpdateChannel cleared it,
                        // and FOLLOWED_NO_NOTIFS. Neither kind of success changes the state.
                        state to null
                    }
                }
            }
            is FollowMutation.FollowError -> {
                // followState is left as it was before the request. Only the lock is released, so
                // the user can try again.
                state.copy(pendingFollowState = null) to null
            }
            is FollowMutation.NotifsOnDeviceStatusReceived -> {
                // Reached both after a follow, when followState is still UNFOLLOWED, and when
                // enabling notifications, when it is FOLLOWED_NO_NOTIFS.
                when (mutation.enabled) {
                    true -> {
                        // Notifications on device granted
                        // Check if notifications in app granted
                        val checkSilence = state.followState == FollowState.FOLLOWED_NO_NOTIFS
                        state to
                                list(
                                    FollowEffect.LoadAppNotifsEnabled(
                                        withMessage = checkSilence
                                    )
                                )
                    }

                    // Without device permission, a completed follow is recorded as
                    // FOLLOWED_NO_NOTIFS. An attempt to enable notifications is abandoned and
                    // explained with a dialog.
                    false -> {
                        // Notifications on device not allowed
                        if (state.followState == FollowState.UNFOLLOWED) {
                            // if user not follow channel, it already done, change states
                            state.copy(
                                followState = FollowState.FOLLOWED_NO_NOTIFS,
                                pendingFollowState = null
                            ) to null
                        } else {
                            // The lock is released before the dialog, so the later dialog answer
                            // needs no state change.
                            state.copy(pendingFollowState = null) to list(
                                FollowEffect.Action(
                                    followAction = FollowAction.ShowNotifsDisabledOnDeviceDialog
                                )
                            )
                        }
                    }
                }
            }
            is FollowMutation.UserReactedOnDeviceNotifsDialog -> {
                // Only the choice to open settings produces an effect. pendingFollowState was
                // already cleared when the dialog was requested.
                var effects: List<FollowEffect>? = null
                if (mutation.showSettings) {
                    effects = list(
                        FollowEffect.Action(
                            followAction = FollowAction.ShowDeviceNotifsSettings
                        )
                    )
                }
                state to effects
            }
            is FollowMutation.NotifsInAppStatusReceived -> {
                // followState still UNFOLLOWED means this check follows a successful follow. Any
                // other value means notifications are being enabled on an existing follow.
                val isSubscribeAction = state.followState == FollowState.UNFOLLOWED
                val notificationsIsAllowed = mutation.enabled
                when {
                    // Example: a follow from UNFOLLOWED with showLivePush true ends as
                    // FOLLOWED_WITH_NOTIFS without any further server call.
                    isSubscribeAction && notificationsIsAllowed -> {
                        // user wants follow, device will receive notif and notifs in app is allowed
                        state.copy(
                            followState = FollowState.FOLLOWED_WITH_NOTIFS,
                            pendingFollowState = null
                        ) to null
                    }
                    isSubscribeAction && !notificationsIsAllowed -> {
                        // user wants follow, device will receive notifs but, notifs in app isn't allowed
                        state.copy(
                            followState = FollowState.FOLLOWED_NO_NOTIFS,
                            pendingFollowState = null
                        ) to null
                    }
                    // Pending stays FOLLOWED_WITH_NOTIFS until the subscribe request answers.
                    !isSubscribeAction && notificationsIsAllowed -> {
                        // user already follow, turn on notifs
                        state to list(
                            FollowEffect.DoSubscribeNotifications(
                                channelId = state.channelId!!,
                                channelName = state.channelName!!,
                                subscribe = true
                            )
                        )
                    }
                    // pendingFollowState stays set while this dialog is open.
                    // UserReactedOnAppNotifsDialog either continues the chain or clears it.
                    !isSubscribeAction && !notificationsIsAllowed -> {
                        // user already follow, notifs in app not allowed
                        state to list(
                            FollowEffect.Action(
                                followAction = FollowAction.ShowNotifsDisabledInAppDialog
                            )
                        )
                    }
                    else -> throw Exception()
                }
            }
            is FollowMutation.NotifsInAppStatusError -> {
                // Whichever path led here, a failed settings load is recorded as
                // FOLLOWED_NO_NOTIFS and the chain is closed.
                state.copy(
                    followState = FollowState.FOLLOWED_NO_NOTIFS,
                    pendingFollowState = null
                ) to null
            }
            is FollowMutation.UserReactedOnAppNotifsDialog -> {
                // Declining the dialog only releases the lock, so followState keeps its earlier
                // value.
                if (mutation.turnOn) {
                    state to list(
                        FollowEffect.EnableStreamNotificationsInApp
                    )
                } else {
                    state.copy(pendingFollowState = null) to null
                }
            }
            is FollowMutation.NotifsInAppTurnOnResult -> {
                // The four branches mirror NotifsInAppStatusReceived, with the result of saving
                // app settings in place of the loaded flag.
                val isSubscribeAction = state.followState == FollowState.UNFOLLOWED
                val success = mutation.success
                when {
                    isSubscribeAction && success -> {
                        // user wants follow, device will receive notif and notifs in app is allowed
                        state.copy(
                            followState = FollowState.FOLLOWED_WITH_NOTIFS,
                            pendingFollowState = null
                        ) to null
                    }
                    isSubscribeAction && !success -> {
                        // user wants follow, device will receive notifs but, notifs in app isn't allowed
                        state.copy(
                            followState = FollowState.FOLLOWED_NO_NOTIFS,
                            pendingFollowState = null
                        ) to null
                    }
                    !isSubscribeAction && success -> {
                        // user already follow, turn on notifs
                        state to list(
                            FollowEffect.DoSubscribeNotifications(
                                channelId = state.channelId!!,
                                channelName = state.channelName!!,
                                subscribe = true
                            )
                        )
                    }
                    // Turning on app notifications failed, so the failure message is shown by the
                    // effect and only the lock is released.
                    !isSubscribeAction && !success -> {
                        // user already follow, turning on notifs in app failed
                        state.copy(pendingFollowState = null) to null
                    }
                    else -> throw Exception()
                }
            }
            is FollowMutation.SubscribeNotifificationsSuccess -> {
                // followState takes the pending value. Example: pending FOLLOWED_NO_NOTIFS after
                // unsubscribing becomes the new followState. If UpdateChannel cleared pending
                // meanwhile, followState becomes null.
                state.copy(
                    followState = state.pendingFollowState,
                    pendingFollowState = null
                ) to null
            }
            is FollowMutation.SubscribeNotificationsError -> {
                // On failure the state moves to the opposite of what was requested. Example: a
                // failed subscribe=true leaves FOLLOWED_NO_NOTIFS.
                state.copy(
                    followState = if (mutation.subscribe)
                        FollowState.FOLLOWED_NO_NOTIFS
                    else FollowState.FOLLOWED_WITH_NOTIFS,
                    pendingFollowState = null
                ) to null
            }
        }
    }

    /**
     * Runs one effect. Every result goes back into the reducer as a mutation, with the follow
     * success path using mutation() and the rest pushing to mutations. User-facing messages are
     * sent through action.
     */
    override fun effect(effect: FollowEffect) {
        // Reset clears compositeDisposable, disposing whatever it currently holds before work for
        // the new channel or follow state starts.
        when (effect) {
            is FollowEffect.Reset -> compositeDisposable.clear()
            is FollowEffect.LoadFollowEnabled -> {
                val isCurrentChannelUC = IsCurrentChannelUC(
                    repository = currentUserRepository,
                    channelId = effect.channelId
                ).execute()
                val isAuthorizedSingle = currentUserRepository.isAuthorized()
                // zip waits for both Singles. Following is enabled only when IsCurrentChannelUC
                // yields false and the user is authorized. Example: isCurrent true and
                // isAuthorized true gives false.
                Single.zip(
                    isCurrentChannelUC,
                    isAuthorizedSingle
                ) { isCurrent: Boolean, isAuthorized: Boolean -> !isCurrent && isAuthorized }
                    .execute { isEnabled ->
                        mutations.onNext(
                            FollowMutation.FollowEnabledReceived(
                                followEnabled = isEnabled,
                                followState = effect.followState
                            )
                        )
                    }
            }
            is FollowEffect.Follow -> {
                val followRequest =
                    if (effect.follow) channelRepository.followChannel(effect.channelId)
                    else channelRepository.unfollowChannel(effect.channelId)
                // Success shows the FOLLOWED or UNFOLLOWED message and reports FollowSuccess.
                // Failure shows an error message and reports FollowError, which only releases the
                // lock.
                followRequest.execute(
                    onComplete = {
                        // send ui action to show message to user
                        val saloType =
                            if (effect.follow) FollowSaloType.FOLLOWED else FollowSaloType.UNFOLLOWED
                        action(FollowAction.ShowSalo(saloType, effect.channelName))
                        mutation(FollowMutation.FollowSuccess(effect.follow))
                    },
                    onError = {
                        // send ui action to show message to user
                        val saloType = getErrorSaloType(it)
                        action(FollowAction.ShowSalo(saloType, effect.channelName))
                        mutations.onNext(FollowMutation.FollowError(true))
                    }
                )
            }
            is FollowEffect.LoadAppNotifsEnabled -> {
                // showLivePush alone decides whether app notifications count as enabled. A failed
                // load always produces NotifsInAppStatusError, and a message only when withMessage
                // is set.
                pushRepository.getNotificationSettings().execute(
                    onSuccess = { appSettings ->
                        mutations.onNext(
                            FollowMutation.NotifsInAppStatusReceived(
                                enabled = appSettings.showLivePush!!
                            )
                        )
                    },
                    onError = {
                        if (effect.withMessage) {
                            // send ui action to show message to user
                            action(FollowAction.ShowSalo(getErrorSaloType(it), ""))
                        }
                        mutations.onNext(FollowMutation.NotifsInAppStatusError)
                    },
                )
            }
            is FollowEffect.EnableStreamNotificationsInApp -> {
                // Saves a settings object with only showLivePush set to true. Either outcome is
                // reported as NotifsInAppTurnOnResult, and a failure also shows an error message.
                pushRepository.saveNotificationSettings(
                    NotificationSettings(
                        showLivePush = true
                    )
                ).execute(
                    onComplete = {
                        mutations.onNext(FollowMutation.NotifsInAppTurnOnResult(success = true))
                    },
                    onError = {
                        mutations.onNext(FollowMutation.NotifsInAppTurnOnResult(success = false))
                        // send ui action to show message to user
                        action(FollowAction.ShowSalo(getErrorSaloType(it), ""))
                    }
                )
            }
            is FollowEffect.DoSubscribeNotifications -> {
                // The same request serves both directions. subscribe selects the success message,
                // and on error it is passed on so the reducer can restore the opposite state.
                channelRepository.subscribeOnNotifications(
                    channelId = effect.channelId,
                    subscribe = effect.subscribe
                ).execute(
                    onComplete = {
                        val saloType = if (effect.subscribe) {
                            FollowSaloType.NOTIFICATIONS_SUBSCRIBED
                        } else {
                            FollowSaloType.NOTIFICATIONS_UNSUBSCRIBED
                        }
                        // send ui action to show message to user
                        action(FollowAction.ShowSalo(saloType, effect.channelName))
                        mutations.onNext(FollowMutation.SubscribeNotifificationsSuccess)
                    },
                    onError = {
                        val saloType = getErrorSaloType(it)
                        // send ui action to show message to user
                        action(FollowAction.ShowSalo(saloType, effect.channelName))
                        mutations.onNext(
                            FollowMutation.SubscribeNotificationsError(
                                subscribe = effect.subscribe
                            )
                        )
                    },
                )
            }
            is FollowEffect.Action -> action(effect.followAction)
        }
    }

    /**
     * Network and airplane-mode storage errors map to NETWORK_ERROR, and every other Throwable
     * maps to UNHANDLED_ERROR.
     */
    private fun getErrorSaloType(error: Throwable): FollowSaloType {
        return when (error) {
            is StorageError.NetworkError, is StorageError.AirplaneError -> FollowSaloType.NETWORK_ERROR
            else -> FollowSaloType.UNHANDLED_ERROR
        }
    }
}
