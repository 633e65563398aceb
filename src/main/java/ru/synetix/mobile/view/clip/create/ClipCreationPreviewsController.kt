/*
 * Builds the list of preview thumbnails for the clip-creation strip. Until URLs arrive, it shows a
 * fixed number of empty placeholders, and each assignment to imageUrls rebuilds the models.
 */
package ru.synetix.mobile.view.clip.create

import com.airbnb.epoxy.EpoxyController

class ClipCreationPreviewsController(
        private val placeholderCount: Int
) : EpoxyController() {

    var imageUrls: List<String?> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    init {
        // Builds once at construction, so the placeholders appear before any URLs are set.
        requestModelBuild()
    }

    override fun buildModels() {
        if (imageUrls.isEmpty()) {
            // Placeholders and real previews both use index ids, so real item i reuses the id of
            // placeholder i when the URLs arrive.
            for (i in 0 until placeholderCount) {
                clipCreationPreviewView {
                    id(i)
                    image(null)
                }
            }
        } else {
            imageUrls.forEachIndexed { index, s ->
                clipCreationPreviewView {
                    id(index)
                    image(s)
                }
            }
        }
    }
}
