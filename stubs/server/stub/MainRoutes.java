package stub;

// SKELETON: its issue writes these paths.
class MainRoutes {
    static void register(ApiServer server) {
    }
}
