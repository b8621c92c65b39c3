package com.Elbelix.wallpaper.citywallpaper.dubaicity.background.wallpaper;

public class thangarajan
{

	long first;
	long second;
	long third;

	long label;
	long count;
	long fourth;
	String kind;
	String code;



	/**
	 * Needs at least eight comma-separated fields, with spaces removed from each. The first six
	 * must be numeric; otherwise everything is zero or empty.
	 * For example "1, 2, 3, 4, 0, 5, X, y" gives count 1 and kind "x".
	 */
	public thangarajan(String str)
	{

		String [] parts = str.split(",");

		if (parts.length > 7) {

			if (isNumeric(parts[0].replace(" ","")) && isNumeric(parts[1].replace(" ","")) && isNumeric(parts[2].replace(" ","")) && isNumeric(parts[3].replace(" ","")) && isNumeric(parts[4].replace(" ","")) && isNumeric(parts[5].replace(" ",""))) {

				first = Long.parseLong(parts[0].replace(" ","")) ;

				second = Long.parseLong(parts[1].replace(" ",""));

				third = Long.parseLong(parts[2].replace(" ",""));

				label = Long.parseLong(parts[3].replace(" ",""));

				count = Long.parseLong(parts[4].replace(" ",""));

				// Raised to 1 only on a successful parse, so count 0 marks a rejected line.
				if (count < 1) {
					count = 1;
				}

				fourth = Long.parseLong(parts[5].replace(" ",""));

				kind = parts[6].replace(" ","").toLowerCase();

				code = parts[7].replace(" ","");

			} else
				{

				first = 0;

				second = 0;

				third = 0;

				label = 0;

				count = 0;

				fourth = 0;

				kind = "";

				code = "";

			  }

		}
		else
		{

			first = 0;

			second = 0;

			third = 0;

			label = 0;

			count = 0;

			fourth = 0;

			kind = "";

			code = "";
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
