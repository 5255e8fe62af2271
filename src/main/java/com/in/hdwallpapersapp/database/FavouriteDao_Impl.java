/*
 * Runs the SQL behind FavouriteDao against tableFavourite: counting, deleting, inserting and
 * listing favourites. The public interface methods hand each job, wrapped in a small object, to
 * i04.F with the shared database, while the static run methods and private helpers carry out the
 * statements on a given connection. Every statement is closed in a finally block, and the count
 * and delete helpers rethrow any error unchecked.
 */
package com.in.hdwallpapersapp.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ei0;
import unnamed.ff0;
import unnamed.i04;
import unnamed.j12;
import unnamed.kz;
import unnamed.q12;
import unnamed.s90;
import unnamed.sj3;
import unnamed.vy1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavouriteDao_Impl implements FavouriteDao {

	private final vy1 __db;

	private final ff0 __insertAdapterOfFavourite;
	
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	public FavouriteDao_Impl(final vy1 __db){
		this.__db = __db;
		this.__insertAdapterOfFavourite = new ff0() {
			@Override
			public String createQuery() {
				// INSERT OR REPLACE means saving a favourite with an existing id overwrites that
				// row instead of failing.
				return "INSERT OR REPLACE INTO `tableFavourite` (`extn`,`id`,`url`,`tags`,`time`,`colorcode`) VALUES (?,?,?,?,?,?)";
			}

			@Override
			public void bind(final q12 statement, final Object entity) {
				bind(statement, (Favourite) entity);
			}

			// Binds parameters 1 to 6 in the column order of the query; null strings are bound as
			// SQL NULL, while id and time are always bound as numbers.
			public void bind(final q12 statement, final Favourite entity) {
				if (entity.getExtn() == null) {
					statement.c(1);
				} else {
					statement.D(1, entity.getExtn());
				}
				statement.i(2, entity.getId());
				if (entity.getUrl() == null) {
					statement.c(3);
				} else {
					statement.D(3, entity.getUrl());
				}
				if (entity.getTags() == null) {
					statement.c(4);
				} else {
					statement.D(4, entity.getTags());
				}
				statement.i(5, entity.getTime());
				if (entity.getColorcode() == null) {
					statement.c(6);
				} else {
					statement.D(6, entity.getColorcode());
				}
			}
		};
	}

	public static Integer runCheckFavourite(final long id, final j12 connection) {
		return checkFavouriteInternal(id, connection);
	}

	public static Object runDelFavourite(final long id, final j12 connection) {
		return delFavouriteInternal(id, connection);
	}

	public static Object runInsertFavourite(final FavouriteDao_Impl dao, final Favourite favourite, final j12 connection) {
		return dao.insertFavouriteInternal(favourite, connection);
	}

	public static List<Favourite> runGetFavouriteList(final j12 connection) throws Exception {
		return getFavouriteListInternal(connection);
	}

	private static Integer checkFavouriteInternal(final long id, final j12 connection) {
		try {
			final q12 statement = connection.Y("Select count(*) from tableFavourite where id=?");
			try {
				statement.i(1, id);
				// count(*) yields one row, so the 0 fallback applies only if no row is read; a
				// stored id gives 1 and an unknown id gives 0.
				return statement.P() ? (int) statement.getLong(0) : 0;
			} finally {
				statement.close();
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static Object delFavouriteInternal(final long id, final j12 connection) {
		try {
			final q12 statement = connection.Y("Delete from tableFavourite where id=?");
			try {
				statement.i(1, id);
				// Stepping the statement once executes the delete; deleting an absent id is not an
				// error.
				statement.P();
			} finally {
				statement.close();
			}
			return null;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static List<Favourite> getFavouriteListInternal(final j12 connection) throws Exception {
		// Rows come newest first by the stored time value.
		final q12 statement = connection.Y("Select * from tableFavourite order by time desc");
		final List<Favourite> _result;
		try {
			// Column positions are looked up by name once, so the read loop does not depend on the
			// table's column order.
			final int _cursorIndexOfExtn = sj3.h(statement, "extn");
			final int _cursorIndexOfId = sj3.h(statement, "id");
			final int _cursorIndexOfUrl = sj3.h(statement, "url");
			final int _cursorIndexOfTags = sj3.h(statement, "tags");
			final int _cursorIndexOfTime = sj3.h(statement, "time");
			final int _cursorIndexOfColorcode = sj3.h(statement, "colorcode");
			_result = new ArrayList<Favourite>();
			while (statement.P()) {
				final String _tmpExtn = statement.isNull(_cursorIndexOfExtn) ? null : statement.n(_cursorIndexOfExtn);
				final long _tmpId = statement.getLong(_cursorIndexOfId);
				final String _tmpUrl = statement.isNull(_cursorIndexOfUrl) ? null : statement.n(_cursorIndexOfUrl);
				final String _tmpTags = statement.isNull(_cursorIndexOfTags) ? null : statement.n(_cursorIndexOfTags);
				final long _tmpTime = statement.getLong(_cursorIndexOfTime);
				final String _tmpColorcode = statement.isNull(_cursorIndexOfColorcode) ? null : statement.n(_cursorIndexOfColorcode);
				// Favourite's constructor takes id, url, tags, time, extn, colorcode, an order
				// different from the table's.
				_result.add(new Favourite(_tmpId, _tmpUrl, _tmpTags, _tmpTime, _tmpExtn, _tmpColorcode));
			}
		} finally {
			statement.close();
		}
		return _result;
	}

	private Object insertFavouriteInternal(final Favourite favourite, final j12 connection) {
		__insertAdapterOfFavourite.insert(connection, favourite);
		return null;
	}

	@Override
	public int checkFavourite(final long id) {
		// checkFavourite and getFavouriteList pass true, false to i04.F, while insertFavourite and
		// delFavourite pass false, true.
		return (Integer) i04.F(__db, true, false, new ei0(id, (byte) 1));
	}

	@Override
	public void insertFavourite(final Favourite favourite) {
		i04.F(__db, false, true, new s90(this, favourite, (byte) 1));
	}

	@Override
	public void delFavourite(final long Id) {
		i04.F(__db, false, true, new ei0(Id, (byte) 0));
	}

	@Override
	public List<Favourite> getFavouriteList() {
		return (List<Favourite>) i04.F(__db, true, false, new kz((byte) 1));
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		// The cast to T is unchecked at runtime, so the original throwable escapes unchanged and
		// the return type only lets callers write throw.
		throw (T) thrown;
	}
}
