package ru.synetix.mobile.view.channel.challengelive

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.synetix.mobile.App
import ru.synetix.mobile.domain.error.StorageError
import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.storage.repository.ICLRepository
import ru.synetix.mobile.util.extension.list
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.view.StatePresenter
import ru.synetix.mobile.view.common.error.ErrorType

/**
 * Side effects of the challenges screen: repository calls run in the presenter's scope on the IO
 * dispatcher and report back through mutations; the rest become view actions.
 */
sealed class CLEffect {
    object Load : CLEffect()
    data class Accept(val challenge: Challenge) : CLEffect()
    data class Decline(val challenge: Challenge) : CLEffect()
    data class Complete(val challenge: Challenge) : CLEffect()
    data class Approve(val challenge: Challenge) : CLEffect()
    data class Reject(val challenge: Challenge) : CLEffect()
    data class ViewAction(val action: CLAction) : CLEffect()
}

/**
 * Challenges of one channel. The list starts as placeholders; every change of a challenge is sent
 * to the server and the answer replaces the card, while the card shows its own loading flag.
 */
class CLPresenter(
    private val channelId: Long
) : StatePresenter<CLState, CLMutation, CLAction, CLEffect, Unit>(CLState.Placeholders) {

    companion object {
        const val CL_SITE_URL = "https://challenge.live"
    }

    @Inject
    lateinit var repository: ICLRepository

    init {
        App.repositoryComponent.inject(this)
        mutations.onNext(CLMutation.LoadChallenges)
    }

    override fun update(state: CLState, mutation: CLMutation): Pair<CLState, List<CLEffect>?> =
        when (mutation) {
            is CLMutation.LoadChallenges -> CLState.Placeholders to CLEffect.Load.list()

            is CLMutation.Refresh -> when (state) {
                // The first load is still running.
                is CLState.Placeholders -> state to null
                is CLState.Error -> state.copy(isLoading = true) to CLEffect.Load.list()
                is CLState.Empty -> state.copy(isLoading = true) to CLEffect.Load.list()
                is CLState.Data -> state.copy(isLoading = true) to CLEffect.Load.list()
            }

            is CLMutation.Challenges ->
                if (mutation.challenges.isEmpty()) {
                    CLState.Empty(isLoading = false) to null
                } else {
                    CLState.Data(isLoading = false, challenges = mutation.challenges) to null
                }

            is CLMutation.LoadError -> when (state) {
                // A failed refresh keeps the list already shown and reports the error.
                is CLState.Data -> state.copy(isLoading = false) to
                        CLEffect.ViewAction(CLAction.Snack(getErrorType(mutation.throwable))).list()
                else -> CLState.Error(isLoading = false, errorType = getErrorType(mutation.throwable)) to null
            }

            is CLMutation.Site -> state to CLEffect.ViewAction(CLAction.OpenUrl(CL_SITE_URL)).list()

            is CLMutation.Sponsor ->
                state to mutation.challenge.donationUrl?.let { CLEffect.ViewAction(CLAction.OpenUrl(it)).list() }

            is CLMutation.Decline -> state to CLEffect.ViewAction(CLAction.DeclineDialog(mutation.challenge)).list()

            is CLMutation.Reject -> state to CLEffect.ViewAction(CLAction.RejectDialog(mutation.challenge)).list()

            is CLMutation.Accept -> state.withLoading(mutation.challenge.id, true) to CLEffect.Accept(mutation.challenge).list()

            is CLMutation.DeclineConfirmed -> state.withLoading(mutation.challenge.id, true) to CLEffect.Decline(mutation.challenge).list()

            is CLMutation.Complete -> state.withLoading(mutation.challenge.id, true) to CLEffect.Complete(mutation.challenge).list()

            is CLMutation.Approve -> state.withLoading(mutation.challenge.id, true) to CLEffect.Approve(mutation.challenge).list()

            is CLMutation.RejectConfirmed -> state.withLoading(mutation.challenge.id, true) to CLEffect.Reject(mutation.challenge).list()

            is CLMutation.ChallengeUpdate -> if (state is CLState.Data) {
                state.copy(challenges = state.challenges.map {
                    if (it.challenge.id == mutation.challenge.challenge.id) mutation.challenge else it
                }) to null
            } else {
                stateError(state, mutation)
            }

            is CLMutation.ChallengeDelete -> if (state is CLState.Data) {
                val challenges = state.challenges.filter { it.challenge.id != mutation.challengeId }
                if (challenges.isEmpty()) {
                    CLState.Empty(isLoading = state.isLoading) to null
                } else {
                    state.copy(challenges = challenges) to null
                }
            } else {
                stateError(state, mutation)
            }

            is CLMutation.UpdateError -> state.withLoading(mutation.challengeId, false) to
                    CLEffect.ViewAction(CLAction.Snack(getErrorType(mutation.throwable))).list()
        }

    override fun effect(effect: CLEffect) {
        when (effect) {
            is CLEffect.Load -> launch(Dispatchers.IO) {
                val mutation = try {
                    CLMutation.Challenges(
                        repository.loadChallenges(channelId).map { CLState.Data.ChallengeData(it, isLoading = false) }
                    )
                } catch (e: Exception) {
                    CLMutation.LoadError(e)
                }
                mutation(mutation)
            }
            is CLEffect.Accept -> updateChallenge(effect.challenge) { repository.acceptChallenge(it.id) }
            is CLEffect.Complete -> updateChallenge(effect.challenge) { repository.completeChallenge(it.id) }
            is CLEffect.Approve -> updateChallenge(effect.challenge) { repository.approveChallenge(it.id) }
            is CLEffect.Reject -> updateChallenge(effect.challenge) { repository.rejectChallenge(it.id) }
            is CLEffect.Decline -> if (effect.challenge.status == Challenge.Status.ACCEPT_WAITING) {
                // A challenge declined before its start is gone from the channel.
                launch(Dispatchers.IO) {
                    val mutation = try {
                        repository.declineChallengeBeforeStart(effect.challenge.id)
                        CLMutation.ChallengeDelete(effect.challenge.id)
                    } catch (e: Exception) {
                        CLMutation.UpdateError(effect.challenge.id, e)
                    }
                    mutation(mutation)
                }
            } else {
                updateChallenge(effect.challenge) { repository.declineChallengeAfterStart(it.id) }
            }
            is CLEffect.ViewAction -> action(effect.action)
        }
    }

    /**
     * The server's answer replaces the card; no answer leaves the old card, with its loading flag
     * cleared.
     */
    private fun updateChallenge(challenge: Challenge, request: suspend (Challenge) -> Challenge?) {
        launch(Dispatchers.IO) {
            val mutation = try {
                val updated = request(challenge) ?: challenge
                CLMutation.ChallengeUpdate(CLState.Data.ChallengeData(updated, isLoading = false))
            } catch (e: Exception) {
                CLMutation.UpdateError(challenge.id, e)
            }
            mutation(mutation)
        }
    }

    private fun CLState.withLoading(challengeId: String, isLoading: Boolean): CLState =
        if (this is CLState.Data) {
            copy(challenges = challenges.map {
                if (it.challenge.id == challengeId) it.copy(isLoading = isLoading) else it
            })
        } else {
            this
        }

    private fun getErrorType(throwable: Throwable): ErrorType = when (throwable) {
        is StorageError.NetworkError -> ErrorType.Network { mutation(CLMutation.Refresh) }
        is StorageError.AirplaneError -> ErrorType.Airplane
        else -> ErrorType.Unhandled(throwable) { mutation(CLMutation.Refresh) }
    }

    private fun stateError(state: CLState, mutation: CLMutation): Pair<CLState, List<CLEffect>?> {
        safeThrow(IllegalStateException("Cannot mutate $state with $mutation"))
        return state to null
    }
}
