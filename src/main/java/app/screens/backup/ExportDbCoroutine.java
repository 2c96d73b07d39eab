package app.screens.backup;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the live database file into the external cache directory under a timestamped name, then
 * shares that copy.
 */
@DebugMetadata(c = "ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment$exportDb$1",
    f = "BackupRestoreFragment.kt",
    l = {},
    m = "invokeSuspend")
public final class ExportDbCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final BackupRestoreFragment fragment;

  public ExportDbCoroutine(BackupRestoreFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows any failure passed in from the caller before the export starts.
    ResultKt.throwOnFailure(obj);
    BackupRestoreFragment this_ = fragment;
    try {
      // The timestamp gives each export its own file name, for example "Delist Backup
      // <timestamp>.db".
      File newFile = new File(this_.requireContext().getExternalCacheDir(),
          "Delist Backup " + BackupRestoreFragment.backupTimestamp(this_) + ".db");
      File currentDb = this_.requireContext().getDatabasePath("collection_database");
      Intrinsics.checkNotNullExpressionValue(
          currentDb, "requireContext().getDatabasePath(DB_NAME)");

      try (InputStream oldInput = new FileInputStream(currentDb);
          OutputStream newOutput = new FileOutputStream(newFile)) {
        ByteStreamsKt.copyTo(oldInput, newOutput, ConstantsKt.DEFAULT_BUFFER_SIZE);
      }
      // The file is shared only after the copy has finished and both files are closed, so the
      // receiver gets the whole database.
      BackupRestoreFragment.shareFile(this_, newFile, "application/octet-stream");
    } catch (IOException e) {
      // A missing database or cache file, or a failed copy, ends the coroutine with the original
      // exception, not a wrapped one.
      throw rethrow(e);
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object obj, Continuation completion) {
    // Each coroutine start needs its own instance bound to the given completion.
    return new ExportDbCoroutine(fragment, completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((ExportDbCoroutine)create(obj, (Continuation)obj1))
            .invokeSuspend(Unit.INSTANCE);
  }

  // Throws a checked exception unwrapped, as Kotlin code does.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The generic cast tells the compiler no checked exception is thrown; at run time the cast
    // does nothing, so the original exception propagates unchanged.
    throw (T) thrown;
  }
}
