package backend;

/** The stand-in's /teamevent/* and /event-apply/*: a team's entry in an event. */
class EntryApi {
	static void register(Backend b) {
	}
}
