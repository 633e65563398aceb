package ru.synetix.mobile.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.storage.service.network.NetworkManager
import ru.synetix.mobile.storage.service.network.dto.ProductBenefitDto
import ru.synetix.mobile.storage.service.network.dto.UserXpTransactionDto
import ru.synetix.mobile.storage.service.network.dto.response.ChatHistoryItem.Info
import ru.synetix.mobile.storage.service.network.dto.stream.UserSettingDto
import ru.synetix.mobile.storage.service.network.request.NewSettingsList

/**
 * The Gson adapters in storage/service/network/adapter, through NetworkManager's own Gson and
 * Retrofit on what the stub server sends (seed.json).
 */
@RunWith(RobolectricTestRunner::class)
class GsonAdaptersTest {

    @Before
    fun setUp() {
        AppDriver.resetServer()
        AppDriver.logIn("alice", "alice-pass")
    }

    /** ChatItemTypeAdapter picks the info class by "type" (chat history of alice's stream 5001). */
    @Test
    fun chatHistoryItemsTakeTheirInfoClassFromTheType() {
        val items = NetworkManager.requestStreamMessages(5001, 0, 20, null).blockingGet().result
            .associateBy { it.id }

        val message = items.getValue("m-1").info as Info.Message
        assertEquals("hi alice", message.message)
        assertEquals("bob", message.userLogin)
        assertEquals(1101L, (items.getValue("m-3").info as Info.Sticker).sticker.id)
        val subscription = items.getValue("m-4").info as Info.Subscription
        assertEquals("carol" to "1 month", subscription.userName to subscription.periodName)
    }

    /** UserXpTransactionTypeAdapter reads the meta by xp_change_type. */
    @Test
    fun xpTransactionMetaFollowsTheChangeType() {
        val byType = NetworkManager.requestXpTransactions(0, 20).blockingGet().result.associateBy { it.type }

        val transfer = byType.getValue("XP_TRANSFER")
        assertEquals(-100, transfer.xpValue)
        assertEquals(UserXpTransactionDto.Meta.Transfer(102, "bobplays"), transfer.meta)
        assertEquals(UserXpTransactionDto.Meta.Reward("Watch a stream"), byType.getValue("QUEST_REWARD").meta)
    }

    /** ProductBenefitTypeAdapter: alice sells a subscription whose benefit is her sticker pack 11. */
    @Test
    fun subscriptionBenefitIsTheStickerPack() {
        val product = NetworkManager.getSellingSubscriptions(1).blockingGet().result.single()

        assertEquals(listOf(ProductBenefitDto.StickerPack(11)), product.benefits)
    }

    /**
     * UserSettingTypeAdapter both ways: the seeded notification settings are read, a change is
     * written as setting_key/setting_value, and the next read shows it.
     */
    @Test
    fun notificationSettingsAreReadAndWrittenBack() {
        val before = NetworkManager.getNotificationSettings().blockingGet().result
        val mobile = before.filterIsInstance<UserSettingDto.Notifications.Mobile>().single()
        assertEquals(true, mobile.live)
        assertEquals(false, before.filterIsInstance<UserSettingDto.Notifications.Email>().single().live)

        NetworkManager.saveNotificationSettings(
            NewSettingsList(listOf(UserSettingDto.Notifications.Mobile(live = false, news = null)))
        ).blockingGet()

        val after = NetworkManager.getNotificationSettings().blockingGet().result
        assertEquals(false, after.filterIsInstance<UserSettingDto.Notifications.Mobile>().single().live)
    }
}
