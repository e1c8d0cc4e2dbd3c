/*
 * Room DAO for the download table. Queries split records by a status value of 5, which
 * getFilesByCompletion treats as completed, and by the private-file flag. Upsert and the @Delete
 * methods match on the entity's primary key, while the query-based update and delete match on
 * path.
 */
package app.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DownloadInfoDao {


    /**
     * Returns completed, unopened, non-private records, newest download first.
     */
    @Query("SELECT * FROM downloadinfo WHERE (downloadStatus = 5) AND (openStatus = 0) AND (isPrivateFile = 0) ORDER BY downloadTime DESC")
    ArrayList<DownloadInfo> getUnopenedFiles();


    @Upsert
    public void upsert(@Nullable List<DownloadInfo> files);

    @Query("SELECT * FROM downloadinfo WHERE ((:isCompleted = 1 AND (downloadStatus = 5)) " +
            " OR (:isCompleted = 0 AND downloadStatus != 5))" +
            " AND (:urlType =-1 OR urlType =:urlType )" +
            " AND (isPrivateFile = 0)" +
            " ORDER BY downloadTime DESC")
    LiveData getFilesByCompletion(boolean isCompleted);

    @Query("SELECT * FROM downloadinfo" +
            " WHERE (downloadStatus = 5)" +
            " AND (isPrivateFile = 1) "
    )
    LiveData<List<DownloadInfo>> getCompletedPrivateFiles();

    /**
     * Sets the opened flag on every row with this path, not on one single record.
     */
    @Query("UPDATE downloadinfo SET openStatus = 1 WHERE path = :path")
    void markOpened(String path);

    @Query("SELECT * FROM downloadinfo WHERE uri IS NULL AND (isPrivateFile = 0)")
    ArrayList<DownloadInfo> getFilesWithoutUri();

    /**
     * Removes only completed rows for this path; rows in any other status remain.
     */
    @Query("delete from downloadinfo WHERE path = :path AND (downloadStatus = 5)")
    void deleteByPath(@Nullable String path);

    @Delete
    void deleteAll(@Nullable List<DownloadInfo> records);

    @Delete
    void deleteFile(@Nullable DownloadInfo record);
}
