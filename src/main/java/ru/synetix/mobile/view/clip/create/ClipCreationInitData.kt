/*
 * Holds the starting parameters for clip creation: an id and a thumbnail count.
 */
package ru.synetix.mobile.view.clip.create

class ClipCreationInitData(val mcId: Long, val thumbnailsOnScreen: Int)
