/*
 * Pairs each social provider with its string value and the secret kind it supplies.
 */
package ru.synetix.mobile.domain.usecase

enum class SocialType(val value: String, val secretType: SecretType) {
    VK("vk", SecretType.TOKEN),
    FACEBOOK("facebook", SecretType.TOKEN),
    YANDEX("yandex", SecretType.CODE),
    GOOGLE("google", SecretType.CODE),
    TWITCH("twitch", SecretType.CODE);
}
