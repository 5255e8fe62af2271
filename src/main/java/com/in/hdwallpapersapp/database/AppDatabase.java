/*
 * Holds one process-wide favourites database and upgrades its table from schema version 1 to 3.
 * getInstance builds the database once under a lock and registers both migrations, and
 * favouriteDao gives access to the table.
 */
package com.in.hdwallpapersapp.database;

import android.content.Context;

import unnamed.ca3;
import unnamed.cf1;
import unnamed.ny1;
import unnamed.vy1;
import unnamed.xc2;

public abstract class AppDatabase extends vy1 {


	private static final Object LOCK = new Object();
	private static final String DATABASE_NAME = "databaseFavourites";
	private static AppDatabase sInstance;

	/**
	 * Checks sInstance twice so only the first caller builds it; the application context is used
	 * so no shorter-lived context is kept by the singleton.
	 */
	public static AppDatabase getInstance(Context context) {
		if (sInstance == null) {
			synchronized (LOCK) {
				if (sInstance == null) {
					ny1 builder = ca3.w(context.getApplicationContext(),
							AppDatabase.class, AppDatabase.DATABASE_NAME);
					builder.a(MIGRATION_1_2, MIGRATION_2_3);
					sInstance = (AppDatabase)builder.b();
				}
			}
		}
		return sInstance;
	}

	public abstract FavouriteDao favouriteDao();


	static final cf1 MIGRATION_1_2 = new cf1(1, 2) {
		@Override
		public void migrate(xc2 database) {
			database.p(
					"ALTER TABLE `tableFavourite` ADD COLUMN `extn` TEXT");
		}
	};

	// Rebuilds the table so that colorcode and extn get empty-string defaults.
	static final cf1 MIGRATION_2_3 = new cf1(2, 3) {
		@Override
		public void migrate(xc2 database) {
			database.p(
					"CREATE TABLE IF NOT EXISTS `tableFavourite_new` ("
							+ "`colorcode` TEXT DEFAULT '', " + "`extn` TEXT DEFAULT '', "
							+ "`id` INTEGER NOT NULL, "
							+ "`time` INTEGER NOT NULL, "
							+ "`url` TEXT, "
							+ "`tags` TEXT, "
							+ "PRIMARY KEY(`id`))");
			// Copies every row, writing '' for colorcode and turning a null extn into ''; the old
			// table is dropped only after this copy.
			database.p(
					"INSERT INTO `tableFavourite_new` (colorcode, extn, id, time, url, tags)"
							+ " SELECT '', COALESCE(extn, ''), id, time, url, tags"
							+ " FROM `tableFavourite`");
			database.p("DROP TABLE `tableFavourite`");
			database.p(
					"ALTER TABLE `tableFavourite_new` RENAME TO `tableFavourite`");
		}
	};
}
