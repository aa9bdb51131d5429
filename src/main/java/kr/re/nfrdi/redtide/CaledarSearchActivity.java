/*
 * Shows the caledar_activity layout with no title bar.
 */
package kr.re.nfrdi.redtide;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import kr.re.nfrdi.redtidenews.R;

public class CaledarSearchActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //액션바, 타이틀바없애기
		this.setContentView(R.layout.caledar_activity);
		
	}

}
