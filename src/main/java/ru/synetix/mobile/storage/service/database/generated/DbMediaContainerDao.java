/*
 * Maps DbMediaContainer objects to the 19-column MediaContainer table and attaches each entity it
 * handles to the DaoSession. Every method keeps one column order: Properties ordinal n is the n-th
 * column in createTable, cursor offset + n when reading, and statement parameter n + 1 when
 * binding. The bindValues overloads write an entity for an insert or update, and readEntity builds
 * a new entity or refills an existing one from a cursor row. attachEntity hands the session to the
 * entity so that its session-backed accessors can reach other DAOs.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbMediaContainer;

/**
 * DAO for the MediaContainer table, keyed by the container id stored in the _id column. Entities
 * it loads or inserts are attached to the session, so their user, channel, games and tags resolve.
 */
public class DbMediaContainerDao extends AbstractDao<DbMediaContainer, Long> {

    public static final String TABLENAME = "MediaContainer";

    /**
     * Properties of entity DbMediaContainer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each property must equal its column position in createTable and its
         * cursor offset in readEntity. Adding a column means renumbering all three together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property HostId = new Property(1, Long.class, "hostId", false, "HOST_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Preview = new Property(4, String.class, "preview", false, "PREVIEW");
        public final static Property VideoUrl = new Property(5, String.class, "videoUrl", false, "VIDEO_URL");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
        public final static Property CurrentViewers = new Property(7, Integer.class, "currentViewers", false, "CURRENT_VIEWERS");
        public final static Property TotalViewers = new Property(8, Integer.class, "totalViewers", false, "TOTAL_VIEWERS");
        public final static Property AuthUsers = new Property(9, Integer.class, "authUsers", false, "AUTH_USERS");
        public final static Property DurationSeconds = new Property(10, Long.class, "durationSeconds", false, "DURATION_SECONDS");
        /**
         * Boolean properties are stored as INTEGER 0 or 1.
         */
        public final static Property IsHighDefinition = new Property(11, Boolean.class, "isHighDefinition", false, "IS_HIGH_DEFINITION");
        public final static Property IsHighFps = new Property(12, Boolean.class, "isHighFps", false, "IS_HIGH_FPS");
        public final static Property MatureContent = new Property(13, Boolean.class, "matureContent", false, "MATURE_CONTENT");
        public final static Property UserId = new Property(14, Long.class, "userId", false, "USER_ID");
        public final static Property ChannelId = new Property(15, Long.class, "channelId", false, "CHANNEL_ID");
        public final static Property CreatedAt = new Property(16, String.class, "createdAt", false, "CREATED_AT");
        public final static Property WatchProgress = new Property(17, Long.class, "watchProgress", false, "WATCH_PROGRESS");
        public final static Property LastWatchedAt = new Property(18, String.class, "lastWatchedAt", false, "LAST_WATCHED_AT");
    }

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity passes null to each entity.
     */
    private DaoSession daoSession;

    public DbMediaContainerDao(DaoConfig config) {
        super(config);
    }
    
    public DbMediaContainerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table and its data are left as they are; with false,
        // creation fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL markers decide how bindValues and readEntity treat each column. NOT NULL
        // columns are bound and read without null checks; the others are skipped when null and
        // read back through isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"MediaContainer\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"HOST_ID\" INTEGER NOT NULL ," + // 1: hostId
                "\"NAME\" TEXT," + // 2: name
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"PREVIEW\" TEXT," + // 4: preview
                "\"VIDEO_URL\" TEXT NOT NULL ," + // 5: videoUrl
                "\"STATUS\" TEXT," + // 6: status
                "\"CURRENT_VIEWERS\" INTEGER NOT NULL ," + // 7: currentViewers
                "\"TOTAL_VIEWERS\" INTEGER NOT NULL ," + // 8: totalViewers
                "\"AUTH_USERS\" INTEGER NOT NULL ," + // 9: authUsers
                "\"DURATION_SECONDS\" INTEGER NOT NULL ," + // 10: durationSeconds
                "\"IS_HIGH_DEFINITION\" INTEGER NOT NULL ," + // 11: isHighDefinition
                "\"IS_HIGH_FPS\" INTEGER NOT NULL ," + // 12: isHighFps
                "\"MATURE_CONTENT\" INTEGER NOT NULL ," + // 13: matureContent
                "\"USER_ID\" INTEGER NOT NULL ," + // 14: userId
                "\"CHANNEL_ID\" INTEGER NOT NULL ," + // 15: channelId
                "\"CREATED_AT\" TEXT NOT NULL ," + // 16: createdAt
                "\"WATCH_PROGRESS\" INTEGER," + // 17: watchProgress
                "\"LAST_WATCHED_AT\" TEXT);"); // 18: lastWatchedAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MediaContainer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbMediaContainer entity) {
        // Clearing resets all 19 parameters to NULL, so values bound for the previous entity on
        // this reused statement do not carry over. Each optional field that is null is simply left
        // unbound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // hostId and the other NOT NULL numeric fields are bound directly, with the getter results
        // converted to long.
        stmt.bindLong(2, entity.getHostId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(5, preview);
        }
        // videoUrl has no null check because its column is NOT NULL.
        stmt.bindString(6, entity.getVideoUrl());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        // The viewer counters and durationSeconds go to NOT NULL INTEGER columns, so an entity
        // holding 0 stores 0, not NULL.
        stmt.bindLong(8, entity.getCurrentViewers());
        stmt.bindLong(9, entity.getTotalViewers());
        stmt.bindLong(10, entity.getAuthUsers());
        stmt.bindLong(11, entity.getDurationSeconds());
        // Booleans become 1 or 0, so isHighDefinition true binds 1L; readEntity reverses this with
        // getShort != 0.
        stmt.bindLong(12, entity.getIsHighDefinition() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsHighFps() ? 1L: 0L);
        stmt.bindLong(14, entity.getMatureContent() ? 1L: 0L);
        stmt.bindLong(15, entity.getUserId());
        stmt.bindLong(16, entity.getChannelId());
        // createdAt is a NOT NULL TEXT column, so it is bound unconditionally, unlike
        // lastWatchedAt below.
        stmt.bindString(17, entity.getCreatedAt());
 
        Long watchProgress = entity.getWatchProgress();
        if (watchProgress != null) {
            stmt.bindLong(18, watchProgress);
        }
 
        String lastWatchedAt = entity.getLastWatchedAt();
        if (lastWatchedAt != null) {
            stmt.bindString(19, lastWatchedAt);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbMediaContainer entity) {
        // Binds exactly as the DatabaseStatement overload does, but against Android's
        // SQLiteStatement; both must be kept identical when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getHostId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(5, preview);
        }
        stmt.bindString(6, entity.getVideoUrl());
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
        stmt.bindLong(8, entity.getCurrentViewers());
        stmt.bindLong(9, entity.getTotalViewers());
        stmt.bindLong(10, entity.getAuthUsers());
        stmt.bindLong(11, entity.getDurationSeconds());
        stmt.bindLong(12, entity.getIsHighDefinition() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsHighFps() ? 1L: 0L);
        stmt.bindLong(14, entity.getMatureContent() ? 1L: 0L);
        stmt.bindLong(15, entity.getUserId());
        stmt.bindLong(16, entity.getChannelId());
        stmt.bindString(17, entity.getCreatedAt());
 
        Long watchProgress = entity.getWatchProgress();
        if (watchProgress != null) {
            stmt.bindLong(18, watchProgress);
        }
 
        String lastWatchedAt = entity.getLastWatchedAt();
        if (lastWatchedAt != null) {
            stmt.bindString(19, lastWatchedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and returns null for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbMediaContainer readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider cursor row, for example
        // after another entity's columns in a join. With offset 5, hostId is read from column 6
        // and lastWatchedAt from column 23.
        DbMediaContainer entity = new DbMediaContainer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // hostId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // preview
            cursor.getString(offset + 5), // videoUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // status
            cursor.getInt(offset + 7), // currentViewers
            cursor.getInt(offset + 8), // totalViewers
            cursor.getInt(offset + 9), // authUsers
            cursor.getLong(offset + 10), // durationSeconds
            cursor.getShort(offset + 11) != 0, // isHighDefinition
            cursor.getShort(offset + 12) != 0, // isHighFps
            cursor.getShort(offset + 13) != 0, // matureContent
            cursor.getLong(offset + 14), // userId
            cursor.getLong(offset + 15), // channelId
            cursor.getString(offset + 16), // createdAt
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // watchProgress
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // lastWatchedAt
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbMediaContainer entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // call above, so the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHostId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPreview(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // videoUrl and createdAt are read without isNull, relying on their NOT NULL columns.
        entity.setVideoUrl(cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrentViewers(cursor.getInt(offset + 7));
        entity.setTotalViewers(cursor.getInt(offset + 8));
        entity.setAuthUsers(cursor.getInt(offset + 9));
        entity.setDurationSeconds(cursor.getLong(offset + 10));
        entity.setIsHighDefinition(cursor.getShort(offset + 11) != 0);
        entity.setIsHighFps(cursor.getShort(offset + 12) != 0);
        entity.setMatureContent(cursor.getShort(offset + 13) != 0);
        entity.setUserId(cursor.getLong(offset + 14));
        entity.setChannelId(cursor.getLong(offset + 15));
        entity.setCreatedAt(cursor.getString(offset + 16));
        // A NULL watchProgress stays null rather than becoming 0, so a missing value can be told
        // apart from a progress of 0.
        entity.setWatchProgress(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setLastWatchedAt(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbMediaContainer entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity. An insert with a null id
        // that lands at rowid 40 leaves id 40 and returns 40.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbMediaContainer entity) {
        // Returns null for a null entity instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbMediaContainer entity) {
        // An entity whose id is null has not been given a row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(DbMediaContainer entity) {
        // Runs the base attach first, then stores this DAO's session in the entity so that its
        // session-backed accessors can reach other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }
    
}
