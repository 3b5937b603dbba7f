package zf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

@kotlin.Metadata(d1 = "\0 \n\0\n\u0002\u0010\u001e\n\0\n\u0002\u0010\u0011\n\0\n\u0002\u0010\u001c\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\u001a#\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0003H\0\u00a2\u0006\u0002\u0010\u0004\u001a\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0005H\0\u001a\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0006H\0\u001a,\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u00052\f\u0010\b\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0005H\0\u001a\u0018\u0010\t\u001a\u00020\n\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0001H\u0002\u00a8\u0006\u000b", d2 = {"convertToSetForSetOperation",
        "", "T", "", "([Ljava/lang/Object;)Ljava/util/Collection;", "", "Lkotlin/sequences/Sequence;",
        "convertToSetForSetOperationWith", "source", "safeToConvertToSet", "", "kotlin-stdlib"}, k = 2, mv = {1, 6, 0}, xi = 48)
public final class BrittleContainsOptimizationKt {
    @org.jetbrains.annotations.NotNull
    public static final <T> Collection<T> convertToSetForSetOperation(@org.jetbrains.annotations.NotNull Iterable<? extends T> iterable) {
        Collection set;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Set) {
            set = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            set = safeToConvertToSet(collection) ? kotlin.collections.CollectionsKt.toHashSet(iterable) : collection;
        } else {
            set = CollectionSystemProperties.brittleContainsOptimizationEnabled ? kotlin.collections.CollectionsKt.toHashSet(iterable) : kotlin.collections.CollectionsKt.toList(iterable);
        }
        return set;
    }

    @org.jetbrains.annotations.NotNull
    public static final <T> Collection<T> convertToSetForSetOperation(@org.jetbrains.annotations.NotNull kotlin.sequences.Sequence<? extends T> sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        return CollectionSystemProperties.brittleContainsOptimizationEnabled ? kotlin.sequences.SequencesKt.toHashSet(sequence) : kotlin.sequences.SequencesKt.toList(sequence);
    }

    @org.jetbrains.annotations.NotNull
    public static final <T> Collection<T> convertToSetForSetOperation(@org.jetbrains.annotations.NotNull T[] array) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(array, "<this>");
        return CollectionSystemProperties.brittleContainsOptimizationEnabled ? kotlin.collections.ArraysKt.toHashSet(array) : kotlin.collections.ArraysKt.asList(array);
    }

    @org.jetbrains.annotations.NotNull
    public static final <T> Collection<T> convertToSetForSetOperationWith(@org.jetbrains.annotations.NotNull Iterable<? extends T> iterable,
            @org.jetbrains.annotations.NotNull Iterable<? extends T> source) {
        Collection collection;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
        if (iterable instanceof Set) {
            collection = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            if ((source instanceof Collection) && ((Collection) source).size() < 2) {
                collection = (Collection) iterable;
            } else {
                Collection asCollection = (Collection) iterable;
                collection = safeToConvertToSet(asCollection) ? kotlin.collections.CollectionsKt.toHashSet(iterable) : asCollection;
            }
        } else {
            collection = CollectionSystemProperties.brittleContainsOptimizationEnabled ? kotlin.collections.CollectionsKt.toHashSet(iterable) : kotlin.collections.CollectionsKt.toList(iterable);
        }
        return collection;
    }

    private static final <T> boolean safeToConvertToSet(Collection<? extends T> collection) {
        return CollectionSystemProperties.brittleContainsOptimizationEnabled && collection.size() > 2 && (collection instanceof ArrayList);
    }
}
