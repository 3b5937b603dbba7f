package zf;

// The members that the UCollectionsKt facade gathers; none are called here.
class UCollectionsKt___UCollectionsKt {
}
