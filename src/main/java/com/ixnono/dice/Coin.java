package com.ixnono.dice;

public class Coin extends Polyhedron
{
	// Attributes of Coin
	// image Ids of Coin
	private Integer[] diceImageIds = { R.drawable.coin_head,
						R.drawable.coin_tail};
	
	// Methods of Coin
	public Coin() {
		super(2);
	}
	
	// Image id of the current coin side
	public int getImageId() { 

		// Value is 1 or 2, so index 0 is heads and index 1 tails.
		return (diceImageIds[this.getValue()-1]);
	}
	
	// Coin value translated to string
	public String toString() {
		return this.getValue() == 1 ? "Head" : "Tail";
	}
}
