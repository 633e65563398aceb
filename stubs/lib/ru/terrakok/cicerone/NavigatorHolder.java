/*
 * Stand-in for Cicerone's NavigatorHolder: the place where a screen binds its navigator while it is
 * able to apply commands (see CommandBuffer for the queueing).
 */
package ru.terrakok.cicerone;

public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
