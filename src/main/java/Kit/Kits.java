/*
 * Keeps each player's kit state in the kits table, one row per UUID string: AKTUELL holds the
 * active kit id, and one column per other kit holds 1 once it is unlocked and 0 until then. Every
 * writer and reader first calls playerExists. When the row is missing, createPlayer inserts a
 * default row, and writers then call themselves again so their update runs against the new row.
 * Readers return the requested column through MySQL_2.query and fall back to 0 on a missing row or
 * a SQLException. When the row was missing, they create it and still return 0 for that call. All
 * statements are built by concatenating the UUID into the SQL text.
 */
package Kit;

import MySQL.MySQL_2;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Kits
{
  public static boolean playerExists(String UUID)
  {
    try
    {
      // A row counts as present only if the SELECT returns at least one row.
      ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
      if (!rs.next()) {
        return false;
      }
      // A row whose UUID column reads as null is treated as absent.
      if (rs.getString("UUID") != null) {
        return true;
      }
      return false;
    }
    catch (SQLException e) {}
    return false;
  }
  
  public static void createPlayer(String UUID)
  {
    // The existence check keeps repeated calls from inserting a second row for the same UUID.
    if (!playerExists(UUID)) {
      // A new player starts with AKTUELL set to 1, which BoardManager shows as Starter, and every
      // other kit column set to 0.
      MySQL_2.update("INSERT INTO kits(UUID, AKTUELL, ASSASSINE, TANK, MAURER, CRAFTER, GEIST, NOTARZT, ZAUBERER, ENDERMAN, ANGLER, MLG, BERGARBEITER) VALUES ('" + UUID + "', '1', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0')");
    }
  }
  
  public static void setKit(String UUID, int KitID)
  {
    if (playerExists(UUID)) {
      // KitID is stored without a range check. Only 1 to 12 get a name on the scoreboards.
      MySQL_2.update("UPDATE kits SET AKTUELL='" + KitID + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      // The second pass checks for the row again. Now that it exists, the update runs.
      setKit(UUID, KitID);
    }
  }
  
  public static Integer getAktivKitID(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          // By the JDBC getInt contract, a SQL NULL in AKTUELL comes back as 0.
          return rs.getInt("AKTUELL");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    // A missing row is created here, and this call returns 0 instead of the default 1 that was
    // just stored.
    createPlayer(UUID);
    getAssassineStatus(UUID);
    return 0;
  }
  
  public static void aktiviereAssassine(String UUID)
  {
    if (playerExists(UUID)) {
      // Sets the unlock flag to 1. Nothing in this class sets a flag back to 0.
      MySQL_2.update("UPDATE kits SET ASSASSINE='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereAssassine(UUID);
    }
  }
  
  /**
   * Each kit has a pair of methods: an aktiviere method that sets the column to 1, and a status
   * getter that returns the stored value, or 0 on a missing row or a SQLException.
   */
  public static Integer getAssassineStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("ASSASSINE");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    // After the row is created, the recursive call reads it again but its result is dropped, so a
    // first-time caller always gets 0 here.
    createPlayer(UUID);
    getAssassineStatus(UUID);
    return 0;
  }
  
  /**
   * Same pattern as the assassin unlock, writing the TANK column.
   */
  public static void aktiviereTank(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET TANK='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereTank(UUID);
    }
  }
  
  public static Integer getTankStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("TANK");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    // Same handling of a missing row as the assassin getter: the call returns 0.
    createPlayer(UUID);
    getTankStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into MAURER, creating the row first if it is missing.
   */
  public static void aktiviereMaurer(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET MAURER='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereMaurer(UUID);
    }
  }
  
  public static Integer getMaurerStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("MAURER");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getMaurerStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into CRAFTER, creating the row first if it is missing.
   */
  public static void aktiviereCrafter(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET CRAFTER='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereCrafter(UUID);
    }
  }
  
  public static Integer getCrafterStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("CRAFTER");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getCrafterStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into GEIST, creating the row first if it is missing.
   */
  public static void aktiviereGeist(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET GEIST='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereGeist(UUID);
    }
  }
  
  public static Integer getGeistStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("GEIST");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getGeistStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into NOTARZT, creating the row first if it is missing.
   */
  public static void aktiviereNotarzt(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET NOTARZT='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereNotarzt(UUID);
    }
  }
  
  public static Integer getNotarztStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("NOTARZT");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getNotarztStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into ZAUBERER, creating the row first if it is missing.
   */
  public static void aktiviereZauberer(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET ZAUBERER='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereZauberer(UUID);
    }
  }
  
  public static Integer getZaubererStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("ZAUBERER");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getZaubererStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into ENDERMAN, creating the row first if it is missing.
   */
  public static void aktiviereEnderman(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET ENDERMAN='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereEnderman(UUID);
    }
  }
  
  public static Integer getEndermanStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("ENDERMAN");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getEndermanStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into ANGLER, creating the row first if it is missing.
   */
  public static void aktiviereAngler(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET ANGLER='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereAngler(UUID);
    }
  }
  
  public static Integer getAnglerStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("ANGLER");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getAnglerStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into MLG, creating the row first if it is missing.
   */
  public static void aktiviereMLG(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET MLG='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereMLG(UUID);
    }
  }
  
  public static Integer getMLGStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("MLG");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    createPlayer(UUID);
    getMLGStatus(UUID);
    return 0;
  }
  
  /**
   * Writes 1 into BERGARBEITER. It is the last of the kits that createPlayer sets to 0.
   */
  public static void aktiviereBergarbeiter(String UUID)
  {
    if (playerExists(UUID)) {
      MySQL_2.update("UPDATE kits SET BERGARBEITER='" + 1 + "' WHERE UUID='" + UUID + "'");
    } else {
      createPlayer(UUID);
      aktiviereBergarbeiter(UUID);
    }
  }
  
  public static Integer getBergarbeiterStatus(String UUID)
  {
    if (playerExists(UUID)) {
      try
      {
        ResultSet rs = MySQL_2.query("SELECT * FROM kits WHERE UUID='" + UUID + "'");
        if (rs.next())
        {
          return rs.getInt("BERGARBEITER");
        }
        return 0;
      }
      catch (SQLException ex)
      {
        return 0;
      }
    }
    // As with the other getters, a freshly created row yields 0 for this call. The stored value is
    // only returned on later calls.
    createPlayer(UUID);
    getBergarbeiterStatus(UUID);
    return 0;
  }
}
