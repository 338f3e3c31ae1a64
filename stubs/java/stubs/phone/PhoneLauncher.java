// A stand-in for the phone, for local runs: Robolectric plays the phone's part and this class
// does only what the phone and its user would. Unless -Donboard.restServiceUrl names a server, it
// starts the stand-in server and points the app at it. It allows the camera, starts the app at
// boot and each activity the app starts, opens the login the account authenticator asks for
// (Robolectric's AccountManager does not) and signs in. It prints each screen it reaches and saves
// it as target/screens/NN-Activity.png.
// Run it with: mvn -B test -Dtest=PhoneLauncher -Dlogin=kontroler -Dpassword=kontroler1
package stubs.phone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylelix.epodroznik.onboard.activities.CBootActivity;
import com.sylelix.epodroznik.onboard.activities.CLoginActivity;
import com.sylelix.epodroznik.onboard.activities.CPhone;
import com.sylelix.epodroznik.onboard.webService.CStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneLauncher {

	private int screens;

	@Test
	public void run() throws Exception {
		if (System.getProperty("onboard.restServiceUrl") == null) {
			CStandIn.dataFile();
		}
		System.out.println("server at " + System.getProperty("onboard.restServiceUrl"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// The phone runs the app's tasks at once, and its clock shows today.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The screens of an earlier run go, so that the folder shows this one.
		File[] old = new File("target/screens").listFiles();
		for (int i = 0; old != null && i < old.length; i++) {
			old[i].delete();
		}
		follow(CPhone.start(CBootActivity.class, null));
		CLoginActivity login = CPhone.signIn(System.getProperty("login"), System.getProperty("password"));
		show(login);
		// A signed-in login returns to boot, which goes on to the main screen.
		if (login.isFinishing()) {
			follow(CPhone.start(CBootActivity.class, null));
		}
	}

	/** Shows the screen, then starts and shows each activity the app starts, as the system would. */
	private void follow(Activity activity) throws Exception {
		while (activity != null) {
			show(activity);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			activity = next == null ? null : CPhone.start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
		}
	}

	private void show(Activity activity) throws Exception {
		System.out.println("== " + activity.getClass().getSimpleName());
		View screen = activity.getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   saved " + file);
	}

	/** Prints the texts a person sees: a password as dots, an empty field's hint, a field's error after "!". */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getTransformationMethod() == null ? text.getText() : text.getTransformationMethod().getTransformation(text.getText(), text);
			if (shown.length() == 0 && text.getHint() != null) {
				shown = text.getHint();
			}
			if (shown.length() > 0) {
				System.out.println("   " + shown);
			}
			if (text.getError() != null) {
				System.out.println("   ! " + text.getError());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
