/*
 * Holds one DAO per entity type for a single session over a shared Database. For each type, the
 * constructor copies the DAO config from the map DaoMaster passes in, gives the copy an identity
 * scope of the requested type, builds the DAO from it, and registers the DAO under its entity
 * class so AbstractDaoSession's generic methods can find it. clear() empties those scopes. The
 * getters return the same DAO instances for the whole life of the session.
 */
package ru.synetix.mobile.storage.service.database.generated;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import ru.synetix.mobile.storage.service.database.entities.DbChannel;
import ru.synetix.mobile.storage.service.database.entities.DbGame;
import ru.synetix.mobile.storage.service.database.entities.DbLeague;
import ru.synetix.mobile.storage.service.database.entities.DbMediaContainer;
import ru.synetix.mobile.storage.service.database.entities.DbStreamView;
import ru.synetix.mobile.storage.service.database.entities.DbTag;
import ru.synetix.mobile.storage.service.database.entities.DbUser;
import ru.synetix.mobile.storage.service.database.entities.DbUserSettings;
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithGames;
import ru.synetix.mobile.storage.service.database.entities.join.JoinMediaContainersWithTags;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs. Each copy holds this session's identity scope,
     * so the entity cache belongs to this session alone.
     */
    private final DaoConfig dbStreamViewDaoConfig;
    private final DaoConfig joinMediaContainersWithTagsDaoConfig;
    private final DaoConfig joinMediaContainersWithGamesDaoConfig;
    private final DaoConfig dbUserDaoConfig;
    private final DaoConfig dbLeagueDaoConfig;
    private final DaoConfig dbUserSettingsDaoConfig;
    private final DaoConfig dbGameDaoConfig;
    private final DaoConfig dbMediaContainerDaoConfig;
    private final DaoConfig dbChannelDaoConfig;
    private final DaoConfig dbTagDaoConfig;

    /**
     * Each DAO is built once in the constructor and kept for the life of the session.
     */
    private final DbStreamViewDao dbStreamViewDao;
    private final JoinMediaContainersWithTagsDao joinMediaContainersWithTagsDao;
    private final JoinMediaContainersWithGamesDao joinMediaContainersWithGamesDao;
    private final DbUserDao dbUserDao;
    private final DbLeagueDao dbLeagueDao;
    private final DbUserSettingsDao dbUserSettingsDao;
    private final DbGameDao dbGameDao;
    private final DbMediaContainerDao dbMediaContainerDao;
    private final DbChannelDao dbChannelDao;
    private final DbTagDao dbTagDao;

    /**
     * daoConfigMap must hold an entry for every one of the ten DAO classes. If one is missing, get
     * returns null and the clone() call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The scope is set on the clone, not on the map's entry, so the next session starts from
        // an unscoped config.
        dbStreamViewDaoConfig = daoConfigMap.get(DbStreamViewDao.class).clone();
        // With IdentityScopeType.Session, loads of the same key through this DAO return the cached
        // object. With None, no cache is created.
        dbStreamViewDaoConfig.initIdentityScope(type);

        joinMediaContainersWithTagsDaoConfig = daoConfigMap.get(JoinMediaContainersWithTagsDao.class).clone();
        joinMediaContainersWithTagsDaoConfig.initIdentityScope(type);

        joinMediaContainersWithGamesDaoConfig = daoConfigMap.get(JoinMediaContainersWithGamesDao.class).clone();
        joinMediaContainersWithGamesDaoConfig.initIdentityScope(type);

        dbUserDaoConfig = daoConfigMap.get(DbUserDao.class).clone();
        dbUserDaoConfig.initIdentityScope(type);

        dbLeagueDaoConfig = daoConfigMap.get(DbLeagueDao.class).clone();
        dbLeagueDaoConfig.initIdentityScope(type);

        dbUserSettingsDaoConfig = daoConfigMap.get(DbUserSettingsDao.class).clone();
        dbUserSettingsDaoConfig.initIdentityScope(type);

        dbGameDaoConfig = daoConfigMap.get(DbGameDao.class).clone();
        dbGameDaoConfig.initIdentityScope(type);

        dbMediaContainerDaoConfig = daoConfigMap.get(DbMediaContainerDao.class).clone();
        dbMediaContainerDaoConfig.initIdentityScope(type);

        dbChannelDaoConfig = daoConfigMap.get(DbChannelDao.class).clone();
        dbChannelDaoConfig.initIdentityScope(type);

        dbTagDaoConfig = daoConfigMap.get(DbTagDao.class).clone();
        dbTagDaoConfig.initIdentityScope(type);

        // The configs must be scoped before the DAOs are built, because each DAO takes its
        // identity scope from its config in its constructor.
        dbStreamViewDao = new DbStreamViewDao(dbStreamViewDaoConfig, this);
        joinMediaContainersWithTagsDao = new JoinMediaContainersWithTagsDao(joinMediaContainersWithTagsDaoConfig, this);
        joinMediaContainersWithGamesDao = new JoinMediaContainersWithGamesDao(joinMediaContainersWithGamesDaoConfig, this);
        dbUserDao = new DbUserDao(dbUserDaoConfig, this);
        dbLeagueDao = new DbLeagueDao(dbLeagueDaoConfig, this);
        dbUserSettingsDao = new DbUserSettingsDao(dbUserSettingsDaoConfig, this);
        dbGameDao = new DbGameDao(dbGameDaoConfig, this);
        dbMediaContainerDao = new DbMediaContainerDao(dbMediaContainerDaoConfig, this);
        dbChannelDao = new DbChannelDao(dbChannelDaoConfig, this);
        dbTagDao = new DbTagDao(dbTagDaoConfig, this);

        // Maps each entity class to its DAO so generic session calls such as insert(entity) can
        // choose the DAO from the entity's class. An entity type left out of this list cannot go
        // through those calls.
        registerDao(DbStreamView.class, dbStreamViewDao);
        registerDao(JoinMediaContainersWithTags.class, joinMediaContainersWithTagsDao);
        registerDao(JoinMediaContainersWithGames.class, joinMediaContainersWithGamesDao);
        registerDao(DbUser.class, dbUserDao);
        registerDao(DbLeague.class, dbLeagueDao);
        registerDao(DbUserSettings.class, dbUserSettingsDao);
        registerDao(DbGame.class, dbGameDao);
        registerDao(DbMediaContainer.class, dbMediaContainerDao);
        registerDao(DbChannel.class, dbChannelDao);
        registerDao(DbTag.class, dbTagDao);
    }
    
    /**
     * Drops the cached entities from every scope, so later loads read the rows again from the
     * database. The rows themselves are unchanged, and objects already handed out are left as they
     * are.
     */
    public void clear() {
        dbStreamViewDaoConfig.clearIdentityScope();
        joinMediaContainersWithTagsDaoConfig.clearIdentityScope();
        joinMediaContainersWithGamesDaoConfig.clearIdentityScope();
        dbUserDaoConfig.clearIdentityScope();
        dbLeagueDaoConfig.clearIdentityScope();
        dbUserSettingsDaoConfig.clearIdentityScope();
        dbGameDaoConfig.clearIdentityScope();
        dbMediaContainerDaoConfig.clearIdentityScope();
        dbChannelDaoConfig.clearIdentityScope();
        dbTagDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor, so every call gives back the same DAO.
     */
    public DbStreamViewDao getDbStreamViewDao() {
        return dbStreamViewDao;
    }

    public JoinMediaContainersWithTagsDao getJoinMediaContainersWithTagsDao() {
        return joinMediaContainersWithTagsDao;
    }

    public JoinMediaContainersWithGamesDao getJoinMediaContainersWithGamesDao() {
        return joinMediaContainersWithGamesDao;
    }

    public DbUserDao getDbUserDao() {
        return dbUserDao;
    }

    public DbLeagueDao getDbLeagueDao() {
        return dbLeagueDao;
    }

    public DbUserSettingsDao getDbUserSettingsDao() {
        return dbUserSettingsDao;
    }

    public DbGameDao getDbGameDao() {
        return dbGameDao;
    }

    public DbMediaContainerDao getDbMediaContainerDao() {
        return dbMediaContainerDao;
    }

    public DbChannelDao getDbChannelDao() {
        return dbChannelDao;
    }

    public DbTagDao getDbTagDao() {
        return dbTagDao;
    }

}
