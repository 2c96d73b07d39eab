/*
 * Navigation directions from the collection detail screen to the confirmation dialog. They carry
 * three string resource ids (title, message and positive button) plus a listener key string. The
 * constructor stores all four values in the arguments map, getArguments copies them into a Bundle
 * under the same names, and the typed getters read them back. equals, hashCode and toString are
 * built on those getters, so two directions holding equal values compare and hash alike.
 */
package app.collection.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import ca.jalsaro.delist.R;

import java.util.HashMap;

public class CollectionDetailToConfirmationArgs implements NavDirections {
  /**
   * Holds boxed values keyed by argument name. The getters cast and unbox them, so each key must
   * hold the type its getter expects.
   */
  public final HashMap arguments = new HashMap();

  public CollectionDetailToConfirmationArgs(
      int titleId, int messageId, int positiveButtonMessage,
      String listenerKey, ActionBuilder builder
  ) {
    this.arguments.put("titleId", Integer.valueOf(titleId));
    this.arguments.put("messageId", Integer.valueOf(messageId));
    this.arguments.put("positiveButtonMessage", Integer.valueOf(positiveButtonMessage));
    // Only listenerKey is checked for null; the three ids are primitives and cannot be null.
    if (listenerKey == null) {
      throw new IllegalArgumentException("Argument \"listenerKey\" is marked as non-null but was passed a null value.");
    } else {
      this.arguments.put("listenerKey", listenerKey);
    }
  }

  /**
   * Every instance points at the same navigation action, and NavController uses this id to find
   * the destination.
   */
  public int getActionId() {
    return R.id.action_collectionDetailFragment_to_confirmationDialog;
  }

  public int getTitleId() {
    return ((Integer)this.arguments.get("titleId")).intValue();
  }

  public int getMessageId() {
    return ((Integer)this.arguments.get("messageId")).intValue();
  }

  public int getPositiveButtonMessage() {
    return ((Integer)this.arguments.get("positiveButtonMessage")).intValue();
  }

  @NonNull
  public String getListenerKey() {
    return (String)this.arguments.get("listenerKey");
  }

  @NonNull
  public Bundle getArguments() {
    Bundle _args = new Bundle();
    // Each key is copied only if present. An instance built by the constructor has all four keys,
    // so its Bundle holds four entries.
    if (this.arguments.containsKey("titleId")) {
      int titleId = ((Integer)this.arguments.get("titleId")).intValue();
      _args.putInt("titleId", titleId);
    }

    if (this.arguments.containsKey("messageId")) {
      int messageId = ((Integer)this.arguments.get("messageId")).intValue();
      _args.putInt("messageId", messageId);
    }

    if (this.arguments.containsKey("positiveButtonMessage")) {
      int positiveButtonMessage = ((Integer)this.arguments.get("positiveButtonMessage")).intValue();
      _args.putInt("positiveButtonMessage", positiveButtonMessage);
    }

    if (this.arguments.containsKey("listenerKey")) {
      String listenerKey = (String)this.arguments.get("listenerKey");
      _args.putString("listenerKey", listenerKey);
    }
    return _args;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object != null && CollectionDetailToConfirmationArgs.class == object.getClass()) {
        app.collection.detail.CollectionDetailToConfirmationArgs that =
            (CollectionDetailToConfirmationArgs)object;
        // Each int argument must be present in both objects or in neither, and must then hold the
        // same value.
        if (this.arguments.containsKey("titleId") != that.arguments.containsKey("titleId")
            || this.getTitleId() != that.getTitleId()
        ) {
            return false;
        } else if (this.arguments.containsKey("messageId") != that.arguments.containsKey("messageId")
            || this.getMessageId() != that.getMessageId()
        ) {
            return false;
        } else if (this.arguments.containsKey("positiveButtonMessage")
            != that.arguments.containsKey("positiveButtonMessage")
            || this.getPositiveButtonMessage() != that.getPositiveButtonMessage()
        ) {
            return false;
        } else {
            if (this.arguments.containsKey("listenerKey")
                != that.arguments.containsKey("listenerKey")
            ) {
                return false;
            }
            // listenerKey is compared by content with a null-safe check, so two distinct but equal
            // strings still match.
            if (this.getListenerKey() != null ? !this.getListenerKey()
                    .equals(that.getListenerKey()) : that.getListenerKey() != null
            ) {
                return false;
            }
            return true;
        }
    } else {
        return false;
    }
  }

  /**
   * Uses the usual 31-multiplier hash over the four values and then the action id. With all three
   * ids at 0, the running value is 29791 before the key's hash is mixed in. The action id is added
   * last, after one more multiply by 31.
   */
  public int hashCode() {
    int result = 1;
    result = 31 * result + this.getTitleId();
    result = 31 * result + this.getMessageId();
    result = 31 * result + this.getPositiveButtonMessage();
    result = 31 * result + (this.getListenerKey() != null ? this.getListenerKey().hashCode() : 0);
    result = 31 * result + this.getActionId();
    return result;
  }

  /**
   * The text form names the action id and every argument, read through the same getters that
   * equals uses.
   */
  public String toString() {
    return new StringBuilder("ActionCollectionDetailFragmentToConfirmationDialog(actionId=")
            .append(R.id.action_collectionDetailFragment_to_confirmationDialog).append("){")
        .append("titleId=")
        .append(this.getTitleId())
        .append(", messageId=")
        .append(this.getMessageId())
        .append(", positiveButtonMessage=")
        .append(this.getPositiveButtonMessage())
        .append(", listenerKey=")
        .append(this.getListenerKey())
        .append("}")
        .toString();
  }
}
