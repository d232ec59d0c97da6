/*
 * Finds the launcher activity through the package manager instead of naming a class, then builds
 * it through the full Robolectric lifecycle. It idles the main looper before reading views, so
 * work posted during startup has already run.
 */
package com.torriria.bitcoincasinoruletalite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The start: mvn -B test -Dtest=AppStart opens the launcher that the manifest names,
// prints what it shows and saves it as target/start-screen.png
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		Context contexto = RuntimeEnvironment.getApplication();
		Intent lanzador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(contexto.getPackageName());
		// resolveActivity gives the match for MAIN plus LAUNCHER in this package; without one,
		// activityInfo cannot be read and the test fails here.
		String nombre = contexto.getPackageManager().resolveActivity(lanzador, 0).activityInfo.name;
		Activity a = Robolectric.buildActivity(Class.forName(nombre).asSubclass(Activity.class), lanzador).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Started " + nombre);
		View pantalla = a.getWindow().getDecorView();
		imprimir(pantalla);
		// setup() has laid out the decor view, so its size is the window's.
		Bitmap b = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(b));
		try (FileOutputStream f = new FileOutputStream("target/start-screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("Saved target/start-screen.png");
	}

	/**
	 * Depth-first walk that prints every visible TextView, skipping views hidden by themselves or
	 * by a parent.
	 */
	private void imprimir(View v) {
		if (v instanceof TextView && v.isShown()) System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprimir(((ViewGroup) v).getChildAt(i));
		}
	}
}
