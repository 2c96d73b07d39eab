/*
 * Models the editor screen's states: a shared Loading instance, Editing holding an existing
 * collection's id, and Loaded holding the form values plus the collection being replaced, if any.
 * In Loaded, the name and type fields can be reassigned, while color and oldCollection are fixed
 * at construction.
 */
package app.collection.editor;

import app.model.Collection;
import app.model.CollectionColor;
import app.model.CollectionType;
import app.util.StringUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionEditorState {
    public CollectionEditorState() {
    }

    public CollectionEditorState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Editing extends CollectionEditorState {
        public final long collectionId;

        public Editing(long collectionId) {
            super(null);
            this.collectionId = collectionId;
        }
    }

    public static final class Loaded extends CollectionEditorState {
        public final CollectionColor color;
        public CollectionType collectionType;
        public String nameInput;
        /**
         * Null when no existing collection backs the form; equals, hashCode and toString all
         * accept null here.
         */
        public final Collection oldCollection;

        public Loaded() {
            // Mask 15 sets all four bits, so this yields an empty name, QUEUE, ORANGE and no old
            // collection.
            this(null, null, null, null, 15);
        }

        public Loaded(String nameInputText, CollectionType collectionType, CollectionColor color, Collection oldCollection) {
            super(null);
            Intrinsics.checkNotNullParameter(nameInputText, "nameInputText");
            Intrinsics.checkNotNullParameter(collectionType, "collectionType");
            Intrinsics.checkNotNullParameter(color, "color");
            this.nameInput = nameInputText;
            this.collectionType = collectionType;
            this.color = color;
            this.oldCollection = oldCollection;
        }

        // Only the defaults selected by the mask are passed on; the other arguments are not used
        public Loaded(String nameInputText, CollectionType collectionType, CollectionColor color, Collection oldCollection, int mask) {
            // Bits 1, 2 and 4 each select the default for one field. A clear bit passes null,
            // which the four-argument constructor's null checks reject, so the mask must set all
            // three. Example: mask 7 gives "", QUEUE and ORANGE.
            this((mask & 1) != 0 ? "" : null, (mask & 2) != 0 ? CollectionType.QUEUE : null,
                    (mask & 4) != 0 ? CollectionColor.ORANGE : null, null);
        }

        /**
         * nameInput and collectionType can be reassigned, so equality and the hash follow their
         * current values.
         */
        public boolean equals(Object obj) {
            if(this == obj) {
                return true;
            }
            if(!(obj instanceof Loaded)) {
                return false;
            }
            return Intrinsics.areEqual(this.nameInput, ((Loaded)obj).nameInput) ? this.collectionType == ((Loaded)obj).collectionType && this.color == ((Loaded)obj).color && Intrinsics.areEqual(this.oldCollection, ((Loaded)obj).oldCollection) : false;
        }

        public int hashCode() {
            // Example: a type hash of 1, a name hash of 2 and a color hash of 3 give ((1 + 2 * 31)
            // * 31 + 3) * 31 = 1956 * 31 = 60636. The old collection's hash, or 0 when there is
            // none, is then added.
            int hash = ((this.collectionType.hashCode() + this.nameInput.hashCode() * 0x1F) * 0x1F + this.color.hashCode()) * 0x1F;
            Collection collection = this.oldCollection;
            return hash + (collection == null ? 0 : collection.hashCode());
        }

        public String toString() {
            StringBuilder append = StringUtils.builderOf("Loaded(nameInputText=").append(this.nameInput).append(", collectionType=").append(this.collectionType);
            StringBuilder append1 = append.append(", color=");
            append1.append(this.color);
            StringBuilder append2 = append1.append(", oldCollection=");
            append2.append(this.oldCollection);
            append2.append(')');
            return append2.toString();
        }
    }

    public static final class Loading extends CollectionEditorState {
        public static final Loading INSTANCE;

        static {
            Loading loading = new Loading();
            INSTANCE = loading;
        }

        public Loading() {
            super(null);
        }
    }
}
