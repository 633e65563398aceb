/*
 * Turns an incoming intent's action and uri into exactly one StartData and passes it to the
 * attached view. process picks the result. A non-VIEW action or a null uri gives StartNothing. A
 * uri that java.net.URI cannot parse gives StartErrorScreen. Otherwise the result comes from
 * DeepLinkParser, and any parser error also becomes StartErrorScreen. Results go through a
 * BehaviorSubject, so a view that attaches after process has run still gets the value on the main
 * thread.
 */
package ru.synetix.mobile.view.deeplinkage

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

import java.net.URI

import ru.synetix.mobile.util.types.Either
import ru.synetix.mobile.util.types.left
import ru.synetix.mobile.util.types.right
import ru.synetix.mobile.view.BasePresenter

class DeeplinkPresenter : BasePresenter<IDeeplinkView>() {

    /**
     * A BehaviorSubject replays its latest value to each new subscriber. Every reattach therefore
     * receives the last StartData again.
     */
    private val launchEvent: Subject<StartData> = BehaviorSubject.create()

    override fun afterViewAttached(attachedView: IDeeplinkView) {
        super.afterViewAttached(attachedView)

        launchEvent
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.start(it)
            }.bind()
    }

    /**
     * For example, the action android.intent.action.MAIN gives StartNothing whatever the uri is.
     */
    fun process(action: String?, uri: Uri?) {
        when {
            action != Intent.ACTION_VIEW -> Single.just(StartNothing)
            uri == null -> Single.just(StartNothing)
            else -> uri.run {
                // An unparsable uri leads to the error screen
                val parsed: Either<Throwable, URI> = try {
                    // The URI constructor throws on strings such as "a b", because a bare space is
                    // not allowed.
                    right(URI(this.toString()))
                } catch (e: Throwable) {
                    left(e)
                }
                parsed
                    .fold(
                        { Single.just(StartErrorScreen) },
                        {
                            // onErrorReturn makes sure the subject never receives an error, which
                            // would end its stream for every later subscriber.
                            DeepLinkParser().getDataByUri(it)
                                .onErrorReturn { StartErrorScreen }
                        }
                    )
            }
        }.subscribe {
            // Values arrive on whatever thread the Single emits on. The switch to the main thread
            // happens only in afterViewAttached.
            launchEvent.onNext(it)
        }
            .bind()
    }
}
