// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Tab completion.
package core.praya.agarthalib.utility;

import java.util.List;
import java.util.stream.Collectors;

public class TabCompleterUtil {

	/** The entries that begin with the last argument typed, in any case. */
	public static List<String> returnList(List<String> list, String[] args) {
		final String typed = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
		return list.stream().filter(entry -> entry.toLowerCase().startsWith(typed)).collect(Collectors.toList());
	}
}
