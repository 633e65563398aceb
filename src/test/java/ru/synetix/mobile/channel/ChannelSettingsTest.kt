/*
 * Robolectric tests of a signed-in user's own channel settings: every test starts from the stub
 * server's seed, logs a seeded user in, starts the app, opens the channel page and taps its
 * settings button, then drives the screens by tapping views and filling fields. Results are
 * checked mainly in the stub server's JSON through serverCall, so each AppDriver.waitUntil polls
 * the main looper and the server until the change arrives or the timeout fails the test. Picture
 * picks are answered with a blue PNG file as the picker's result, and private helpers walk view
 * trees to reach list items, block rows and their buttons.
 */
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
import java.time.Duration
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import host.gms.GooglePlayServicesHostRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import ru.synetix.mobile.AppDriver
import ru.synetix.mobile.R
import ru.synetix.mobile.serverCall
import ru.synetix.mobile.serverToken
import ru.synetix.mobile.tap
import ru.synetix.mobile.view.channel.blocks.ChannelSocialBlockView
import ru.synetix.mobile.view.channel.main.ChannelFragment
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
import ru.synetix.mobile.view.user.login.LoginFragment
import ru.synetix.mobile.view.user.login_email.LoginEmailFragment

/** Own channel settings (CS1-CS7) change what the server holds. */
@RunWith(GooglePlayServicesHostRunner::class)
class ChannelSettingsTest {

    /**
     * Runs before every test, so each test sees the seed data and no screens or signed-in user
     * left by the test before it.
     */
    @Before
    fun reset() = AppDriver.resetServer()

