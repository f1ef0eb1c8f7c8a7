/*
 * Holds one random face value from 1 to the side count, rerolled by either shuffle variant;
 * subclasses read it to choose images and labels.
 */
package com.ixnono.dice;

import java.util.Random;

public class Polyhedron
{
	// Attribute
	private int value;
	private int side;
	
	// Methods
	public Polyhedron(int sides) { 
		
		side = sides < 1 ? 1 : sides;
		shuffle();
		
	}
	
	public void shuffle() {
		Random ran = new Random();	
		value = ran.nextInt(side)+1;
	}
	
	public void shuffle(int move) {
		
		Random ran = new Random();
		int i = ran.nextInt(move)+1;
		shuffle();
		value = (value*i + i)%side + 1;
	}
	
	public int getValue() { return value; }
	
}
