/*
 * Hosts the game picker screen, connecting a search field and a list controller to
 * GamePickerPresenter and returning the chosen game to the caller. User input goes out as
 * mutations through presenter.mutate: search text changes and item clicks. The presenter's
 * subscription calls back into render for list and loader states, and into action for one-shot
 * events. Callers start the screen with createIntent and read the selected Game from the result
 * intent under GAME_KEY. The activity's MainScope runs the subscription and is cancelled on
 * destroy, before the presenter is unsubscribed.
 */
package ru.synetix.mobile.view.broadcast_display.gamepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_gamepicker.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.synetix.mobile.R
import ru.synetix.mobile.util.extension.view.addTextChangedListener
import ru.synetix.mobile.util.extension.view.hide
import ru.synetix.mobile.util.extension.view.scrollToFirst
import ru.synetix.mobile.util.extension.view.show
import ru.synetix.mobile.view.BaseActivity
import ru.synetix.mobile.view.common.error.ErrorType

class GamePickerActivity : BaseActivity(), CoroutineScope by MainScope() {

    private val presenter = GamePickerPresenter()
    private var controller = GamePickerController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithToolbar(R.layout.activity_gamepicker)
        supportActionBar?.setTitle(R.string.gamepicker_stream_category)
        // launch dispatches onto the main thread, so the subscribe body only starts after onCreate
        // has returned, by which time initViews has already attached the controller.
        launch { presenter.subscribe(::render, ::action) }
        initViews()
    }

    private fun initViews() {
        gamepicker_games_recycler_view.setController(controller)
        // Empty text, for example after the field is cleared, sends no mutation, so the results
        // already shown stay on screen.
        gamepicker_search.addTextChangedListener(
            afterTextChange = {
                if (it.isNotEmpty()) {
                    // A lone space is wiped instead of being searched for
                    if (it == " ") {
                        // setText fires this listener again with empty text, which the isNotEmpty
                        // check then ignores.
                        gamepicker_search.setText("")
                    } else {
                        presenter.mutate(GamePickerMutation.SearchTextChanged(it))
                    }
                }
            }
        )
        controller.setOnItemClicklistener { item ->
            presenter.mutate(GamePickerMutation.GameSelected(item))
        }
        // After every rebuild (games, placeholders or no-result) the list jumps back to the top,
        // so a new result set is seen from its first item.
        controller.adapter.addModelBuildListener {
            gamepicker_games_recycler_view.scrollToFirst()
        }
    }

    override fun onDestroy() {
        // The scope is cancelled first so the subscription coroutine stops before the presenter is
        // released.
        cancel()
        presenter.unsubscribe()
        gamepicker_games_recycler_view.clear()
        super.onDestroy()
    }

    fun action(action: GamePickerAction) {
        when (action) {
            is GamePickerAction.CloseWithResult -> {
                val intent = Intent()
                // putExtra only accepts the Game because it is Parcelable or Serializable, and
                // callers read it back under GAME_KEY.
                intent.putExtra(GAME_KEY, action.game)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            is GamePickerAction.ErrorSnack -> {
                // Error types other than Unhandled and Network are dropped without any message.
                when (action.errorType) {
                    is ErrorType.Unhandled -> {
                        showUnhandledError(action.errorType.throwable)
                    }
                    is ErrorType.Network -> {
                        showDefaultNetworkError(null)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * List states replace the controller's contents, while Loader only toggles the progress view
     * and leaves the list as it is.
     */
    fun render(state: GamePickerState) {
        when (state) {
            is GamePickerState.PopularGames -> {
                // Passing true makes the popular list build with the fast-pick header above it;
                // search results get no header.
                controller.setGames(state.games, true)
            }
            is GamePickerState.Placeholders -> {
                controller.showPlaceHolders()
            }
            is GamePickerState.SearchGames -> {
                controller.setGames(state.games)
            }
            is GamePickerState.SearchNoData -> {
                controller.showNoSearchResult()
            }

            is GamePickerState.Loader -> {
                if (state.show) {
                    gamepicker_progress.show()
                } else {
                    gamepicker_progress.hide()
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GamePickerActivity::class.java)
        }

        val GAME_KEY = "game_key"
    }
}
