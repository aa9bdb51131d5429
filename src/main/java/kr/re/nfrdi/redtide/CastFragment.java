/*
 * Fills a fixed reference screen of three tiers of threshold rows with styled text, then wires a
 * home button that closes the hosting activity. onCreateView only inflates the layout.
 * onActivityCreated, which runs afterwards, finds each TextView through the activity and gives it
 * a SpannableStringBuilder whose leading label is coloured, bold or bold-italic. Every tier
 * follows the same nine-row pattern, so a row changed in one tier usually has counterparts in the
 * other two. fragmentReplace is a separate entry point that swaps the fragment_place container.
 */
package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import kr.re.nfrdi.redtidenews.R;

public class CastFragment extends Fragment {

	/**
	 * Looked up in onActivityCreated; clicking it finishes the whole activity rather than
	 * switching fragments.
	 */
	ImageButton homeBtn;

	/**
	 * First tier's nine views; the suffixes do not match the ids one to one, e.g. text2_2 is bound
	 * to cast_text2_1.
	 */
	TextView text1_1, text2_2, text3_3, text4_4, text5_5, text6_6, text7_7,
			text8_8, text9_9; // 텍스트뷰들

	/**
	 * Second tier, bound to cast_text1 through cast_text9 in order.
	 */
	TextView text1, text2, text3, text4, text5, text6, text7, text8, text9;

