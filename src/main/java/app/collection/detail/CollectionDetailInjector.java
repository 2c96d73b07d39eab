/*
 * Lets a component inject dependencies into a collection detail fragment.
 */
package app.collection.detail;

import ca.jalsaro.delist.screens.collection_detail.CollectionDetailFragment;

public interface CollectionDetailInjector {
  void inject(CollectionDetailFragment fragment);
}
