package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

public class AdSlot
{

	long maxImpressions;
	long maxClicks;
	long third;

	long showAfter;
	long showEvery;
	long drawLimit;
	String type;
	String unitId;



	/**
	 * Needs at least eight comma-separated fields, with spaces removed from each. The first six
	 * must be numeric; otherwise everything is zero or empty.
	 * For example "1, 2, 3, 4, 0, 5, X, y" gives showEvery 1 and type "x".
	 */
	public AdSlot(String str)
	{

		String [] parts = str.split(",");

		if (parts.length > 7) {

			if (isNumeric(parts[0].replace(" ","")) && isNumeric(parts[1].replace(" ","")) && isNumeric(parts[2].replace(" ","")) && isNumeric(parts[3].replace(" ","")) && isNumeric(parts[4].replace(" ","")) && isNumeric(parts[5].replace(" ",""))) {

				maxImpressions = Long.parseLong(parts[0].replace(" ","")) ;

				maxClicks = Long.parseLong(parts[1].replace(" ",""));

				third = Long.parseLong(parts[2].replace(" ",""));

				showAfter = Long.parseLong(parts[3].replace(" ",""));

				showEvery = Long.parseLong(parts[4].replace(" ",""));

				// Raised to 1 only on a successful parse, so showEvery 0 marks a rejected line.
				if (showEvery < 1) {
					showEvery = 1;
				}

				drawLimit = Long.parseLong(parts[5].replace(" ",""));

				type = parts[6].replace(" ","").toLowerCase();

				unitId = parts[7].replace(" ","");

			} else
				{

				maxImpressions = 0;

				maxClicks = 0;

				third = 0;

				showAfter = 0;

				showEvery = 0;

				drawLimit = 0;

				type = "";

				unitId = "";

			  }

		}
		else
		{

			maxImpressions = 0;

			maxClicks = 0;

			third = 0;

			showAfter = 0;

			showEvery = 0;

			drawLimit = 0;

			type = "";

			unitId = "";
		}



	}

	

	/**
	 * True exactly when Long.parseLong accepts the text, so a leading sign passes and values
	 * beyond the long range fail.
	 */
	public  boolean isNumeric(String strNum) {

		try {

			Long.parseLong(strNum);

		}

		catch(NumberFormatException nfe){

			return false;

		}

		return true;

	}

}
