// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// The colours, styles and properties of a boss bar.
package core.praya.agarthalib.builder.message;

public class BossBar {

	public enum Color {
		PINK,
		BLUE,
		RED,
		GREEN,
		YELLOW,
		PURPLE,
		WHITE;

		/** The colour of that name in any case, or null. */
		public static Color getColor(String name) {
			for (Color color : values()) {
				if (color.name().equalsIgnoreCase(name)) {
					return color;
				}
			}
			return null;
		}
	}

	public enum Style {
		PROGRESS,
		NOTCHED_6,
		NOTCHED_10,
		NOTCHED_12,
		NOTCHED_20;

		/** The style of that name in any case, or null. */
		public static Style getStyle(String name) {
			for (Style style : values()) {
				if (style.name().equalsIgnoreCase(name)) {
					return style;
				}
			}
			return null;
		}
	}

	public enum Property {
		DARKEN_SKY,
		PLAY_MUSIC,
		CREATE_FOG;
	}
}
