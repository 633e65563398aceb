/*
 * Stand-in for Cicerone's Screen: a destination known by its key, which is the class's canonical
 * name unless a subclass gives another.
 */
package ru.terrakok.cicerone;

public abstract class Screen {

    protected String screenKey = getClass().getCanonicalName();

    public String getScreenKey() {
        return screenKey;
    }
}
