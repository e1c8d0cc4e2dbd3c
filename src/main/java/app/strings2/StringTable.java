package app.strings2;

import strings.StringDecoder;

public final class StringTable {
    public final String entry1 = StringDecoder.decode("", "");
    public final String entry2 = StringDecoder.decode("", "");
    public final String entry3 = StringDecoder.decode("", "");
    public final String entry4 = StringDecoder.decode("", "");
    public final String entry5 = StringDecoder.decode("", "");
    public final String entry6 = StringDecoder.decode("", "");
    public final String entry7 = StringDecoder.decode("", "");
    public final String entry8 = StringDecoder.decode("", "");
    public final String entry9 = StringDecoder.decode("", "");
    public final String entry10 = StringDecoder.decode("", "");
    public final String entry11 = StringDecoder.decode("", "");
    public final String entry12 = StringDecoder.decode("", "");
}
