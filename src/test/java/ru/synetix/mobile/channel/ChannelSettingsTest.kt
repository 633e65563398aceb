package ru.synetix.mobile.channel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import java.io.File
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.view.channel.links.ChannelLinksFragment
import ru.synetix.mobile.view.channel.links.newlink.ChooseLinkTypeFragment
import ru.synetix.mobile.view.channel.links.newlink.NewChannelLinkFragment
import ru.synetix.mobile.view.settings.channel.AddBlockDialog
import ru.synetix.mobile.view.settings.channel.AddChannelBlockView
import ru.synetix.mobile.view.settings.channel.AvatarEditorFragment
import ru.synetix.mobile.view.settings.channel.BlockEditDialog
import ru.synetix.mobile.view.settings.channel.ChannelNameSettingFragment
import ru.synetix.mobile.view.settings.channel.ChannelDescriptionSettingFragment
import ru.synetix.mobile.view.settings.channel.EditableChannelInfoBlockView
import ru.synetix.mobile.view.settings.channel.editblock.BlockImageEditorFragment
import android.widget.Switch
import ru.synetix.mobile.view.settings.channel.ChannelSettingsFragment
import ru.synetix.mobile.view.settings.channel.editblock.EditCustomBlockFragment
import ru.synetix.mobile.view.navigation.Screens
import ru.synetix.mobile.view.start.MainActivity
import ru.synetix.mobile.storage.service.preference.Preferences

/** Own channel settings (CS1-CS7) change what the server holds. */
@RunWith(RobolectricTestRunner::class)
class ChannelSettingsTest {

    @Before
    fun reset() = AppDriver.resetServer()

