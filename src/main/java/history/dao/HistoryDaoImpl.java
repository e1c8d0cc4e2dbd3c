/*
 * Implements the history DAO for ChoiceItem records on a Room database. Writes go through three
 * entity adapters built on the same database, each wrapped in its own transaction. Reads return
 * LiveData whose query reruns when the watched table is invalidated, mapping each cursor row to a
 * new ChoiceItem.
 */
package history.dao;

import android.database.Cursor;
import android.support.v4.media.ResourceHelper;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import choice.ChoiceItem;
import strings.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDaoImpl implements HistoryDao
{
	public final RoomDatabase database;
	public final InsertAdapter insertAdapter;
	public final DeleteAdapter deleteAdapter;
	public final UpdateAdapter updateAdapter;

	public HistoryDaoImpl(RoomDatabase database)
	{
		this.database = database;
		this.insertAdapter = new InsertAdapter(database);
		this.deleteAdapter = new DeleteAdapter(database);
		this.updateAdapter = new UpdateAdapter(database);
	}

	@Override
	public void insert(ChoiceItem item)
	{
		// Rejects calls from inside a suspending transaction, then commits only if the adapter
		// returns normally; if it throws, setTransactionSuccessful is skipped and endTransaction
		// rolls back.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try
		{
			insertAdapter.insert(item);
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	@Override
	public void delete(ChoiceItem item)
	{
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try
		{
			deleteAdapter.handle(item);
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	@Override
	public void update(ChoiceItem item)
	{
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try
		{
			updateAdapter.handle(item);
			database.setTransactionSuccessful();
		}
		finally
		{
			database.endTransaction();
		}
	}

	@Override
	public LiveData<List<ChoiceItem>> getAll()
	{
		final RoomSQLiteQuery _statement = ResourceHelper.acquireQuery("",
				"",
				"",
				"", 0);
		// The callable runs when the LiveData is observed and again whenever the named table
		// changes; false means it does not run inside a transaction.
		return database.getInvalidationTracker().createLiveData(new String[]{Strings.decode("", "")}, false, new Callable<List<ChoiceItem>>()
		{
			@Override
			public List<ChoiceItem> call() throws Exception
			{
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try
				{
					// Columns: name, text, count, timestamp
					final List<ChoiceItem> _result = new ArrayList<ChoiceItem>(_cursor.getCount());
					// Values are read by position 0 to 3, so the query's column order must match
					// title, url, siteType and time.
					while (_cursor.moveToNext())
					{
						final ChoiceItem _item;
						_item = new ChoiceItem();
						if (_cursor.isNull(0))
						{
							_item.title = null;
						} else
						{
							_item.title = _cursor.getString(0);
						}
						if (_cursor.isNull(1))
						{
							_item.url = null;
						} else
						{
							_item.url = _cursor.getString(1);
						}
						_item.siteType = _cursor.getInt(2);
						_item.time = _cursor.getLong(3);
						_result.add(_item);
					}
					return _result;
				}
				finally
				{
					// Closed in finally so the cursor is freed even when mapping a row throws.
					_cursor.close();
				}
			}

			@Override
			public void finalize()
			{
				// Each rerun reuses the same query, so it is released only when this callable is
				// finalized.
				_statement.release();
			}
		});
	}

}
