/*
 * main runs the single Robolectric test in this class through JUnitCore, so the Android sandbox is
 * set up as it is for any test. It exits with status 0 on success, or with 1 after printing
 * failure traces to stderr. start() asks the package manager for the activities matching a
 * launcher Intent and builds the first one with that Intent. After idling, it walks the decor view
 * with printTexts, then the latest dialog if it is showing, and finally draws the view into a
 * bitmap.
 */
package com.calririo.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not a test): launches the manifest's launcher activity under Robolectric,
 * runs the main looper for a few seconds, prints the texts on screen and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Restricting the query to this package keeps other apps' launcher activities out of the
		// result, and an empty result makes get(0) throw.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launcher, 0);
		String name = found.get(0).activityInfo.name;
		System.out.println("Launching " + name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(cls, launcher).setup().get();
		// Three seconds of simulated looper time let delayed start-up work run before the screen
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		View root = activity.getWindow().getDecorView();
		System.out.println("--- screen ---");
		printTexts(root);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("--- dialog ---");
			printTexts(dialog.getWindow().getDecorView());
		}
		// NATIVE graphics mode makes draw produce real pixels; 360 by 640 dp at xhdpi, twice the
		// dp, is a 720 by 1280 pixel screen.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) System.out.println(text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are visited depth first in index order, so texts print in the order of the
			// view tree.
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
