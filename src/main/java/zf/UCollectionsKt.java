package zf;

@kotlin.Metadata(d1 = "kotlin/collections/UCollectionsKt___UCollectionsKt", k = 4, mv = {1, 6, 0}, xi = 49)
public final class UCollectionsKt extends UCollectionsKt___UCollectionsKt {
    // Private so this empty facade, with members only from UCollectionsKt___UCollectionsKt, is never instantiated.
    private UCollectionsKt() {
    }
}
