/*
 * Runs the activity under Robolectric and carries out the comma-separated steps in the system
 * property play. After each step it prints the showing alert dialog, the banner's visibility and
 * any started activity. Steps ok and cancel click the latest dialog's buttons. Any other first
 * word is matched by name against JniTestHelper's public methods, with the second word as the int
 * argument. Each step idles the main looper and answers a pending purchase with RESULT_OK, so a
 * purchase completes, paid only if the IabHelper stub has the SKU marked.
 */
package com.dalvitor.dragonzuma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adsmogo.adview.AdsMogoLayout;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

// Starts DragonZuma as Android would and plays the native game's part:
// mvn -q test -Dtest=Play -Dplay="showDialog 3, iapBuy 2, rateMe"
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		DragonZuma activity = Robolectric.buildActivity(DragonZuma.class).setup().get();
		// An unset property splits into one empty item, which is skipped, so nothing is played.
		for (String item : System.getProperty("play", "").split(",")) {
			item = item.trim();
			if (item.isEmpty())
				continue;
			String[] words = item.split("\\s+");
			if (words[0].equals("ok") || words[0].equals("cancel")) {
				AlertDialog dialog = dialog();
				if (dialog != null)
					dialog.getButton(words[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				// Every method with that name is invoked; an unknown name does nothing, and a
				// one-parameter method needs an integer second word.
				for (Method m : JniTestHelper.class.getMethods())
					if (m.getName().equals(words[0]))
						m.invoke(null, m.getParameterCount() == 0 ? new Object[0] : new Object[] {Integer.parseInt(words[1])});
			}
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).getNextStartedActivity();
			ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
			// A negative request code asks for no result, so only real result requests are
			// answered.
			if (forResult != null && forResult.requestCode >= 0) {
				shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println(item + " | dialog: " + describe(dialog()) + " | banner: "
					+ (banner(activity).getVisibility() == View.VISIBLE ? "visible" : "hidden")
					+ " | started: " + (started == null ? "none" : started.toUri(0)));
		}
	}

	static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so a closed one is not reported again.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	static String describe(AlertDialog dialog) {
		return dialog == null ? "none" : shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage();
	}

	static AdsMogoLayout banner(Activity activity) {
		// Depth-first search from the decor view; gives the first AdsMogoLayout found, or null if
		// there is none.
		return find(activity.getWindow().getDecorView());
	}

	private static AdsMogoLayout find(View view) {
		if (view instanceof AdsMogoLayout)
			return (AdsMogoLayout) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			AdsMogoLayout found = find(((ViewGroup) view).getChildAt(i));
			if (found != null)
				return found;
		}
		return null;
	}
}
