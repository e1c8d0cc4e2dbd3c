/*
 * Adapter that Room uses to insert a ChoiceItem as one row, binding its four fields to the
 * statement's placeholders.
 */
package history.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import choice.ChoiceItem;
import strings.Strings;

public final class InsertAdapter extends EntityInsertionAdapter<ChoiceItem>
{
	public InsertAdapter(RoomDatabase database)
	{
		super(database);
	}

	@Override
	public String createQuery()
	{
		return Strings.decode("",
				"");
	}

	@Override
	public void bind(SupportSQLiteStatement stmt, ChoiceItem value)
	{
		// The binding order title, url, siteType, time must follow the placeholder order of the
		// query, and null strings bind SQL NULL.
		if (value.title == null) stmt.bindNull(1);
		else stmt.bindString(1, value.title);

		if (value.url == null) stmt.bindNull(2);
		else stmt.bindString(2, value.url);

		stmt.bindLong(3, value.siteType);
		stmt.bindLong(4, value.time);
	}
}
