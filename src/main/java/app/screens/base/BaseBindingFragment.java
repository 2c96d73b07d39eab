package app.screens.base;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base class for fragments to ease ViewBinding.
 * <p>
 * The binding is cleared in {@link #onDestroyView()}.
 *
 * @param <BINDING_TYPE> Type of the ViewBinding for the associated fragment layout
 */
public class BaseBindingFragment<BINDING_TYPE> extends Fragment {
    @Nullable
    public BINDING_TYPE binding;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clear the binding once the view is gone so the fragment keeps no views alive; code run
        // after this sees null.
        binding = null;
    }
}
