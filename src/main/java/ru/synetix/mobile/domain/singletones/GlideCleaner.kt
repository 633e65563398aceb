/*
 * Every three minutes, starting at once, Glide's disk cache is cleared off the main thread and
 * then its memory cache is cleared on the main thread, where Glide requires clearMemory to run.
 */
package ru.synetix.mobile.domain.singletones

import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.synetix.mobile.App
import ru.synetix.mobile.util.mainThread

class GlideCleaner {

    fun run() {
        Observable.interval(0, 3, TimeUnit.MINUTES).subscribeOn(Schedulers.single()).doOnNext {
            Glide.get(App.context).clearDiskCache()
        }.observeOn(mainThread()).doOnNext {
            Glide.get(App.context).clearMemory()
        }.subscribe({}, {})
    }
}
