/* Stand-in for Bukkit's Objective: a display name and a score for each entry. */
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {
    final Map<String, Integer> scores = new HashMap<>();
    DisplaySlot slot;
    private String displayName;

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }
}
