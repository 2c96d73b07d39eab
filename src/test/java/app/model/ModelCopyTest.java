/*
 * Checks the mask convention of the copy methods: each set bit keeps that field from the source,
 * and each clear bit takes the argument passed; the expected objects rely on equals comparing
 * every field.
 */
package app.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModelCopyTest {

    @Test
    public void collectionCopyKeepsMaskedFieldsAndTakesTheRest() {
        Collection source =
                new Collection(CollectionType.QUEUE, "old", CollectionColor.RED, 3, false, 9L, 5);
        // bits: 2 = name, 8 = displayOrder, 0x40 = id are kept from source
        Collection copy = Collection.copy(source, CollectionType.STACK, "new",
                CollectionColor.BLUE, 0, true, null, 0, 2 | 8 | 0x40);
        assertEquals(new Collection(CollectionType.STACK, "old", CollectionColor.BLUE, 3, true,
                null, 5), copy);
    }

    @Test
    public void taskCopyKeepsMaskedFieldsAndTakesTheRest() {
        Task source = new Task(1, "old", null, 4);
        // bits: 1 = collectionId, 8 = id are kept from source
        Task copy = Task.copy(source, 2, "new", 100L, 0, 1 | 8);
        assertEquals(new Task(1, "new", 100L, 4), copy);
    }
}
