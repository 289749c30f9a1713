package MyUtils;

import java.util.UUID;

import org.bukkit.Bukkit;

public class UUIDFetcher {

    /**
     * The name that the server knows for this UUID, or null when it knows none.
     */
    public static String getName(UUID uuid) {
        return Bukkit.getOfflinePlayer(uuid).getName();
    }
}
