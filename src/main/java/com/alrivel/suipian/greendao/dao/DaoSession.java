/*
 * Holds one session's AppUserDao. It copies the config from the master's map, gives the copy the
 * requested identity scope and binds the DAO to this session.
 */
package com.alrivel.suipian.greendao.dao;

import android.database.sqlite.SQLiteDatabase;

import com.alrivel.suipian.greendao.AppUser;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds the DAOs of one session, created by DaoMaster.newSession().
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appUserDaoConfig;

    private final AppUserDao appUserDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session its own identity scope instead of sharing the master's
        // config.
        appUserDaoConfig = daoConfigMap.get(AppUserDao.class).clone();
        appUserDaoConfig.initIdentityScope(type);

        appUserDao = new AppUserDao(appUserDaoConfig, this);

        // Lets the session's generic methods find this DAO by entity class.
        registerDao(AppUser.class, appUserDao);
    }

    public AppUserDao getAppUserDao() {
        return appUserDao;
    }
}
