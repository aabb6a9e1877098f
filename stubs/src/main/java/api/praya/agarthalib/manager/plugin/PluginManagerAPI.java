// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
package api.praya.agarthalib.manager.plugin;

public class PluginManagerAPI {

	private final SupportManagerAPI supportManager = new SupportManagerAPI();

	public SupportManagerAPI getSupportManager() {
		return this.supportManager;
	}
}
