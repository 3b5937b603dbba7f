package zf;

// The members that the UCollectionsKt facade gathers; none are called here.
class v1_2 {
}
