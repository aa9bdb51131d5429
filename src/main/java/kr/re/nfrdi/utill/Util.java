package kr.re.nfrdi.utill;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

public class Util {
	
	/**
	 * CharSequence Italic
	 * 
	 * @param str
	 *            Need CharSequence
	 * @return a text of style
	 */
	public static CharSequence setTextStyleItalic(CharSequence str) {
		// Returns an italic copy covering all of str; for "abc" the span runs from 0 to 3.
		SpannableString spannableString;
		StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC); // make it italic
		spannableString = new SpannableString(str);
		spannableString.setSpan(styleSpan, 0, str.length(),
				0); // set style
		return spannableString;
	}

}
