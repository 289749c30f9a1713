/* Stand-in for Bukkit's Scoreboard: its objectives, and the sidebar's lines in score order. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective();
        objectives.add(objective);
        return objective;
    }

    /** The sidebar objective's entries, highest score first. */
    public List<String> getSidebar() {
        List<String> lines = new ArrayList<>();
        for (Objective objective : objectives) {
            if (objective.slot == DisplaySlot.SIDEBAR) {
                objective.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                        .forEach(entry -> lines.add(entry.getKey()));
            }
        }
        return lines;
    }
}