    /** CS1 + CS2: settings show the channel; a blank name gets the screen's message, a new name is saved. */
    @Test
    fun cs1cs2_renameChannel() {
        val main = openSettings("alice", "alice-pass")
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "alice", "Schedule")
        main.findViewById<View>(R.id.channel_settings_name).performClick()
        AppDriver.waitUntil("name screen") { main.fragments<ChannelNameSettingFragment>().any { it.isResumed } }
        val input = main.fragments<ChannelNameSettingFragment>().single().requireView()
            .findViewById<View>(R.id.channel_text_setting_form).findViewById<EditText>(R.id.view_edit_input)
        AppDriver.waitUntil("name filled") { input.text.toString() == "alice" }
        input.setText("")
        waitForTexts({ main.screen<ChannelNameSettingFragment>() }, "At least")
        input.setText("alice2")
        main.findViewById<View>(R.id.channel_text_setting_save).performClick()
        AppDriver.waitUntil("name saved on the server") { httpGet("/api/v2/channels/101").contains("\"channel_name\":\"alice2\"") }
    }

    /** CS2: a new description is saved and shown; switching the info block off is saved and read back on the next opening. */
    @Test
    fun cs2_editDescriptionAndToggleInfo() {
        val main = openSettings("alice", "alice-pass")
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Any% runs, chat is friendly")
        main.infoBlock()!!.findViewById<View>(R.id.editable_info_block_edit).performClick()
        AppDriver.waitUntil("description screen") { main.fragments<ChannelDescriptionSettingFragment>().any { it.isResumed } }
        val input = main.fragments<ChannelDescriptionSettingFragment>().single().requireView()
            .findViewById<View>(R.id.channel_text_setting_form).findViewById<EditText>(R.id.view_edit_input)
        AppDriver.waitUntil("description filled") { input.text.toString() == "Any% runs, chat is friendly" }
        input.setText("x".repeat(401))
        waitForTexts({ main.screen<ChannelDescriptionSettingFragment>() }, main.getString(R.string.editing_error_too_long))
        input.setText("Glitchless runs on weekends")
        main.findViewById<View>(R.id.channel_text_setting_save).performClick()
        AppDriver.waitUntil("description saved on the server") {
            httpGet("/api/v2/channels/101").contains("\"channel_description\":\"Glitchless runs on weekends\"")
        }
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Glitchless runs on weekends")

        val infoSwitch = { main.infoBlock()?.findViewById<View>(R.id.editable_info_block_switch)?.findViewById<Switch>(R.id.view_switch_switch) }
        assertTrue(infoSwitch()!!.isChecked)
        infoSwitch()!!.performClick()
        AppDriver.waitUntil("info block off on the server") { httpGet("/api/v2/channels/101").contains("\"channel_description_enabled\":false") }
        main.navigationManager.back()
        AppDriver.waitUntil("settings closed") { main.fragments<ChannelSettingsFragment>().none { it.isResumed } }
        main.navigationManager.open(Screens.ChannelSettingsScreen())
        AppDriver.waitUntil("switch read back off") {
            main.fragments<ChannelSettingsFragment>().any { it.isResumed } && infoSwitch()?.let { it.isShown && !it.isChecked } == true
        }
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Glitchless runs on weekends")
    }

    /** CS4: a picture picked for a block is cropped in the block image editor, uploaded, and saved with the block. */
    @Test
    fun cs4_blockImageUpload() {
        val main = openSettings("alice", "alice-pass")
        val editor = openBlockImageEditor(main)
        main.findViewById<View>(R.id.block_image_editor_done).performClick()
        AppDriver.waitUntil("image on the block editor") {
            main.fragments<BlockImageEditorFragment>().isEmpty() && editor()?.findViewById<View>(R.id.block_edit_image)?.isShown == true
        }
        AppDriver.waitUntil("save enabled") { editor()!!.findViewById<View>(R.id.block_edit_save).isEnabled }
        editor()!!.findViewById<View>(R.id.block_edit_save).performClick()
        AppDriver.waitUntil("block image on the server") {
            httpGet("/api/v2/channels/101/custom_blocks").contains("/images/uploads/")
        }
    }

    /** CS4 error path: when the upload fails, the image editor stays open with its message, and the block gets no image. */
    @Test
    fun cs4_blockImageUploadFailure() {
        val main = openSettings("alice", "alice-pass")
        openBlockImageEditor(main)
        dropCalls("^/api/upload")
        main.findViewById<View>(R.id.block_image_editor_done).performClick()
        waitForTexts({ main.window.decorView }, main.getString(R.string.avatar_editor_error))
        assertTrue(main.fragments<BlockImageEditorFragment>().single().isResumed)
        assertFalse(httpGet("/api/v2/channels/101/custom_blocks").contains("/images/uploads/"))
    }

    /**
     * Schedule block -> edit -> choose an image -> the system picker hands a picture over -> the block image editor shows it.
     * Returns the block editor's view (made anew when the image editor closes over it).
     */
    private fun openBlockImageEditor(main: MainActivity): () -> View? {
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        main.screen<ChannelSettingsFragment>()!!.seek("Schedule")!!.blockItem().findViewById<View>(R.id.channel_block_more).performClick()
        AppDriver.waitUntil("block dialog") { main.fragments<BlockEditDialog>().any { it.view != null } }
        main.fragments<BlockEditDialog>().single().requireView().findViewById<View>(R.id.dialog_block_edit_edit).performClick()
        AppDriver.waitUntil("block editor") { main.fragments<EditCustomBlockFragment>().any { it.isResumed } }
        val editor = { main.fragments<EditCustomBlockFragment>().singleOrNull()?.view }
        assertFalse(editor()!!.findViewById<View>(R.id.block_edit_image).isShown)
        editor()!!.findViewById<View>(R.id.block_edit_choose_image_btn).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertTrue(picker.intent.action == Intent.ACTION_GET_CONTENT)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        AppDriver.waitUntil("block image editor with the picture") {
            main.fragments<BlockImageEditorFragment>().any { it.isResumed } &&
                main.findViewById<ImageView>(R.id.block_image_editor_image)?.drawable != null
        }
        // The screen shows a frame before the user taps done: the editor sets its crop frame up when first drawn.
        main.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        return editor
    }

    private fun dropCalls(path: String) {
        val connection = URL("https://streaming.example/__stub/drop?path=$path").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        check(connection.responseCode == 200)
        connection.disconnect()
    }

    /** CS5: a block is deleted after confirmation. */
    @Test
    fun cs5_deleteBlock() {
        val main = openSettings("alice", "alice-pass")
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        main.screen<ChannelSettingsFragment>()!!.seek("Schedule")!!.blockItem().findViewById<View>(R.id.channel_block_more).performClick()
        AppDriver.waitUntil("block dialog") { main.fragments<BlockEditDialog>().any { it.view != null } }
        main.fragments<BlockEditDialog>().single().requireView().findViewById<View>(R.id.dialog_block_edit_remove).performClick()
        AppDriver.waitUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).performClick()
        AppDriver.waitUntil("block deleted on the server") { !httpGet("/api/v2/channels/101/custom_blocks").contains("Schedule") }
    }

    /** CS5: a social block is added to a channel that has none. */
    @Test
    fun cs5_addSocialBlock() {
        val bob = openSettings("bob", "bob-pass")
        AppDriver.waitUntil("add block button") { bob.addBlockButton() != null }
        bob.addBlockButton()!!.performClick()
        AppDriver.waitUntil("add block dialog") { bob.fragments<AddBlockDialog>().any { it.view != null } }
        bob.fragments<AddBlockDialog>().single().requireView().findViewById<View>(R.id.dialog_add_block_social).performClick()
        AppDriver.waitUntil("social block on the server") { httpGet("/api/v2/channels/102/custom_blocks").contains("SOCIAL_BLOCK") }
        // the links screen opens on the answer: wait for it, or it opens while the next test starts
        AppDriver.waitUntil("links screen") { bob.fragments<ChannelLinksFragment>().any { it.isResumed } }
    }

    /** CS3: a picture picked in the system picker is cropped and uploaded as the channel's avatar. */
    @Test
    fun cs3_changeAvatar() {
        val main = openSettings("alice", "alice-pass")
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        main.findViewById<View>(R.id.channel_settings_change_avatar).performClick()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertTrue(picker.intent.action == Intent.ACTION_GET_CONTENT)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        try { AppDriver.waitUntil("avatar editor with the picture") {
            main.fragments<AvatarEditorFragment>().any { it.isResumed } &&
                main.findViewById<ImageView>(R.id.avatar_editor_image)?.drawable != null
        } } catch (e: AssertionError) {
            throw AssertionError("${e.message}; fragments: ${main.supportFragmentManager.all().map { "${it.javaClass.simpleName}:${it.lifecycle.currentState}" }}")
        }
        main.findViewById<View>(R.id.avatar_editor_done).performClick()
        AppDriver.waitUntil("new avatar on the server") { httpGet("/api/v2/channels/101").contains("/images/uploads/") }
    }

    /** CS4: a custom block with a title and text is added through the block editor. */
    @Test
    fun cs4_addCustomBlock() {
        val main = openSettings("alice", "alice-pass")
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        main.addBlockButton()!!.performClick()
        AppDriver.waitUntil("add block dialog") { main.fragments<AddBlockDialog>().any { it.view != null } }
        main.fragments<AddBlockDialog>().single().requireView().findViewById<View>(R.id.dialog_add_block_custom).performClick()
        try {
            AppDriver.waitUntil("block editor") { main.fragments<EditCustomBlockFragment>().any { it.isResumed } }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; fragments: ${main.supportFragmentManager.all().map { "${it.javaClass.simpleName}:${it.lifecycle.currentState}" }}")
        }
        val editor = main.fragments<EditCustomBlockFragment>().single().requireView()
        editor.findViewById<View>(R.id.block_edit_header_edit).findViewById<EditText>(R.id.view_edit_input).setText("Donations")
        editor.findViewById<View>(R.id.block_edit_description_edit).findViewById<EditText>(R.id.view_edit_input).setText("Thanks for the support")
        AppDriver.waitUntil("save enabled") { editor.findViewById<View>(R.id.block_edit_save).isEnabled }
        editor.findViewById<View>(R.id.block_edit_save).performClick()
        AppDriver.waitUntil("block on the server") { httpGet("/api/v2/channels/101/custom_blocks").contains("Thanks for the support") }
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Donations")
    }

    /** CS6 + CS7: a link with unsupported characters gets the screen's message; a good one is added (the 11th: the app allows 12); one is removed. */
    @Test
    fun cs6cs7_addAndRemoveLinks() {
        AppDriver.logIn("alice", "alice-pass")
        for (i in 3..10) httpPost("/api/channels/101/links", "{\"link_value\": \"https://site$i.example/alice\"}")
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.ChannelLinksScreen(101))
        waitForTexts({ main.screen<ChannelLinksFragment>() }, "https://twitter.com/alice")
        main.findViewById<View>(R.id.fragment_social_links_add_link).performClick()
        waitForTexts({ main.screen<ChooseLinkTypeFragment>() }, "Произвольная ссылка")
        main.screen<ChooseLinkTypeFragment>()!!.clickText("Произвольная ссылка")
        AppDriver.waitUntil("new link screen") { main.fragments<NewChannelLinkFragment>().any { it.isResumed } }
        val input = main.findViewById<EditText>(R.id.fragment_new_link_input)
        input.setText("сайт.рф")
        val layout = main.findViewById<TextInputLayout>(R.id.fragment_new_link_input_layout)
        AppDriver.waitUntil("unsupported link message") { layout.error?.toString() == main.getString(R.string.fragment_new_link_error_unsupported) }
        input.setText("https://chess.example/alice")
        main.findViewById<Toolbar>(R.id.fragment_new_link_type_toolbar).menu.performIdentifierAction(R.id.edit_menu_save, 0)
        AppDriver.waitUntil("link on the server") { httpGet("/api/channels/101/links").contains("chess.example/alice") }
        waitForTexts({ main.screen<ChannelLinksFragment>() }, "https://chess.example/alice")

        val links = main.fragments<ChannelLinksFragment>().single().requireView()
        links.seek("https://twitter.com/alice")!!.rootOfItem().findViewById<View>(R.id.view_social_link_popup_menu).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_remove_channel_link))
        AppDriver.waitUntil("remove dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).performClick()
        AppDriver.waitUntil("link removed on the server") { !httpGet("/api/channels/101/links").contains("twitter.com/alice") }
    }

    private fun openSettings(login: String, password: String): MainActivity {
        AppDriver.logIn(login, password)
        val main = AppDriver.start().get()
        main.navigationManager.open(Screens.ChannelSettingsScreen())
        AppDriver.waitUntil("channel settings") { main.fragments<ChannelSettingsFragment>().any { it.isResumed } }
        return main
    }

    /** A picture in a file, as a gallery app hands it over. */
    private fun picture(): File = File.createTempFile("picture", ".png").apply {
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun MainActivity.infoBlock(): EditableChannelInfoBlockView? =
        screen<ChannelSettingsFragment>()?.findViewById<View>(R.id.channel_settings_blocks)?.viewsOf<EditableChannelInfoBlockView>()?.firstOrNull { it.isShown }

    private inline fun <reified T : View> View.viewsOf(): List<T> = allViews().filterIsInstance<T>()

    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun View.blockItem(): View {
        var v: View = this
        while (v.findViewById<View>(R.id.channel_block_more) == null) v = v.parent as View
        return v
    }

    /** Scrolls the settings list to its end, where the "add block" button is. */
    private fun MainActivity.addBlockButton(): AddChannelBlockView? {
        val list = screen<ChannelSettingsFragment>()?.findViewById<RecyclerView>(R.id.channel_settings_blocks) ?: return null
        list.scrollToPosition((list.adapter?.itemCount ?: 1) - 1)
        shadowOf(Looper.getMainLooper()).idle()
        return list.viewsOf<AddChannelBlockView>().firstOrNull { it.isShown }
    }

    private fun View.rootOfItem(): View {
        var v: View = this
        while (v.findViewById<View>(R.id.view_social_link_popup_menu) == null) v = v.parent as View
        return v
    }

    private fun httpGet(path: String): String {
        val connection = URL("https://streaming.example$path").openConnection() as HttpsURLConnection
        return connection.inputStream.bufferedReader().readText().also { connection.disconnect() }
    }

    /** Posts [json] as the logged-in user. */
    private fun httpPost(path: String, json: String) {
        val connection = URL("https://streaming.example$path").openConnection() as HttpsURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer ${Preferences.accessToken.get()}")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode == 200) { "POST $path: ${connection.responseCode}" }
        connection.disconnect()
    }
}
