package ru.synetix.mobile.storage

import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.synetix.mobile.App
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.dagger.module.CacheModule
import ru.synetix.mobile.dagger.module.DatabaseModule
import ru.synetix.mobile.dagger.module.StreamModule
import ru.synetix.mobile.domain.interactor.LeagueType
import ru.synetix.mobile.domain.model.stream.MediaContainer
import ru.synetix.mobile.domain.model.stream.Tag
import ru.synetix.mobile.domain.usecase.SaveWatchProgressUC
import ru.synetix.mobile.storage.service.network.NetworkManager

/**
 * greenDAO under Robolectric's SQLite: media containers go from the server through
 * StreamRepository into DatabaseManager (containers, users, channels, games, tags and the join
 * tables) and come back from the cache as they came from the network.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {

    @Before
    fun setUp() = AppDriver.resetServer()

    @Test
    fun containerRoundTripKeepsRelationsAndLocalWatchProgress() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val repository = StreamModule().provideStreamRepository(
            NetworkManager, DatabaseModule(app).provideDatabaseManager(), CacheModule().provideStreamCache()
        )

        // fetched (live 1001: game 1, tags 1 and 2) and cached
        val fetched = repository.getMediaContainer(1001).blockingGet()
        val cached = repository.getCachedMediaContainer(1001).blockingGet()
        assertEquals(fetched.stored(), cached.stored())
        assertEquals(listOf(1L), cached.games.map { it.id })
        // tag 2 is the league tag: it must come back as one
        assertEquals(listOf(Tag.Default(1, "Speedrun"), Tag.League(2, "League S7", LeagueType.LS_S7_STREAMERS)),
            cached.tags.sortedBy { it.id })

        // the player's watch progress is kept when the container is fetched again
        val closedAt = Calendar.getInstance()
        SaveWatchProgressUC(repository).run(1001, 42_000, closedAt).blockingAwait()
        repository.getMediaContainer(1001).blockingGet()
        val again = repository.getCachedMediaContainer(1001).blockingGet()
        assertEquals(42_000L, again.watchProgress)
        assertEquals(closedAt.timeInMillis / 1000, again.closedTime!!.timeInMillis / 1000)
    }

    /** What the cache stores of a container (service info and local progress aside). */
    private fun MediaContainer.stored() = listOf(
        id, hostId, name, description, preview, videoUrl, status, creationDate.timeInMillis, duration.toSeconds(),
        currentViewers, totalViewers, authUsers, isHighDefinition, isHighFps, matureContent,
        profile.id, profile.username, channel.id, channel.name, games.map { it.id to it.name }, tags.sortedBy { it.id }
    )
}
