package ca.jalsaro.delist.screens.backup_restore;

import b.a.v1.f_2;
import b.a.v1.j;

import d.n.b0;

import app.model.Repository;
import app.screens.backup.RestoreUiState;

public final class BackupRestoreViewModel extends b0 {
    public final Repository repository;
    public final f_2<RestoreUiState> uiState;

    /**
     * A null dao fails at once through the argument check rather than on first use.
     */
    public BackupRestoreViewModel(Repository dao) {
        i.l.b.i_2.d(dao, "dao");
        this.repository = dao;
        // The UI state starts as loading until a restore result is published.
        this.uiState = j.a(RestoreUiState.LoadingState.INSTANCE);
    }

}
