/*
 * Enumerates boost modifier kinds, each carrying a fixed string code.
 */
package ru.synetix.mobile.domain.model.league

enum class ModifierType(val code: String) {
    STANDART("league_s7_boost_standard"),
    VALORANT("league_s7_boost_valorant"),
    IRL("league_s7_boost_irl");
}
