// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// A plugin's properties.
package core.praya.agarthalib.builder.plugin;

public class PluginPropertiesResourceBuild {

	private final String name, type, version, author, company;

	public PluginPropertiesResourceBuild(String name, String type, String version, String author, String company) {
		this.name = name;
		this.type = type;
		this.version = version;
		this.author = author;
		this.company = company;
	}

	public String getName() {
		return this.name;
	}

	public String getType() {
		return this.type;
	}

	public String getVersion() {
		return this.version;
	}

	public String getAuthor() {
		return this.author;
	}

	public String getCompany() {
		return this.company;
	}
}
