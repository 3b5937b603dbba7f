package zf;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

@xf.f0_2(d1 = "\0 \n\0\n\u0002\u0010\u001e\n\0\n\u0002\u0010\u0011\n\0\n\u0002\u0010\u001c\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\0\u001a#\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0003H\0\u00a2\u0006\u0002\u0010\u0004\u001a\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0005H\0\u001a\u001e\u0010\0\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0006H\0\u001a,\u0010\u0007\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0001\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u00052\f\u0010\b\u001a\b\u0012\u0004\u0012\u0002H\u00020\u0005H\0\u001a\u0018\u0010\t\u001a\u00020\n\"\u0004\b\0\u0010\u0002*\b\u0012\u0004\u0012\u0002H\u00020\u0001H\u0002\u00a8\u0006\u000b", d2 = {"convertToSetForSetOperation",
        "", "T", "", "([Ljava/lang/Object;)Ljava/util/Collection;", "", "Lkotlin/sequences/Sequence;",
        "convertToSetForSetOperationWith", "source", "safeToConvertToSet", "", "kotlin-stdlib"}, k = 2, mv = {1, 6, 0}, xi = 48)
public final class s_2 {
    @rj.d_2
    public static final <T> Collection<T> convertToSetForSetOperation(@rj.d_2 Iterable<? extends T> iterable) {
        Collection set;
        ug.k0_2.p(iterable, "<this>");
        if (iterable instanceof Set) {
            set = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            set = safeToConvertToSet(collection) ? g0_2.E5(iterable) : collection;
        } else {
            set = v_2.b ? g0_2.E5(iterable) : g0_2.G5(iterable);
        }
        return set;
    }

    @rj.d_2
    public static final <T> Collection<T> convertToSetForSetOperation(@rj.d_2 eh.m_2<? extends T> sequence) {
        ug.k0_2.p(sequence, "<this>");
        return v_2.b ? eh.u_2.U2(sequence) : eh.u_2.V2(sequence);
    }

    @rj.d_2
    public static final <T> Collection<T> convertToSetForSetOperation(@rj.d_2 T[] array) {
        ug.k0_2.p(array, "<this>");
        return v_2.b ? p_2.Ux(array) : o_2.t(array);
    }

    @rj.d_2
    public static final <T> Collection<T> convertToSetForSetOperationWith(@rj.d_2 Iterable<? extends T> iterable,
            @rj.d_2 Iterable<? extends T> source) {
        Collection collection;
        ug.k0_2.p(iterable, "<this>");
        ug.k0_2.p(source, "source");
        if (iterable instanceof Set) {
            collection = (Collection) iterable;
        } else if (iterable instanceof Collection) {
            if ((source instanceof Collection) && ((Collection) source).size() < 2) {
                collection = (Collection) iterable;
            } else {
                Collection asCollection = (Collection) iterable;
                collection = safeToConvertToSet(asCollection) ? g0_2.E5(iterable) : asCollection;
            }
        } else {
            collection = v_2.b ? g0_2.E5(iterable) : g0_2.G5(iterable);
        }
        return collection;
    }

    private static final <T> boolean safeToConvertToSet(Collection<? extends T> collection) {
        return v_2.b && collection.size() > 2 && (collection instanceof ArrayList);
    }
}
