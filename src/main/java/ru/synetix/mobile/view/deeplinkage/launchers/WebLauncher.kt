/*
 * Wraps a URI and a title in a WebView start instruction. The no-argument launch pairs the
 * constructor values, while the override uses whatever pair it is given.
 */
package ru.synetix.mobile.view.deeplinkage.launchers

import io.reactivex.rxjava3.core.Single
import java.net.URI
import ru.synetix.mobile.view.deeplinkage.Launcher
import ru.synetix.mobile.view.deeplinkage.StartData
import ru.synetix.mobile.view.deeplinkage.WebView

class WebLauncher(
    val uriLink: URI,
    val title: String
) : Launcher<Pair<URI, String>> {

    fun launch(): Single<StartData> = launch(uriLink to title)

    override fun launch(inputData: Pair<URI, String>): Single<StartData> {
        return Single.just(WebView(inputData))
    }
}
