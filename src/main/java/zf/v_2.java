package zf;

// Whether set operations may convert their argument to a HashSet first (s_2).
final class v_2 {
    static final boolean b = Boolean.parseBoolean(System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll"));

    private v_2() {
    }
}
