package backend;

/** The stand-in's /event-msg/*, /info-msg/*, /task/*, /event-sign/*: notices, messages and match check-in. */
class MsgApi {
	static void register(Backend b) {
	}
}
