/*
 * Maps DbStreamView objects to the StreamView table, which holds an id, a user id and a date text.
 * bindValues writes an entity into an insert or update statement at parameters 1 to 3, and
 * readEntity rebuilds it from a cursor row at offsets +0 to +2. When an entity is inserted with a
 * null id, updateKeyAfterInsert copies the assigned rowid back into it.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbStreamView;

/**
 * DAO for the StreamView table. A view inserted with a null id gets the SQLite rowid as its key.
 */
public class DbStreamViewDao extends AbstractDao<DbStreamView, Long> {

    public static final String TABLENAME = "StreamView";

    /**
     * Properties of entity DbStreamView.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
    }

    public DbStreamViewDao(DaoConfig config) {
        super(config);
    }
    
    public DbStreamViewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID and DATE are NOT NULL, which is why bindValues binds them without null checks
        // and readEntity reads them without isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"StreamView\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DATE\" TEXT NOT NULL );"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"StreamView\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbStreamView entity) {
        // Clearing the reused statement first leaves the id parameter NULL when the entity has no
        // id, so SQLite assigns the next rowid to _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbStreamView entity) {
        // Must bind the same parameters as the DatabaseStatement overload above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindString(3, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbStreamView readEntity(Cursor cursor, int offset) {
        // The offset is where this entity's first column sits in the cursor row; with offset 0,
        // id, userId and date come from columns 0, 1 and 2.
        DbStreamView entity = new DbStreamView(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getString(offset + 2) // date
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbStreamView entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setDate(cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbStreamView entity, long rowId) {
        // Inserting a view with a null id that SQLite stores at rowid 8 sets the entity id to 8
        // and returns 8 as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbStreamView entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbStreamView entity) {
        // A null id marks a view that has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
