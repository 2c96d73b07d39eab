/*
 * Lets a component inject dependencies into the backup and restore fragment.
 */
package app.screens.backup;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

public interface BackupRestoreInjector {
  void inject(BackupRestoreFragment fragment);
}
