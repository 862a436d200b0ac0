/*
 * Maps AppUser objects to and from rows of the APP_USER SQLite table for greenDAO's AbstractDao.
 * bindValues fills an insert or update statement, while readKey and both readEntity overloads read
 * a cursor row back starting at a given column offset. updateKeyAfterInsert copies the new row id
 * into the entity. Four things must stay in step: the Property ordinals, the column order in
 * createTable, the bind positions (ordinal plus one) and the cursor offsets. Adding or reordering
 * a column means changing all four.
 */
package com.alrivel.suipian.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alrivel.suipian.greendao.AppUser;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_USER". Column order: _id, USERID, MOBILE, NICKNAME, HEADIMG, STATUS.
 */
public class AppUserDao extends AbstractDao<AppUser, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "APP_USER";

    /**
     * Properties of entity AppUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in the row. The true flag marks Id as the
         * primary key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Headimg = new Property(4, String.class, "headimg", false, "HEADIMG");
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
    }

    public AppUserDao(DaoConfig config) {
        super(config);
    }

    public AppUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With false, creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite, an INTEGER PRIMARY KEY column aliases the rowid, so inserting a NULL _id gets
        // a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"APP_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"HEADIMG\" TEXT," + // 4: headimg
                "\"STATUS\" TEXT);"); // 5: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppUser entity) {
        // Null fields are skipped below rather than bound. Clearing first makes every skipped
        // position NULL, so a reused statement cannot keep the previous entity's value there.
        stmt.clearBindings();

        // A null id leaves position 1 NULL, so SQLite picks the key; for example, a new AppUser()
        // gets the next row id.
        Long id = entity.getId();
        if (id != null) {
            // Statement positions are 1-based, so the property with ordinal n binds at n + 1.
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }

        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(5, headimg);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start later in a wider row; the key is always the
        // first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AppUser readEntity(Cursor cursor, int offset) {
        // The isNull checks keep SQL NULL as Java null instead of whatever getLong or getString
        // return for NULL. The arguments must follow the constructor's parameter order.
        AppUser entity = new AppUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // headimg
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AppUser entity, int offset) {
        // Refills an existing object in place, column by column in the same order as the
        // constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadimg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(AppUser entity, long rowId) {
        // Writes the insert's row id back into the entity, so getKey returns it afterwards; for
        // example, a first insert into an empty table usually gets 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AppUser entity) {
        // A null entity yields a null key rather than a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
