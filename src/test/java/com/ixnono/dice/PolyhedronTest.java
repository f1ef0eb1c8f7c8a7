/*
 * Checks by sampling that Polyhedron, Dice_6 and Coin roll only values in range and reach each of
 * them. It also checks that a die's face image and name follow its value. Each helper gathers the
 * rolled values into a set, so a set equality or size check catches both a missing value and an
 * extra one.
 */
package com.ixnono.dice;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class PolyhedronTest {

	/**
	 * With six sides, the chance that a given side never shows in 2000 rolls is (5/6)^2000, which
	 * is far too small to make the set checks flaky.
	 */
	private static final int ROLLS = 2000;

	// The values that many rolls show.
	private static Set<Integer> values(Polyhedron polyhedron, int move) {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < ROLLS; i++) {
			// A move of 0 or below selects the no-argument shuffle, so one helper covers both
			// overloads.
			if (move > 0)
				polyhedron.shuffle(move);
			else
				polyhedron.shuffle();
			seen.add(polyhedron.getValue());
		}
		return seen;
	}

	@Test
	public void shuffleGivesEverySideAndNoOther() {
		assertEquals(Set.of(1, 2), values(new Polyhedron(2), 0));
		assertEquals(Set.of(1, 2, 3, 4, 5, 6), values(new Polyhedron(6), 0));
		// Shuffling with an argument of 3 is expected to reach all six sides as well.
		assertEquals(Set.of(1, 2, 3, 4, 5, 6), values(new Polyhedron(6), 3));
	}

	@Test
	public void sideCountBelowOneGivesOneSide() {
		// A count of 0 or -4 is expected to act as a single side, so every roll shows 1.
		assertEquals(Set.of(1), values(new Polyhedron(0), 0));
		assertEquals(Set.of(1), values(new Polyhedron(-4), 2));
	}

	// Each value, once rolled, shows its face and name in the order of the faces given.
	private static void assertFaces(Dice_6 dice, int[] faces, String... names) {
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < ROLLS; i++) {
			dice.shuffle();
			int value = dice.getValue();
			// value - 1 indexes both arrays, so value 1 maps to the first face and name; a value
			// outside 1 to faces.length throws here instead of passing.
			assertEquals(faces[value - 1], dice.getImageId());
			assertEquals(names[value - 1], dice.toString());
			seen.add(value);
		}
		assertEquals(faces.length, seen.size());
	}

	@Test
	public void diceShowTheFaceAndNameOfTheirValue() {
		// Plain dice are expected to carry an empty name on every face.
		assertFaces(new Dice_6(), new int[] { R.drawable.dice_1, R.drawable.dice_2, R.drawable.dice_3,
				R.drawable.dice_4, R.drawable.dice_5, R.drawable.dice_6 }, "", "", "", "", "", "");
		assertFaces(new Dice_6("color"), new int[] { R.drawable.color_cube_black, R.drawable.color_cube_blue,
				R.drawable.color_cube_green, R.drawable.color_cube_red, R.drawable.color_cube_white,
				R.drawable.color_cube_yellow }, "Black", "Blue", "Green", "Red", "White", "Yellow");
		assertFaces(new Dice_6("drink"), new int[] { R.drawable.drink_cube_bottomup,
				R.drawable.drink_cube_drink2cups, R.drawable.drink_cube_drinkatwill,
				R.drawable.drink_cube_drinkhalfcup, R.drawable.drink_cube_nodrink, R.drawable.drink_cube_sip },
				"Bottom up", "Drink 2 cups", "Drink at will", "Drink half cup", "No drink", "Sip");
	}

	@Test
	public void coinShowsHeadOrTail() {
		Coin coin = new Coin();
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < ROLLS; i++) {
			coin.shuffle();
			// Value 1 counts as head and any other value as tail; the final size of 2 proves that
			// both sides came up.
			boolean head = coin.getValue() == 1;
			assertEquals(head ? R.drawable.coin_head : R.drawable.coin_tail, coin.getImageId());
			assertEquals(head ? "Head" : "Tail", coin.toString());
			seen.add(coin.toString());
		}
		assertEquals(2, seen.size());
	}
}
