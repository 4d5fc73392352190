// Stand-in for the app's backend, which cannot be had: one route of the stub server.
// Return a Map/List (sent as JSON), a Req.Reply (Req.html / Req.bytes / Req.json with a status), or a String (sent as HTML).
package stubserver;

interface Route {
    Object handle(Req req) throws Exception;
}
