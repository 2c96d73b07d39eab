/*
 * Wires the backup screen's toolbar and three panels to listener objects and renders the view
 * model's restore state. Each click listener receives this fragment. A picked document goes to
 * DocumentPickedCallback through openDocumentLauncher. backupTimestamp and shareFile are static
 * and take the fragment as an argument. uiState is collected on the view's lifecycle scope, so
 * showState runs only while the view exists, and a ready state sends the user back to the
 * collection list.
 */
package ca.jalsaro.delist.screens.backup_restore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.screens.backup.BaseHiltFragment;
import app.screens.backup.CoroutineLaunchClickListener;
import app.screens.backup.DocumentPickedCallback;
import app.screens.backup.ExportDbClickListener;
import app.screens.backup.FilePickerClickListener;
import app.screens.backup.NavigateToCollectionsClickListener;
import app.screens.backup.RestoreUiState;
import app.ui.binding.MainBinding;

import ca.jalsaro.delist.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The backup screen: export the database file, a text backup of every collection, restore from a
 * picked file.
 */
public class BackupRestoreFragment extends BaseHiltFragment<MainBinding> {
    /**
     * Made on the first getValue and kept in this fragment's view-model store, so later reads
     * return the same instance.
     */
    public final Lazy<BackupRestoreViewModel> viewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(BackupRestoreViewModel.class));

    /**
     * Registered as a field initializer so that registration happens before the fragment is
     * created, as the activity result API requires. The String[] passed at launch holds the MIME
     * types the picker may offer.
     */
    public final ActivityResultLauncher<String[]> openDocumentLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), (ActivityResultCallback) new DocumentPickedCallback(this));

    /**
     * The fragment argument is not read. Hyphens rather than colons separate the time fields, so
     * the string can go into a file name. Locale.US keeps the digits ASCII whatever the device
     * locale is.
     */
    public static String backupTimestamp(BackupRestoreFragment fragment) {
        return new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(new Date());
    }

    /**
     * Offers the file to other apps through the FileProvider declared in the manifest.
     */
    public static void shareFile(BackupRestoreFragment fragment, File file, String mimeType) {
        // The authority must match the provider declared in the manifest, and the file must lie in
        // a directory that provider exposes; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(fragment.requireContext(), "ca.jalsaro.delist.fileprovider", file);
        // The receiving app gets temporary read access to the content URI instead of a raw file
        // path.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title makes the chooser use the system's default title.
        fragment.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is stored in the base class field, which onViewCreated and showState read
        // later.
        binding = MainBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(new NavigateToCollectionsClickListener(this));
        binding.leftPanel.setOnClickListener(new ExportDbClickListener(this));
        binding.rightPanel.setOnClickListener(new CoroutineLaunchClickListener(this));
        binding.bottomPanel.setOnClickListener(new FilePickerClickListener(this));
        // Collection ends when the view's lifecycle scope is cancelled at view destruction, so
        // showState never touches a binding whose view is gone.
        FlowKt.launchIn(FlowKt.onEach(viewModel.getValue().uiState, (state, continuation) -> {
            showState(state);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    public void showState(RestoreUiState state) {
        // Every state other than the error state clears the subtitle, so an error message does not
        // outlive a later state.
        binding.toolbar.setSubtitle(state == RestoreUiState.ErrorState.instance ? getString(R.string.backup_restore_error) : null);
        // The identity check depends on ReadyState having the single shared instance.
        if (state == RestoreUiState.ReadyState.instance) {
            // The list and its view model are made anew, so they read the restored database.
            Toast.makeText(requireContext(), R.string.backup_restored, Toast.LENGTH_LONG).show();
            NavHostFragment.findNavController(this).navigate(R.id.action_backupRestoreFragment_to_collectionListFragment);
        }
    }
}
