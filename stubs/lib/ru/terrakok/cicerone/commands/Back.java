/*
 * Stand-in for Cicerone's Back command: close the current screen.
 */
package ru.terrakok.cicerone.commands;

public final class Back implements Command {
}
