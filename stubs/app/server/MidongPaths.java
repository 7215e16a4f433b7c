package app.server;

/** The Midong mission SDK's report path: each step of a mission app (download, install) is posted here. */
class MidongPaths {
    static void register(final StandInServer s) {
        s.handle("midong/report", (call, state) -> s.plain(call.params));
    }
}
