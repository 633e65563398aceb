/*
 * Holds one media container's columns plus lazily cached related objects, with the DaoSession as
 * its only link to the database. getUser and getChannel load their target again whenever the
 * stored key differs from the key they last resolved, so changing userId or channelId makes the
 * next call fetch the new row. getGames and getTags load once and keep their list for the life of
 * the object. Each relation getter copies the session to a local, throws DaoException when it is
 * null, queries the target DAO outside any lock and then stores the result under
 * synchronized(this), so __setDaoSession must run before the first relation access.
 */
package ru.synetix.mobile.storage.service.database.entities;

import java.util.List;

import org.greenrobot.greendao.DaoException;

import ru.synetix.mobile.storage.service.database.generated.DaoSession;
import ru.synetix.mobile.storage.service.database.generated.DbChannelDao;
import ru.synetix.mobile.storage.service.database.generated.DbGameDao;
import ru.synetix.mobile.storage.service.database.generated.DbTagDao;
import ru.synetix.mobile.storage.service.database.generated.DbUserDao;

/**
 * Cached media container row (table "MediaContainer"). The user and channel are to-one relations
 * through userId and channelId; games and tags are to-many relations through the
 * JoinMediaContainersWithGames and JoinMediaContainersWithTags rows. Relations resolve lazily and
 * only on an entity that the DAO has attached to a session (loaded or inserted through it).
 * preview holds the Image as JSON; watchProgress and lastWatchedAt are local playback data.
 */
public class DbMediaContainer {
    /**
     * Boxed key; most other numeric fields are primitives.
     */
    private Long id;

    private long hostId;
    private String name;
    private String description;
    private String preview;
    private String videoUrl;
    private String status;
    private int currentViewers;
    private int totalViewers;
    private int authUsers;
    private long durationSeconds;
    private boolean isHighDefinition;
    private boolean isHighFps;
    private boolean matureContent;
    /**
     * Read by getUser as its lookup key. As a primitive it is 0 after the no-arg constructor, so
     * an unset userId makes getUser look up the user with id 0.
     */
    private long userId;
    /**
     * Lookup key for getChannel, with the same 0 default as userId.
     */
    private long channelId;
    private String createdAt;
    /**
     * Boxed, so the absence of a recorded progress stays null rather than 0.
     */
    private Long watchProgress;
    private String lastWatchedAt;

    private DbUser user;
    /**
     * The userId that user was loaded for; getUser compares it with the current userId to tell
     * whether the cache is stale.
     */
    private Long user__resolvedKey;

    private DbChannel channel;
    private Long channel__resolvedKey;

    /**
     * Null until getGames first loads it; neither constructor sets games or tags.
     */
    private List<DbGame> games;
    private List<DbTag> tags;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Sets column values only; the relation caches and daoSession stay null until the entity is
     * attached.
     */
    public DbMediaContainer(Long id, long hostId, String name, String description,
            String preview, String videoUrl, String status, int currentViewers,
            int totalViewers, int authUsers, long durationSeconds,
            boolean isHighDefinition, boolean isHighFps, boolean matureContent,
            long userId, long channelId, String createdAt, Long watchProgress,
            String lastWatchedAt) {
        this.id = id;
        this.hostId = hostId;
        this.name = name;
        this.description = description;
        this.preview = preview;
        this.videoUrl = videoUrl;
        this.status = status;
        this.currentViewers = currentViewers;
        this.totalViewers = totalViewers;
        this.authUsers = authUsers;
        this.durationSeconds = durationSeconds;
        this.isHighDefinition = isHighDefinition;
        this.isHighFps = isHighFps;
        this.matureContent = matureContent;
        this.userId = userId;
        this.channelId = channelId;
        this.createdAt = createdAt;
        this.watchProgress = watchProgress;
        this.lastWatchedAt = lastWatchedAt;
    }

