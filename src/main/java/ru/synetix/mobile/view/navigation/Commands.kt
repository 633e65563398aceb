package ru.synetix.mobile.view.navigation

import ru.terrakok.cicerone.commands.Command

/**
 * Объект, содержащий команды навигации.
 */
object Commands {
    /**
     * Выбор вкладки [screen].
     */
    class Choose(val screen: Screens.NavigationContainerScreen) : Command

    /**
     * Сброс на экран [screen].
     */
    class Reset(val screen: Screens.NavigationScreen) : Command

    /**
     * Экран показан.
     */
    object Shown : Command

    /**
     * Закрыть все экраны.
     */
    object CloseAll : Command

    /**
     * Закрыть или свернуть все экраны.
     */
    object CloseOrCollapseAll : Command
}
