package zf;

@kotlin.Metadata(d1 = "kotlin/collections/UCollectionsKt___UCollectionsKt", k = 4, mv = {1, 6, 0}, xi = 49)
public final class UCollectionsKt extends v1_2 {
    // Private so this empty facade, with members only from v1_2, is never instantiated.
    private UCollectionsKt() {
    }
}
