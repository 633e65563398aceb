/*
 * Each value maps a deep-link URI to what a launcher needs by reading one path segment or one
 * query parameter. Missing or non-numeric parts mostly raise from indexing, toLong, getValue or
 * !!, while the clip transforms pass a missing parameter to safeThrow.
 */
package ru.synetix.mobile.view.deeplinkage.transforms

import java.net.URI

import ru.synetix.mobile.util.queryParams
import ru.synetix.mobile.util.pathSegments
import ru.synetix.mobile.util.extension.safeThrow
import ru.synetix.mobile.view.deeplinkage.launchers.ChallengesLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ChannelIdLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ChannelNameLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.ProfileLauncher
import ru.synetix.mobile.view.deeplinkage.launchers.StreamLauncher

val TransformChannelWithName: (URI) -> ChannelNameLauncher.Data = { uri ->
    ChannelNameLauncher.Data(uri.pathSegments.first())
}

val TransformChallenges: (URI) -> ChallengesLauncher.Data = { uri ->
    ChallengesLauncher.Data(uri.pathSegments.first())
}

/**
 * Index 1 takes the second segment, so a URI with fewer than two segments throws an index
 * exception.
 */
val TransformChannelWithId: (URI) -> ChannelIdLauncher.Data = { uri ->
    ChannelIdLauncher.Data(uri.pathSegments[1].toLong())
}

/**
 * A missing clip goes to safeThrow, and if that returns, the result is 0; a non-numeric value
 * still throws NumberFormatException.
 */
val TransformClip: (URI) -> Long = { path ->
    path.queryParams["clip"]?.toLong() ?: run { safeThrow(IllegalArgumentException("no clip param in uri $path")); 0L }
}

val TransformChannelClips: (URI) -> Long = { path ->
    path.queryParams["clip"]?.toLong() ?: run { safeThrow(IllegalArgumentException("no clip param in uri $path")); 0L }
}

/**
 * getValue throws NoSuchElementException when hash is absent.
 */
val TransformActivation: (URI) -> String = { uri ->
    uri.queryParams.getValue("hash")
}

val TransformAlias: (URI) -> ChannelNameLauncher.Data = { uri ->
    ChannelNameLauncher.Data(uri.pathSegments[1])
}

// A missing "record" parameter falls back to 0.
val TransformArchiveStream: (URI) -> StreamLauncher.Data = { uri ->
    StreamLauncher.Data(uri.queryParams["record"]?.toLong() ?: 0L)
}

/**
 * Unlike the clip transforms, a missing tag throws NullPointerException from !!.
 */
val TransformGameTag: (URI) -> Long = { path ->
    path.queryParams["tag"]!!.toLong()
}

val TransformGame: (URI) -> Long = { path ->
    path.pathSegments[1].toLong()
}

val TransformProfile: (URI) -> ProfileLauncher.Data = { path ->
    ProfileLauncher.Data(path.pathSegments[1].toLong())
}

val TransformRecovery: (URI) -> String = { path ->
    path.queryParams.getValue("hash")
}

/**
 * The stream id is the fourth segment, at index 3.
 */
val TransformStream: (URI) -> StreamLauncher.Data = { path ->
    StreamLauncher.Data(path.pathSegments[3].toLong())
}
