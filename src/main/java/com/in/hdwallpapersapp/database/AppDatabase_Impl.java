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

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
	private volatile FavouriteDao _favouriteDao;

	@Override
	public RoomOpenDelegate createOpenDelegate() {
		// Version 3 must match the version the migrations in AppDatabase lead to; the first hash
		// is the identity hash that createAllTables stores in room_master_table.
		final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(3, "eb3940d80093d8c982e579f7eb71b7ef", "29fa39a3103c90f503675e3f54920aed") {
			@Override
			public void createAllTables(final SQLiteConnection db) {
				SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tableFavourite` (`extn` TEXT DEFAULT '', `id` INTEGER NOT NULL, `url` TEXT, `tags` TEXT, `time` INTEGER NOT NULL, `colorcode` TEXT DEFAULT '', PRIMARY KEY(`id`))");
				SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Stores the schema identity hash in a single fixed row, replacing any earlier
				// value.
				SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb3940d80093d8c982e579f7eb71b7ef')");
			}

			@Override
			public void dropAllTables(final SQLiteConnection db) {
				SQLite.execSQL(db, "DROP TABLE IF EXISTS `tableFavourite`");
			}

			@Override
			public void onCreate(final SQLiteConnection db) {
			}

			@Override
			public void onOpen(final SQLiteConnection db) {
				internalInitInvalidationTracker(db);
			}

			@Override
			public void onPreMigrate(final SQLiteConnection db) {
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public void onPostMigrate(final SQLiteConnection db) {
			}

			// Builds the expected columns of tableFavourite and compares them with what the open
			// file holds; any difference, such as a missing '' default on extn or colorcode,
			// returns a failure that prints both forms.
			@Override
			public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
				final HashMap<String, TableInfo.Column> _columnsTableFavourite = new HashMap<String, TableInfo.Column>(6);
				_columnsTableFavourite.put("extn", new TableInfo.Column("extn", "TEXT", false, 0, "''", 1));
				// id is the only primary-key column (position 1) and, with time, the only NOT NULL
				// one.
				_columnsTableFavourite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				_columnsTableFavourite.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
				_columnsTableFavourite.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
				_columnsTableFavourite.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
				_columnsTableFavourite.put("colorcode", new TableInfo.Column("colorcode", "TEXT", false, 0, "''", 1));
				final HashSet _foreignKeysTableFavourite = new HashSet(0);
				final HashSet _indicesTableFavourite = new HashSet(0);
				final TableInfo _infoTableFavourite = new TableInfo("tableFavourite", _columnsTableFavourite, _foreignKeysTableFavourite, _indicesTableFavourite);
				final TableInfo _existingTableFavourite = TableInfo.Companion.read(db, "tableFavourite");
				if (!_infoTableFavourite.equals(_existingTableFavourite)) {
					return new RoomOpenDelegate.ValidationResult(false, "tableFavourite(com.in.hdwallpapersapp.database.Favourite).\n"
							+ " Expected:\n" + _infoTableFavourite + "\n"
							+ " Found:\n" + _existingTableFavourite);
				}
				return new RoomOpenDelegate.ValidationResult(true, null);
			}
		};
		return _openDelegate;
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// Only tableFavourite is tracked, with no shadow tables or views.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tableFavourite");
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
	public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
		final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
		return _autoMigrationSpecsSet;
	}

	@Override
	public List<Migration> getAutoMigrations(
			final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
		final List<Migration> _autoMigrations = new ArrayList<Migration>();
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
