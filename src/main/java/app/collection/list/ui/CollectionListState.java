/*
 * Models the three states of a collection list screen as subclasses of one abstract class. Loading
 * and Empty are shared singleton objects, and Loaded carries the list of summaries and compares by
 * that list's contents.
 */
package app.collection.list.ui;

import app.model.CollectionSummary;

import app.util.StringUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class CollectionListState {

    /**
     * Loading and Empty keep Object's identity equals, so only the shared INSTANCE matches in
     * comparisons.
     */
    public static final class Loading extends CollectionListState {
        public static final CollectionListState.Loading INSTANCE = new CollectionListState.Loading();
    }

    public static final class Empty extends CollectionListState {
        public static final CollectionListState.Empty INSTANCE = new CollectionListState.Empty();
    }

    public static final class Loaded extends CollectionListState {
        public final List<CollectionSummary> collections;

        public Loaded(List<CollectionSummary> collections) {
            this.collections = collections;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CollectionListState.Loaded)) {
                return false;
            }
            CollectionListState.Loaded other = (CollectionListState.Loaded) o;
            // Intrinsics.areEqual accepts null on either side before calling equals, so two Loaded
            // states with equal lists are equal.
            return Intrinsics.areEqual(collections, other.collections);
        }

        @Override
        public int hashCode() {
            return collections.hashCode();
        }

        @Override
        public String toString() {
            // With a standard List, a two-item list [a, b] prints as Loaded(collections=[a, b]).
            return StringUtils.builderOf("Loaded(collections=").append(collections).append(')').toString();
        }
    }
}
