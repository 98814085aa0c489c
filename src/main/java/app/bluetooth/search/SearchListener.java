/*
 * Listener contract with the same four scan events as SearchCallback, reporting each found device
 * as a SearchResult.
 */
package app.bluetooth.search;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchListener {

    void onSearchStarted();

    void onDeviceFound(SearchResult device);

    void onSearchStopped();

    void onSearchCanceled();
}
