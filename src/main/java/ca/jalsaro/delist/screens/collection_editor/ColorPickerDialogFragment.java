/*
 * Shows every CollectionColor in a RecyclerView inside a Material alert dialog. update receives
 * the tapped colour, posts its enum name under COLOR_RESULT to the parent fragment manager, where
 * the editor listens, and then dismisses the dialog.
 */
package ca.jalsaro.delist.screens.collection_editor;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.model.CollectionColor;
import app.ui.adapters.ItemAdapter;

import ca.jalsaro.delist.R;

/**
 * Lists the collection colours; the chosen one goes back to the editor as a fragment result.
 */
public final class ColorPickerDialogFragment extends DialogFragment implements ItemAdapter.SelectedItem {
    /**
     * Used both as the request key and as the bundle key for the colour name.
     */
    public static final String COLOR_RESULT = "COLOR_RESULT";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The dialog itself is the SelectedItem callback, so a tap reaches update.
        list.setAdapter(new ItemAdapter(CollectionColor.values(), this));
        return new MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(R.string.color_picker_title)
                .setView(list)
                .create();
    }

    @Override
    public void update(CollectionColor item) {
        Bundle result = new Bundle();
        // Sends the enum name, which the receiver can turn back into a colour with
        // CollectionColor.valueOf.
        result.putString(COLOR_RESULT, item.name());
        getParentFragmentManager().setFragmentResult(COLOR_RESULT, result);
        dismiss();
    }
}
