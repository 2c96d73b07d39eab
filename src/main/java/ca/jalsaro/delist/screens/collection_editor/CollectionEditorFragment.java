/*
 * Binds the collection editor's toolbar, name field, type radio group and colour button to
 * listener objects that receive this fragment. RenderStateAction renders the view model's state.
 * The view model comes from an assisted factory given the collectionId argument. The chosen colour
 * returns from ColorPickerDialogFragment as a COLOR_RESULT fragment result. State is collected on
 * the view lifecycle scope, so collection stops when the view is destroyed.
 */
package ca.jalsaro.delist.screens.collection_editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import app.collection.editor.CollectionEditorFragmentBase;
import app.collection.editor.CollectionEditorViewModel;
import app.collection.editor.CollectionEditorViewModelFactory;
import app.collection.editor.ColorPickerClickListener;
import app.collection.editor.ColorResultListener;
import app.collection.editor.CompleteMenuItemListener;
import app.collection.editor.HideKeyboardListener;
import app.collection.editor.NameInputWatcher;
import app.collection.editor.RenderStateAction;
import app.collection.editor.TypeCheckedListener;
import app.ui.binding.EditTaskBinding;

import ca.jalsaro.delist.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Creates a collection (collectionId 0) or edits the one whose id the navigation argument carries.
 */
public final class CollectionEditorFragment extends CollectionEditorFragmentBase<EditTaskBinding> {
    /**
     * Must be set before viewModelDelegate is first read, because the factory lambda reads it
     * then.
     */
    public CollectionEditorViewModel.Factory assistedFactory;
    /**
     * Built on the first getValue and kept in this fragment's store. getLong returns 0 when the
     * argument is missing, which is the create case.
     */
    public final Lazy<CollectionEditorViewModel> viewModelDelegate = LazyKt.lazy(() ->
            new ViewModelProvider(this, new CollectionEditorViewModelFactory(assistedFactory,
                    requireArguments().getLong("collectionId"))).get(CollectionEditorViewModel.class));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditTaskBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.toolbar.setNavigationOnClickListener(new HideKeyboardListener(this));
        binding.toolbar.getMenu().findItem(R.id.save_collection).setOnMenuItemClickListener(new CompleteMenuItemListener(this));
        binding.inputField.addTextChangedListener(new NameInputWatcher(this));
        binding.radioGroup.setOnCheckedChangeListener(new TypeCheckedListener(this));
        binding.closeButton.setOnClickListener(new ColorPickerClickListener(this));
        // This works only when the dialog is shown in the same manager this fragment sits in,
        // because ColorPickerDialogFragment.update posts to its own parent manager. The listener
        // is tied to the view lifecycle, so results wait until the view is started.
        getParentFragmentManager().setFragmentResultListener(ColorPickerDialogFragment.COLOR_RESULT,
                getViewLifecycleOwner(), new ColorResultListener(this));
        FlowKt.launchIn(FlowKt.onEach(viewModelDelegate.getValue().getState(), new RenderStateAction(this)),
                LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }
}
