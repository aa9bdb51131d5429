package kr.re.nfrdi.redtide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import institute.InstituteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host: launches the manifest's launcher activity, then
 * taps each word of -Dtaps=a,b,c in the activity in front (a view's id name; "ID:N" for item N of
 * that list or grid; "back"), printing the activity in front, its shown texts and the latest
 * toast, and writing the screen to target/screens/NN.png. The institute's stand-in server runs
 * first.
 * Run: mvn -q test -Dtest=StartApp -Dtaps=photo,back
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** The activities started and not yet closed, the one in front first. */
	final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	int screen;

	@Test
	public void start() throws Exception {
		InstituteServer.start();
		launch();
		report();
		for (String word : System.getProperty("taps", "").split(",")) {
			if (!word.isEmpty()) {
				System.out.println("-- tap " + word);
				tap(word);
				report();
			}
		}
	}

	Activity launch() {
		Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the intent's activity in front; background work runs as soon as it is handed on. */
	@SuppressWarnings("unchecked")
	Activity start(Intent intent) {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			if (front() != null) {
				stack.peek().pause().stop();
			}
			stack.push(Robolectric.buildActivity(type, intent));
			stack.peek().setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
		settle();
		return front();
	}

	Activity front() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/** Runs the main looper until no activity is started or closed any more. */
	void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next != null) {
			start(next);
		} else if (front() != null && front().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (front() != null) {
				stack.peek().restart().start().resume();
			}
			settle();
		}
	}

	void tap(String word) {
		Activity activity = front();
		if (word.equals("back")) {
			activity.onBackPressed();
		} else {
			String[] parts = word.split(":");
			View view = activity.findViewById(activity.getResources()
					.getIdentifier(parts[0], "id", activity.getPackageName()));
			if (parts.length == 1) {
				view.performClick();
			} else {
				AdapterView<?> list = (AdapterView<?>) view;
				int n = Integer.parseInt(parts[1]);
				list.performItemClick(list.getAdapter().getView(n, null, list), n,
						list.getAdapter().getItemId(n));
			}
		}
		settle();
	}

	void report() throws Exception {
		Activity activity = front();
		System.out.println("activity: " + (activity == null ? "closed" : activity.getClass().getName()));
		if (activity != null) {
			View root = activity.getWindow().getDecorView();
			for (String text : texts(root)) {
				System.out.println("  " + text);
			}
			Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1),
					Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			new File("target/screens").mkdirs();
			try (FileOutputStream out = new FileOutputStream(
					String.format("target/screens/%02d.png", screen++))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}

	/** The texts of the shown TextViews below view, Buttons included, in order. */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
