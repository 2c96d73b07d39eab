/*
 * Models the three states of the collection detail screen: a shared Loading instance, a shared
 * Error instance, and Loaded, which carries the collection summary and its list of completed
 * tasks. Callers tell the states apart with instanceof, as the delete coroutine does before
 * acting.
 */
package app.collection.detail;

import app.model.CollectionSummary;
import app.model.Note;
import app.util.StringUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class CollectionDetailState {
    public CollectionDetailState() {
    }

    /**
     * Every subclass calls this overload with null. The marker is ignored and the call only
     * delegates to the no-argument constructor.
     */
    public CollectionDetailState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Loading extends CollectionDetailState {
        public static final Loading INSTANCE;

        static {
            Loading loading = new Loading();
            INSTANCE = loading;
        }

        public Loading() {
            super(null);
        }
    }

    public static final class Loaded extends CollectionDetailState {
        public final CollectionSummary collection;
        public final List<Note> completedTasks;

        public Loaded(CollectionSummary collectionSummary, List<Note> list) {
            super(null);
            Intrinsics.checkNotNullParameter(collectionSummary, "collection");
            Intrinsics.checkNotNullParameter(list, "completedTasks");
            this.collection = collectionSummary;
            this.completedTasks = list;
        }

        /**
         * Gives value equality over both fields. Intrinsics.areEqual tolerates nulls, although the
         * constructor already rejects them.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loaded)) {
                return false;
            }
            Loaded loaded = (Loaded)obj;
            return Intrinsics.areEqual(this.collection, loaded.collection) && Intrinsics.areEqual(this.completedTasks, loaded.completedTasks);
        }

        public int hashCode() {
            // Example: a collection hash of 2 and a list hash of 5 give 2 * 31 + 5 = 67. Neither
            // field can be null here because the constructor checks both.
            return (this.collection.hashCode() * 31) + this.completedTasks.hashCode();
        }

        public String toString() {
            StringBuilder append = StringUtils.builderOf("Loaded(collection=").append(this.collection).append(", completedTasks=");
            append.append(this.completedTasks);
            append.append(')');
            return append.toString();
        }
    }

    public static final class Error extends CollectionDetailState {
        public static final Error INSTANCE;

        static {
            Error error = new Error();
            INSTANCE = error;
        }

        public Error() {
            super(null);
        }
    }
}
