/*
 * Groups the plugin's hologram registry and indicator display, building both once in the
 * constructor and returning those same instances from its getters.
 */
package com.torvovan.advancedindicator.display;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

public class HologramModule extends ServiceComponent {

    private final HologramRegistry registry;
    private final IndicatorDisplay indicatorDisplay;

    public HologramModule(AdvancedIndicatorPlugin plugin) {
        super(plugin);

        // HologramRegistry's constructor is protected, so it can be built here because this class
        // shares its package.
        this.registry = new HologramRegistry(plugin);
        this.indicatorDisplay = new IndicatorDisplay(plugin);
    }

    public final HologramRegistry getRegistry() {
        return this.registry;
    }

    public final IndicatorDisplay getIndicatorDisplay() {
        return this.indicatorDisplay;
    }
}
