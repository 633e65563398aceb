/*
 * Root of the greenDAO schema. It creates or drops all ten entity tables, registers the ten DAO
 * classes so AbstractDaoMaster can build a config for each, and opens DaoSession objects that
 * share the database and those configs. OpenHelper builds every table when the database is first
 * created. DevOpenHelper, on a version upgrade, drops every table and builds them again, which
 * erases all stored rows. newDevSession runs these steps in order: it opens a writable database
 * through DevOpenHelper, wraps it in a DaoMaster and returns a new session.
 */
package ru.synetix.mobile.storage.service.database.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers hand this value to Android's version check. Raising it sends an existing
     * database through onUpgrade, and in DevOpenHelper that wipes all data.
     */
    public static final int SCHEMA_VERSION = 26;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DbStreamViewDao.createTable(db, ifNotExists);
        JoinMediaContainersWithTagsDao.createTable(db, ifNotExists);
        JoinMediaContainersWithGamesDao.createTable(db, ifNotExists);
        DbUserDao.createTable(db, ifNotExists);
        DbLeagueDao.createTable(db, ifNotExists);
        DbUserSettingsDao.createTable(db, ifNotExists);
        DbGameDao.createTable(db, ifNotExists);
        DbMediaContainerDao.createTable(db, ifNotExists);
        DbChannelDao.createTable(db, ifNotExists);
        DbTagDao.createTable(db, ifNotExists);
    }
    
    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        DbStreamViewDao.dropTable(db, ifExists);
        JoinMediaContainersWithTagsDao.dropTable(db, ifExists);
        JoinMediaContainersWithGamesDao.dropTable(db, ifExists);
        DbUserDao.dropTable(db, ifExists);
        DbLeagueDao.dropTable(db, ifExists);
        DbUserSettingsDao.dropTable(db, ifExists);
        DbGameDao.dropTable(db, ifExists);
        DbMediaContainerDao.dropTable(db, ifExists);
        DbChannelDao.dropTable(db, ifExists);
        DbTagDao.dropTable(db, ifExists);
    }
    
    /**
     * Keeps onUpgrade abstract, so each subclass must decide how an existing database is migrated.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Tables are dropped first and onCreate runs after, so the database comes back empty
            // and in the current column layout.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase so the rest of the code works
     * only with the Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each DAO class must be registered here. If one is missing, DaoSession's constructor gets
     * null from daoConfigMap and throws NullPointerException when it calls clone().
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DbStreamViewDao.class);
        registerDaoClass(JoinMediaContainersWithTagsDao.class);
        registerDaoClass(JoinMediaContainersWithGamesDao.class);
        registerDaoClass(DbUserDao.class);
        registerDaoClass(DbLeagueDao.class);
        registerDaoClass(DbUserSettingsDao.class);
        registerDaoClass(DbGameDao.class);
        registerDaoClass(DbMediaContainerDao.class);
        registerDaoClass(DbChannelDao.class);
        registerDaoClass(DbTagDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The default Session scope caches loaded entities by key, so two loads of the same row
        // through this session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
