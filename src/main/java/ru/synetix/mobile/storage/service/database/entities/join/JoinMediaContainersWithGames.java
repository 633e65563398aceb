/*
 * Link record that pairs a media container id with a game id under its own id. DaoMaster and
 * DaoSession register a JoinMediaContainersWithGamesDao for this type. All three ids are boxed
 * Longs and may be null.
 */
package ru.synetix.mobile.storage.service.database.entities.join;

public class JoinMediaContainersWithGames {
    private Long id;

    private Long mediaContainerId;
    private Long gameId;

    public JoinMediaContainersWithGames(Long id, Long mediaContainerId, Long gameId) {
        this.id = id;
        this.mediaContainerId = mediaContainerId;
        this.gameId = gameId;
    }

    /**
     * Leaves all three ids null until their setters run.
     */
    public JoinMediaContainersWithGames() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMediaContainerId() {
        return this.mediaContainerId;
    }

    public void setMediaContainerId(Long mediaContainerId) {
        this.mediaContainerId = mediaContainerId;
    }

    public Long getGameId() {
        return this.gameId;
    }

    public void setGameId(Long gameId) {
        this.gameId = gameId;
    }


}
