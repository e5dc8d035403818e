package backend;

/** The stand-in's /player/*: sign-up, log-in, password reset, profile, career and honours. */
class PlayerApi {
	static void register(Backend b) {
	}
}
