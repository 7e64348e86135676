package com.torvatec.google.topModels;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start: runs TopModelActivity in Robolectric and plays the actions of the file named by
 * -Dactions, one a line: tap X Y, drag X1 Y1 X2 Y2, back, menu ITEM, dialog yes|no, wait SECONDS, show,
 * home (the home key: the activity pauses and stops) and return (back to the game: it restarts and resumes).
 * -Dplayer=returning starts a returning player (Game.veteran) in place of a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void play() throws Exception {
		// Any value of the player property other than "returning" starts a new player.
		Game game = "returning".equals(System.getProperty("player")) ? Game.veteran() : new Game();
		System.out.print(game.show());
		String file = System.getProperty("actions");
		// Without an actions file, only the first screen is printed.
		if (file == null) return;
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] w = line.trim().split("\\s+");
			// A blank line splits to a single empty word, so it is skipped like a # comment.
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "tap": game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": game.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "back": game.back(); break;
			// Everything after "menu " is the item, spaces included.
			case "menu": game.menu(line.trim().substring(5)); break;
			// Any word other than "yes" counts as no.
			case "dialog": game.dialog(w[1].equals("yes")); break;
			case "wait": game.waitSeconds(Double.parseDouble(w[1])); break;
			case "show": System.out.print(game.show()); break;
			case "home": game.controller.pause().stop(); break;
			case "return": game.controller.restart().start().resume(); game.idle(); break;
			// An unknown action is reported and skipped. It does not stop the run.
			default: System.out.println("unknown action: " + w[0]);
			}
		}
	}
}
