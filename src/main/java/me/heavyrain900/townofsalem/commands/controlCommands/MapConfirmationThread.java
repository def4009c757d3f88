package me.heavyrain900.townofsalem.commands.controlCommands;

import me.heavyrain900.townofsalem.TownOfSalem;

public class MapConfirmationThread implements Runnable {
	/**
	 * Length of the confirmation window: 20000 ms, which is 20 seconds.
	 */
	private static final int timeToWaitInMillis = 20000;
	/**
	 * Static and shared by every instance, so one window covers all players.
	 */
	private static volatile boolean mapCreationConfirmed = false;
	/**
	 * The thread of the latest window; an older one leaves a newer window open.
	 */
	private static volatile Thread latestWindow = null;
	
	@Override
	public void run() {	
		try {
			latestWindow = Thread.currentThread();
			mapCreationConfirmed = true;
			Thread.sleep(timeToWaitInMillis);
		} catch (InterruptedException ie) {
			System.err.println(TownOfSalem.PREFIX + "An error occured (InterruptedException):");
			System.err.println(TownOfSalem.PREFIX + "A thread has been interrupted:");
			System.err.println(TownOfSalem.PREFIX + "Error at CATCH.Commands.1:");
			ie.printStackTrace();
		} finally {
			// Cleared in finally, so the window also closes when the sleep is interrupted.
			if (latestWindow == Thread.currentThread())
				mapCreationConfirmed = false;
		}
	}
	
	/**
	 * Determines, if the confirmation period opened by the /tos map create command is still running,
	 * so that the /tos confirm command may create the map.
	 * 
	 * @return	A boolean if the confirmation period is running.
	 */
	public static boolean isMapCreationConfirmed() { return mapCreationConfirmed; }
	
	/**
	 * Closes the confirmation period, so that one /tos confirm uses it up.
	 */
	public static void closeConfirmationPeriod() { mapCreationConfirmed = false; }
}
