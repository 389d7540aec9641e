package stub;

// SKELETON: its issue writes these paths.
class VideoRoutes {
    static void register(ApiServer server) {
    }
}
