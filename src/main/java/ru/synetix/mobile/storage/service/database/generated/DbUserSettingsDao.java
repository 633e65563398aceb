/*
 * Maps DbUserSettings objects to rows of the UserSettings SQLite table for greenDAO's AbstractDao,
 * which calls these hooks. Writing goes through a bindValues overload, which clears the statement
 * and binds each non-null field at its 1-based column position. Reading goes through readKey and
 * the readEntity overloads, which take each column at a 0-based offset into the cursor.
 * Properties, createTable, bindValues and readEntity share one column order, so a new column has
 * to go at the same position in all of them.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbUserSettings;

/**
 * DAO for the UserSettings table, one row per user, keyed by the user id. Every settings column
 * may be NULL.
 */
public class DbUserSettingsDao extends AbstractDao<DbUserSettings, Long> {

    /**
     * The same literal is written out again in createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "UserSettings";

    /**
     * Properties of entity DbUserSettings.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key (fourth argument true). Each ordinal equals the column's
         * cursor offset and is one less than its bind index; for example, ShowMentions is ordinal
         * 4, is read at offset+4 and is bound at index 5.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        /**
         * Boolean columns are declared INTEGER and hold 1 or 0, or NULL when the field is unset.
         */
        public final static Property AgeConfirmed = new Property(1, Boolean.class, "ageConfirmed", false, "AGE_CONFIRMED");
        /**
         * Stored as an SQLite INTEGER, bound through bindLong and read back with getInt.
         */
        public final static Property StickerSizeCode = new Property(2, Integer.class, "stickerSizeCode", false, "STICKER_SIZE_CODE");
        public final static Property ShowSubscriptionMessages = new Property(3, Boolean.class, "showSubscriptionMessages", false, "SHOW_SUBSCRIPTION_MESSAGES");
        public final static Property ShowMentions = new Property(4, Boolean.class, "showMentions", false, "SHOW_MENTIONS");
        public final static Property BroadcastIsMicroEnabled = new Property(5, Boolean.class, "broadcastIsMicroEnabled", false, "BROADCAST_IS_MICRO_ENABLED");
        public final static Property PipEnabled = new Property(6, Boolean.class, "pipEnabled", false, "PIP_ENABLED");
        public final static Property FirTreeExpanded = new Property(7, Boolean.class, "firTreeExpanded", false, "FIR_TREE_EXPANDED");
    }

    public DbUserSettingsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but it also hands the DaoSession to the base class.
     */
    public DbUserSettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "UserSettings"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so an insert with no
        // user id bound receives a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"UserSettings\" (" +
                "\"USER_ID\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"AGE_CONFIRMED\" INTEGER," + // 1: ageConfirmed
                "\"STICKER_SIZE_CODE\" INTEGER," + // 2: stickerSizeCode
                "\"SHOW_SUBSCRIPTION_MESSAGES\" INTEGER," + // 3: showSubscriptionMessages
                "\"SHOW_MENTIONS\" INTEGER," + // 4: showMentions
                "\"BROADCAST_IS_MICRO_ENABLED\" INTEGER," + // 5: broadcastIsMicroEnabled
                "\"PIP_ENABLED\" INTEGER," + // 6: pipEnabled
                "\"FIR_TREE_EXPANDED\" INTEGER);"); // 7: firTreeExpanded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UserSettings\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbUserSettings entity) {
        // Clearing first means any field left unbound below is written as NULL, rather than
        // keeping a value from the previous entity bound to this statement.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        Boolean ageConfirmed = entity.getAgeConfirmed();
        if (ageConfirmed != null) {
            // true is stored as 1 and false as 0, and readEntity turns any non-zero value back
            // into true.
            stmt.bindLong(2, ageConfirmed ? 1L: 0L);
        }
 
        Integer stickerSizeCode = entity.getStickerSizeCode();
        if (stickerSizeCode != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(3, stickerSizeCode);
        }
 
        Boolean showSubscriptionMessages = entity.getShowSubscriptionMessages();
        if (showSubscriptionMessages != null) {
            stmt.bindLong(4, showSubscriptionMessages ? 1L: 0L);
        }
 
        Boolean showMentions = entity.getShowMentions();
        if (showMentions != null) {
            stmt.bindLong(5, showMentions ? 1L: 0L);
        }
 
        Boolean broadcastIsMicroEnabled = entity.getBroadcastIsMicroEnabled();
        if (broadcastIsMicroEnabled != null) {
            stmt.bindLong(6, broadcastIsMicroEnabled ? 1L: 0L);
        }
 
        Boolean pipEnabled = entity.getPipEnabled();
        if (pipEnabled != null) {
            stmt.bindLong(7, pipEnabled ? 1L: 0L);
        }
 
        Boolean firTreeExpanded = entity.getFirTreeExpanded();
        if (firTreeExpanded != null) {
            stmt.bindLong(8, firTreeExpanded ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbUserSettings entity) {
        // Binds exactly like the DatabaseStatement overload, but for a plain Android
        // SQLiteStatement. The two must stay in step, or rows would be written differently
        // depending on the statement type.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        Boolean ageConfirmed = entity.getAgeConfirmed();
        if (ageConfirmed != null) {
            stmt.bindLong(2, ageConfirmed ? 1L: 0L);
        }
 
        Integer stickerSizeCode = entity.getStickerSizeCode();
        if (stickerSizeCode != null) {
            stmt.bindLong(3, stickerSizeCode);
        }
 
        Boolean showSubscriptionMessages = entity.getShowSubscriptionMessages();
        if (showSubscriptionMessages != null) {
            stmt.bindLong(4, showSubscriptionMessages ? 1L: 0L);
        }
 
        Boolean showMentions = entity.getShowMentions();
        if (showMentions != null) {
            stmt.bindLong(5, showMentions ? 1L: 0L);
        }
 
        Boolean broadcastIsMicroEnabled = entity.getBroadcastIsMicroEnabled();
        if (broadcastIsMicroEnabled != null) {
            stmt.bindLong(6, broadcastIsMicroEnabled ? 1L: 0L);
        }
 
        Boolean pipEnabled = entity.getPipEnabled();
        if (pipEnabled != null) {
            stmt.bindLong(7, pipEnabled ? 1L: 0L);
        }
 
        Boolean firTreeExpanded = entity.getFirTreeExpanded();
        if (firTreeExpanded != null) {
            stmt.bindLong(8, firTreeExpanded ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is at offset+0, and
        // a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbUserSettings readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, and each NULL column gives a null field. A Boolean
        // column holding 2 reads as true, because only 0 reads as false.
        DbUserSettings entity = new DbUserSettings(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // ageConfirmed
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // stickerSizeCode
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // showSubscriptionMessages
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // showMentions
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // broadcastIsMicroEnabled
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // pipEnabled
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // firTreeExpanded
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbUserSettings entity, int offset) {
        // Refills an existing entity from the row and sets every field, including back to null
        // where the column is NULL.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAgeConfirmed(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setStickerSizeCode(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setShowSubscriptionMessages(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setShowMentions(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setBroadcastIsMicroEnabled(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPipEnabled(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setFirTreeExpanded(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbUserSettings entity, long rowId) {
        // The row id produced by SQLite is written into userId, so an entity inserted without a
        // user id now carries the generated one. When a user id was bound, the row id equals it.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbUserSettings entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbUserSettings entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that existing entities of this type can be updated and reloaded in place; the
        // reload is what the in-place readEntity overload serves.
        return true;
    }
    
}
