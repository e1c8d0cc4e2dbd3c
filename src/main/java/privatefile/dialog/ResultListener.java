/*
 * Callback that receives the moved records and whether an ad answered ready in time.
 */
package privatefile.dialog;

import java.util.List;

public interface ResultListener {
    void onResult(List resultList, boolean adLoaded);
}
