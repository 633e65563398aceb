/*
 * Requests promosCount promos and converts each one with HomeStartMapper.
 */
package ru.synetix.mobile.domain.usecase

import io.reactivex.rxjava3.core.Single
import ru.synetix.mobile.storage.repository.IStreamRepository
import ru.synetix.mobile.view.start.home.HomeStartMapper
import ru.synetix.mobile.view.start.home.UiMediaContainer

class PromosUC(
        private val promosCount: Int,
        private val streamRepository: IStreamRepository
) :
        UseCase<Single<List<UiMediaContainer.Promo>>> {

    override fun execute(): Single<List<UiMediaContainer.Promo>> {
        return streamRepository.getPromos(promosCount)
                .map { it.asSequence().map(HomeStartMapper::getUiMediaContainer).filterIsInstance<UiMediaContainer.Promo>().toList() }
    }
}
