/*
 * Navigation directions from the collection detail screen to the collection editor, carrying one
 * optional collectionId argument. Both constructors leave the arguments map empty. A new instance
 * therefore reads 0 and sends 0 in its Bundle unless code puts a Long under that key.
 */
package app.collection.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ca.jalsaro.delist.R;

import java.util.HashMap;

public class CollectionDetailToEditorArgs implements NavDirections {
  public final HashMap arguments = new HashMap();

  /**
   * The ActionBuilder parameter is ignored; this constructor behaves exactly like the no-argument
   * one.
   */
  public CollectionDetailToEditorArgs(ActionBuilder builder) {}

  public CollectionDetailToEditorArgs() {}

  public int getActionId() {
    return R.id.action_collectionDetailFragment_to_collectionEditorFragment;
  }

  public long getCollectionId() {
    // An absent collectionId reads as 0L, the value getArguments sends.
    return this.arguments.containsKey("collectionId")
        ? ((Long)this.arguments.get("collectionId")).longValue() : 0L;
  }

  @NonNull
  public Bundle getArguments() {
    Bundle _args = new Bundle();
    // collectionId is always written, falling back to 0 when the key is absent, so the receiver
    // always finds it.
    long collectionId = this.arguments.containsKey("collectionId")
        ? ((Long)this.arguments.get("collectionId")).longValue() : 0L;
    _args.putLong("collectionId", collectionId);
    return _args;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      if (object != null && CollectionDetailToEditorArgs.class == object.getClass()) {
        app.collection.detail.CollectionDetailToEditorArgs that = (CollectionDetailToEditorArgs)object;
        // An instance with the key set to 0 and one without the key differ here, although both
        // read 0.
        if (this.arguments.containsKey("collectionId") != that.arguments.containsKey("collectionId")) {
          return false;
        } else {
          return this.getCollectionId() == that.getCollectionId();
        }
      } else {
        return false;
      }
    }
  }

  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int by XORing its high and low halves. For id 5 this gives 5, so
    // the running value becomes 31 + 5 = 36 before the action id step.
    result = 31 * result + (int)(this.getCollectionId() ^ this.getCollectionId() >>> 32);
    result = 31 * result + this.getActionId();
    return result;
  }

  public String toString() {
    return new StringBuilder("ActionCollectionDetailFragmentToCollectionEditorFragment(actionId=")
            .append(R.id.action_collectionDetailFragment_to_collectionEditorFragment).append(")"
    ).append("{")
        .append("collectionId=")
        .append(this.getCollectionId())
        .append("}")
        .toString();
  }
}
