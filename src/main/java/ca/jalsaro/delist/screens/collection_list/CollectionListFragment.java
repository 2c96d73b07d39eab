/*
 * Builds the collection list screen and renders CollectionListViewModel's state into
 * CollectionListAdapter. onViewCreated wires row taps to the detail screen, task completion with
 * an undo Snackbar, drag reordering, the sort and filter menu, and the navigation bottom sheet. It
 * reads the stored order and archive filter to set the initial menu checks and to decide whether
 * dragging is attached. The listener classes receive the fragment itself, and the public accessors
 * expose its binding, view model, preferences and reorder switch.
 */
package ca.jalsaro.delist.screens.collection_list;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.collection.list.ui.BottomSheetSlideCallback;
import app.collection.list.ui.CollapseSheetListener;
import app.collection.list.ui.CollectionItem;
import app.collection.list.ui.CollectionListAdapter;
import app.collection.list.ui.CollectionListState;
import app.collection.list.ui.ExpandSheetListener;
import app.collection.list.ui.HiltBindingFragment;
import app.collection.list.ui.NavigationItemListener;
import app.collection.list.ui.NewCollectionClickListener;
import app.collection.list.ui.OpenDetailAction;
import app.collection.list.ui.ReorderTipDismissListener;
import app.collection.list.ui.ReorderTouchCallback;
import app.collection.list.ui.SortMenuListener;
import app.model.CollectionSummary;
import app.ui.binding.HomeBinding;

import ca.jalsaro.delist.R;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

/**
 * The collection list: rows with their current task, the sort menu and drag reordering, the add
 * button and the navigation sheet.
 */
public class CollectionListFragment extends HiltBindingFragment<HomeBinding> {
    /**
     * Must be set before onViewCreated, which reads it along with showState.
     */
    public SharedPreferences sharedPreferences;
    public CollectionListAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Stays null until the tip is first shown. Once set, it keeps showState from showing the tip
     * again for the life of this fragment instance.
     */
    public Snackbar reorderTip;

    /**
     * Static accessor to the base class binding field, which is valid only between onCreateView
     * and view destruction.
     */
    public static HomeBinding getBinding(CollectionListFragment fragment) {
        return fragment.binding;
    }

    public CollectionListViewModel getViewModel() {
        // Each call goes through the provider, which returns the one instance kept in this
        // fragment's store.
        return new ViewModelProvider(this).get(CollectionListViewModel.class);
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public void setReorderEnabled(boolean enabled) {
        // Passing null detaches drag handling from the list. Passing the list attaches it.
        itemTouchHelper.attachToRecyclerView(enabled ? binding.recyclerView : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = HomeBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CollectionListViewModel viewModel = getViewModel();
        // The first lambda opens the detail screen for the tapped id. The second completes the
        // task and offers an undo for the same id.
        adapter = new CollectionListAdapter(this,
                id -> NavHostFragment.findNavController(this).navigate(new OpenDetailAction(id, null)),
                id -> {
                    viewModel.completeTask(id);
                    Snackbar.make(binding.root, R.string.list_task_completed, Snackbar.LENGTH_LONG)
                            .setAnchorView(binding.addButton)
                            .setAction(R.string.list_undo, v -> viewModel.undoCompleteTask(id)).show();
                });
        binding.recyclerView.setAdapter(adapter);
        // All four drag directions are passed to ReorderTouchCallback together with the adapter
        // and the fragment.
        itemTouchHelper = new ItemTouchHelper(new ReorderTouchCallback(adapter, this,
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END));
        binding.addButton.setOnClickListener(new NewCollectionClickListener(this));

        // Checked states and drag reordering follow the stored order and filter.
        String order = sharedPreferences.getString("PREF_COLLECTION_ORDER_KEY", "PREF_COLLECTION_ORDER_MANUAL");
        Menu menu = binding.bottomBar.getMenu();
        // ASC checks alpha_asc_sort and DESC checks alpha_desc_sort. MANUAL, or any value not
        // recognised, checks manual_sort.
        menu.findItem(order.equals("PREF_COLLECTION_ORDER_ASC") ? R.id.alpha_asc_sort
                : order.equals("PREF_COLLECTION_ORDER_DESC") ? R.id.alpha_desc_sort : R.id.manual_sort).setChecked(true);
        menu.findItem(R.id.hide_archived).setChecked(sharedPreferences.getBoolean("PREF_COLLECTION_HIDE_ARCHIVED", false));
        binding.bottomBar.setOnMenuItemClickListener(new SortMenuListener(this));
        // Dragging is attached only in manual order. In ASC or DESC order the view model re-sorts
        // rows by name, so a drag there would not stick.
        setReorderEnabled(order.equals("PREF_COLLECTION_ORDER_MANUAL"));

        BottomSheetBehavior<View> sheetBehavior = BottomSheetBehavior.from(binding.navView);
        // The sheet starts hidden. The bottom bar's navigation icon expands it, and a tap on the
        // container collapses it.
        sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        sheetBehavior.addBottomSheetCallback(new BottomSheetSlideCallback(binding.bottomBar, this));
        binding.bottomBar.setNavigationOnClickListener(new ExpandSheetListener(sheetBehavior));
        binding.container.setOnClickListener(new CollapseSheetListener(sheetBehavior));
        binding.navView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        FlowKt.launchIn(FlowKt.onEach(viewModel.state, (state, continuation) -> {
            showState(state);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    public void showState(CollectionListState state) {
        // Loading and Empty are compared by identity as singletons, so exactly one of progress,
        // empty text or rows shows at a time.
        binding.progressIndicator.setVisibility(state == CollectionListState.Loading.INSTANCE ? View.VISIBLE : View.GONE);
        binding.emptyText.setVisibility(state == CollectionListState.Empty.INSTANCE ? View.VISIBLE : View.GONE);
        List<CollectionItem> items = new ArrayList<>();
        // Every non-Loaded state submits an empty list, which clears any rows still shown.
        if (state instanceof CollectionListState.Loaded) {
            List<CollectionSummary> collections = ((CollectionListState.Loaded) state).collections;
            for (int i = 0; i < collections.size(); i++) {
                CollectionSummary summary = collections.get(i);
                // i is the row's position in the list as the view model ordered it.
                items.add(new CollectionItem(summary.id, summary.name, i, summary.archived, summary.note));
            }
        }
        adapter.submitList(items);
        // Shown once per view until its action is tapped, which stores it for good.
        if (!items.isEmpty() && !sharedPreferences.getBoolean("PREF_REORDER_TIP_SHOWN", false) && reorderTip == null) {
            // The indefinite duration keeps the tip up until it is dismissed. It is anchored above
            // the add button like the completion Snackbar.
            reorderTip = Snackbar.make(binding.root, R.string.list_reorder_tip, Snackbar.LENGTH_INDEFINITE)
                    .setAnchorView(binding.addButton)
                    .setAction(R.string.list_reorder_tip_dismiss, new ReorderTipDismissListener(this));
            reorderTip.show();
        }
    }
}
