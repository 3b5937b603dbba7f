package zf;

// Whether set operations may convert their argument to a HashSet first (BrittleContainsOptimizationKt).
final class CollectionSystemProperties {
    static final boolean brittleContainsOptimizationEnabled = Boolean.parseBoolean(System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll"));

    private CollectionSystemProperties() {
    }
}
