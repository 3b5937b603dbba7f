package zf;

@kotlin.Metadata(d1 = {"kotlin/collections/GroupingKt__GroupingJVMKt", "kotlin/collections/GroupingKt__GroupingKt"}, k = 4, mv = {1,
        6, 0}, xi = 49)
public final class GroupingKt extends q0_2 {
    // Private so this empty facade, with members only from q0_2, is never instantiated.
    private GroupingKt() {
    }
}
