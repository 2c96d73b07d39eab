package app.screens.backup;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a backup coroutine on the IO dispatcher when clicked.
 */
public final class CoroutineLaunchClickListener implements View.OnClickListener {
  public final BackupRestoreFragment fragment;

  public CoroutineLaunchClickListener(BackupRestoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    BackupRestoreFragment this_ = fragment;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // The backup runs in the fragment's scope, so it is cancelled when the fragment is destroyed
    // and never asks a fragment that has left for its context.
    CoroutineScope ioThreadScope = CoroutineScopeKt.plus(LifecycleOwnerKt.getLifecycleScope(this_), (CoroutineContext)Dispatchers.getIO());
    BuildersKt.launch(
        ioThreadScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackupCoroutine(this_, null));
  }
}
