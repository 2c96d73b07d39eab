/*
 * Screen model for backup and restore: it keeps the repository and exposes a mutable UI state flow
 * that starts in the loading state.
 */
package ca.jalsaro.delist.screens.backup_restore;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import androidx.lifecycle.ViewModel;

import app.model.Repository;
import app.screens.backup.RestoreUiState;

public final class BackupRestoreViewModel extends ViewModel {
    public final Repository repository;
    public final MutableStateFlow<RestoreUiState> uiState;

    public BackupRestoreViewModel(Repository dao) {
        // Throws at construction when dao is null, so repository is never null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dao, "dao");
        this.repository = dao;
        this.uiState = StateFlowKt.MutableStateFlow(RestoreUiState.LoadingState.instance);
    }

}
