// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// It tells which supported plugins the server has.
package api.praya.agarthalib.manager.plugin;

import api.praya.agarthalib.builder.support.SupportHolographicDisplays;

import core.praya.agarthalib.utility.PluginUtil;

public class SupportManagerAPI {

	public boolean isSupportMyItems() {
		return PluginUtil.getPlugin("MyItems") != null;
	}

	/** Null when the server has no HolographicDisplays. */
	public SupportHolographicDisplays getSupportHolographicDisplays() {
		return PluginUtil.getPlugin("HolographicDisplays") != null ? new SupportHolographicDisplays() : null;
	}
}
