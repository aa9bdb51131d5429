/*
 * Shows one swappable screen in fragment_place. onCreate fills it with the fragment
 * FinalMainActivity.getFragment gives for the intent's "idx" extra, falling back to its
 * main_fragment index. selectFrag swaps in the screen for the tapped view's id while staying in
 * the same activity.
 */
package kr.re.nfrdi.redtide;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import kr.re.nfrdi.redtidenews.R;

/**
 * Shows the screen for the "idx" extra in fragment_place, and switches screens in place.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().hide();

		fragmentReplace(getIntent().getIntExtra("idx", FinalMainActivity.main_fragment));
	}

	public void fragmentReplace(int reqNewFragmentIndex) {
		// replace drops whatever fragment fills fragment_place and adds no back-stack entry, so
		// each switch leaves exactly one screen there.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_place,
				FinalMainActivity.getFragment(reqNewFragmentIndex));
		transaction.commit();
	}

	public void selectFrag(View view) {
		switch (view.getId()) {
		case R.id.appinfo:
			fragmentReplace(FinalMainActivity.AppInfoFragment);
			break;
		case R.id.cast:
			fragmentReplace(FinalMainActivity.CastFragment);
			break;
		case R.id.list_btn:
		case R.id.list_btn2:
			fragmentReplace(FinalMainActivity.NewsListFragment);
			break;
		case R.id.photo:
			fragmentReplace(FinalMainActivity.PhotoFragment);
			break;
		default:
			break;
		}
	}
}
