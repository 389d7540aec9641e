package stub;

// SKELETON: its issue writes these paths.
class CommentRoutes {
    static void register(ApiServer server) {
    }
}
