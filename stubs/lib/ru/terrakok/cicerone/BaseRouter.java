/*
 * Stand-in for Cicerone's BaseRouter: a small replacement that does the real work. Every router owns
 * one CommandBuffer and hands its commands to it; subclasses add commands through executeCommands.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public abstract class BaseRouter {

    private final CommandBuffer commandBuffer = new CommandBuffer();

    CommandBuffer getCommandBuffer() {
        return commandBuffer;
    }

    /** Sends the commands as one batch: applied now if a navigator is set, else queued. */
    protected void executeCommands(Command... commands) {
        commandBuffer.executeCommands(commands);
    }
}
