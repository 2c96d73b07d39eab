/*
 * Declares one method that takes the collection list fragment to inject into.
 */
package app.collection.list.ui;

import ca.jalsaro.delist.screens.collection_list.CollectionListFragment;

public interface CollectionListInjector {
    void inject(CollectionListFragment fragment);
}
