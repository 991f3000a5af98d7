/*
 * Runs from main: it starts StubServer on port 80 with the stubs/server/data folder, runs this
 * class's single test through JUnitCore, prints each failure's trace, stops the server, and exits
 * with 0 on success or 1 otherwise. The test asks the package manager for the launch intent, loads
 * the activity class that intent names, and drives it through Robolectric's setup lifecycle. It
 * then walks the window's view tree depth first and prints the text of every shown TextView.
 */
package com.ixreno.android.salalahtourismfestival;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The start: starts the stand-in server, opens the manifest's launcher activity under Robolectric
 * (the app's host here) and prints which screen opened and the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	public static void main(String[] args) throws Exception {
		StubServer server = StubServer.start(80, Paths.get("stubs/server/data"));
		Result result = JUnitCore.runClasses(LaunchApp.class);
		for (Failure failure : result.getFailures())
			System.out.println(failure.getTrace());
		// The server is stopped before System.exit, because exit ends the JVM and no later line
		// would run.
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent names the class only as a string, so the class is loaded by
		// reflection; the cast is unchecked, hence the suppression.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Opened " + screen.getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	static void print(View view) {
		// isShown is false when the view or any of its ancestors is not visible, so hidden texts
		// are skipped. TextView subclasses such as Button and EditText are printed too.
		if (view instanceof TextView && view.isShown())
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
