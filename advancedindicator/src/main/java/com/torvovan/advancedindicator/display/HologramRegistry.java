/*
 * Keeps the set of indicator holograms for the plugin: callers add and remove entries, and
 * removeAllHolograms asks each stored hologram to remove itself when the plugin shuts down.
 */
package com.torvovan.advancedindicator.display;

import api.praya.advancedindicator.builder.indicator.IndicatorHologram;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class HologramRegistry extends ServiceComponent {

    /**
     * A HashSet, so adding an equal hologram twice keeps a single entry, based on the hologram's
     * equals and hashCode.
     */
    private final Set<IndicatorHologram> holograms;

    protected HologramRegistry(AdvancedIndicatorPlugin plugin) {
        super(plugin);

        this.holograms = new HashSet<>();
    }

    /**
     * Returns the set itself rather than a copy, so changes made through it are seen by this
     * registry.
     */
    public final Collection<IndicatorHologram> getHolograms() {
        return this.holograms;
    }

    public final void addHologram(IndicatorHologram indicatorHologram) {
        if (indicatorHologram != null) {
            this.holograms.add(indicatorHologram);
        }
    }

    public final void removeHologram(IndicatorHologram indicatorHologram) {
        if (indicatorHologram != null) {
            this.holograms.remove(indicatorHologram);
        }
    }

    public final void removeAllHolograms() {
        // Iterates over a copy, since removing a hologram may modify the set
        for (IndicatorHologram indicatorHologram : this.holograms.toArray(new IndicatorHologram[0])) {
            indicatorHologram.remove();
        }
    }
}
