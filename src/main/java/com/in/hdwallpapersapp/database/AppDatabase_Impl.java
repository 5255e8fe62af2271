/*
 * Implements the favourites database for schema version 3. It creates, drops and validates the
 * single tableFavourite table, lists it for change tracking and clearing, and hands out one shared
 * FavouriteDao. createOpenDelegate supplies the callbacks the database runtime calls when the file
 * is created, opened or migrated.
 */
package com.in.hdwallpapersapp.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.b04;
import unnamed.cf1;
import unnamed.j12;
import unnamed.je2;
import unnamed.ld3;
import unnamed.me2;
import unnamed.oh3;
import unnamed.py0;
import unnamed.yy1;
import unnamed.zy1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
	private volatile FavouriteDao _favouriteDao;

	@Override
	public zy1 createOpenDelegate() {
		// Version 3 must match the version the migrations in AppDatabase lead to; the first hash
		// is the identity hash that createAllTables stores in room_master_table.
		final zy1 _openDelegate = new zy1(3, "eb3940d80093d8c982e579f7eb71b7ef", "29fa39a3103c90f503675e3f54920aed") {
			@Override
			public void createAllTables(final j12 db) {
				ld3.u(db, "CREATE TABLE IF NOT EXISTS `tableFavourite` (`extn` TEXT DEFAULT '', `id` INTEGER NOT NULL, `url` TEXT, `tags` TEXT, `time` INTEGER NOT NULL, `colorcode` TEXT DEFAULT '', PRIMARY KEY(`id`))");
				ld3.u(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Stores the schema identity hash in a single fixed row, replacing any earlier
				// value.
				ld3.u(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb3940d80093d8c982e579f7eb71b7ef')");
			}

			@Override
			public void dropAllTables(final j12 db) {
				ld3.u(db, "DROP TABLE IF EXISTS `tableFavourite`");
			}

			@Override
			public void onCreate(final j12 db) {
			}

			@Override
			public void onOpen(final j12 db) {
				internalInitInvalidationTracker(db);
			}

			@Override
			public void onPreMigrate(final j12 db) {
				b04.x(db);
			}

			@Override
			public void onPostMigrate(final j12 db) {
			}

			// Builds the expected columns of tableFavourite and compares them with what the open
			// file holds; any difference, such as a missing '' default on extn or colorcode,
			// returns a failure that prints both forms.
			@Override
			public yy1 onValidateSchema(final j12 db) {
				final HashMap<String, je2> _columnsTableFavourite = new HashMap<String, je2>(6);
				_columnsTableFavourite.put("extn", new je2("extn", "TEXT", false, 0, "''", 1));
				// id is the only primary-key column (position 1) and, with time, the only NOT NULL
				// one.
				_columnsTableFavourite.put("id", new je2("id", "INTEGER", true, 1, null, 1));
				_columnsTableFavourite.put("url", new je2("url", "TEXT", false, 0, null, 1));
				_columnsTableFavourite.put("tags", new je2("tags", "TEXT", false, 0, null, 1));
				_columnsTableFavourite.put("time", new je2("time", "INTEGER", true, 0, null, 1));
				_columnsTableFavourite.put("colorcode", new je2("colorcode", "TEXT", false, 0, "''", 1));
				final HashSet _foreignKeysTableFavourite = new HashSet(0);
				final HashSet _indicesTableFavourite = new HashSet(0);
				final me2 _infoTableFavourite = new me2("tableFavourite", _columnsTableFavourite, _foreignKeysTableFavourite, _indicesTableFavourite);
				final me2 _existingTableFavourite = oh3.E(db, "tableFavourite");
				if (!_infoTableFavourite.equals(_existingTableFavourite)) {
					return new yy1(false, "tableFavourite(com.in.hdwallpapersapp.database.Favourite).\n"
							+ " Expected:\n" + _infoTableFavourite + "\n"
							+ " Found:\n" + _existingTableFavourite);
				}
				return new yy1(true, null);
			}
		};
		return _openDelegate;
	}

	@Override
	public py0 createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Only tableFavourite is tracked, with no shadow tables or views.
		return new py0(this, _shadowTablesMap, _viewTables, "tableFavourite");
	}

	@Override
	public void clearAllTables() {
		performClear(false, "tableFavourite");
	}

	@Override
	public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		// FavouriteDao_Impl needs no type converters, so its entry is an empty list.
		_typeConvertersMap.put(FavouriteDao.class, FavouriteDao_Impl.getRequiredConverters());
		return _typeConvertersMap;
	}

	@Override
	public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public List<cf1> getAutoMigrations(
			final Map<Class<Object>, Object> autoMigrationSpecs) {
		final List<cf1> _autoMigrations = new ArrayList<cf1>();
		return _autoMigrations;
	}

	@Override
	public FavouriteDao favouriteDao() {
		// Checks _favouriteDao before and inside the lock so one FavouriteDao_Impl is built even
		// under concurrent first calls; the field is volatile so the unlocked read sees a fully
		// built object.
		if (_favouriteDao != null) {
			return _favouriteDao;
		} else {
			synchronized(this) {
				if(_favouriteDao == null) {
					_favouriteDao = new FavouriteDao_Impl(this);
				}
				return _favouriteDao;
			}
		}
	}
}
