package backend;

/** The stand-in's /event/*: events, rounds, tables and score sheets. */
class EventApi {
	static void register(Backend b) {
	}
}
