/*
 * Runs the SQL behind FavouriteDao against tableFavourite: counting, deleting, inserting and
 * listing favourites. The public interface methods hand each job, wrapped in a small object, to
 * DBUtil.performBlocking with the shared database, while the static run methods and private helpers carry out the
 * statements on a given connection. Every statement is closed in a finally block, and the count
 * and delete helpers rethrow any error unchecked.
 */
package com.in.hdwallpapersapp.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteDao_Impl implements FavouriteDao {

	private final RoomDatabase __db;

	private final EntityInsertAdapter __insertAdapterOfFavourite;
	
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	public FavouriteDao_Impl(final RoomDatabase __db){
		this.__db = __db;
		this.__insertAdapterOfFavourite = new EntityInsertAdapter() {
			@Override
			public String createQuery() {
				// INSERT OR REPLACE means saving a favourite with an existing id overwrites that
				// row instead of failing.
				return "INSERT OR REPLACE INTO `tableFavourite` (`extn`,`id`,`url`,`tags`,`time`,`colorcode`) VALUES (?,?,?,?,?,?)";
			}

			@Override
			public void bind(final SQLiteStatement statement, final Object entity) {
				bind(statement, (Favourite) entity);
			}

			// Binds parameters 1 to 6 in the column order of the query; null strings are bound as
			// SQL NULL, while id and time are always bound as numbers.
			public void bind(final SQLiteStatement statement, final Favourite entity) {
				if (entity.getExtn() == null) {
					statement.bindNull(1);
				} else {
					statement.bindText(1, entity.getExtn());
				}
				statement.bindLong(2, entity.getId());
				if (entity.getUrl() == null) {
					statement.bindNull(3);
				} else {
					statement.bindText(3, entity.getUrl());
				}
				if (entity.getTags() == null) {
					statement.bindNull(4);
				} else {
					statement.bindText(4, entity.getTags());
				}
				statement.bindLong(5, entity.getTime());
				if (entity.getColorcode() == null) {
					statement.bindNull(6);
				} else {
					statement.bindText(6, entity.getColorcode());
				}
			}
		};
	}

	public static Integer runCheckFavourite(final long id, final SQLiteConnection connection) {
		return checkFavouriteInternal(id, connection);
	}

	public static Object runDelFavourite(final long id, final SQLiteConnection connection) {
		return delFavouriteInternal(id, connection);
	}

	public static Object runInsertFavourite(final FavouriteDao_Impl dao, final Favourite favourite, final SQLiteConnection connection) {
		return dao.insertFavouriteInternal(favourite, connection);
	}

	public static List<Favourite> runGetFavouriteList(final SQLiteConnection connection) throws Exception {
		return getFavouriteListInternal(connection);
	}

	private static Integer checkFavouriteInternal(final long id, final SQLiteConnection connection) {
		try {
			final SQLiteStatement statement = connection.prepare("Select count(*) from tableFavourite where id=?");
			try {
				statement.bindLong(1, id);
				// count(*) yields one row, so the 0 fallback applies only if no row is read; a
				// stored id gives 1 and an unknown id gives 0.
				return statement.step() ? (int) statement.getLong(0) : 0;
			} finally {
				statement.close();
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static Object delFavouriteInternal(final long id, final SQLiteConnection connection) {
		try {
			final SQLiteStatement statement = connection.prepare("Delete from tableFavourite where id=?");
			try {
				statement.bindLong(1, id);
				// Stepping the statement once executes the delete; deleting an absent id is not an
				// error.
				statement.step();
			} finally {
				statement.close();
			}
			return null;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static List<Favourite> getFavouriteListInternal(final SQLiteConnection connection) throws Exception {
		// Rows come newest first by the stored time value.
		final SQLiteStatement statement = connection.prepare("Select * from tableFavourite order by time desc");
		final List<Favourite> _result;
		try {
			// Column positions are looked up by name once, so the read loop does not depend on the
			// table's column order.
			final int _cursorIndexOfExtn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "extn");
			final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
			final int _cursorIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
			final int _cursorIndexOfTags = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tags");
			final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "time");
			final int _cursorIndexOfColorcode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "colorcode");
			_result = new ArrayList<Favourite>();
			while (statement.step()) {
				final String _tmpExtn = statement.isNull(_cursorIndexOfExtn) ? null : statement.getText(_cursorIndexOfExtn);
				final long _tmpId = statement.getLong(_cursorIndexOfId);
				final String _tmpUrl = statement.isNull(_cursorIndexOfUrl) ? null : statement.getText(_cursorIndexOfUrl);
				final String _tmpTags = statement.isNull(_cursorIndexOfTags) ? null : statement.getText(_cursorIndexOfTags);
				final long _tmpTime = statement.getLong(_cursorIndexOfTime);
				final String _tmpColorcode = statement.isNull(_cursorIndexOfColorcode) ? null : statement.getText(_cursorIndexOfColorcode);
				// Favourite's constructor takes id, url, tags, time, extn, colorcode, an order
				// different from the table's.
				_result.add(new Favourite(_tmpId, _tmpUrl, _tmpTags, _tmpTime, _tmpExtn, _tmpColorcode));
			}
		} finally {
			statement.close();
		}
		return _result;
	}

	private Object insertFavouriteInternal(final Favourite favourite, final SQLiteConnection connection) {
		__insertAdapterOfFavourite.insert(connection, favourite);
		return null;
	}

	@Override
	public int checkFavourite(final long id) {
		// checkFavourite and getFavouriteList pass true, false to DBUtil.performBlocking, while insertFavourite and
		// delFavourite pass false, true.
		return DBUtil.performBlocking(__db, true, false, connection -> runCheckFavourite(id, connection));
	}

	@Override
	public void insertFavourite(final Favourite favourite) {
		DBUtil.performBlocking(__db, false, true, connection -> runInsertFavourite(this, favourite, connection));
	}

	@Override
	public void delFavourite(final long Id) {
		DBUtil.performBlocking(__db, false, true, connection -> runDelFavourite(Id, connection));
	}

	@Override
	public List<Favourite> getFavouriteList() {
		return DBUtil.performBlocking(__db, true, false, connection -> { try { return runGetFavouriteList(connection); } catch (Exception e) { throw sneakyThrow(e); } });
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is unchecked at runtime, so the original throwable escapes unchanged and
		// the return type only lets callers write throw.
		throw (T) thrown;
	}
}
