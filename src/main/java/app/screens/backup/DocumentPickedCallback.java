/*
 * Receives the document picker's result. When a file was chosen, it starts a database restore from
 * that file in the view model's scope.
 */
package app.screens.backup;

import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.ViewModelKt;

import ca.jalsaro.delist.screens.backup_restore.BackupRestoreFragment;
import ca.jalsaro.delist.screens.backup_restore.BackupRestoreViewModel;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DocumentPickedCallback implements ActivityResultCallback<Object> {
  public final BackupRestoreFragment fragment;

  public DocumentPickedCallback(BackupRestoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onActivityResult(Object obj) {
    BackupRestoreFragment this_ = fragment;
    Uri uri = (Uri)obj;
    Intrinsics.checkNotNullParameter(this_, "this$0");
    // A null uri means the picker closed without a choice, and nothing happens.
    if (uri != null) {
      // User chose a file
      BackupRestoreViewModel viewModel = this_.viewModel.getValue();
      // The application context is passed instead of the activity, so the restore job holds no
      // reference to the screen.
      Context context = this_.requireActivity().getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(
          context, "requireActivity().applicationContext");

      Objects.requireNonNull(viewModel);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(uri, "uri");
      // The job lives in the view model's scope rather than the fragment's, so it runs until it
      // finishes or the view model is cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
          CoroutineStart.DEFAULT, new RestoreDbCoroutine(viewModel, context, uri, null));
    }
  }
}
