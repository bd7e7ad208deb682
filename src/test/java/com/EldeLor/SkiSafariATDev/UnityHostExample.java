package com.EldeLor.SkiSafariATDev;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the activity as Android does, then plays Unity's part. Each ';'-separated
 * call in -Dcalls is "method" or "method:arg" on the activity, or "ok" / "cancel" on the showing
 * dialog: mvn -B test -Dtest=UnityHostExample -Dcalls="getChannelName;purchase:coin_pack;ok"
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		UnityPlayerMainActivity activity = Robolectric.buildActivity(UnityPlayerMainActivity.class).setup().get();
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] parts = call.trim().split(":", 2);
			String name = parts[0];
			if (name.isEmpty()) {
				continue;
			}
			if (name.equals("ok") || name.equals("cancel")) {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				if (dialog == null || !dialog.isShowing()) {
					System.out.println(name + " -> no dialog is showing");
					continue;
				}
				System.out.println(name + " on \"" + shadowOf(dialog).getMessage() + "\"");
				dialog.getButton(name.equals("ok") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			} else {
				String arg = parts.length > 1 ? parts[1] : null;
				System.out.println(name + "(" + (arg == null ? "" : arg) + ") -> " + invoke(activity, name, arg));
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Calls the public method of that name with no argument, or with one String or int, as Unity does. */
	private static Object invoke(Object target, String name, String arg) throws Exception {
		for (Method method : target.getClass().getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (method.getName().equals(name) && types.length == (arg == null ? 0 : 1)) {
				if (arg == null) {
					return method.invoke(target);
				}
				return method.invoke(target, types[0] == int.class ? Integer.parseInt(arg) : arg);
			}
		}
		return "no such method";
	}
}
