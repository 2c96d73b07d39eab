/*
 * Navigation directions to the collection editor screen with an optional long collectionId. Both
 * constructors leave the arguments map empty, so getArguments sends 0L unless a caller puts an id
 * into the public map. equals, hashCode and toString use the action id and getCollectionId.
 */
package app.collection.list.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.StringUtils;

import ca.jalsaro.delist.R;

import java.util.HashMap;

public class OpenEditorAction implements NavDirections {
    public final HashMap<String, Long> arguments = new HashMap<>();

    public OpenEditorAction(NavDefaults defaults) {}

    public OpenEditorAction() {}

    @Override
    public int getActionId() {
        return R.id.action_collectionListFragment_to_collectionEditorFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Unlike the detail action, the key is always put, with 0L as the fallback, so the editor
        // always receives a collectionId.
        result.putLong("collectionId", arguments.containsKey("collectionId") ? arguments.get("collectionId").longValue() : 0L);
        return result;
    }

    public long getCollectionId() {
        // An absent id reads as 0L, the value getArguments sends.
        return arguments.containsKey("collectionId") ? arguments.get("collectionId").longValue() : 0L;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (OpenEditorAction.class == otherClass) {
                OpenEditorAction that = (OpenEditorAction) other;
                // Presence is compared before value, so an empty map and a map holding 0L compare
                // unequal even though both read as 0L.
                if (arguments.containsKey("collectionId") != that.arguments.containsKey("collectionId")) {
                    return false;
                }
                return getCollectionId() == that.getCollectionId();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With no id set, the id part is 0 and this gives (0 + 31) * 31 = 961 plus the action id.
        return ((int) (getCollectionId() ^ getCollectionId() >>> 32) + 31) * 31 + R.id.action_collectionListFragment_to_collectionEditorFragment;
    }

    @Override
    public String toString() {
        return StringUtils.builderWithInt("ActionCollectionListFragmentToCollectionEditorFragment(actionId=",
                R.id.action_collectionListFragment_to_collectionEditorFragment, "){collectionId=").append(getCollectionId())
                .append("}").toString();
    }
}
