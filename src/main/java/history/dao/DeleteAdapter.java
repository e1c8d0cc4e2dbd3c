/*
 * Adapter that Room uses to delete ChoiceItem rows through one prepared statement, binding only
 * the item's url.
 */
package history.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import choice.ChoiceItem;
import strings.Strings;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<ChoiceItem>
{
	public DeleteAdapter(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public String createQuery()
	{
		return Strings.decode("", "");
	}

	@Override
	public void bind(SupportSQLiteStatement stmt, ChoiceItem value)
	{
		// The url is the only bound value, at placeholder 1, and a null url binds SQL NULL.
		if (value.url == null) stmt.bindNull(1);
		else stmt.bindString(1, value.url);
	}
}
