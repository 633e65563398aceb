/*
 * Maps DbTag objects to the Tag table of id, name and type, and serves the tags of a media
 * container through the JoinMediaContainersWithTags link table. The bind and read methods keep one
 * column order, with property ordinal n at statement parameter n + 1 and cursor offset + n.
 * _queryDbMediaContainer_Tags builds its join query once, keeps it in a field and reuses it for
 * every container id.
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

import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithTags;
import ru.synetix.mobile.storage.service.database.entities.DbTag;

/**
 * DAO for the Tag table, keyed by the tag id stored in the _id column. Also resolves the tags of a
 * DbMediaContainer.
 */
public class DbTagDao extends AbstractDao<DbTag, Long> {

    public static final String TABLENAME = "Tag";

    /**
     * Properties of entity DbTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }

    public DbTagDao(DaoConfig config) {
        super(config);
    }
    
    public DbTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and TYPE are NOT NULL, so bindValues binds them directly and readEntity reads them
        // without isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"Tag\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"TYPE\" TEXT NOT NULL );"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Tag\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbTag entity) {
        // Clearing resets every parameter to NULL, so a tag with a null id is inserted with a NULL
        // _id and SQLite assigns the rowid.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbTag entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getName());
        stmt.bindString(3, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbTag readEntity(Cursor cursor, int offset) {
        DbTag entity = new DbTag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getString(offset + 2) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setType(cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbTag entity, long rowId) {
        // Puts the rowid assigned on insert into the entity, so rowid 3 sets id 3.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbTag entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbTag entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built on the first call to _queryDbMediaContainer_Tags and reused afterwards; it is written
     * only while holding this DAO's lock.
     */
    private Query<DbTag> dbMediaContainer_TagsQuery;

    /**
     * Internal query to resolve the "tags" to-many relationship of DbMediaContainer: the tags
     * joined to the container through JoinMediaContainersWithTags rows. The container id is a
     * bound parameter.
     */
    public List<DbTag> _queryDbMediaContainer_Tags(Long mediaContainerId) {
        // The lock keeps two threads from both building the query; after it is built, the field is
        // only read.
        synchronized (this) {
            if (dbMediaContainer_TagsQuery == null) {
                QueryBuilder<DbTag> queryBuilder = queryBuilder();
                // Joins the link table's TagId column to the Tag primary key and keeps only link
                // rows whose MediaContainerId matches. A container id of 7 therefore returns every
                // tag that has a link row pairing 7 with its id.
                queryBuilder.join(JoinMediaContainersWithTags.class, JoinMediaContainersWithTagsDao.Properties.TagId)
                    .where(JoinMediaContainersWithTagsDao.Properties.MediaContainerId.eq(mediaContainerId));
                dbMediaContainer_TagsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the shared query, so setting the
        // parameter here does not disturb other threads.
        Query<DbTag> query = dbMediaContainer_TagsQuery.forCurrentThread();
        // Parameter 0 is the MediaContainerId condition. It must be set on every call, because the
        // built query still holds the id from the call that built it.
        query.setParameter(0, mediaContainerId);
        // A container with no link rows yields an empty list.
        return query.list();
    }
    
}
