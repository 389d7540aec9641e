package stub;

// SKELETON: its issue writes these paths.
class LoginRoutes {
    static void register(ApiServer server) {
    }
}
