/*
 * Contract for a component that can inject a CollectionEditorFragment.
 */
package app.collection.editor;

import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

public interface CollectionEditorInjector {
    void inject(CollectionEditorFragment collectionEditorFragment);
}
