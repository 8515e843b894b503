/*
 * Maps CollectionInfo entities to the COLLECTION_INFO SQLite table through greenDAO's AbstractDao,
 * using the boxed time field as the primary key stored in the _id column. The column layout is
 * written out in parallel four times: Properties ordinals, the CREATE TABLE column order, the
 * 1-based bind indices in the bindValues overloads, and the cursor offsets in readEntity and
 * readKey. All four must stay aligned. On insert, a null time leaves _id unbound, SQLite picks a
 * rowid, and updateKeyAfterInsert copies that rowid back into the entity.
 */
package com.talletec.FoodPurifiClient.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talletec.FoodPurifiClient.bean.CollectionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long type argument is the key type, matching the boxed time field that serves as the primary
 * key.
 */
public class CollectionInfoDao extends AbstractDao<CollectionInfo, Long> {

    /**
     * The same name is hard-coded in quotes inside createTable and dropTable, so changing it here
     * alone does not change the table those methods create or drop.
     */
    public static final String TABLENAME = "COLLECTION_INFO";

    /**
     * Ordinals 0 to 24 must equal the column positions in createTable and the cursor offsets in
     * readEntity. In each Property, the fourth argument marks the primary key and the last gives
     * the column name.
     */
    public static class Properties {
        public final static Property AppVersion = new Property(0, String.class, "appVersion", false, "APP_VERSION");
        public final static Property CollectUserId = new Property(1, String.class, "collectUserId", false, "COLLECT_USER_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property CollectType = new Property(3, String.class, "collectType", false, "COLLECT_TYPE");
        public final static Property Cpu = new Property(4, String.class, "cpu", false, "CPU");
        public final static Property Weight = new Property(5, String.class, "weight", false, "WEIGHT");
        public final static Property EquipId = new Property(6, String.class, "equipId", false, "EQUIP_ID");
        public final static Property Imgpath = new Property(7, String.class, "imgpath", false, "IMGPATH");
        public final static Property Lat = new Property(8, String.class, "lat", false, "LAT");
        public final static Property Lng = new Property(9, String.class, "lng", false, "LNG");
        public final static Property Memory = new Property(10, String.class, "memory", false, "MEMORY");
        public final static Property RubbishType = new Property(11, String.class, "rubbishType", false, "RUBBISH_TYPE");
        /**
         * This is the only property flagged as primary key, and its column is _id rather than
         * TIME, so queries on time go through _id.
         */
        public final static Property Time = new Property(12, Long.class, "time", true, "_id");
        public final static Property SimCard = new Property(13, String.class, "simCard", false, "SIM_CARD");
        public final static Property SimCompanyDesc = new Property(14, String.class, "simCompanyDesc", false, "SIM_COMPANY_DESC");
        public final static Property SystemVersion = new Property(15, String.class, "systemVersion", false, "SYSTEM_VERSION");
        public final static Property FileName = new Property(16, String.class, "fileName", false, "FILE_NAME");
        public final static Property ScreenModel = new Property(17, String.class, "screenModel", false, "SCREEN_MODEL");
        /**
         * Declared as primitive int, so its column is NOT NULL and bindValues binds it without a
         * null check; ImgId (long) and IfBucketClean (int) follow the same rule.
         */
        public final static Property ButtonType = new Property(18, int.class, "buttonType", false, "BUTTON_TYPE");
        public final static Property ScreenSize = new Property(19, String.class, "screenSize", false, "SCREEN_SIZE");
        public final static Property Disk = new Property(20, String.class, "disk", false, "DISK");
        public final static Property CardId = new Property(21, String.class, "cardId", false, "CARD_ID");
        public final static Property ImgId = new Property(22, long.class, "imgId", false, "IMG_ID");
        public final static Property SimSignal = new Property(23, String.class, "simSignal", false, "SIM_SIGNAL");
        public final static Property IfBucketClean = new Property(24, int.class, "ifBucketClean", false, "IF_BUCKET_CLEAN");
    }

    /**
     * Builds the DAO from the configuration alone; the overload below also hands AbstractDao a
     * DaoSession.
     */
    public CollectionInfoDao(DaoConfig config) {
        super(config);
    }

