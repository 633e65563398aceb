/*
 * Base for overlay fragments, fixing backPressedType to OVERLAY and the result type to
 * ScreenResult.
 */
package ru.synetix.mobile.view.navigation

import ru.synetix.mobile.view.BackPressedListener
import ru.synetix.mobile.view.navigation.screenresult.ScreenResult

/**
 * Устанавливает тип OVERLAY для обработки кнопки "Назад".
 */
abstract class OverlayNavigationFragment : NavigationFragment<ScreenResult>() {

    override val backPressedType: BackPressedListener.Type = BackPressedListener.Type.OVERLAY
}
