package ru.synetix.mobile.domain.usecase

class ValidateChannelLinkUC {

    /**
     * False if any character lies in 'А'..'я' or is 'ё' or 'Ё'; an empty link passes.
     */
    fun isValid(link: String): Boolean {
        for (c in link) {
            if ((c < 'А' && c != 'Ё') || (c > 'я' && c != 'ё')) continue
            return false
        }

        return true
    }
}
