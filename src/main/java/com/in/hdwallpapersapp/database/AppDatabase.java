/*
 * Holds one process-wide favourites database and upgrades its table from schema version 1 to 3.
 * getInstance builds the database once under a lock and registers both migrations, and
 * favouriteDao gives access to the table.
 */
package com.in.hdwallpapersapp.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {


	private static final Object LOCK = new Object();
	private static final String DATABASE_NAME = "databaseFavourites";
	private static volatile AppDatabase sInstance;

	/**
	 * Checks sInstance twice so only the first caller builds it; the application context is used
	 * so no shorter-lived context is kept by the singleton.
	 */
	public static AppDatabase getInstance(Context context) {
		if (sInstance == null) {
			synchronized (LOCK) {
				if (sInstance == null) {
					RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
							AppDatabase.class, AppDatabase.DATABASE_NAME);
					builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);
					sInstance = builder.build();
				}
			}
		}
		return sInstance;
	}

	public abstract FavouriteDao favouriteDao();


	static final Migration MIGRATION_1_2 = new Migration(1, 2) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			database.execSQL(
					"ALTER TABLE `tableFavourite` ADD COLUMN `extn` TEXT");
		}
	};

	// Rebuilds the table so that colorcode and extn get empty-string defaults.
	static final Migration MIGRATION_2_3 = new Migration(2, 3) {
		@Override
		public void migrate(@NonNull SupportSQLiteDatabase database) {
			database.execSQL(
					"CREATE TABLE IF NOT EXISTS `tableFavourite_new` ("
							+ "`colorcode` TEXT DEFAULT '', " + "`extn` TEXT DEFAULT '', "
							+ "`id` INTEGER NOT NULL, "
							+ "`time` INTEGER NOT NULL, "
							+ "`url` TEXT, "
							+ "`tags` TEXT, "
							+ "PRIMARY KEY(`id`))");
			// Copies every row, writing '' for colorcode and turning a null extn into ''; the old
			// table is dropped only after this copy.
			database.execSQL(
					"INSERT INTO `tableFavourite_new` (colorcode, extn, id, time, url, tags)"
							+ " SELECT '', COALESCE(extn, ''), id, time, url, tags"
							+ " FROM `tableFavourite`");
			database.execSQL("DROP TABLE `tableFavourite`");
			database.execSQL(
					"ALTER TABLE `tableFavourite_new` RENAME TO `tableFavourite`");
		}
	};
}
