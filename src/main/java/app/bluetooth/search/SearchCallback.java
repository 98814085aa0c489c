/*
 * Callback contract for a device scan: its start, each found result, a normal stop and a
 * cancellation.
 */
package app.bluetooth.search;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchCallback {

    void onSearchStarted();

    void onDeviceFound(SearchResult searchResult);

    void onSearchStopped();

    void onSearchCanceled();
}
