/*
 * Lazy singleton over the greenDAO session for AppUser rows. The first getInstanse call takes the
 * context and DAO session from AppApplication and switches on query logging. loadUser(String)
 * finds rows by user id, and saveUserOrUpdate uses it to choose between update and insert.
 */
package com.alrivel.leistime.db;

import android.content.Context;
import android.util.Log;

import com.alrivel.leistime.application.AppApplication;
import com.alrivel.suipian.greendao.AppUser;
import com.alrivel.suipian.greendao.dao.AppUserDao;
import com.alrivel.suipian.greendao.dao.DaoSession;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 基本数据管理类
 *
 */
public class DBHelper {

	private static final String TAG = DBHelper.class.getSimpleName();

	private static DBHelper instanse;

	private static Context appContext;

	public static DBHelper getInstanse() {
		if (instanse == null) {
			instanse = new DBHelper();
			if (appContext == null) {
				appContext = AppApplication.getContext();
			}

			//初始化GREENDAO
			instanse.mDaoSession = AppApplication.getDaoSession(appContext);
			instanse.userDao = instanse.mDaoSession.getAppUserDao();

			// These flags are static, so the SQL and values of every QueryBuilder query in the
			// process are logged.
			QueryBuilder.LOG_VALUES = true;
			QueryBuilder.LOG_SQL = true;

		}
		return instanse;
	}

	private DaoSession mDaoSession;
	private AppUserDao userDao;


	public List<AppUser> loadUser(String serveId) {
		QueryBuilder<AppUser>  queryBuilder = userDao.queryBuilder();
		queryBuilder.where(AppUserDao.Properties.Userid.eq(serveId));

		List<AppUser> us= queryBuilder.list();

		Log.d(TAG,""+us.size());

		return us;
	}

	/**
	 * 更新用户信息，查无此人则插入
	 *
	 * @param u 用户
	 * @return 行ID
	 */
	public long saveUserOrUpdate(AppUser u) {
		List<AppUser> lists = loadUser(u.getUserid());
		// Copies the first match's primary key, so insertOrReplace overwrites that row instead of
		// adding one; any other rows with the same user id stay.
		if (lists != null && lists.size() > 0)
			u.setId(lists.get(0).getId());
		return userDao.insertOrReplace(u);
	}

	public AppUser loadUser(Long key){
		return userDao.load(key);
	}
}
