/*
 * Returns from the backup screen to the collection list by popping the back stack.
 */
package app.screens.backup;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateToCollectionsClickListener implements View.OnClickListener {
  public final BackupRestoreFragment fragment;

  public NavigateToCollectionsClickListener(BackupRestoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    BackupRestoreFragment this_ = fragment;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // Pops every destination above the collection list but keeps the list itself. If the list is
    // not on the back stack, nothing is popped.
    NavHostFragment.findNavController(this_)
        .popBackStack(R.id.collectionListFragment, false);
  }
}
