package app.di;

import app.screens.backup.BackupRestoreInjector;
import app.screens.detail.CollectionDetailFragmentInjector;
import app.screens.editor.CollectionEditorFragmentInjector;
import app.screens.list.CollectionListFragmentInjector;

/**
 * Collects the injection methods for every screen fragment, implemented by FragmentInjector, plus
 * library interfaces.
 */
public abstract class ViewModelInjectorBase implements BackupRestoreInjector,
                                                       CollectionDetailFragmentInjector,
                                                       CollectionEditorFragmentInjector,
                                                       CollectionListFragmentInjector,
                                                       g.a.a.c.b.a_2,
                                                       g.a.b.a_2 {
}
