/*
 * Pairs a folder entry with the list of file entries grouped under it.
 */
package app.model4;

import java.util.List;

public final class FileGroup {
    public FileInfo folder;
    public List<FileInfo> files;
}
