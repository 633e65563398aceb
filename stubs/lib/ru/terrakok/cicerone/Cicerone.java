/*
 * Stand-in for Cicerone's Cicerone: a small replacement that does the real work. It pairs one router
 * with the command buffer that is its navigator holder, so commands sent through the router reach
 * whichever navigator is set on the holder (or wait there until one is set).
 */
package ru.terrakok.cicerone;

public final class Cicerone<T extends BaseRouter> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }
}
