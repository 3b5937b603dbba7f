package zf;

// The members that the GroupingKt facade gathers; none are called here.
class GroupingKt__GroupingKt {
}