	/**
	 * Third tier, bound to cast2_text1 through cast2_text9; the doubled digit names the row.
	 */
	TextView text11, text22, text33, text44, text55, text66, text77, text88,
			text99; 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes false for attachToRoot because the framework adds the returned view to container
		// itself; attaching here as well would give the view two parents.
		return inflater.inflate(R.layout.cast_fragment, container, false);
	}

	/**
	 * Views are found through getActivity(), so this must run after onCreateView has put
	 * cast_fragment into the activity's hierarchy; findViewById returns null for an id not yet
	 * present, and the following setText would then throw.
	 */
	@Override
	// 글씨 굵기 및 색상 조절
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The first tier starts from an empty builder and appends its sentence, so span offsets
		// count from the start of that sentence.
		SpannableStringBuilder ssb_1 = new SpannableStringBuilder("");
		ssb_1.append("적조생물의 출현밀도가 증가하여, 적조발생 가능성이 예상될 때");
		// Offsets 0 to 2 colour only the first two characters, "적조".
		ssb_1.setSpan(new ForegroundColorSpan(Color.rgb(255, 187, 0)), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			// Each row takes the same three steps: find the view, set the styled text, then clear
			// the builder it came from.
			text1_1 = (TextView) getActivity().findViewById(R.id.cast_text1_1);
			text1_1.setText(ssb_1);
			ssb_1.clear();

		SpannableStringBuilder ssb_2 = new SpannableStringBuilder(
				"편조류 : 종의 세포크기와 특성도에 따라 결정");
		// Offsets 0 to 3 bold exactly the three-character label before the colon; the same 0..3
		// span recurs for every three-character label in all tiers.
		ssb_2.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text2_2 = (TextView) getActivity().findViewById(R.id.cast_text2_1);
			text2_2.setText(ssb_2);
			ssb_2.clear();
	

		SpannableStringBuilder ssb_3 = new SpannableStringBuilder(
				"Chattonella sp.\t\t1,000이상");
		// End offset 15 is the length of the species label up to its period (11 letters of the
		// genus plus " sp."), so the bold-italic stops before the tabs and the count stays
		// upright.
		ssb_3.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text3_3 = (TextView) getActivity().findViewById(R.id.cast_text3_1);
			text3_3.setText(ssb_3);
			ssb_3.clear();
	

		SpannableStringBuilder ssb_4 = new SpannableStringBuilder(
				"Cochlodinlum sp.\t10이상");
		// End offset 16 is the 12-letter genus plus 4 for " sp."; if any name is edited, its end
		// offset must be recounted or the style will stop short of, or run past, the label.
		ssb_4.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	
		
			text4_4 = (TextView) getActivity().findViewById(R.id.cast_text4_1);
			text4_4.setText(ssb_4);
			ssb_4.clear();
		

		SpannableStringBuilder ssb_5 = new SpannableStringBuilder(
				"Gyrodinium sp.\t\t200이상");
		// 14 = 10-letter genus + 4 for " sp.".
		ssb_5.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 14,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text5_5 = (TextView) getActivity().findViewById(R.id.cast_text5_1);
			text5_5.setText(ssb_5);
			ssb_5.clear();

		SpannableStringBuilder ssb_6 = new SpannableStringBuilder(
				"Karenia mikimotoi.\t500이상");
		// 18 = 7 letters + 1 space + 10 for the second word and its trailing period.
		ssb_6.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 18,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text6_6 = (TextView) getActivity().findViewById(R.id.cast_text6_1);
			text6_6.setText(ssb_6);
			ssb_6.clear();
	
		SpannableStringBuilder ssb_7 = new SpannableStringBuilder(
				"기타 편모조류\t\t\t10,000이상");
		// Seven characters: two, a space and four, ending just before the tabs.
		ssb_7.setSpan(new StyleSpan(Typeface.BOLD), 0, 7,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text7_7 = (TextView) getActivity().findViewById(R.id.cast_text7_1);
			text7_7.setText(ssb_7);
			ssb_7.clear();
	

		SpannableStringBuilder ssb_8 = new SpannableStringBuilder(
				"구조류 : 20,000이상");
		ssb_8.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	
		
			text8_8 = (TextView) getActivity().findViewById(R.id.cast_text8_1);
			text8_8.setText(ssb_8);
			ssb_8.clear();
	

		SpannableStringBuilder ssb_9 = new SpannableStringBuilder(
				"혼합형 : 편조가 50%이상일 때 20,000이상");
		// Same three-character bold label as the rows above; only the count after it differs
		// between tiers.
		ssb_9.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text9_9 = (TextView) getActivity().findViewById(R.id.cast_text9_1);
			text9_9.setText(ssb_9);
			ssb_9.clear();
	

		// Second tier repeats the first tier's nine rows with higher counts, e.g. Chattonella goes
		// from 1,000 to 2,500 here and 5,000 in the third tier; its first two characters get the
		// same colour rgb(255, 187, 0).
		SpannableStringBuilder ssb2_1 = new SpannableStringBuilder(
				"규모 반경 2~5km 수역에 걸쳐 발생하고 어업피해가 우려될 때");
		ssb2_1.setSpan(new ForegroundColorSpan(Color.rgb(255, 187, 0)), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			// In this tier the builders are not cleared after setText, unlike the first and third
			// tiers.
			text1 = (TextView) getActivity().findViewById(R.id.cast_text1);
			text1.setText(ssb2_1);
	

		SpannableStringBuilder ssb2_2 = new SpannableStringBuilder(
				"편조류 : 종의 세포크기와 특성도에 따라 결정");
		ssb2_2.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text2 = (TextView) getActivity().findViewById(R.id.cast_text2);
			text2.setText(ssb2_2);
		

		SpannableStringBuilder ssb2_3 = new SpannableStringBuilder(
				"Chattonella sp.\t\t2,500이상");
		ssb2_3.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text3 = (TextView) getActivity().findViewById(R.id.cast_text3);
			text3.setText(ssb2_3);
		

		SpannableStringBuilder ssb2_4 = new SpannableStringBuilder(
				"Cochlodinlum sp.\t100이상");
		ssb2_4.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text4 = (TextView) getActivity().findViewById(R.id.cast_text4);
			text4.setText(ssb2_4);

		SpannableStringBuilder ssb2_5 = new SpannableStringBuilder(
				"Gyrodinium sp.\t\t500이상");
		ssb2_5.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 14,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text5 = (TextView) getActivity().findViewById(R.id.cast_text5);
			text5.setText(ssb2_5);

		SpannableStringBuilder ssb2_6 = new SpannableStringBuilder(
				"Karenia mikimotoi.\t1,000이상");
		// The row order, and therefore which view each count lands in, must match the first and
		// third tiers.
		ssb2_6.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 18,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text6 = (TextView) getActivity().findViewById(R.id.cast_text6);
			text6.setText(ssb2_6);

		SpannableStringBuilder ssb2_7 = new SpannableStringBuilder(
				"기타 편모조류\t\t\t30,000이상");
		ssb2_7.setSpan(new StyleSpan(Typeface.BOLD), 0, 7,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text7 = (TextView) getActivity().findViewById(R.id.cast_text7);
			text7.setText(ssb2_7);

		SpannableStringBuilder ssb2_8 = new SpannableStringBuilder("구조류 : 50,000이상");
		ssb2_8.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text8 = (TextView) getActivity().findViewById(R.id.cast_text8);
			text8.setText(ssb2_8);

		SpannableStringBuilder ssb2_9 = new SpannableStringBuilder(
				"혼합형 : 편조가 50%이상일 때 40,000이상");
		ssb2_9.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text9 = (TextView) getActivity().findViewById(R.id.cast_text9);
			text9.setText(ssb2_9);




		// Third tier repeats the first tier's pattern, including the empty builder followed by
		// append, against the cast2_ ids.
		SpannableStringBuilder ssb3_1 = new SpannableStringBuilder("");
		ssb3_1.append("규모 반경 5km이상 수역에 걸쳐 발생하고 어업피해가 우려될 때");
		ssb3_1.setSpan(new ForegroundColorSpan(Color.rgb(255, 187, 0)), 0, 2,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	
		
			text11 = (TextView) getActivity().findViewById(R.id.cast2_text1);
			text11.setText(ssb3_1);
			ssb3_1.clear();

		SpannableStringBuilder ssb3_2 = new SpannableStringBuilder(
				"편조류 : 종의 세포크기와 특성도에 따라 결정");
		ssb3_2.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text22 = (TextView) getActivity().findViewById(R.id.cast2_text2);
			text22.setText(ssb3_2);
			ssb3_2.clear();
	

		SpannableStringBuilder ssb3_3 = new SpannableStringBuilder(
				"Chattonella sp.\t\t5,000이상");
		ssb3_3.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text33 = (TextView) getActivity().findViewById(R.id.cast2_text3);
			text33.setText(ssb3_3);
			ssb3_3.clear();
	

		SpannableStringBuilder ssb3_4 = new SpannableStringBuilder(
				"Cochlodinlum sp.\t1,000이상");
		ssb3_4.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 16,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	
		
			text44 = (TextView) getActivity().findViewById(R.id.cast2_text4);
			text44.setText(ssb3_4);
			ssb3_4.clear();
	

		SpannableStringBuilder ssb3_5 = new SpannableStringBuilder(
				"Gyrodinium sp.\t\t2,000이상");
		ssb3_5.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 14,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text55 = (TextView) getActivity().findViewById(R.id.cast2_text5);
			text55.setText(ssb3_5);
			ssb3_5.clear();
	

		SpannableStringBuilder ssb3_6 = new SpannableStringBuilder(
				"Karenia mikimotoi.\t3,000이상");
		ssb3_6.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 18,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
		
			text66 = (TextView) getActivity().findViewById(R.id.cast2_text6);
			text66.setText(ssb3_6);
			ssb3_6.clear();
	

		SpannableStringBuilder ssb3_7 = new SpannableStringBuilder(
				"기타 편모조류\t\t\t50,000이상");
		ssb3_7.setSpan(new StyleSpan(Typeface.BOLD), 0, 7,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text77 = (TextView) getActivity().findViewById(R.id.cast2_text7);
			text77.setText(ssb3_7);
			ssb3_7.clear();
	

		SpannableStringBuilder ssb3_8 = new SpannableStringBuilder(
				"구조류 : 100,000이상");
		ssb3_8.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

	
		
			text88 = (TextView) getActivity().findViewById(R.id.cast2_text8);
			text88.setText(ssb3_8);
			ssb3_8.clear();
	

		SpannableStringBuilder ssb3_9 = new SpannableStringBuilder(
				"혼합형 : 편조가 50%이상일 때 80,000이상");
		ssb3_9.setSpan(new StyleSpan(Typeface.BOLD), 0, 3,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		
			text99 = (TextView) getActivity().findViewById(R.id.cast2_text9);
			text99.setText(ssb3_9);
			ssb3_9.clear();
	

		

		// home_btn must exist in the activity's current layout; otherwise findViewById returns
		// null and setOnClickListener throws.
		homeBtn = (ImageButton) getActivity().findViewById(R.id.home_btn);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Ends the hosting activity instead of replacing fragments; fragmentReplace below
				// is not called from here.
				getActivity().finish();

			}
		});

	}

	/**
	 * Puts a new main_fragment into fragment_place without addToBackStack, so the back stack gives
	 * no way back to this screen; nothing in this class calls it.
	 */
	public void fragmentReplace() {

		main_fragment newFragment = new main_fragment();
		
		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();

		transaction.replace(R.id.fragment_place, newFragment);
		transaction.commit(); // replace한 Fragment로 보여지는 것
	}

}
