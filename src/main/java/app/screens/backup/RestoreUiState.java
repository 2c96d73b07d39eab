/*
 * States of the restore screen: empty, ready, loading and error. Each state is a data-free
 * subclass with one shared static instance, and callers tell states apart by subtype.
 */
package app.screens.backup;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RestoreUiState {
  /**
   * The marker constructor lets each subclass call super(null); the marker carries no data.
   */
  public RestoreUiState(DefaultConstructorMarker marker) {}

  public RestoreUiState() {}

  public static final class EmptyState extends RestoreUiState {
    public static final RestoreUiState.EmptyState instance =
        new RestoreUiState.EmptyState();

    public EmptyState() {super(null);}
  }

  public static final class ReadyState extends RestoreUiState {
    public static final RestoreUiState.ReadyState instance =
        new RestoreUiState.ReadyState();

    public ReadyState() {super(null);}
  }

  public static final class LoadingState extends RestoreUiState {
    public static final RestoreUiState.LoadingState instance =
        new RestoreUiState.LoadingState();

    public LoadingState() {super(null);}
  }

  public static final class ErrorState extends RestoreUiState {
    public static final RestoreUiState.ErrorState instance =
        new RestoreUiState.ErrorState();

    public ErrorState() {super(null);}
  }
}
