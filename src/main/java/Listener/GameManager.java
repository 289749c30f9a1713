/*
 * Keeps the current game phase in one static field, null until first set.
 */
package Listener;

public class GameManager 
{
	private static GameState gamestate;
	public static GameState getGamestate() {
	return gamestate;
	
}
	public static void setGamestate(GameState gamestate){
	GameManager.gamestate = gamestate;
	
	
	
	
	
}
}
