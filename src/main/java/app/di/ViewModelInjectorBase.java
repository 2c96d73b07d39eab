/*
 * Contract type for fragment-scoped components. It merges the injector interfaces of the backup,
 * collection detail, editor and list screens with the entry point that supplies view model
 * factories to fragments. FragmentInjector extends it, so it must implement those interfaces'
 * abstract methods.
 */
package app.di;

import app.screens.backup.BackupRestoreInjector;
import app.collection.list.ui.CollectionListInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelInjectorBase implements BackupRestoreInjector,
                                                       app.collection.detail.CollectionDetailInjector,
                                                       app.collection.editor.CollectionEditorInjector,
                                                       CollectionListInjector,
                                                       DefaultViewModelFactories.FragmentEntryPoint,
                                                       GeneratedComponent,
                                                       dagger.hilt.android.components.FragmentComponent {
}
