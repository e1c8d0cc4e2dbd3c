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
		if (value.name == null) stmt.bindNull(1);
		else stmt.bindString(1, value.name);

		if (value.text == null) stmt.bindNull(2);
		else stmt.bindString(2, value.text);

		stmt.bindLong(3, value.count);
		stmt.bindLong(4, value.timestamp);
	}
}
