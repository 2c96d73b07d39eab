/*
 * Builds a plain-text backup from the repository, saves it in the external cache directory and
 * shares it through the fragment. invoke creates a new instance with create and calls
 * invokeSuspend directly. The body never suspends, so one call reads, writes and shares
 * everything, then returns Unit.
 */
package app.screens.backup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import app.model.CollectionRef;
import app.model.Repository;
import app.model.Task;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

import java.io.File;
import java.util.List;

/**
 * Writes every collection with its tasks into a plain-text file in the external cache directory,
 * completed tasks marked, then shares that file.
 */
@DebugMetadata(c = "ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment$backup$1",
    f = "BackupRestoreFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class BackupCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final BackupRestoreFragment fragment;

  public BackupCoroutine(BackupRestoreFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    BackupRestoreFragment this_ = fragment;
    // The view model comes from the fragment's lazy delegate, so the first access creates it.
    Repository repository = this_.viewModel.getValue().repository;
    // The repository runs these reads at once and returns the lists, never suspending.
    StringBuilder text = new StringBuilder();
    // The cast to List holds only because the call returns its list rather than a suspension
    // marker.
    for (CollectionRef ref : (List<CollectionRef>)repository.getCollectionRefs(this)) {
      text.append(ref.name).append('\n');
      for (Task task : (List<Task>)repository.getTasks(ref.id, this)) {
        // For example, a collection Home with an open task Dishes and a completed task Laundry
        // gives the lines Home, [ ] Dishes and [x] Laundry, followed by a blank line.
        text.append(task.timeCompleted != null ? "[x] " : "[ ] ").append(task.content).append('\n');
      }
      text.append('\n');
    }
    // The name carries the fragment's backupTimestamp, so backups made at different timestamps
    // land in separate files.
    File newFile = new File(this_.requireContext().getExternalCacheDir(),
        "Backup " + BackupRestoreFragment.backupTimestamp(this_) + ".txt");
    FilesKt.writeText(newFile, text.toString(), Charsets.UTF_8);
    // Sharing starts only after writeText has written the whole file as UTF-8.
    BackupRestoreFragment.shareFile(this_, newFile, "text/plain");
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new BackupCoroutine(fragment, completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((BackupCoroutine) (Continuation) create(obj, (Continuation) obj1))
        .invokeSuspend(Unit.INSTANCE);
  }
}
