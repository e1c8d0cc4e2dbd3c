package history.dao;

import androidx.lifecycle.LiveData;

import choice.ChoiceItem;

import java.util.List;

/** The bookmarks' table, as HistoryDaoImpl carries it out. */
public interface HistoryDao {

    void insert(ChoiceItem item);

    void delete(ChoiceItem item);

    void update(ChoiceItem item);

    LiveData<List<ChoiceItem>> getAll();
}
