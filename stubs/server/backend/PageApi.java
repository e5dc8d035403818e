package backend;

/** The stand-in's pages that the app loads in a WebView. */
class PageApi {
	static void register(Backend b) {
	}
}
