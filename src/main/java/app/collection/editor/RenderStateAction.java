/*
 * Renders each CollectionEditorState the fragment collects. Loaded shows the form and fills in its
 * name, type and colour. Editing leaves the editor through navigation, and any other state shows
 * the progress indicator. invoke does its work in one call and returns Unit without suspending.
 */
package app.collection.editor;

import android.view.View;

import androidx.core.widget.ImageViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.adapters.ItemAdapter;
import app.ui.binding.EditTaskBinding;

import ca.jalsaro.delist.R;
import ca.jalsaro.delist.screens.collection_editor.CollectionEditorFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Shows each editor state: a progress indicator while loading, the form once loaded, and the saved
 * collection's detail screen once saved.
 */
public final class RenderStateAction implements Function2<CollectionEditorState, Continuation<? super Unit>, Object> {
    public final CollectionEditorFragment fragment;

    public RenderStateAction(CollectionEditorFragment collectionEditorFragment) {
        super();
        this.fragment = collectionEditorFragment;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(CollectionEditorState state, Continuation<? super Unit> continuation) {
        EditTaskBinding binding = this.fragment.binding;
        // Every state but Loaded, Editing included, hides the form and shows the progress
        // indicator.
        boolean loaded = state instanceof CollectionEditorState.Loaded;
        binding.progressIndicator.setVisibility(loaded ? View.GONE : View.VISIBLE);
        binding.scrollView.setVisibility(loaded ? View.VISIBLE : View.GONE);
        if (loaded) {
            CollectionEditorState.Loaded form = (CollectionEditorState.Loaded) state;
            // Setting the same text again would move the cursor to the start.
            if (!form.nameInput.equals(binding.inputField.getText().toString())) {
                // This fires NameInputWatcher, which stores the same text back in the state.
                binding.inputField.setText(form.nameInput);
            }
            // Any type other than STACK or RANDOMIZER checks the queue button. This matches
            // TypeCheckedListener, which maps unknown ids to QUEUE, so the two mappings have to
            // agree.
            switch (form.collectionType) {
                case STACK:
                    binding.radioGroup.check(R.id.collection_type_stack);
                    break;
                case RANDOMIZER:
                    binding.radioGroup.check(R.id.collection_type_randomizer);
                    break;
                default:
                    binding.radioGroup.check(R.id.collection_type_queue);
                    break;
            }
            // The close button takes the collection colour's tint from ItemAdapter.colorOf, the
            // same lookup the picker rows use.
            ImageViewCompat.setImageTintList(binding.closeButton, ItemAdapter.colorOf(this.fragment.requireContext(), form.color));
        } else if (state instanceof CollectionEditorState.Editing) {
            NavController controller = NavHostFragment.findNavController(this.fragment);
            // An edit goes back to the detail screen it came from; a new collection opens its own.
            if (this.fragment.requireArguments().getLong("collectionId") != 0L) {
                controller.navigateUp();
            } else {
                // The destination gets the id held by the Editing state; the action's second
                // argument is null.
                controller.navigate(new CollectionDetailAction(((CollectionEditorState.Editing) state).collectionId, null));
            }
        }
        return Unit.INSTANCE;
    }
}
