/*
 * Maps DbLeague objects to rows of the two-column League table for greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the bindValues overloads copy an entity into an
 * insert or update statement, and readKey and readEntity turn a cursor row back into a key or an
 * entity. All of these methods share one column order: Properties ordinals 0 and 1 are cursor
 * offsets +0 and +1 and statement parameters 1 and 2.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbLeague;

/**
 * DAO for the League table, keyed by a nullable Long id stored in the _id column.
 */
public class DbLeagueDao extends AbstractDao<DbLeague, Long> {

    public static final String TABLENAME = "League";

    /**
     * Properties of entity DbLeague.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key flag is true only for ordinal 0, whose _id INTEGER PRIMARY KEY column
         * aliases the SQLite rowid.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
    }

    public DbLeagueDao(DaoConfig config) {
        super(config);
    }
    
    public DbLeagueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"League\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CODE\" TEXT);"); // 1: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"League\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbLeague entity) {
        // The statement is reused across entities, so clearing it first resets every parameter to
        // NULL. A null id or code is then left unbound and stored as NULL, and a NULL _id lets
        // SQLite pick the next rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbLeague entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0, matching the nullable Long id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbLeague readEntity(Cursor cursor, int offset) {
        DbLeague entity = new DbLeague(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbLeague entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbLeague entity, long rowId) {
        // After an insert with a null id, the new SQLite rowid becomes the entity id: rowid 12
        // sets id 12, and 12 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbLeague entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbLeague entity) {
        // A null id means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
