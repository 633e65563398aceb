/*
 * Maps DbUser objects to the User table, whose _id column is declared NOT NULL. bindValues binds
 * the id, username and image URLs unconditionally and skips a null description, email or channel
 * id. readKey and readEntity read the id without a null check. hasKey answers by querying the
 * table rather than by looking at the entity, so each call costs a COUNT query.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbUser;

/**
 * DAO for the User table, keyed by the user id stored in the _id column.
 */
public class DbUserDao extends AbstractDao<DbUser, Long> {

    public static final String TABLENAME = "User";

    /**
     * Properties of entity DbUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property BackgroundUrl = new Property(3, String.class, "backgroundUrl", false, "BACKGROUND_URL");
        public final static Property AvatarUrl = new Property(4, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property ChannelId = new Property(6, Long.class, "channelId", false, "CHANNEL_ID");
    }

    public DbUserDao(DaoConfig config) {
        super(config);
    }
    
    public DbUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL markers here decide which fields bindValues binds unconditionally and which
        // fields readEntity reads through isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"User\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USERNAME\" TEXT NOT NULL ," + // 1: username
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"BACKGROUND_URL\" TEXT NOT NULL ," + // 3: backgroundUrl
                "\"AVATAR_URL\" TEXT NOT NULL ," + // 4: avatarUrl
                "\"EMAIL\" TEXT," + // 5: email
                "\"CHANNEL_ID\" INTEGER);"); // 6: channelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"User\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbUser entity) {
        // Clearing first matters for the optional parameters 3, 6 and 7. Without it, a user with
        // no email could inherit the previous user's email from the reused statement.
        stmt.clearBindings();
        // The id is bound unconditionally, so each user is written with the id it carries.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getUsername());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        stmt.bindString(4, entity.getBackgroundUrl());
        stmt.bindString(5, entity.getAvatarUrl());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(7, channelId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DbUser entity) {
        stmt.clearBindings();
        // Uses the same parameter layout as the DatabaseStatement overload; the two must change
        // together.
        stmt.bindLong(1, entity.getId());
        stmt.bindString(2, entity.getUsername());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }
        stmt.bindString(4, entity.getBackgroundUrl());
        stmt.bindString(5, entity.getAvatarUrl());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        Long channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindLong(7, channelId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no isNull check because _id is NOT NULL; the value is boxed into the Long key.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public DbUser readEntity(Cursor cursor, int offset) {
        // With offset 2, for instance, username comes from column 3 and channelId from column 8,
        // the last of the seven columns.
        DbUser entity = new DbUser(
            cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.getString(offset + 3), // backgroundUrl
            cursor.getString(offset + 4), // avatarUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // channelId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbUser entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUsername(cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBackgroundUrl(cursor.getString(offset + 3));
        entity.setAvatarUrl(cursor.getString(offset + 4));
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // A NULL channelId stays null, so a user without a channel is not given channel 0.
        entity.setChannelId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbUser entity, long rowId) {
        // Stores the rowid of the inserted row as the id. A row inserted with id 55 also has rowid
        // 55, since _id is the INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbUser entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Runs a COUNT on the User table for the entity's id, so id 9 returns true only if a row with
     * _id 9 exists. An unsaved user that already carries an id therefore reports no key.
     */
    @Override
    public boolean hasKey(DbUser entity) {
        // The key is a primitive that every entity has, so a stored entity is told by its row.
        return queryBuilder().where(Properties.Id.eq(entity.getId())).count() > 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
