package backend;

/** The stand-in's /look/*: search. */
class LookApi {
	static void register(Backend b) {
	}
}
