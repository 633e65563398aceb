/*
 * Stand-in for Cicerone's android.support.SupportAppScreen: a screen that is shown as an androidx
 * Fragment. Subclasses build the fragment; the base answers null.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {

    public Fragment getFragment() {
        return null;
    }
}
