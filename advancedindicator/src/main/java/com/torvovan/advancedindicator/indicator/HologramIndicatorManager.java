/*
 * Keeps the plugin's set of hologram indicators: callers add and remove entries one at a time, and
 * a bulk call asks each stored hologram to remove itself.
 */
package com.torvovan.advancedindicator.indicator;

import api.praya.advancedindicator.builder.indicator.IndicatorHologram;

import com.torvovan.advancedindicator.module.ServiceComponent;
import com.torvovan.advancedindicator.main.AdvancedIndicatorPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Hologram Indicator Manager
 * A center of hologram indicator management within plugin
 *
 */
public class HologramIndicatorManager extends ServiceComponent {

    /**
     * A hash set, so adding the same hologram twice keeps one entry; null is never stored.
     */
    private final Set<IndicatorHologram> holograms = new HashSet<>();

    protected HologramIndicatorManager(AdvancedIndicatorPlugin plugin) {
        super(plugin);
    }

    public final Collection<IndicatorHologram> getHolograms() {
        // Returns the live set itself, not a copy, so callers see later changes.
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
        // Loops over an array copy, so the set may change during the loop without breaking
        // iteration.
        for (IndicatorHologram indicatorHologram : this.holograms.toArray(new IndicatorHologram[0])) {
            indicatorHologram.remove();
        }
    }
}
