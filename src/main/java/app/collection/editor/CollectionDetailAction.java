/*
 * Navigation directions from the collection editor to the collection detail screen, carrying a
 * single collectionId argument. The constructor stores the id boxed in the arguments map, and
 * getArguments copies it into a Bundle as a long. equals, hashCode and toString are based on that
 * id and the fixed action id.
 */
package app.collection.editor;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.StringUtils;

import ca.jalsaro.delist.R;

import java.util.HashMap;

public class CollectionDetailAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    /**
     * emptyMarker is never read; it only gives this constructor its own signature.
     */
    public CollectionDetailAction(long collectionId, EmptyMarker emptyMarker) {
        arguments.put("collectionId", Long.valueOf(collectionId));
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_collectionEditorFragment_to_collectionDetailFragment;
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("collectionId")) {
            bundle.putLong("collectionId", ((Long)arguments.get("collectionId")).longValue());
        }
        return bundle;
    }

    public long getCollectionId() {
        // Unboxes the stored Long. Objects built by the constructor always hold the key.
        long longValue = ((Long) arguments.get("collectionId")).longValue();
        return longValue;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            // Requires an exact class match, so instances of a subclass never compare equal to
            // this class.
            if (CollectionDetailAction.class == otherClass) {
                CollectionDetailAction other = (CollectionDetailAction)o;
                boolean result;
                if (arguments.containsKey("collectionId") != other.arguments.containsKey("collectionId")) {
                    result = false;
                } else if (getCollectionId() != other.getCollectionId()) {
                    result = false;
                } else {
                    result = true;
                }

                return result;
            }
        }

        return false;
    }

    public int hashCode() {
        // Because >>> binds tighter than ^, the id's high and low 32 bits are folded together.
        // Example: id 5 folds to 5, then (5 + 31) * 31 = 1116, plus the action id.
        return ((int) (getCollectionId() ^ getCollectionId() >>> 32) + 31) * 31 + R.id.action_collectionEditorFragment_to_collectionDetailFragment;
    }

    public String toString() {
        StringBuilder builder = StringUtils.builderWithInt("ActionCollectionEditorFragmentToCollectionDetailFragment(actionId=", R.id.action_collectionEditorFragment_to_collectionDetailFragment, "){collectionId=");
        builder.append(getCollectionId());
        builder.append("}");
        return builder.toString();
    }
}
