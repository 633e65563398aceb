/*
 * Stand-in for Cicerone's BackTo command: go back to a screen in the chain; a null screen means the
 * root.
 */
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

public final class BackTo implements Command {

    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    /** Null when the target is the root. */
    public Screen getScreen() {
        return screen;
    }
}
