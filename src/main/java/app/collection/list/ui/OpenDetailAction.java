/*
 * Navigation directions to the collection detail screen, carrying one long argument, collectionId.
 * The constructor always stores the id in the arguments map, and getArguments copies it into a
 * Bundle. equals, hashCode and toString are all built from the action id and that stored value.
 */
package app.collection.list.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.util.StringUtils;

import ca.jalsaro.delist.R;

import java.util.HashMap;

public class OpenDetailAction implements NavDirections {
    public final HashMap<String, Long> arguments = new HashMap<>();

    public OpenDetailAction(long collectionId, NavDefaults defaults) {
        arguments.put("collectionId", collectionId);
    }

    @Override
    public int getActionId() {
        return R.id.action_collectionListFragment_to_collectionDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The key check means an absent entry gives an empty Bundle instead of unboxing null.
        if (arguments.containsKey("collectionId")) {
            result.putLong("collectionId", (Long) arguments.get("collectionId"));
        }
        return result;
    }

    public long getCollectionId() {
        return (Long) arguments.get("collectionId");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null) {
            Class otherClass = other.getClass();
            if (OpenDetailAction.class == otherClass) {
                OpenDetailAction that = (OpenDetailAction) other;
                if (arguments.containsKey("collectionId") != that.arguments.containsKey("collectionId")) {
                    return false;
                }
                // Presence is checked first, so two actions that differ only in whether the id is
                // set compare unequal.
                return getCollectionId() == that.getCollectionId();
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the high and low 32 bits of the id the way Long.hashCode does, then folds in the
        // action id, so equal ids give equal hashes, as equals requires.
        return ((int) (getCollectionId() ^ getCollectionId() >>> 32) + 31) * 31 + R.id.action_collectionListFragment_to_collectionDetailFragment;
    }

    @Override
    public String toString() {
        return StringUtils.builderWithInt("ActionCollectionListFragmentToCollectionDetailFragment(actionId=",
                R.id.action_collectionListFragment_to_collectionDetailFragment, "){collectionId=").append(getCollectionId())
                .append("}").toString();
    }
}
