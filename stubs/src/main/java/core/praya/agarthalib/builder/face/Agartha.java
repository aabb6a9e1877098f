// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// What AgarthaLib reads from a plugin that builds on it.
package core.praya.agarthalib.builder.face;

import java.util.List;

public interface Agartha {

	String getPluginName();

	String getPluginType();

	String getPluginVersion();

	String getPluginPlaceholder();

	String getPluginWebsite();

	String getPluginLatest();

	List<String> getPluginDevelopers();
}
