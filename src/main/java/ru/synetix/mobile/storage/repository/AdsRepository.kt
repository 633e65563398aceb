/*
 * Picks one random banner from the network manager's list and, when both its image and link are
 * present, returns it as an AdsBanner with an https image address.
 */
package ru.synetix.mobile.storage.repository

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.domain.model.ads.AdsBanner
import ru.synetix.mobile.storage.service.network.INetworkManager

class AdsRepository(
    private val networkManager: INetworkManager
) : IAdsRepository {

    override fun loadBanner(): Single<AdsBanner> = networkManager.getAdsBanners()
        .map {
            val banner = it.random()
            if (banner.image.isEmpty() || banner.link.isEmpty())
                return@map null
            val ssl = banner.image.replace("http://", "https://")
            AdsBanner(ssl, banner.link)
        }
}
