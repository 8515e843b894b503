/*
 * Builds this session's CollectionInfoDao from the master's config and registers it under the
 * entity class, so generic session calls on a CollectionInfo reach this DAO.
 */
package com.talletec.FoodPurifiClient.greendao;

import com.talletec.FoodPurifiClient.bean.CollectionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final CollectionInfoDao collectionInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that each session gets its own identity scope; if the master
        // registered no CollectionInfoDao, get returns null and this line throws.
        DaoConfig collectionInfoDaoConfig = daoConfigMap.get(CollectionInfoDao.class).clone();
        collectionInfoDaoConfig.initIdentityScope(type);
        collectionInfoDao = new CollectionInfoDao(collectionInfoDaoConfig, this);
        registerDao(CollectionInfo.class, collectionInfoDao);
    }

    public CollectionInfoDao getCollectionInfoDao() {
        return collectionInfoDao;
    }
}
