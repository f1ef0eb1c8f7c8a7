/*
 * Six-sided die whose type string picks which of three image tables and which label set describe
 * the current value. The no-argument constructor leaves the type empty, which gives numeric pip
 * images and an empty label. The types "color" and "drink" give colour or drinking-rule images and
 * names. Both lookups index with getValue()-1, so they rely on the inherited value staying within
 * 1..6.
 */
package com.ixnono.dice;

public class Dice_6 extends Polyhedron
{
	// Attributes of dice_6
	private String type = "";
	// image Ids of dice_6
	private Integer[] diceImageIds = { R.drawable.dice_1,
						R.drawable.dice_2,
						R.drawable.dice_3,
						R.drawable.dice_4,
						R.drawable.dice_5,
						R.drawable.dice_6};
	// image Ids of dice_6 for types color
	private Integer[] diceImageColorIds = { R.drawable.color_cube_black,
							R.drawable.color_cube_blue,
							R.drawable.color_cube_green,
							R.drawable.color_cube_red,
							R.drawable.color_cube_white,
							R.drawable.color_cube_yellow};
	// image Ids of dice_6 for types drink
	private Integer[] diceImageDrinkIds = { R.drawable.drink_cube_bottomup,
							R.drawable.drink_cube_drink2cups,
							R.drawable.drink_cube_drinkatwill,
							R.drawable.drink_cube_drinkhalfcup,
							R.drawable.drink_cube_nodrink,
							R.drawable.drink_cube_sip};
	
	// Methods of Dice_6
	public Dice_6() {
		super(6);
	}
	public Dice_6(String type) {
		super(6);
		
		this.type = type;
	}
	
	// Image id of the current dice_6 value
	public int getImageId() { 
		// Any type other than "color" or "drink" falls back to the pip images; for example, type
		// "drink" with value 3 returns the third drink image, at index 2.
		if (type.equals("color"))
			return diceImageColorIds[this.getValue()-1];
		else if (type.equals("drink"))
			return diceImageDrinkIds[this.getValue()-1];
		else	
			return diceImageIds[this.getValue()-1];
	}
	
	// Dice value translated to string
	public String toString() {
		String returnText = "";
		
		// No branch sets returnText for a plain die, so numeric dice return an empty string;
		// Shuffleboard shows their sum instead of this label.
		switch (this.getValue()) {
		case 1:
			if (type.equals("color"))
				returnText =  "Black";
			else if (type.equals("drink"))
				returnText =  "Bottom up";				
			break;
		case 2:
			if (type.equals("color"))
				returnText =  "Blue";
			else if (type.equals("drink"))
				returnText =  "Drink 2 cups";				
			break;
		case 3:
			if (type.equals("color"))
				returnText =  "Green";
			else if (type.equals("drink"))
				returnText =  "Drink at will";				
			break;
		case 4:
			if (type.equals("color"))
				returnText =  "Red";
			else if (type.equals("drink"))
				returnText =  "Drink half cup";				
			break;
		case 5:
			if (type.equals("color"))
				returnText =  "White";
			else if (type.equals("drink"))
				returnText =  "No drink";				
			break;
		case 6:
			if (type.equals("color"))
				returnText =  "Yellow";
			else if (type.equals("drink"))
				returnText =  "Sip";				
			break;
		}
		
		return (returnText);
	}
}