    /**
     * Leaves primitives at 0 or false and references at null, including userId and channelId at 0.
     */
    public DbMediaContainer() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getHostId() {
        return this.hostId;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPreview() {
        return this.preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCurrentViewers() {
        return this.currentViewers;
    }

    public void setCurrentViewers(int currentViewers) {
        this.currentViewers = currentViewers;
    }

    public int getTotalViewers() {
        return this.totalViewers;
    }

    public void setTotalViewers(int totalViewers) {
        this.totalViewers = totalViewers;
    }

    public int getAuthUsers() {
        return this.authUsers;
    }

    public void setAuthUsers(int authUsers) {
        this.authUsers = authUsers;
    }

    public long getDurationSeconds() {
        return this.durationSeconds;
    }

    public void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public boolean getIsHighDefinition() {
        return this.isHighDefinition;
    }

    public void setIsHighDefinition(boolean isHighDefinition) {
        this.isHighDefinition = isHighDefinition;
    }

    public boolean getIsHighFps() {
        return this.isHighFps;
    }

    public void setIsHighFps(boolean isHighFps) {
        this.isHighFps = isHighFps;
    }

    public boolean getMatureContent() {
        return this.matureContent;
    }

    public void setMatureContent(boolean matureContent) {
        this.matureContent = matureContent;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Long getWatchProgress() {
        return this.watchProgress;
    }

    public void setWatchProgress(Long watchProgress) {
        this.watchProgress = watchProgress;
    }

    public String getLastWatchedAt() {
        return this.lastWatchedAt;
    }

    public void setLastWatchedAt(String lastWatchedAt) {
        this.lastWatchedAt = lastWatchedAt;
    }

    /** To-one relationship, resolved on first access. */
    public DbUser getUser() {
        // Read on every call. If userId 5 was resolved and userId is later set to 9, the keys
        // differ, so the user with id 9 is loaded and cached.
        long __key = this.userId;
        // A null resolved key means nothing has been resolved yet; otherwise the cached user is
        // returned only when its key equals the current userId.
        if (user__resolvedKey == null || !user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbUserDao targetDao = daoSession.getDbUserDao();
            // load gives null when no row has this id; that null is cached with its key, so later
            // calls return null without querying until userId changes.
            DbUser userNew = targetDao.load(__key);
            // The lock keeps user and its resolved key written together; the load itself is
            // unlocked, so two threads may both query and the last write wins.
            synchronized (this) {
                user = userNew;
                user__resolvedKey = __key;
            }
        }
        return user;
    }

    /** To-one relationship, resolved on first access. */
    public DbChannel getChannel() {
        // Same key check as getUser, against channelId and the Channel DAO.
        long __key = this.channelId;
        if (channel__resolvedKey == null || !channel__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbChannelDao targetDao = daoSession.getDbChannelDao();
            // As in getUser, a null result for a missing row is cached under its key.
            DbChannel channelNew = targetDao.load(__key);
            synchronized (this) {
                channel = channelNew;
                channel__resolvedKey = __key;
            }
        }
        return channel;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DbGame> getGames() {
        // Null means not loaded yet; a container with no games is expected to get an empty list,
        // which is non-null, so it is queried once.
        if (games == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbGameDao targetDao = daoSession.getDbGameDao();
            // Keyed by this container's own id, so the id must be set for the join lookup to find
            // rows.
            List<DbGame> gamesNew = targetDao._queryDbMediaContainer_Games(id);
            synchronized (this) {
                // Checked again under the lock: if another thread stored a list first, that list
                // is kept and this result is dropped, so the list callers hold is never replaced.
                if (games == null) {
                    games = gamesNew;
                }
            }
        }
        // Cached for the life of this object, so join rows added later are not seen through this
        // instance.
        return games;
    }

    /**
     * To-many relationship, resolved on first access.
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DbTag> getTags() {
        // Same once-only load as getGames, through the Tag DAO and its join query.
        if (tags == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DbTagDao targetDao = daoSession.getDbTagDao();
            List<DbTag> tagsNew = targetDao._queryDbMediaContainer_Tags(id);
            synchronized (this) {
                if (tags == null) {
                    tags = tagsNew;
                }
            }
        }
        return tags;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity again: the next getter that needs a query throws
        // DaoException, while values already cached are still returned.
        this.daoSession = daoSession;
    }
}
