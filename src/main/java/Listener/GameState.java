/*
 * Names the three game phases: lobby, running round and restart.
 */
package Listener;

public enum GameState {

	LOBBY, INGAME, RESTART;
}
