/*
 * Binder-style interface with one callback that receives a list of ResultItem results.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface IResultsCallback extends IInterface {
    void deliverResults(List<ResultItem> list);
}
