/*
 * Stand-in for Cicerone's CommandBuffer: a small replacement that does the real work. It is the
 * navigator holder: command batches are applied to the navigator that is set, and batches sent
 * while no navigator is set are queued in order and applied as soon as one is set. Like the rest of
 * navigation it is used from the main thread only.
 */
package ru.terrakok.cicerone;

import java.util.ArrayDeque;
import java.util.Queue;

import ru.terrakok.cicerone.commands.Command;

final class CommandBuffer implements NavigatorHolder {

    private Navigator navigator;
    private final Queue<Command[]> pendingCommands = new ArrayDeque<>();

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        // A navigator may remove itself while applying a batch; the rest then waits for the next.
        while (!pendingCommands.isEmpty() && this.navigator != null) {
            this.navigator.applyCommands(pendingCommands.poll());
        }
    }

    @Override
    public void removeNavigator() {
        this.navigator = null;
    }

    void executeCommands(Command[] commands) {
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pendingCommands.add(commands);
        }
    }
}
