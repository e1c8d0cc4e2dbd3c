/*
 * Process-wide store of a fixed suggestion list. The constructor adds fourteen entries, each built
 * from a decoded string. getInstance returns the single instance created when the class
 * initialises.
 */
package ui.suggest;

import strings.StringDecoder;

import java.util.ArrayList;

public final class SuggestionRepository {
    /**
     * getItems returns this list itself, so every caller shares it and any change one caller makes
     * is seen by all.
     */
    public final ArrayList<SuggestionItem> items = new ArrayList<>();

    public static SuggestionRepository getInstance() {
        return instance;
    }

    public SuggestionRepository() {
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
        items.add(new SuggestionItem(StringDecoder.decode("", "")));
    }

    /**
     * Although declared after the constructor, this field is set during class initialisation, so
     * the list is already filled before getInstance can return it.
     */
    public static final SuggestionRepository instance = new SuggestionRepository();

    public ArrayList<SuggestionItem> getItems() {
        return items;
    }
}
