/*
 * Data access for saved downloads, keyed by url; getAll returns LiveData, so observers see the
 * list again as the table changes.
 */
package download.dao;

import androidx.lifecycle.LiveData;

import app.download.model.DownloadRecord;

import java.util.List;

/** The downloaded articles kept in DownloadDataBase, one row a url. */
public interface DownloadDao {

    void insert(DownloadRecord download);

    void deleteAll();

    void deleteByUrl(String url);

    DownloadRecord getByUrl(String url);

    /** Every row, newest first. */
    LiveData<List<DownloadRecord>> getAll();
}
