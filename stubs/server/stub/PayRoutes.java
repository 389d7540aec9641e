package stub;

// SKELETON: its issue writes these paths.
class PayRoutes {
    static void register(ApiServer server) {
    }
}
