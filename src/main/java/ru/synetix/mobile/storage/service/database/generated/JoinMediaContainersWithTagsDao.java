/*
 * Maps JoinMediaContainersWithTags link objects to rows of the MediaContainersWithTags SQLite
 * table for greenDAO's AbstractDao. Each row links a media container id to a tag id under a
 * separate _id key. Writing binds non-null fields at 1-based statement positions, and reading
 * takes columns at 0-based offsets from the cursor. After an insert, updateKeyAfterInsert puts the
 * new row id into the object. The column order in Properties, createTable, bindValues and
 * readEntity must match.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithTags;

/**
 * DAO for the link rows between media containers and tags. A row inserted with a null id gets a
 * new key, so the same pair can be stored more than once.
 */
public class JoinMediaContainersWithTagsDao extends AbstractDao<JoinMediaContainersWithTags, Long> {

    /**
     * The same name appears literally in createTable and dropTable, so all three change together.
     */
    public static final String TABLENAME = "MediaContainersWithTags";

    /**
     * Properties of entity JoinMediaContainersWithTags.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is _id, at cursor offset+0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MediaContainerId = new Property(1, Long.class, "mediaContainerId", false, "MEDIA_CONTAINER_ID");
        /**
         * Ordinal 2, so it is read at offset+2 and bound at index 3.
         */
        public final static Property TagId = new Property(2, Long.class, "tagId", false, "TAG_ID");
    }

    public JoinMediaContainersWithTagsDao(DaoConfig config) {
        super(config);
    }
    
    public JoinMediaContainersWithTagsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is the SQLite rowid. No constraint here ties MEDIA_CONTAINER_ID
        // or TAG_ID to other tables or keeps pairs unique.
        db.execSQL("CREATE TABLE " + constraint + "\"MediaContainersWithTags\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MEDIA_CONTAINER_ID\" INTEGER," + // 1: mediaContainerId
                "\"TAG_ID\" INTEGER);"); // 2: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MediaContainersWithTags\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JoinMediaContainersWithTags entity) {
        // After clearing, each null field is written as NULL, and a null id lets SQLite choose the
        // row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long mediaContainerId = entity.getMediaContainerId();
        if (mediaContainerId != null) {
            stmt.bindLong(2, mediaContainerId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinMediaContainersWithTags entity) {
        // The same bindings as the DatabaseStatement overload; both have to change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long mediaContainerId = entity.getMediaContainerId();
        if (mediaContainerId != null) {
            stmt.bindLong(2, mediaContainerId);
        }
 
        Long tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(3, tagId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at this entity's first cursor column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JoinMediaContainersWithTags readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; a NULL column yields a null id, not 0.
        JoinMediaContainersWithTags entity = new JoinMediaContainersWithTags(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // mediaContainerId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // tagId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JoinMediaContainersWithTags entity, int offset) {
        // Sets all three fields on the existing object, writing null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMediaContainerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTagId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(JoinMediaContainersWithTags entity, long rowId) {
        // Stores the row id produced by SQLite in id, so later updates and deletes by key find
        // this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JoinMediaContainersWithTags entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JoinMediaContainersWithTags entity) {
        // Unlike getKey, this reads the entity directly, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows existing link objects to be updated and reloaded in place through the in-place
        // readEntity overload.
        return true;
    }
    
}
