// Stands in for the app's backend server, which cannot be had: one entry of the routing table
// (one handler per request, registered with BackendServer.route).
package backend;

@FunctionalInterface
public interface BackendHandler {

    /** Runs under the server's lock; answers from what the server holds. */
    BackendReply handle(BackendRequest request);
}
