package ru.synetix.mobile.domain.model

/**
 * Тип валюты кошелька
 */
enum class WalletCurrency {

    /**
     * Declaration order fixes the ordinals: XP is 0 and COIN is 1.
     */
    XP,

    COIN
}
