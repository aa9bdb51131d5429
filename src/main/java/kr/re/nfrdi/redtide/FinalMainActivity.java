/*
 * Hosts the app's start screen and routes navigation requests. onCreate shows index 1 inline
 * through fragmentReplace, which commits a fragment into fragment_place; fragmentReplace hands
 * every other index to MainActivity in an Intent extra named idx. selectFrag maps clicked view ids
 * to those indices, and getFragment turns an index into a new fragment instance. Pressing back
 * closes the activity.
 */
package kr.re.nfrdi.redtide;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import kr.re.nfrdi.redtidenews.R;

public class FinalMainActivity extends AppCompatActivity {

	/**
	 * These int constants share names with fragment classes: in a case label or comparison the
	 * name means the constant, while after new it means the class.
	 */
	public final static int main_fragment = 1;
	public final static int AppInfoFragment = 2;
	public final static int PhotoFragment = 3;
	public final static int CastFragment = 4;
	public final static int NewsListFragment = 5;
	public final static int settingfragment = 6;

	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static AppCompatActivity mainActivity;

	int mCurrentFragmentIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		getSupportActionBar().hide();
		mainActivity = this;

		// The start screen is index 1, so it is shown in place here rather than in MainActivity.
		mCurrentFragmentIndex = main_fragment;
		fragmentReplace(mCurrentFragmentIndex);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// The settings item is consumed without any further action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Only index 1 is shown in this activity and pushed onto the back stack; any other value,
	 * including unknown ones, starts MainActivity with the index as extra idx, e.g. 4 for the cast
	 * screen.
	 */
	public void fragmentReplace(int reqNewFragmentIndex) {

		// replace fragment

		if (reqNewFragmentIndex == main_fragment) {

			Fragment newFragment = getFragment(reqNewFragmentIndex);

			final FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();

			transaction.replace(R.id.fragment_place, newFragment);
			transaction.addToBackStack(null);
			transaction.commit();

		} else {

			Intent i = new Intent(FinalMainActivity.this, MainActivity.class);
			i.putExtra("idx", reqNewFragmentIndex);
			startActivity(i);

		}

	}

	// 선택이 되어진 프레그먼트 객체를 반환하는 메소드
	static Fragment getFragment(int idx) {

		// Stays null for any index outside 1 to 6; index 1 yields a WebViewFragment, and
		// fragmentReplace only passes 1 here.
		Fragment newFragment = null;

		switch (idx) {

		case main_fragment:
			newFragment = new WebViewFragment();
			break;
		case AppInfoFragment:
			newFragment = new AppInfoFragment();
			break;
		case PhotoFragment:
			newFragment = new PhotoFragment();
			break;
		case CastFragment:
			newFragment = new CastFragment();
			break;
		case NewsListFragment:
			newFragment = new NewsListFragment();
			break;
		case settingfragment:
			newFragment = new SettingFragment();
			break;
		default:
			break;
		}

		return newFragment;

	}

	public void selectFrag(View view) {
		// Unlisted ids fall through to default and change nothing; list_btn and list_btn2 both
		// lead to index 5, and home_btn returns to the inline screen.
		switch (view.getId()) {

		case R.id.appinfo:
			mCurrentFragmentIndex = AppInfoFragment;
			fragmentReplace(mCurrentFragmentIndex);
			break;
		case R.id.cast:
			mCurrentFragmentIndex = CastFragment;
			fragmentReplace(mCurrentFragmentIndex);
			break;
		case R.id.home_btn:
			mCurrentFragmentIndex = main_fragment;
			fragmentReplace(mCurrentFragmentIndex);
			break;
		case R.id.list_btn:
			mCurrentFragmentIndex = NewsListFragment;
			fragmentReplace(mCurrentFragmentIndex);
			break;
		case R.id.list_btn2:
			mCurrentFragmentIndex = NewsListFragment;
			fragmentReplace(mCurrentFragmentIndex);
			break;
		case R.id.photo:
			mCurrentFragmentIndex = PhotoFragment;
			fragmentReplace(mCurrentFragmentIndex);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Calls finish without super, so fragments pushed by fragmentReplace are not popped one at a
	 * time; back always closes this activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
