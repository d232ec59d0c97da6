/*
 * Plays the table through the real engine activity. Each test resets the credits, builds the
 * activity and draws the 102 frames that reach the table. It then taps virtual coordinates and
 * sends keys and trackball events. Credits change as soon as a cell is pressed, while chips show
 * only after a frame is drawn.
 */
package com.torriria.bitcoincasinoruletalite;

import static com.torriria.bitcoincasinoruletalite.Fotogramas.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	ActivityController<engine> controlador;
	engine e;

	@Before
	public void empezar() {
		// creditos is static and carries over between tests, so it is reset before the activity
		// starts.
		game.creditos = 1000;
		controlador = Robolectric.buildActivity(engine.class).setup();
		e = controlador.get();
	}

	@Test
	public void apostarYGirar() throws Exception {
		Bitmap b = mesa(e);
		// Cell colours: 0 green, 1 red, 2 black.
		assertEquals(0xFF008A2E, pixel(e, b, 190, 88));
		assertEquals(0xFFC81E1E, pixel(e, b, 70, 124));
		assertEquals(0xFF202020, pixel(e, b, 190, 124));
		assertFalse(fichaEn(e, b, 17));

		numero(e, 17);
		assertEquals(990, game.creditos);
		assertTrue(fichaEn(e, dibujar(e, 1), 17));

		// A chip on every number: exactly one wins 35 to 1
		for (int n = 0; n <= 36; n++) {
			if (n != 17) numero(e, n);
		}
		// Thirty-seven chips of 10 leave 630; once settled, 17 returns 10 × 36 = 360, making 990.
		assertEquals(630, game.creditos);
		girar(e);
		dibujar(e, 1);
		// One frame after SPIN nothing is paid yet, because settlement waits for the spin time to
		// pass.
		assertEquals(630, game.creditos);
		b = terminarGiro(e);
		assertEquals(990, game.creditos);
		assertFalse(fichaEn(e, b, 17));
	}

	@Test
	public void pagos() throws Exception {
		mesa(e);
		fijarNumero(e, 14);
		numero(e, 14);
		for (int k = 0; k < 8; k++) exterior(e, k);
		// One chip on 14 plus eight outside bets, RED through 13-24, costs 90.
		assertEquals(910, game.creditos);
		girar(e);
		terminarGiro(e);
		// 14 pays 360, RED, EVEN and 1-18 20 each, 13-24 30
		assertEquals(910 + 360 + 60 + 30, game.creditos);

		fijarNumero(e, 0);
		// This round stakes 100, 0 plus all nine outside bets, and only the chip on 0 returns 360.
		numero(e, 0);
		for (int k = 0; k < 9; k++) exterior(e, k);
		girar(e);
		terminarGiro(e);
		// On 0 every outside bet loses
		assertEquals(1360 - 100 + 360, game.creditos);
	}

	@Test
	public void sinCreditosYBorrar() throws Exception {
		mesa(e);
		game.creditos = 15;
		// With 15 credits only the first chip fits.
		numero(e, 5);
		numero(e, 6);
		assertEquals(5, game.creditos);
		Bitmap b = dibujar(e, 1);
		assertTrue(fichaEn(e, b, 5));
		assertFalse(fichaEn(e, b, 6));

		borrar(e);
		assertEquals(15, game.creditos);
		assertFalse(fichaEn(e, dibujar(e, 1), 5));

		// SPIN with an empty table does not turn the wheel: bets are still taken
		girar(e);
		numero(e, 5);
		assertEquals(5, game.creditos);
	}

	@Test
	public void noVaMasMientrasGira() throws Exception {
		mesa(e);
		numero(e, 7);
		girar(e);
		// During the spin a chip, CLEAR and SPIN are all refused, so only the stake on 7 is gone.
		numero(e, 8);
		borrar(e);
		girar(e);
		assertEquals(990, game.creditos);
		int aviso = game.mensajeErrorTiempo;
		assertTrue(aviso > 0);
		Bitmap b = dibujar(e, 1);
		// The counter drops by one per frame drawn.
		assertEquals(aviso - 1, game.mensajeErrorTiempo);
		assertTrue(fichaEn(e, b, 7));
		assertFalse(fichaEn(e, b, 8));
		// The message's dark box over the table
		assertEquals(0xFF101010, pixel(e, b, 100, 300));

		// The test expects a pause and resume of the activity to clear the warning.
		controlador.pause().resume();
		assertEquals(0, game.mensajeErrorTiempo);
	}

	@Test
	public void cursorDelPadYTrackball() throws Exception {
		mesa(e);
		// From 0 down to 2, and CENTER bets there
		e.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		dibujar(e, 1);
		assertFalse(e.PadDOWN);
		e.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		Bitmap b = dibujar(e, 1);
		assertFalse(e.PadCENTER);
		assertEquals(990, game.creditos);
		assertTrue(fichaEn(e, b, 2));

		// The trackball: right to 3, then its press
		e.miPanel.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, 0, 0));
		dibujar(e, 1);
		e.miPanel.dispatchTrackballEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		b = dibujar(e, 1);
		assertEquals(980, game.creditos);
		assertTrue(fichaEn(e, b, 3));
		assertFalse(fichaEn(e, b, 1));

		// MENU spins
		e.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		dibujar(e, 1);
		assertFalse(e.KeyMENU);
		// The chips on 2 and 3 let MENU start a spin, so this tap is refused and raises the
		// warning.
		numero(e, 4);
		assertEquals(980, game.creditos);
		assertTrue(game.mensajeErrorTiempo > 0);
	}
}
