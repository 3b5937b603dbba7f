package zf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Tests the Kotlin helpers convertToSetForSetOperation and convertToSetForSetOperationWith. A List
 * or Set comes back as the very same instance. An array, a sequence or a plain Iterable comes back
 * as a new collection holding the same elements in the same order, with duplicates kept.
 */
public class BrittleContainsOptimizationKtTest {

    @Test
    public void convertsEachSourceToACollectionWithItsElements() {
        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "a"));
        Set<String> set = new LinkedHashSet<>(list);
        assertSame(list, BrittleContainsOptimizationKt.convertToSetForSetOperation(list));
        assertSame(set, BrittleContainsOptimizationKt.convertToSetForSetOperation(set));
        // The result equals ["a", "b", "a"], so the converted array is not deduplicated despite
        // the helper's name.
        assertEquals(list, new ArrayList<>(BrittleContainsOptimizationKt.convertToSetForSetOperation(new String[] {"a", "b", "a"})));
        Collection<String> fromSequence = BrittleContainsOptimizationKt.convertToSetForSetOperation(
                kotlin.sequences.SequencesKt.sequenceOf("x", "y"));
        assertEquals(Arrays.asList("x", "y"), new ArrayList<>(fromSequence));
        // A lambda-backed Iterable is not a Collection, so the helper must copy its elements.
        Iterable<String> plainIterable = list::iterator;
        assertEquals(list, new ArrayList<>(BrittleContainsOptimizationKt.convertToSetForSetOperation(plainIterable)));
    }

    @Test
    public void withKeepsTheReceiverForASmallSourceAndCopiesAPlainIterable() {
        List<Integer> list = new ArrayList<>(Arrays.asList(1, 2, 3));
        // With a one-element argument, and below with an argument of equal size, the receiver list
        // itself is returned.
        assertSame(list, BrittleContainsOptimizationKt.convertToSetForSetOperationWith(list, Collections.singletonList(1)));
        assertSame(list, BrittleContainsOptimizationKt.convertToSetForSetOperationWith(list, Arrays.asList(1, 2, 3)));
        Iterable<Integer> plainIterable = list::iterator;
        // A plain Iterable receiver is copied, and the copy keeps the list's order.
        assertEquals(list, new ArrayList<>(BrittleContainsOptimizationKt.convertToSetForSetOperationWith(plainIterable, list)));
    }
}
