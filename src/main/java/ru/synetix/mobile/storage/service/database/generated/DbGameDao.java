/*
 * Maps DbGame objects to and from rows of the Game table. Properties, createTable, both bindValues
 * and both readEntity methods use the same eight columns in the same order: Properties ordinals
 * 0–7, statement bind indices 1–8 and cursor positions offset+0 to offset+7, so adding or moving a
 * column means changing all of them together. Nullable columns (description, imageUrl,
 * backgroundUrl) are bound only when present and read back as null when the cursor holds NULL; the
 * other columns are always bound. It also keeps one cached join query, which
 * DbMediaContainer.getGames reaches through _queryDbMediaContainer_Games.
 */
package ru.synetix.mobile.storage.service.database.generated;

import java.util.List;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithGames;
import ru.synetix.mobile.storage.service.database.entities.DbGame;

/**
 * DAO for the Game table, keyed by the game id stored in the _id column. Also resolves the games
 * of a DbMediaContainer.
 */
public class DbGameDao extends AbstractDao<DbGame, Long> {

    public static final String TABLENAME = "Game";

    /**
     * Properties of entity DbGame.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the _id column; with INTEGER PRIMARY KEY in createTable, SQLite uses this
         * value as the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property IconUrl = new Property(3, String.class, "iconUrl", false, "ICON_URL");
        public final static Property ColorHex = new Property(4, String.class, "colorHex", false, "COLOR_HEX");
        public final static Property ViewersCount = new Property(5, Integer.class, "viewersCount", false, "VIEWERS_COUNT");
        public final static Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property BackgroundUrl = new Property(7, String.class, "backgroundUrl", false, "BACKGROUND_URL");
    }

    public DbGameDao(DaoConfig config) {
        super(config);
    }
    
    public DbGameDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table is a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Game\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"ICON_URL\" TEXT NOT NULL ," + // 3: iconUrl
                "\"COLOR_HEX\" TEXT NOT NULL ," + // 4: colorHex
                "\"VIEWERS_COUNT\" INTEGER NOT NULL ," + // 5: viewersCount
                "\"IMAGE_URL\" TEXT," + // 6: imageUrl
                "\"BACKGROUND_URL\" TEXT);"); // 7: backgroundUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Game\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbGame entity) {
        // Cleared first because nullable columns are skipped when null; without this a reused
        // statement would keep the previous entity's value and write it into this row.
        stmt.clearBindings();
        // The id is always bound, so the row is stored under the game's own id rather than one
        // chosen by SQLite.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        stmt.bindString(4, entity.getIconUrl());
        stmt.bindString(5, entity.getColorHex());
        stmt.bindLong(6, entity.getViewersCount());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(8, backgroundUrl);
        }
    }

    /**
     * Same binding for the Android SQLiteStatement type; any change must be made in both
     * bindValues methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbGame entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getName());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        stmt.bindString(4, entity.getIconUrl());
        stmt.bindString(5, entity.getColorHex());
        stmt.bindLong(6, entity.getViewersCount());
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(7, imageUrl);
        }
 
        String backgroundUrl = entity.getBackgroundUrl();
        if (backgroundUrl != null) {
            stmt.bindString(8, backgroundUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the cursor; in a joined query with offset 8,
     * name is read from column 9.
     */
    @Override
    public DbGame readEntity(Cursor cursor, int offset) {
        DbGame entity = new DbGame(
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.getString(offset + 3), // iconUrl
            cursor.getString(offset + 4), // colorHex
            cursor.getInt(offset + 5), // viewersCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // backgroundUrl
        );
        return entity;
    }
     
    /**
     * Refills an existing DbGame in place, relying on its mutable properties, with the same null
     * handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, DbGame entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIconUrl(cursor.getString(offset + 3));
        entity.setColorHex(cursor.getString(offset + 4));
        entity.setViewersCount(cursor.getInt(offset + 5));
        entity.setImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBackgroundUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbGame entity, long rowId) {
        // Because _id aliases the row id and the id was bound on insert, rowId equals the id
        // already set, so this assignment leaves it unchanged.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbGame entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this runs a COUNT query on every call; an id of 42 with no row counts 0 and
     * returns false.
     */
    @Override
    public boolean hasKey(DbGame entity) {
        // The key is a primitive that every entity has, so a stored entity is told by its row.
        return queryBuilder().where(Properties.Id.eq(entity.getId())).count() > 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built on first use and then reused, guarded by this DAO's lock.
     */
    private Query<DbGame> dbMediaContainer_GamesQuery;

    /**
     * Internal query to resolve the "games" to-many relationship of DbMediaContainer: the games
     * joined to the container through JoinMediaContainersWithGames rows. The container id is a
     * bound parameter.
     */
    public List<DbGame> _queryDbMediaContainer_Games(Long mediaContainerId) {
        // The lock makes sure only one thread builds the shared query.
        synchronized (this) {
            if (dbMediaContainer_GamesQuery == null) {
                QueryBuilder<DbGame> queryBuilder = queryBuilder();
                // Joins JoinMediaContainersWithGames rows whose GameId equals the Game primary
                // key, keeping those whose MediaContainerId matches.
                queryBuilder.join(JoinMediaContainersWithGames.class, JoinMediaContainersWithGamesDao.Properties.GameId)
                    .where(JoinMediaContainersWithGamesDao.Properties.MediaContainerId.eq(mediaContainerId));
                dbMediaContainer_GamesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a per-thread copy, so setting the parameter here does not change
        // the query another thread is running.
        Query<DbGame> query = dbMediaContainer_GamesQuery.forCurrentThread();
        // Replaces the id captured when the query was built. If the first call used container 3, a
        // later call with 7 sets parameter 0 to 7; without this line it would return the games of
        // container 3.
        query.setParameter(0, mediaContainerId);
        return query.list();
    }
    
}