    public CollectionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid, so
        // an insert that leaves it NULL gets an automatically chosen integer. Only the three
        // primitive-backed columns carry NOT NULL; every TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_INFO\" (" +
                "\"APP_VERSION\" TEXT," + // 0: appVersion
                "\"COLLECT_USER_ID\" TEXT," + // 1: collectUserId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"COLLECT_TYPE\" TEXT," + // 3: collectType
                "\"CPU\" TEXT," + // 4: cpu
                "\"WEIGHT\" TEXT," + // 5: weight
                "\"EQUIP_ID\" TEXT," + // 6: equipId
                "\"IMGPATH\" TEXT," + // 7: imgpath
                "\"LAT\" TEXT," + // 8: lat
                "\"LNG\" TEXT," + // 9: lng
                "\"MEMORY\" TEXT," + // 10: memory
                "\"RUBBISH_TYPE\" TEXT," + // 11: rubbishType
                "\"_id\" INTEGER PRIMARY KEY ," + // 12: time
                "\"SIM_CARD\" TEXT," + // 13: simCard
                "\"SIM_COMPANY_DESC\" TEXT," + // 14: simCompanyDesc
                "\"SYSTEM_VERSION\" TEXT," + // 15: systemVersion
                "\"FILE_NAME\" TEXT," + // 16: fileName
                "\"SCREEN_MODEL\" TEXT," + // 17: screenModel
                "\"BUTTON_TYPE\" INTEGER NOT NULL ," + // 18: buttonType
                "\"SCREEN_SIZE\" TEXT," + // 19: screenSize
                "\"DISK\" TEXT," + // 20: disk
                "\"CARD_ID\" TEXT," + // 21: cardId
                "\"IMG_ID\" INTEGER NOT NULL ," + // 22: imgId
                "\"SIM_SIGNAL\" TEXT," + // 23: simSignal
                "\"IF_BUCKET_CLEAN\" INTEGER NOT NULL );"); // 24: ifBucketClean
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does not fail; without it, execSQL
        // throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields into a prepared insert or update statement. This overload takes
     * greenDAO's DatabaseStatement and the next takes Android's SQLiteStatement; their logic is
     * identical, so any column change must be made in both. Bind indices are 1-based, so property
     * ordinal n binds at n+1; for example, rubbishType (ordinal 11) binds at 12.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionInfo entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below stores NULL
        // rather than a value left over from the previous entity that used this statement.
        stmt.clearBindings();

