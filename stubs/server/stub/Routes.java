package stub;

/**
 * Every area's paths, registered on each new server.
 */
class Routes {
    static void registerAll(ApiServer server) {
        LoginRoutes.register(server);
        MainRoutes.register(server);
        VideoRoutes.register(server);
        CommentRoutes.register(server);
        PayRoutes.register(server);
    }
}
