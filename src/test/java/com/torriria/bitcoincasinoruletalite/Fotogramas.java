package com.torriria.bitcoincasinoruletalite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Random;

// Robolectric's surface gives no canvas: the engine's frames are drawn on a bitmap instead
class Fotogramas {
	static Bitmap dibujar(engine e, int veces) throws Exception {
		Bitmap b = Bitmap.createBitmap(e.AnchoDevice, e.AltoDevice, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		// Only lockCanvas returns a value. A proxied method with a primitive result would throw on
		// the null.
		SurfaceHolder h = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? c : null);
		Field f = engine.class.getDeclaredField("holder");
		f.setAccessible(true);
		f.set(e, h);
		Method main = engine.Panel.class.getDeclaredMethod("main");
		main.setAccessible(true);
		// Each call to main draws one frame.
		for (int i = 0; i < veces; i++) main.invoke(e.miPanel);
		return b;
	}

	// The logo's 100 frames, the game's start, then the table
	static Bitmap mesa(engine e) throws Exception {
		return dibujar(e, 102);
	}

	static int pixel(engine e, Bitmap b, int x, int y) {
		// These are virtual coordinates, scaled to device pixels.
		return b.getPixel(e.trValueX(x), e.trValueY(y));
	}

	static void tocar(engine e, int x, int y) {
		e.miPanel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, e.trValueX(x), e.trValueY(y), 0));
	}

	// Centre of a number's cell, of an outside bet (0 RED .. 8 25-36), of CLEAR and SPIN
	static void numero(engine e, int n) {
		if (n == 0) tocar(e, 190, 88);
		else tocar(e, 70 + (n - 1) % 3 * 120, 124 + (n - 1) / 3 * 36);
	}

	static void exterior(engine e, int k) {
		tocar(e, 422, 96 + k * 52);
	}

	static void borrar(engine e) {
		tocar(e, 122, 580);
	}

	static void girar(engine e) {
		tocar(e, 357, 580);
	}

	// A chip shows at the right of a number's cell
	static boolean fichaEn(engine e, Bitmap b, int n) {
		int c = pixel(e, b, 122 + (n - 1) % 3 * 120, 124 + (n - 1) / 3 * 36);
		// This checks the chip's spot on the right of the cell for high red, high green and low
		// blue.
		return ((c >> 16) & 0xFF) > 200 && ((c >> 8) & 0xFF) > 150 && (c & 0xFF) < 100;
	}

	// Every spin stops on this number
	static void fijarNumero(engine e, int numero) throws Exception {
		Field j = engine.class.getDeclaredField("miJuego");
		j.setAccessible(true);
		Field a = game.class.getDeclaredField("azar");
		a.setAccessible(true);
		// Every nextInt returns numero, both for the number shown while spinning and for the
		// result, so numero must be in 0 to 36.
		a.set(j.get(e), new Random() {
			public int nextInt(int n) {
				return numero;
			}
		});
	}

	// The wheel turns about three seconds of real time
	static Bitmap terminarGiro(engine e) throws Exception {
		// 3100 ms leaves 100 ms over TIEMPO_GIRO.
		Thread.sleep(3100);
		return dibujar(e, 1);
	}
}
