/*
 * Shows the appinfo_fragment layout and, once the host activity exists, makes the activity's home
 * button close that activity.
 */
package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import kr.re.nfrdi.redtidenews.R;

public class AppInfoFragment extends Fragment {

	ImageButton homeBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.appinfo_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Looked up in the activity's whole view tree, so home_btn must exist somewhere in the
		// activity's views or setOnClickListener throws a NullPointerException.
		homeBtn = (ImageButton) getActivity().findViewById(R.id.home_btn);

		

		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				getActivity().finish();

			}
		});

	}

	/**
	 * Swaps a new main_fragment into fragment_place without adding the change to the back stack.
	 */
	public void fragmentReplace() {

		main_fragment newFragment = new main_fragment();
		
		FragmentTransaction transaction = getFragmentManager().beginTransaction();

		transaction.replace(R.id.fragment_place, newFragment);
		transaction.commit(); 
	}
}
