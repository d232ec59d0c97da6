/*
 * Drives the engine activity frame by frame and checks that the table appears only after the logo.
 * It also pins the values the path helpers return.
 */
package com.torriria.bitcoincasinoruletalite;

import static com.torriria.bitcoincasinoruletalite.Fotogramas.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest {
	@Test
	public void primeroElLogoLuegoLaMesa() throws Exception {
		engine e = Robolectric.buildActivity(engine.class).setup().get();
		long inicio = System.currentTimeMillis();
		Bitmap b = dibujar(e, 70);
		// The logo: black, "Loading..." in light grey, no table
		assertEquals(0xFF000000, pixel(e, b, 190, 88));
		// Seventy frames take at least 1750 ms, so each frame lasts at least 25 ms.
		assertTrue(System.currentTimeMillis() - inicio >= 70 * 25);
		b = dibujar(e, 30);
		assertEquals(0xFF000000, pixel(e, b, 190, 88));
		// Frames 101 and 102 bring the table, whose zero cell is green.
		b = dibujar(e, 2);
		assertEquals(0xFF008A2E, pixel(e, b, 190, 88));
	}

	@Test
	public void pathSobreRectasYDiagonales() {
		engine e = Robolectric.buildActivity(engine.class).get();
		assertEquals(0, e.pathX(0, 0, 0, 5, 10));
		assertEquals(8, e.pathY(0, 0, 0, 5, 10));
		assertEquals(9, e.pathX(0, 0, 100, 50, 10));
		assertEquals(4, e.pathY(0, 0, 100, 50, 10));
		// Reversing the segment flips the sign of the step.
		assertEquals(-9, e.pathX(100, 50, 0, 0, 10));
	}
}
