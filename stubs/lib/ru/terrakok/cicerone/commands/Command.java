/*
 * Stand-in for Cicerone's Command: marker for what a navigator is asked to do.
 */
package ru.terrakok.cicerone.commands;

public interface Command {
}
