/*
 * Checks the leave dialog that BACK opens, starting from a table with a chip on 17 and 990
 * credits. Accepting stores the credits with the chip returned, opens the recommendation screen
 * and finishes. Declining stores nothing and lets betting go on.
 */
package com.torriria.bitcoincasinoruletalite;

import static com.torriria.bitcoincasinoruletalite.Fotogramas.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalirTest {
	engine e;

	@Before
	public void jugarYApostar() throws Exception {
		game.creditos = 1000;
		e = Robolectric.buildActivity(engine.class).setup().get();
		mesa(e);
		numero(e, 17);
		assertEquals(990, game.creditos);
	}

	/**
	 * Presses BACK, clicks the given button, then idles the main looper so work the click posts
	 * runs before the checks.
	 */
	AlertDialog pulsar(int boton) {
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialogo.isShowing());
		dialogo.getButton(boton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialogo;
	}

	SharedPreferences ajustes() {
		return e.getSharedPreferences(InicioActivity.SHARED_PREFS_NAME, 0);
	}

	@Test
	public void siGuardaLosCreditosYRecomienda() throws Exception {
		// The wheel is turning when the player leaves: it stops, and the chip comes back
		girar(e);
		pulsar(DialogInterface.BUTTON_POSITIVE);
		// Stored under the key creditos in the start screen's preferences file.
		assertEquals(1000, ajustes().getInt("creditos", -1));
		assertEquals(recomendacion.class.getName(), shadowOf(e).getNextStartedActivity().getComponent().getClassName());
		assertTrue(e.isFinishing());
	}

	@Test
	public void noSigueElJuego() throws Exception {
		AlertDialog dialogo = pulsar(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialogo.isShowing());
		assertFalse(e.isFinishing());
		assertFalse(ajustes().contains("creditos"));
		assertNull(shadowOf(e).getNextStartedActivity());
		// The table still takes bets: a second chip leaves 980.
		numero(e, 18);
		assertEquals(980, game.creditos);
	}
}
