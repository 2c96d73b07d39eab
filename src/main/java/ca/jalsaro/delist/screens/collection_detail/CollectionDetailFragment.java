/*
 * Shows one collection and turns the user's actions into view-model calls and navigation. The view
 * model is built by an assisted factory given the collectionId argument. onViewCreated sets up the
 * adapter, the toolbar menu, two fragment-result listeners and the collection of uiState, and
 * showState renders each state into the adapter and the menu. Task text comes back from
 * TaskInputDialogFragment through the child fragment manager. The confirmation dialog, a
 * navigation destination, reports through the parent manager. Database writes go through
 * launchOnIo, and a confirmed delete also pops the dialog and navigates to the list with
 * collectionDeleted set.
 */
package ca.jalsaro.delist.screens.collection_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.collection.detail.AddTasksCoroutineKt;
import app.collection.detail.ClearCompletedClickListener;
import app.collection.detail.CollectionDetailAdapter;
import app.collection.detail.CollectionDetailFragmentBase;
import app.collection.detail.CollectionDetailState;
import app.collection.detail.CollectionDetailToConfirmationArgs;
import app.collection.detail.CollectionDetailToEditorArgs;
import app.collection.detail.CollectionDetailToListArgs;
import app.collection.detail.CollectionDetailViewModel;
import app.collection.detail.CollectionViewModelFactory;
import app.collection.detail.CompleteTaskContinuation;
import app.collection.detail.DeleteCollectionContinuation;
import app.collection.detail.ListItem;
import app.collection.detail.UndoCompleteTaskContinuation;
import app.model.Note;
import app.ui.attrs.Preconditions;
import app.ui.binding.ListLoadingBinding;

import ca.jalsaro.delist.R;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

/**
 * One collection: its current task (or the empty message) and its completed tasks, with adding,
 * completing and undoing tasks, and the toolbar's edit, archive, clear and delete actions.
 */
