/*
 * Channel rank image that shows the rank placeholder drawable both while loading and on error.
 */
package ru.synetix.mobile.view.common.image

import ru.synetix.mobile.R

class ChannelRankImage(imageUrl: String?) : Image(
    url = imageUrl,
    placeholderResId = R.drawable.ic_channel_rank_placeholder,
    errorResId = R.drawable.ic_channel_rank_placeholder
)
