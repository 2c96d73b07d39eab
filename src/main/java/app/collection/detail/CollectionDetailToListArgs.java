/*
 * Navigation directions from the collection detail screen back to the collection list, carrying
 * one optional collectionDeleted flag. The constructors leave the arguments map empty. The flag
 * therefore reads false and getArguments sends false unless code puts a Boolean under that key.
 */
package app.collection.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ca.jalsaro.delist.R;

import java.util.HashMap;

public class CollectionDetailToListArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * The ActionBuilder parameter is unused; the map starts empty either way.
   */
  public CollectionDetailToListArgs(ActionBuilder builder) {}

  public CollectionDetailToListArgs() {}

  public int getActionId() {
    return R.id.action_collectionDetailFragment_to_collectionListFragment;
  }

  public boolean getCollectionDeleted() {
    // An absent collectionDeleted reads as false, the value getArguments sends.
    return this.arguments.containsKey("collectionDeleted")
        ? ((Boolean)this.arguments.get("collectionDeleted")).booleanValue() : false;
  }

  @NonNull
  public Bundle getArguments() {
    Bundle _args = new Bundle();
    // The flag is always written, so the receiving screen can read it without a presence check.
    boolean collectionDeleted = this.arguments.containsKey("collectionDeleted")
        ? ((Boolean)this.arguments.get("collectionDeleted")).booleanValue() : false;
    _args.putBoolean("collectionDeleted", collectionDeleted);
    return _args;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      if (object != null && CollectionDetailToListArgs.class == object.getClass()) {
        app.collection.detail.CollectionDetailToListArgs that = (CollectionDetailToListArgs)object;
        // The key's presence must match as well as its value, so an explicit false differs from an
        // absent flag.
        if (this.arguments.containsKey("collectionDeleted")
            != that.arguments.containsKey("collectionDeleted")) {
          return false;
        } else {
          return this.getCollectionDeleted() == that.getCollectionDeleted();
        }
      } else {
        return false;
      }
    }
  }

  public int hashCode() {
    int result = 1;
    // The flag counts as 1 or 0, so the running value is 32 or 31 before the action id step.
    result = 31 * result + (this.getCollectionDeleted() ? 1 : 0);
    result = 31 * result + this.getActionId();
    return result;
  }

  public String toString() {
    return new StringBuilder("ActionCollectionDetailFragmentToCollectionListFragment(actionId=")
                    .append(R.id.action_collectionDetailFragment_to_collectionListFragment).append(")")
        .append("{")
        .append("collectionDeleted=")
        .append(this.getCollectionDeleted())
        .append("}")
        .toString();
  }
}
