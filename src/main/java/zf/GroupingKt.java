package zf;

@kotlin.Metadata(d1 = {"kotlin/collections/GroupingKt__GroupingJVMKt", "kotlin/collections/GroupingKt__GroupingKt"}, k = 4, mv = {1,
        6, 0}, xi = 49)
public final class GroupingKt extends GroupingKt__GroupingKt {
    // Private so this empty facade, with members only from GroupingKt__GroupingKt, is never instantiated.
    private GroupingKt() {
    }
}
