// Stand-in for the MVdWPlaceholderAPI plugin (stubs/): written from its callers, not the plugin's code.
// What answers a placeholder.
package be.maximvdw.placeholderapi;

public interface PlaceholderReplacer {

	/** The placeholder's value, or null to leave it. */
	String onPlaceholderReplace(PlaceholderReplaceEvent event);
}
