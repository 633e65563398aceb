/*
 * Maps DbChannel objects to rows of the Channel table. It declares the columns, creates and drops
 * the table, binds an entity's fields to insert or update statements, and builds entities from
 * cursor rows. The column order is shared by the Properties ordinals 0 to 7, the CREATE TABLE
 * text, bind positions 1 to 8 and cursor offsets 0 to 7, so a column change must be made in all
 * four places. The row id is the key, and after an insert the id SQLite generated is written back
 * onto the entity.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbChannel;

public class DbChannelDao extends AbstractDao<DbChannel, Long> {

    /**
     * createTable and dropTable write the name as a literal string, so renaming the table means
     * changing those statements too.
     */
    public static final String TABLENAME = "Channel";

    /**
     * Properties of entity DbChannel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor offset 0 and bind position 1. The true flag marks _id as the
         * primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OwnerId = new Property(1, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property FollowersCount = new Property(5, Integer.class, "followersCount", false, "FOLLOWERS_COUNT");
        public final static Property DonationUrl = new Property(6, String.class, "donationUrl", false, "DONATION_URL");
        public final static Property IsLive = new Property(7, Boolean.class, "isLive", false, "IS_LIVE");
    }

    public DbChannelDao(DaoConfig config) {
        super(config);
    }
    
    public DbChannelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id INTEGER PRIMARY KEY" makes the column an alias for SQLite's rowid, so an insert
        // without an id lets SQLite assign one. OWNER_ID, NAME, AVATAR_URL, DESCRIPTION and
        // IS_LIVE are NOT NULL. FOLLOWERS_COUNT and DONATION_URL accept null.
        db.execSQL("CREATE TABLE " + constraint + "\"Channel\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"NAME\" TEXT NOT NULL ," + // 2: name
                "\"AVATAR_URL\" TEXT NOT NULL ," + // 3: avatarUrl
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 4: description
                "\"FOLLOWERS_COUNT\" INTEGER," + // 5: followersCount
                "\"DONATION_URL\" TEXT," + // 6: donationUrl
                "\"IS_LIVE\" INTEGER NOT NULL );"); // 7: isLive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Channel\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DbChannel entity) {
        // Clearing first means a statement reused for an earlier entity keeps none of its old
        // values. Any parameter left unbound is written as NULL, which is how a null id,
        // followersCount or donationUrl is stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // These values are bound without a null check. Android's bindString rejects null, so name,
        // avatarUrl and description must be set before an insert, in line with their NOT NULL
        // columns.
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getAvatarUrl());
        stmt.bindString(5, entity.getDescription());
 
        Integer followersCount = entity.getFollowersCount();
        if (followersCount != null) {
            stmt.bindLong(6, followersCount);
        }
 
        String donationUrl = entity.getDonationUrl();
        if (donationUrl != null) {
            stmt.bindString(7, donationUrl);
        }
        // Booleans are stored as integers. For example, true binds 1L, and readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(8, entity.getIsLive() ? 1L: 0L);
    }

    /**
     * Performs the same binding as the overload above, but for a raw Android SQLiteStatement. The
     * two overloads must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DbChannel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());
        stmt.bindString(3, entity.getName());
        stmt.bindString(4, entity.getAvatarUrl());
        stmt.bindString(5, entity.getDescription());
 
        Integer followersCount = entity.getFollowersCount();
        if (followersCount != null) {
            stmt.bindLong(6, followersCount);
        }
 
        String donationUrl = entity.getDonationUrl();
        if (donationUrl != null) {
            stmt.bindString(7, donationUrl);
        }
        stmt.bindLong(8, entity.getIsLive() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns in the row. It is null
        // when that column holds no value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbChannel readEntity(Cursor cursor, int offset) {
        DbChannel entity = new DbChannel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // ownerId
            cursor.getString(offset + 2), // name
            cursor.getString(offset + 3), // avatarUrl
            cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // followersCount
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // donationUrl
            cursor.getShort(offset + 7) != 0 // isLive
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbChannel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getLong(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.getString(offset + 3));
        entity.setDescription(cursor.getString(offset + 4));
        entity.setFollowersCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDonationUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsLive(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DbChannel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbChannel entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbChannel entity) {
        // Unlike getKey, this reads from entity without a null check, so a null argument throws
        // NullPointerException. An entity whose id is null reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
