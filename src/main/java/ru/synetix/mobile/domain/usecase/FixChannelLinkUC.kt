package ru.synetix.mobile.domain.usecase

class FixChannelLinkUC {
    fun fix(link: String): String {
        return link.replace(" ", "").let {
            if (it.startsWith("https://") || it.startsWith("http://")) {
                it
            } else {
                "https://$it"
            }
        }
    }
}
