/*
 * Provides one ReCaptchaRepository per component, bound as IReCaptchaRepository; it takes no other
 * dependencies from the graph.
 */
package ru.synetix.mobile.dagger.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.synetix.mobile.storage.repository.IReCaptchaRepository
import ru.synetix.mobile.storage.repository.ReCaptchaRepository

@Module
class ReCaptchaModule {

    @Provides
    @Singleton
    fun provideReCaptchaRepository(): IReCaptchaRepository {
        return ReCaptchaRepository()
    }
}
