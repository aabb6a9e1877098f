// Stand-in for the AgarthaLib library (stubs/): written from this plugin's calls, not the library's code.
// The sounds that this plugin plays.
package core.praya.agarthalib.enums.branch;

public enum SoundEnum {
	BLOCK_WOOD_BUTTON_CLICK_ON,
	ENTITY_BLAZE_DEATH,
	ENTITY_EXPERIENCE_ORB_PICKUP;
}
