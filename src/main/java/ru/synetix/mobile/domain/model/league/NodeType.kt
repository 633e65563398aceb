/*
 * Stage node kinds: the streamers final stage, or any other node.
 */
package ru.synetix.mobile.domain.model.league

enum class NodeType {
    LS_S7_STREAMERS_FINAL,
    OTHER
}
