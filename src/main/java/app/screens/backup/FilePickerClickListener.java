/*
 * Opens the system document picker so the user can choose a backup file to restore.
 */
package app.screens.backup;

import android.view.View;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FilePickerClickListener implements View.OnClickListener {
  public final BackupRestoreFragment fragment;

  public FilePickerClickListener(BackupRestoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    BackupRestoreFragment this_ = fragment;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // Only files of the octet-stream type are offered, and the chosen uri goes to the callback
    // registered with this launcher.
    this_.openDocumentLauncher
        .launch(new String[]{"application/octet-stream"}, null);
  }
}
