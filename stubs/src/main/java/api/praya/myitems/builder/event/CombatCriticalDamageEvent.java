// Stand-in for the MyItems plugin's event (stubs/): written from its callers, not the plugin's code.
// MyItems calls it when its items make an attacker's hit critical.
package api.praya.myitems.builder.event;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class CombatCriticalDamageEvent extends Event implements Cancellable {

	private final LivingEntity attacker;
	private boolean cancelled;

	public CombatCriticalDamageEvent(LivingEntity attacker) {
		this.attacker = attacker;
	}

	public LivingEntity getAttacker() {
		return this.attacker;
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
