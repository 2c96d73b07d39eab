package app.screens.backup;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.functions.Function2;

import ca.jalsaro.delist.room.CollectionDatabase;
import ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Replaces the database with the picked file when that file is a database of this app, and
 * publishes ReadyState; any other file publishes ErrorState and leaves the database as it was.
 */
@DebugMetadata(c = "ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel$restoreDb$1",
    f = "BackupRestoreViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class RestoreDbCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final BackupRestoreViewModel viewModel;
  public final Context context;
  public final Uri uri;

  public RestoreDbCoroutine(BackupRestoreViewModel viewModel, Context context, Uri uri,
      Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.context = context;
    this.uri = uri;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    try {
      // SQLite opens paths, not content URIs, so the picked file is checked in a copy.
      File picked = new File(context.getCacheDir(), "restore.db");
      // FileOutputStream truncates, so any restore.db left by an earlier attempt is replaced.
      try (InputStream input = context.getContentResolver().openInputStream(uri);
          OutputStream output = new FileOutputStream(picked)) {
        ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
      }
      boolean isDatabase;
      try {
        // Opened read-only, so the check does not change the copy that is restored later.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(picked.getPath(), null,
            SQLiteDatabase.OPEN_READONLY);
        // Room keeps one row with id 42 in room_master_table, holding the schema's identity hash.
        try (Cursor cursor = db.rawQuery(
            "SELECT identity_hash FROM room_master_table WHERE id = ?", new String[] {"42"})) {
          // CollectionDatabase_Impl's identity hash: the schema this app reads.
          isDatabase = cursor.moveToFirst()
              && "e0c62562fa5d21eb4ba21f0bf61b1798".equals(cursor.getString(0));
        } finally {
          // Closed before the copy is used as the new database file.
          db.close();
        }
      } catch (SQLiteException e) {
        // Not an SQLite file, or one without Room's master table.
        isDatabase = false;
      }
      // The live database is untouched on this path.
      if (!isDatabase) {
        viewModel.uiState.setValue(RestoreUiState.ErrorState.instance);
        return Unit.INSTANCE;
      }
      // Under the lock nobody opens the database between its close and the copy; the next
      // caller of AppComponent.provideCollectionDao opens the restored file.
      synchronized (CollectionDatabase.Companion) {
        // Null when no instance has been opened yet. In that case only the file copy is needed.
        if (CollectionDatabase.INSTANCE != null) {
          CollectionDatabase.INSTANCE.close();
          // Clearing the reference makes the next caller build a new instance over the copied
          // file.
          CollectionDatabase.INSTANCE = null;
        }
        try (InputStream input = new FileInputStream(picked);
            OutputStream output =
                new FileOutputStream(context.getDatabasePath("collection_database"))) {
          ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
        }
      }
      // Published only after the copy has completed.
      viewModel.uiState.setValue(RestoreUiState.ReadyState.instance);
    } catch (IOException e) {
      // I/O failures reach the coroutine unwrapped. SQLite failures were already caught above.
      throw rethrow(e);
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    // Each coroutine start needs its own instance bound to the given completion.
    return (Continuation<Unit>) (Continuation) new RestoreDbCoroutine(viewModel, context, uri,
        completion);
  }

  @Override
  public final Object invoke(Object obj, Object obj1) {
    return ((RestoreDbCoroutine) (Continuation) create(obj, (Continuation) obj1))
        .invokeSuspend(Unit.INSTANCE);
  }

  // Throws a checked exception unwrapped, as Kotlin code does.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets javac accept throwing a checked exception from a method that
    // declares none. The return type only lets callers write "throw rethrow(e)".
    throw (T) thrown;
  }
}
