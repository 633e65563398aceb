/*
 * Dagger module providing one shared stream for tag selection events.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Singleton
import ru.synetix.mobile.view.start.games.tagsstreams.NewSelectedTags

@Module
class TagsViewModule {
    /**
     * PublishSubject keeps no history, so subscribers see only NewSelectedTags emitted after they
     * subscribe.
     */
    @Provides
    @Singleton
    fun provideFilterTagsEvents(): Subject<NewSelectedTags> = PublishSubject.create()
}