        // A null reference is simply not bound, so the cleared parameter writes SQL NULL into a
        // nullable TEXT column.
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(1, appVersion);
        }

        String collectUserId = entity.getCollectUserId();
        if (collectUserId != null) {
            stmt.bindString(2, collectUserId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String collectType = entity.getCollectType();
        if (collectType != null) {
            stmt.bindString(4, collectType);
        }

        String cpu = entity.getCpu();
        if (cpu != null) {
            stmt.bindString(5, cpu);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }

        String equipId = entity.getEquipId();
        if (equipId != null) {
            stmt.bindString(7, equipId);
        }

        String imgpath = entity.getImgpath();
        if (imgpath != null) {
            stmt.bindString(8, imgpath);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(9, lat);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(10, lng);
        }

        String memory = entity.getMemory();
        if (memory != null) {
            stmt.bindString(11, memory);
        }

        String rubbishType = entity.getRubbishType();
        if (rubbishType != null) {
            stmt.bindString(12, rubbishType);
        }

        // When time is null, _id stays NULL and SQLite assigns a new rowid on insert. When time is
        // set, that exact value becomes the key, so two entities with the same time collide on the
        // primary key.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time);
        }

        String simCard = entity.getSimCard();
        if (simCard != null) {
            stmt.bindString(14, simCard);
        }

        String simCompanyDesc = entity.getSimCompanyDesc();
        if (simCompanyDesc != null) {
            stmt.bindString(15, simCompanyDesc);
        }

        String systemVersion = entity.getSystemVersion();
        if (systemVersion != null) {
            stmt.bindString(16, systemVersion);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }

        String screenModel = entity.getScreenModel();
        if (screenModel != null) {
            stmt.bindString(18, screenModel);
        }
        // A primitive getter cannot return null, so this parameter is always bound, which keeps
        // the NOT NULL column satisfied.
        stmt.bindLong(19, entity.getButtonType());

        String screenSize = entity.getScreenSize();
        if (screenSize != null) {
            stmt.bindString(20, screenSize);
        }

        String disk = entity.getDisk();
        if (disk != null) {
            stmt.bindString(21, disk);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(22, cardId);
        }
        stmt.bindLong(23, entity.getImgId());

        String simSignal = entity.getSimSignal();
        if (simSignal != null) {
            stmt.bindString(24, simSignal);
        }
        // Index 25 is the last parameter, matching the 25 columns declared in createTable.
        stmt.bindLong(25, entity.getIfBucketClean());
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, index for index, for callers
     * that hold a raw SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionInfo entity) {
        stmt.clearBindings();

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(1, appVersion);
        }

        String collectUserId = entity.getCollectUserId();
        if (collectUserId != null) {
            stmt.bindString(2, collectUserId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }

        String collectType = entity.getCollectType();
        if (collectType != null) {
            stmt.bindString(4, collectType);
        }

        String cpu = entity.getCpu();
        if (cpu != null) {
            stmt.bindString(5, cpu);
        }

        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(6, weight);
        }

        String equipId = entity.getEquipId();
        if (equipId != null) {
            stmt.bindString(7, equipId);
        }

        String imgpath = entity.getImgpath();
        if (imgpath != null) {
            stmt.bindString(8, imgpath);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(9, lat);
        }

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(10, lng);
        }

        String memory = entity.getMemory();
        if (memory != null) {
            stmt.bindString(11, memory);
        }

        String rubbishType = entity.getRubbishType();
        if (rubbishType != null) {
            stmt.bindString(12, rubbishType);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time);
        }

        String simCard = entity.getSimCard();
        if (simCard != null) {
            stmt.bindString(14, simCard);
        }

        String simCompanyDesc = entity.getSimCompanyDesc();
        if (simCompanyDesc != null) {
            stmt.bindString(15, simCompanyDesc);
        }

        String systemVersion = entity.getSystemVersion();
        if (systemVersion != null) {
            stmt.bindString(16, systemVersion);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(17, fileName);
        }

        String screenModel = entity.getScreenModel();
        if (screenModel != null) {
            stmt.bindString(18, screenModel);
        }
        stmt.bindLong(19, entity.getButtonType());

        String screenSize = entity.getScreenSize();
        if (screenSize != null) {
            stmt.bindString(20, screenSize);
        }

        String disk = entity.getDisk();
        if (disk != null) {
            stmt.bindString(21, disk);
        }

        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(22, cardId);
        }
        // imgId is already a long; buttonType and ifBucketClean are ints that are widened to long
        // for the same bindLong call.
        stmt.bindLong(23, entity.getImgId());

        String simSignal = entity.getSimSignal();
        if (simSignal != null) {
            stmt.bindString(24, simSignal);
        }
        stmt.bindLong(25, entity.getIfBucketClean());
    }

    /**
     * Called after an insert with the row id SQLite returned. Because _id aliases the rowid, that
     * id is the stored key, and writing it into time makes the in-memory entity match its row. For
     * example, an entity inserted with a null time that lands as rowid 42 then has getTime() ==
     * 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(CollectionInfo entity, long rowId) {
        entity.setTime(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose time is unset, so the result
     * alone cannot tell those two cases apart.
     */
    @Override
    public Long getKey(CollectionInfo entity) {
        if (entity != null) {
            return entity.getTime();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this calls entity.getTime() directly, so the entity must not be null. A false
     * result means the entity has no key yet.
     */
    @Override
    public boolean hasKey(CollectionInfo entity) {
        return entity.getTime() != null;
    }

    /**
     * Returning true tells AbstractDao that entities of this type can be updated in place, with
     * rows matched on the _id key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds a new entity from the cursor's current row. offset is the index of this table's first
     * column in the result, so the 25 columns are read at offset through offset+24, in createTable
     * order. Each nullable column is checked with isNull first, because getLong on a NULL returns
     * 0; a NULL _id therefore becomes a null time rather than a key of 0.
     */
    @Override
    public CollectionInfo readEntity(Cursor cursor, int offset) {
        CollectionInfo entity = new CollectionInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appVersion
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // collectUserId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // collectType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cpu
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // weight
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // equipId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // imgpath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lat
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lng
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // memory
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rubbishType
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // time
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // simCard
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // simCompanyDesc
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // systemVersion
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fileName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // screenModel
                cursor.getInt(offset + 18), // buttonType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // screenSize
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // disk
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // cardId
                cursor.getLong(offset + 22), // imgId
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // simSignal
                cursor.getInt(offset + 24) // ifBucketClean
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from the cursor row, using the same offsets and null
     * handling as the overload above, so the caller keeps its own object.
     */
    @Override
    public void readEntity(Cursor cursor, CollectionInfo entity, int offset) {
        entity.setAppVersion(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCollectUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCollectType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCpu(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWeight(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEquipId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setImgpath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLat(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLng(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMemory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRubbishType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Overwrites time as well, so the entity takes on whatever key the row holds, or null if
        // _id is NULL.
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setSimCard(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSimCompanyDesc(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSystemVersion(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFileName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setScreenModel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // The primitive columns skip the isNull check because they are NOT NULL; if one were NULL
        // it would read as 0.
        entity.setButtonType(cursor.getInt(offset + 18));
        entity.setScreenSize(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDisk(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCardId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setImgId(cursor.getLong(offset + 22));
        entity.setSimSignal(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIfBucketClean(cursor.getInt(offset + 24));
    }

    /**
     * Reads only the key column at offset+12, _id's position in createTable; a NULL there gives a
     * null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
    }

}
