/*
 * Sealed states of a challenge list: placeholders, an error, an empty result, or loaded
 * challenges, each with loading flags.
 */
package ru.synetix.mobile.view.channel.challengelive

import ru.synetix.mobile.domain.model.channel.Challenge
import ru.synetix.mobile.view.common.error.ErrorType

sealed class CLState {

  object Placeholders : CLState()

  data class Error(val isLoading: Boolean, val errorType: ErrorType) : CLState()

  data class Empty(val isLoading: Boolean) : CLState()

  data class Data(val isLoading: Boolean, val challenges: List<ChallengeData>) : CLState() {
    /**
     * Each challenge carries its own loading flag, separate from the list-wide one.
     */
    data class ChallengeData(val challenge: Challenge, val isLoading: Boolean)
  }
  
}
