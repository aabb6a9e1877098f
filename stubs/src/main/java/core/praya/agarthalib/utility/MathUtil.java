// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// Numbers: rounding, limits, parsing and chance.
package core.praya.agarthalib.utility;

public class MathUtil {

	/** Rounded to two decimals. */
	public static double roundNumber(double number) {
		return Math.round(number * 100D) / 100D;
	}

	public static double limitDouble(double number, double min, double max) {
		return Math.max(min, Math.min(max, number));
	}

	public static int limitInteger(int number, int min, int max) {
		return Math.max(min, Math.min(max, number));
	}

	public static boolean isNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException | NullPointerException exception) {
			return false;
		}
	}

	/** The whole part of a number written as text. */
	public static int parseInteger(String text) {
		return (int) Double.parseDouble(text);
	}

	/** A random number from 0 up to the bound. */
	public static double random(double bound) {
		return Math.random() * bound;
	}
}