    /** CS1 + CS2: settings show the channel; a blank name gets the screen's message, a new name is saved. */
    @Test
    fun cs1cs2_renameChannel() {
        // Alice's channel in the seed is 101; her settings open through the channel page.
        val main = openSettings("alice", 101)
        // The channel name and the Schedule block both showing means the settings have loaded.
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "alice", "Schedule")
        main.findViewById<View>(R.id.channel_settings_name).tap()
        AppDriver.waitUntil("name screen") { main.fragments<ChannelNameSettingFragment>().any { it.isResumed } }
        val input = main.fragments<ChannelNameSettingFragment>().single().requireView()
            .findViewById<View>(R.id.channel_text_setting_form).findViewById<EditText>(R.id.view_edit_input)
        // Waits until the field holds the loaded name, so the edits below start from the server's
        // value.
        AppDriver.waitUntil("name filled") { input.text.toString() == "alice" }
        // An empty name must bring the screen's message beginning with "At least".
        input.setText("")
        waitForTexts({ main.screen<ChannelNameSettingFragment>() }, "At least")
        input.setText("alice2")
        main.findViewById<View>(R.id.channel_text_setting_save).tap()
        // The server is polled for the exact JSON pair, so the save counts only once it has
        // reached the server.
        AppDriver.waitUntil("name saved on the server") { serverCall("GET", "/api/v2/channels/101").contains("\"channel_name\":\"alice2\"") }
    }

    /** CS2: a new description is saved and shown; switching the info block off is saved and read back on the next opening. */
    @Test
    fun cs2_editDescriptionAndToggleInfo() {
        val main = openSettings("alice", 101)
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Any% runs, chat is friendly")
        main.infoBlock()!!.findViewById<View>(R.id.editable_info_block_edit).tap()
        AppDriver.waitUntil("description screen") { main.fragments<ChannelDescriptionSettingFragment>().any { it.isResumed } }
        val input = main.fragments<ChannelDescriptionSettingFragment>().single().requireView()
            .findViewById<View>(R.id.channel_text_setting_form).findViewById<EditText>(R.id.view_edit_input)
        AppDriver.waitUntil("description filled") { input.text.toString() == "Any% runs, chat is friendly" }
        // 401 characters are expected to be over the description's limit, so the too-long message
        // must show.
        input.setText("x".repeat(401))
        waitForTexts({ main.screen<ChannelDescriptionSettingFragment>() }, main.getString(R.string.editing_error_too_long))
        input.setText("Glitchless runs on weekends")
        main.findViewById<View>(R.id.channel_text_setting_save).tap()
        AppDriver.waitUntil("description saved on the server") {
            serverCall("GET", "/api/v2/channels/101").contains("\"channel_description\":\"Glitchless runs on weekends\"")
        }
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Glitchless runs on weekends")

        // A lambda rather than a value: the switch is found again on each call, since the list may
        // make its views anew after a save or reopening.
        val infoSwitch = { main.infoBlock()?.findViewById<View>(R.id.editable_info_block_switch)?.findViewById<Switch>(R.id.view_switch_switch) }
        assertTrue(infoSwitch()!!.isChecked)
        infoSwitch()!!.tap()
        AppDriver.waitUntil("info block off on the server") { serverCall("GET", "/api/v2/channels/101").contains("\"channel_description_enabled\":false") }
        // Going back and reopening below makes the switch's state come from a fresh load, not from
        // the open screen.
        main.navigationManager.back()
        AppDriver.waitUntil("settings closed") { main.fragments<ChannelSettingsFragment>().none { it.isResumed } }
        main.tapChannelSettings()
        AppDriver.waitUntil("switch read back off") {
            // Both checks are needed: the screen must be resumed and the switch shown, or an old
            // unchecked view could pass.
            main.fragments<ChannelSettingsFragment>().any { it.isResumed } && infoSwitch()?.let { it.isShown && !it.isChecked } == true
        }
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Glitchless runs on weekends")
    }

    /** CS4: a picture picked for a block is cropped in the block image editor, uploaded, and saved with the block. */
    @Test
    fun cs4_blockImageUpload() {
        val main = openSettings("alice", 101)
        // Holds a lambda, because the block editor's view is made anew when the image editor
        // closes.
        val editor = openBlockImageEditor(main)
        main.findViewById<View>(R.id.block_image_editor_done).tap()
        AppDriver.waitUntil("image on the block editor") {
            // The image editor must be gone and the block editor must show the picture before save
            // is tried.
            main.fragments<BlockImageEditorFragment>().isEmpty() && editor()?.findViewById<View>(R.id.block_edit_image)?.isShown == true
        }
        // links have no maximum, so the link field counts nothing
        assertFalse(editor()!!.findViewById<View>(R.id.block_edit_link_edit).findViewById<View>(R.id.view_edit_count).isShown)
        // A disabled view ignores taps, so the test waits for save to become enabled before
        // tapping it.
        AppDriver.waitUntil("save enabled") { editor()!!.findViewById<View>(R.id.block_edit_save).isEnabled }
        editor()!!.findViewById<View>(R.id.block_edit_save).tap()
        AppDriver.waitUntil("block image on the server") {
            // An uploaded picture shows up in the blocks' JSON as a path under /images/uploads/.
            serverCall("GET", "/api/v2/channels/101/custom_blocks").contains("/images/uploads/")
        }
    }

    /** CS4 error path: when the upload fails, the image editor stays open with its message, and the block gets no image. */
    @Test
    fun cs4_blockImageUploadFailure() {
        val main = openSettings("alice", 101)
        openBlockImageEditor(main)
        // Makes the stub server drop requests whose path matches ^/api/upload, so the upload below
        // fails.
        serverCall("POST", "/__stub/drop?path=^/api/upload")
        main.findViewById<View>(R.id.block_image_editor_done).tap()
        // The message is looked for in the whole window, not only inside one fragment.
        waitForTexts({ main.window.decorView }, main.getString(R.string.avatar_editor_error))
        assertTrue(main.fragments<BlockImageEditorFragment>().single().isResumed)
        // The failed upload must leave the block without an uploaded image on the server.
        assertFalse(serverCall("GET", "/api/v2/channels/101/custom_blocks").contains("/images/uploads/"))
    }

    /**
     * Schedule block -> edit -> choose an image -> the system picker hands a picture over -> the block image editor shows it.
     * Returns the block editor's view (made anew when the image editor closes over it).
     */
    private fun openBlockImageEditor(main: MainActivity): () -> View? {
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        // seek finds the view showing "Schedule"; blockItem climbs to the row that holds that
        // block's more button.
        main.screen<ChannelSettingsFragment>()!!.seek("Schedule")!!.blockItem().findViewById<View>(R.id.channel_block_more).tap()
        // The dialog is ready once its view exists; before that its buttons cannot be found.
        AppDriver.waitUntil("block dialog") { main.fragments<BlockEditDialog>().any { it.view != null } }
        main.fragments<BlockEditDialog>().single().requireView().findViewById<View>(R.id.dialog_block_edit_edit).tap()
        AppDriver.waitUntil("block editor") { main.fragments<EditCustomBlockFragment>().any { it.isResumed } }
        val editor = { main.fragments<EditCustomBlockFragment>().singleOrNull()?.view }
        assertFalse(editor()!!.findViewById<View>(R.id.block_edit_image).isShown)
        // tap sends its touch at the view's centre in the window, so the button is scrolled into
        // view first or another view would get it.
        editor()!!.findViewById<View>(R.id.block_edit_choose_image_btn).apply { scrollIntoView() }.tap()
        // No picker runs: the test takes the intent the app started for a result and answers it
        // itself.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertTrue(picker.intent.action == Intent.ACTION_GET_CONTENT)
        // RESULT_OK with the picture's file URI is handed back as a gallery app would hand it.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        AppDriver.waitUntil("block image editor with the picture") {
            main.fragments<BlockImageEditorFragment>().any { it.isResumed } &&
                main.findViewById<ImageView>(R.id.block_image_editor_image)?.drawable != null
        }
        // The screen shows a frame before the user taps done: the editor sets its crop frame up when first drawn.
        main.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        // Callers use the lambda to reach the current block editor view after the image editor
        // closes.
        return editor
    }

    /** CS5: a block is deleted after confirmation. */
    @Test
    fun cs5_deleteBlock() {
        val main = openSettings("alice", 101)
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        // The block row's more button opens the same dialog as in the image tests, here used to
        // remove the block.
        main.screen<ChannelSettingsFragment>()!!.seek("Schedule")!!.blockItem().findViewById<View>(R.id.channel_block_more).tap()
        AppDriver.waitUntil("block dialog") { main.fragments<BlockEditDialog>().any { it.view != null } }
        main.fragments<BlockEditDialog>().single().requireView().findViewById<View>(R.id.dialog_block_edit_remove).tap()
        AppDriver.waitUntil("confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The confirmation is a plain Dialog, so it is read through ShadowDialog rather than the
        // fragment list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).tap()
        // Passes once no block in the server's list mentions Schedule.
        AppDriver.waitUntil("block deleted on the server") { !serverCall("GET", "/api/v2/channels/101/custom_blocks").contains("Schedule") }
    }

    /** CS5: a social block is added to a channel that has none. */
    @Test
    fun cs5_addSocialBlock() {
        // Bob's channel 102 starts with no social block, so the social option can be added.
        val bob = openSettings("bob", 102)
        AppDriver.waitUntil("add block button") { bob.settingsItem<AddChannelBlockView>() != null }
        // settingsItem scrolls the list until the add-block view is bound and shown, so the tap
        // lands on it.
        bob.settingsItem<AddChannelBlockView>()!!.tap()
        AppDriver.waitUntil("add block dialog") { bob.fragments<AddBlockDialog>().any { it.view != null } }
        bob.fragments<AddBlockDialog>().single().requireView().findViewById<View>(R.id.dialog_add_block_social).tap()
        // The new block appears on the server with the SOCIAL_BLOCK type.
        AppDriver.waitUntil("social block on the server") { serverCall("GET", "/api/v2/channels/102/custom_blocks").contains("SOCIAL_BLOCK") }
        // the links screen opens on the answer: wait for it, or it opens while the next test starts
        AppDriver.waitUntil("links screen") { bob.fragments<ChannelLinksFragment>().any { it.isResumed } }
    }

    /** CS3: a picture picked in the system picker is cropped and uploaded as the channel's avatar. */
    @Test
    fun cs3_changeAvatar() {
        val main = openSettings("alice", 101)
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        // The avatar button may be below the visible part of the screen; a touch at an off-screen
        // centre would not reach it.
        main.findViewById<View>(R.id.channel_settings_change_avatar).scrollIntoView()
        main.findViewById<View>(R.id.channel_settings_change_avatar).tap()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertTrue(picker.intent.action == Intent.ACTION_GET_CONTENT)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        // On a timeout the error is rethrown with every fragment's class and lifecycle state, to
        // show which screen was open instead.
        try { AppDriver.waitUntil("avatar editor with the picture") {
            main.fragments<AvatarEditorFragment>().any { it.isResumed } &&
                main.findViewById<ImageView>(R.id.avatar_editor_image)?.drawable != null
        } } catch (e: AssertionError) {
            throw AssertionError("${e.message}; fragments: ${main.supportFragmentManager.all().map { "${it.javaClass.simpleName}:${it.lifecycle.currentState}" }}")
        }
        main.findViewById<View>(R.id.avatar_editor_done).tap()
        // The channel's JSON holds the uploaded avatar path once the crop is uploaded and saved.
        AppDriver.waitUntil("new avatar on the server") { serverCall("GET", "/api/v2/channels/101").contains("/images/uploads/") }
    }

    /** CS4: a custom block with a title and text is added through the block editor. */
    @Test
    fun cs4_addCustomBlock() {
        val main = openSettings("alice", 101)
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        main.settingsItem<AddChannelBlockView>()!!.tap()
        AppDriver.waitUntil("add block dialog") { main.fragments<AddBlockDialog>().any { it.view != null } }
        main.fragments<AddBlockDialog>().single().requireView().findViewById<View>(R.id.dialog_add_block_custom).tap()
        try {
            // Same timeout handling as for the avatar editor: the fragment states are added to the
            // message.
            AppDriver.waitUntil("block editor") { main.fragments<EditCustomBlockFragment>().any { it.isResumed } }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; fragments: ${main.supportFragmentManager.all().map { "${it.javaClass.simpleName}:${it.lifecycle.currentState}" }}")
        }
        val editor = main.fragments<EditCustomBlockFragment>().single().requireView()
        // Title and text go into the inner input of each field view.
        editor.findViewById<View>(R.id.block_edit_header_edit).findViewById<EditText>(R.id.view_edit_input).setText("Donations")
        editor.findViewById<View>(R.id.block_edit_description_edit).findViewById<EditText>(R.id.view_edit_input).setText("Thanks for the support")
        // Save turns enabled only after the fields are filled; tapping earlier would do nothing.
        AppDriver.waitUntil("save enabled") { editor.findViewById<View>(R.id.block_edit_save).isEnabled }
        editor.findViewById<View>(R.id.block_edit_save).tap()
        // The block's text on the server shows it was saved; the title is then checked on screen.
        AppDriver.waitUntil("block on the server") { serverCall("GET", "/api/v2/channels/101/custom_blocks").contains("Thanks for the support") }
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Donations")
    }

    /**
     * CS6 + CS7: the owner's links (settings -> social block -> edit) carry the owner's menu; a link with unsupported
     * characters gets the screen's message; a good one is added (the 11th: the app allows 12); one is removed.
     */
    @Test
    fun cs6cs7_addAndRemoveLinks() {
        // A token for alice lets the test change her channel on the server directly.
        val alice = serverToken("alice")
        // Eight links, site3 to site10, join the seed's two, so the link added below is the 11th
        // of the app's 12.
        for (i in 3..10) serverCall("POST", "/api/channels/101/links", alice, JSONObject(mapOf("link_value" to "https://site$i.example/alice")))
        val main = openSettings("alice", 101)
        AppDriver.waitUntil("social block") { main.settingsItem<ChannelSocialBlockView>() != null }
        main.settingsItem<ChannelSocialBlockView>()!!.findViewById<View>(R.id.channel_block_more).tap()
        AppDriver.waitUntil("block dialog") { main.fragments<BlockEditDialog>().any { it.view != null } }
        main.fragments<BlockEditDialog>().single().requireView().findViewById<View>(R.id.dialog_block_edit_edit).tap()
        waitForTexts({ main.screen<ChannelLinksFragment>() }, "https://twitter.com/alice")
        // Finds the twitter link's row again on each call, since the list can rebind its rows
        // after a change.
        val menu = { main.screen<ChannelLinksFragment>()!!.seek("https://twitter.com/alice")!!.rootOfItem().findViewById<ImageView>(R.id.view_social_link_popup_menu) }
        // The owner sees the ic_more_square menu icon on a link, checked by the resource the
        // drawable was made from.
        assertEquals("the owner's menu on a link", R.drawable.ic_more_square, shadowOf(menu().drawable).createdFromResId)
        main.findViewById<View>(R.id.fragment_social_links_add_link).tap()
        // The custom link option is found by its label text on the link-type screen.
        waitForTexts({ main.screen<ChooseLinkTypeFragment>() }, "Произвольная ссылка")
        main.screen<ChooseLinkTypeFragment>()!!.seek("Произвольная ссылка")!!.tap()
        AppDriver.waitUntil("new link screen") { main.fragments<NewChannelLinkFragment>().any { it.isResumed } }
        val input = main.findViewById<EditText>(R.id.fragment_new_link_input)
        // A Cyrillic domain with no scheme must bring the unsupported-link error.
        input.setText("сайт.рф")
        val layout = main.findViewById<TextInputLayout>(R.id.fragment_new_link_input_layout)
        // The message is read from the input layout's error, not from a separate view.
        AppDriver.waitUntil("unsupported link message") { layout.error?.toString() == main.getString(R.string.fragment_new_link_error_unsupported) }
        input.setText("https://chess.example/alice")
        main.findViewById<View>(R.id.edit_menu_save).tap()
        // The link counts as added once the server's list holds it; the screen is checked
        // afterwards.
        AppDriver.waitUntil("link on the server") { serverCall("GET", "/api/channels/101/links").contains("chess.example/alice") }
        waitForTexts({ main.screen<ChannelLinksFragment>() }, "https://chess.example/alice")

        menu().tap()
        // Polls until a popup row labelled with the remove string has appeared.
        AppDriver.waitUntil("link menu") { popupRow(main.getString(R.string.common_remove)) != null }
        popupRow(main.getString(R.string.common_remove))!!.tap()
        // a menu row answers a tap once its pressed state has shown: the clock runs meanwhile
        AppDriver.waitUntil("remove dialog") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button).tap()
        // The twitter link's absence on the server shows the removal reached it.
        AppDriver.waitUntil("link removed on the server") { !serverCall("GET", "/api/channels/101/links").contains("twitter.com/alice") }
    }

    /** Logs [login] in, opens their channel [channelId] and its settings by the page's "Channel settings" button. */
    private fun openSettings(login: String, channelId: Long): MainActivity {
        // Every seeded user's password is the login followed by "-pass".
        AppDriver.logIn(login, "$login-pass")
        val main = AppDriver.start().get()
        // The channel screen is opened through the navigation manager, not by tapping through the
        // app.
        main.navigationManager.open(Screens.ChannelScreen(channelId))
        main.tapChannelSettings()
        return main
    }

    private fun MainActivity.tapChannelSettings() {
        // Looked up on each call, since the channel page may still be loading when the wait
        // begins.
        val button = { screen<ChannelFragment>()?.findViewById<View>(R.id.channel_edit_bg) }
        // tap requires a shown view with width, so the wait covers both.
        AppDriver.waitUntil("channel settings button") { button()?.let { it.isShown && it.width > 0 } == true }
        button()!!.tap()
        AppDriver.waitUntil("channel settings") { fragments<ChannelSettingsFragment>().any { it.isResumed } }
    }

    /** A picture in a file, as a gallery app hands it over. */
    private fun picture(): File = File.createTempFile("picture", ".png").apply {
        // A 400 by 400 solid blue bitmap is written as PNG into a new temp file.
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The first shown info block in the settings list, or null while the list or block is not
     * there.
     */
    private fun MainActivity.infoBlock(): EditableChannelInfoBlockView? =
        screen<ChannelSettingsFragment>()?.findViewById<View>(R.id.channel_settings_blocks)?.viewsOf<EditableChannelInfoBlockView>()?.firstOrNull { it.isShown }

    private inline fun <reified T : View> View.viewsOf(): List<T> = allViews().filterIsInstance<T>()

    /**
     * Depth-first list of this view and all views below it, the view itself first.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())

    private fun View.blockItem(): View {
        var v: View = this
        // Climbs parents until the subtree holds a more button; if none is found, the cast fails
        // at the view tree's root.
        while (v.findViewById<View>(R.id.channel_block_more) == null) v = v.parent as View
        return v
    }

    /** The item of type [T] in the settings list, scrolled into full view. */
    private inline fun <reified T : View> MainActivity.settingsItem(): T? {
        // Null when the settings screen or its list is not there yet.
        val list = screen<ChannelSettingsFragment>()?.findViewById<RecyclerView>(R.id.channel_settings_blocks) ?: return null
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            // Scrolling and idling the looper make the list bind the row at i, since a
            // RecyclerView binds only rows it lays out.
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first shown match; rows that only contain hidden views of type T are
            // skipped.
            list.findViewHolderForAdapterPosition(i)?.itemView?.viewsOf<T>()?.firstOrNull { it.isShown }?.let { return it }
        }
        return null
    }

    private fun View.rootOfItem(): View {
        var v: View = this
        // Climbs to the row that holds the social link's popup menu, the same way blockItem does
        // for blocks.
        while (v.findViewById<View>(R.id.view_social_link_popup_menu) == null) v = v.parent as View
        return v
    }

    /** CS1: settings open while the user logs in (as their sign-in message offers) read the channel again after it. */
    @Test
    fun cs1_settingsReloadAfterLogIn() {
        val main = openSettings("alice", 101)
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Schedule")
        // A block added straight on the server while settings are open can only show on screen if
        // they load again.
        serverCall("POST", "/api/v2/channels/101/custom_blocks", serverToken("alice"),
            JSONObject(mapOf("block_type" to "CUSTOM_BLOCK", "title" to "Tonight", "text" to "Late stream")))
        // as the settings' sign-in message does
        main.navigationManager.open(Screens.LoginScreen())
        AppDriver.waitUntil("log-in screen") { main.fragments<LoginFragment>().any { it.isResumed } }
        // The clicks here go straight to the views through performClick rather than through
        // touches.
        main.fragments<LoginFragment>().first { it.isResumed }.requireView().findViewById<View>(R.id.login_other_services).performClick()
        AppDriver.waitUntil("other services") { main.findViewById<View>(R.id.email_back)?.isShown == true }
        main.findViewById<View>(R.id.email_back).performClick()
        AppDriver.waitUntil("e-mail log-in") { main.fragments<LoginEmailFragment>().any { it.isResumed } }
        val email = main.fragments<LoginEmailFragment>().first { it.isResumed }.requireView()
        // Alice logs in again by e-mail with the same password she logged in with before.
        email.findViewById<EditText>(R.id.username_edit_text).setText("alice@mail.example")
        email.findViewById<EditText>(R.id.password_edit_text).setText("alice-pass")
        email.findViewById<View>(R.id.login_button).performClick()
        // "Tonight" on the settings screen shows the channel was read again after the log-in.
        waitForTexts({ main.screen<ChannelSettingsFragment>() }, "Tonight")
    }
}
