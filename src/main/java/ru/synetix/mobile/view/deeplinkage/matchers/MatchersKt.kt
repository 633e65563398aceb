/*
 * Sorts deep-link URIs into app screens with a set of predicates, each taking a URI and reporting
 * whether it has one link shape. Most checks combine the number of path segments, fixed segment
 * words, a channel-name test on the first segment, and whether there are query parameters. Some
 * predicates accept the same URI, so the screen chosen depends on the order in which callers try
 * them.
 */
package ru.synetix.mobile.view.deeplinkage.matchers

import java.net.URI

import ru.synetix.mobile.util.pathSegments
import ru.synetix.mobile.util.queryParams
import ru.synetix.mobile.view.deeplinkage.nmatches
import ru.synetix.mobile.view.deeplinkage.regexes.ChannelNameRegex

/**
 * Accepts root-like links: no path segments, or a first segment that is blank.
 */
val MatchGeneral: (uri: URI) -> Boolean = { uri ->
    uri.pathSegments.isEmpty() || uri.pathSegments.first().isBlank()
}

/**
 * Only a bare one-segment channel link with no query, such as "/somename". Reserved words in
 * skipList fail here so that their own matchers can take them.
 */
val MatchOpenChannel: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size == 1 &&
            !uri.pathSegments.first().isBlank() &&
            !skipList.contains(uri.pathSegments.first()) &&
            uri.queryParams.isEmpty()
}

/**
 * These are first segments that could pass the channel-name test but belong to dedicated routes. A
 * new top-level route should be added here, or its links will also open a channel.
 */
val skipList = listOf("games", "speedtest", "login", "ls7")

/**
 * Unlike the videos matcher, query parameters are allowed here.
 */
val MatchOpenChannelSchedule: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size == 2 &&
            uri.pathSegments[1] == "schedule"
}

val MatchOpenChannelVideos: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size == 2 &&
            uri.pathSegments[1] == "videos" &&
            uri.queryParams.isEmpty()
}

/**
 * The \\d+ admits only numeric ids, so "/channel/abc/main" is rejected.
 */
val MatchChannel: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/channel/\\d+/main"))
}

val MatchChannelNewFormat: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/channel/\\d+"))
}

/**
 * Because contains is used, "clips" may sit in either segment, as long as the first segment still
 * passes the channel-name test.
 */
val MatchClips: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size == 2 &&
            uri.pathSegments.contains("clips") &&
            uri.queryParams.isEmpty()
}

/**
 * && binds tighter than ||, so "/name?clip=7" passes, while a two-segment path must end in
 * "clips", as in "/name/clips?clip=7".
 */
val MatchClip: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            (uri.pathSegments.size == 1 ||
                    uri.pathSegments.size == 2 && uri.pathSegments[1] == "clips") &&
            uri.queryParams.containsKey("clip")
}

val MatchChallenges: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size == 2 &&
            uri.pathSegments.contains("challenges")
}

/**
 * The channel-name test needs a first segment, so in practice this means one or two segments. Any
 * URI that MatchArchiveStreamWithChannelName accepts also passes here.
 */
val MatchOpenStreamWithChannelName: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size <= 2 &&
            uri.queryParams.containsKey("record")
}

val MatchArchiveStreamWithChannelName: (uri: URI) -> Boolean = { uri ->
    uri.isLegalChannelName() &&
            uri.pathSegments.size == 1 &&
            uri.queryParams.containsKey("record")
}

val MatchStreamWithChannelId: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/channel/\\d+/videos/\\d+"))
}

/**
 * Segment order is not checked, so "/online/subscriptions" also passes.
 */
val MatchOpenSubscriptions: (uri: URI) -> Boolean = { uri ->
    uri.pathSegments.size == 2 &&
            uri.pathSegments.contains("subscriptions") &&
            (uri.pathSegments.contains("online") ||
                    uri.pathSegments.contains("archive"))
}

val MatchOpenProfile: (uri: URI) -> Boolean = { uri ->
    uri.pathSegments.size == 2 &&
            uri.pathSegments.contains("subscriptions") &&
            uri.pathSegments.contains("paid")
}

val MatchProfile: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/user/\\d+/main"))
}

val MatchOpenFavorites: (uri: URI) -> Boolean = { uri ->
    uri.pathSegments.size == 2 &&
            uri.pathSegments.contains("subscriptions") &&
            uri.pathSegments.contains("favorites")
}

val MatchAllGames: (uri: URI) -> Boolean = { uri ->
    uri.pathSegments.size == 1 &&
            uri.pathSegments.first() == "games" &&
            uri.queryParams.isEmpty()
}

val MatchGame: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/games/\\d+"))
}

/**
 * These are substring tests on the path, so "/name/videos" satisfies MatchArchives as well as
 * MatchOpenChannelVideos.
 */
val MatchPrivacyPdf: (uri: URI) -> Boolean = { uri ->
    uri.path.contains("/assets/docs/privacy.pdf")
}

val MatchSpeedTest: (uri: URI) -> Boolean = { uri ->
    uri.path.contains("/speedtest")
}

val MatchLogin: (uri: URI) -> Boolean = { uri ->
    uri.path.contains("/login")
}

val MatchLeague7: (uri: URI) -> Boolean = { uri ->
    uri.path.contains("/ls7")
}

val MatchArchives: (uri: URI) -> Boolean = { uri ->
    uri.path.contains("/videos")
}

val MatchVideos: (uri: URI) -> Boolean = { uri ->
    uri.path.contains("/streams") || uri.path.contains("/games/streams")
}

/**
 * The "/?" allows an optional trailing slash.
 */
val MatchActivation: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/api/auth/activation/?")) && uri.queryParams["hash"] != null
}

val MatchRecovery: (uri: URI) -> Boolean = { uri ->
    nmatches(uri.path, Regex("/api/auth/activation/recovery/?")) && uri.queryParams.containsKey("hash")
}

// The first path segment must look like a channel name
private fun URI.isLegalChannelName() = pathSegments.firstOrNull()?.matches(ChannelNameRegex) == true
