/* Stand-in for Bukkit's WeatherChangeEvent. */
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
}