public class CollectionDetailFragment extends CollectionDetailFragmentBase<ListLoadingBinding>
        implements CollectionDetailAdapter.CollectionDetailClickListener {
    /**
     * Must be set before viewModel is first read, because the factory lambda reads it at that
     * moment.
     */
    public CollectionDetailViewModel.Factory assistedFactory;
    /**
     * Created on the first getValue in this fragment's view-model store. requireArguments throws
     * if the fragment has no arguments, and a missing collectionId reads as 0.
     */
    public final Lazy<CollectionDetailViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            JvmClassMappingKt.getKotlinClass(CollectionDetailViewModel.class), this::getViewModelStore,
            () -> new CollectionViewModelFactory(assistedFactory, requireArguments().getLong("collectionId")));
    /**
     * Replaced for each new view in onViewCreated; showState submits the rows into it.
     */
    public CollectionDetailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ListLoadingBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CollectionDetailViewModel viewModel = this.viewModel.getValue();
        // The fragment itself receives the adapter's complete-task and create-task clicks.
        adapter = new CollectionDetailAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        // The child manager is used because onCreateTaskClick shows TaskInputDialogFragment there.
        // Tying the listener to the view lifecycle holds each result until the view is started.
        getChildFragmentManager().setFragmentResultListener("TASK_INPUT_RESULT", getViewLifecycleOwner(),
                (key, result) -> launchOnIo((scope, continuation) -> {
                    // Runs inside the IO scope from launchOnIo, off the main thread.
                    AddTasksCoroutineKt.addTasks(viewModel, result.getString("TASK_INPUT_TEXT"));
                    return Unit.INSTANCE;
                }));
        // The parent manager is used because the confirmation dialog is reached through
        // navigation, so it lives in the nav host next to this fragment, not under it.
        getParentFragmentManager().setFragmentResultListener("CONFIRMATION_RESULT", getViewLifecycleOwner(),
                (key, result) -> {
                    // Each flag is checked separately, so one result bundle can trigger either
                    // action.
                    if (result.getBoolean("CLEAR_COMPLETED")) {
                        // Clearing reuses the clear-completed listener by calling it directly with
                        // the current view.
                        new ClearCompletedClickListener(this).onClick(view);
                    }
                    if (result.getBoolean("DELETE_COLLECTION")) {
                        // The delete runs in its own IO scope, so it is not cancelled when this
                        // screen leaves the back stack a few lines below.
                        launchOnIo(new DeleteCollectionContinuation(viewModel, null));
                        // Carries collectionDeleted = true to the list destination.
                        CollectionDetailToListArgs directions = new CollectionDetailToListArgs();
                        directions.arguments.put("collectionDeleted", true);
                        NavController navController = NavHostFragment.findNavController(this);
                        // The confirmation dialog is still the current destination while its button
                        // reports, and the action back to the list belongs to this screen.
                        navController.popBackStack();
                        navController.navigate(directions);
                    }
                });
        FlowKt.launchIn(FlowKt.onEach(viewModel.uiState, (state, continuation) -> {
            showState(state);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    public void showState(CollectionDetailState state) {
        // Only the Loading singleton shows the progress bar. Any other state hides it.
        binding.progressIndicator.setVisibility(state == CollectionDetailState.Loading.INSTANCE ? View.VISIBLE : View.GONE);
        // Non-Loaded states leave the title, the menu and the rows as they were.
        if (state instanceof CollectionDetailState.Loaded) {
            CollectionDetailState.Loaded loaded = (CollectionDetailState.Loaded) state;
            binding.toolbar.setTitle(loaded.collection.name);
            Menu menu = binding.toolbar.getMenu();
            // Exactly one of archive and unarchive is visible, matching the collection's flag.
            menu.findItem(R.id.archive_collection).setVisible(!loaded.collection.archived);
            menu.findItem(R.id.unarchive_collection).setVisible(loaded.collection.archived);
            // The current task (null: none), then the header over the completed tasks.
            List<ListItem> items = new ArrayList<>();
            // Position 0 is always the text item, even when the note is null.
            items.add(new ListItem.TextItem(loaded.collection.note));
            // The header appears only when completed tasks exist. For example, two completed tasks
            // give four rows (text, header, entry, entry), and none gives a single row.
            if (!loaded.completedTasks.isEmpty()) {
                items.add(ListItem.EmptyItem.instance);
            }
            for (Note note : loaded.completedTasks) {
                items.add(new ListItem.EntryItem(note));
            }
            adapter.submitList(items);
        }
    }

    /**
     * Returns true for the five handled ids. Any other id returns false, so the menu handles it
     * elsewhere.
     */
    public boolean onMenuItemClick(MenuItem item) {
        CollectionDetailViewModel viewModel = this.viewModel.getValue();
        NavController navController = NavHostFragment.findNavController(this);
        switch (item.getItemId()) {
            case R.id.edit_collection:
                CollectionDetailToEditorArgs directions = new CollectionDetailToEditorArgs();
                // The editor receives this collection's real id, so it edits rather than creates.
                directions.arguments.put("collectionId", viewModel.collectionId);
                navController.navigate(directions);
                return true;
            case R.id.archive_collection:
                // Only the stored flag changes here. The menu items swap when the next Loaded
                // state reaches showState.
                viewModel.archiveCollection(true);
                return true;
            case R.id.unarchive_collection:
                viewModel.archiveCollection(false);
                return true;
            case R.id.clear_completed:
                // The dialog reports under CLEAR_COMPLETED, the same flag the CONFIRMATION_RESULT
                // listener checks. The delete case below pairs with DELETE_COLLECTION the same
                // way.
                navController.navigate(new CollectionDetailToConfirmationArgs(R.string.detail_clear_completed_title,
                        R.string.detail_clear_completed_message, R.string.detail_clear, "CLEAR_COMPLETED", null));
                return true;
            case R.id.delete_collection:
                navController.navigate(new CollectionDetailToConfirmationArgs(R.string.detail_delete_title,
                        R.string.detail_delete_message, R.string.detail_delete, "DELETE_COLLECTION", null));
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onCompleteTaskClick() {
        CollectionDetailViewModel viewModel = this.viewModel.getValue();
        // The view model is captured once, so the Snackbar's undo acts on the same instance that
        // completed the task.
        launchOnIo(new CompleteTaskContinuation(viewModel, null));
        Snackbar.make(binding.root, R.string.detail_task_completed, Snackbar.LENGTH_LONG)
                .setAction(R.string.detail_undo, v -> launchOnIo(new UndoCompleteTaskContinuation(viewModel, null)))
                .show();
    }

    @Override
    public void onCreateTaskClick() {
        // Shown with a null tag in the child manager, where the TASK_INPUT_RESULT listener waits.
        new TaskInputDialogFragment().show(getChildFragmentManager(), null);
    }

    /**
     * Database work runs in a fresh IO scope, so it finishes even if the screen closes.
     */
    public static void launchOnIo(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        // Static and given only the block, so the launched work holds no reference to the fragment
        // unless the block does.
        Preconditions.launch(Preconditions.coroutineScope(Dispatchers.getIO()), block);
    }
}
