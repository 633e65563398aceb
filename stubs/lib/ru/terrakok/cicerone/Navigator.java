/*
 * Stand-in for Cicerone's Navigator: applies a batch of navigation commands (the app's own
 * navigator does the fragment work).
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {

    void applyCommands(Command[] commands);
}
