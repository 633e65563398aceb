/*
 * The two kinds of secret a SocialType entry is paired with.
 */
package ru.synetix.mobile.domain.usecase

enum class SecretType {
    CODE, TOKEN;
}
