package choice;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/** A bookmark: the page's title and address, its site type and when it was added. */
@Entity
public final class ChoiceItem implements Serializable {

    public String title;

    @PrimaryKey
    @NonNull
    public String url;

    public int siteType;

    public long time;
}
