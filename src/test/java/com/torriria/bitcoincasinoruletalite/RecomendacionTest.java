/*
 * Checks the recommendation screen: the first button is hidden, and the other three open market
 * details links for fixed package ids.
 */
package com.torriria.bitcoincasinoruletalite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecomendacionTest {
	@Test
	public void botonesYEnlaces() {
		recomendacion r = Robolectric.buildActivity(recomendacion.class).setup().get();
		assertEquals(View.GONE, r.findViewById(R.id.boton_recomendacion_1).getVisibility());
		assertEquals(View.VISIBLE, r.findViewById(R.id.textofijo2).getVisibility());
		int[] botones = {R.id.boton_recomendacion_2, R.id.boton_recomendacion_3, R.id.boton_puntuar};
		String[] paquetes = {"com.torriria.bitcoincasinoblackjacklite", "com.torriria.casinoamericanroulettelite", "com.torriria.bitcoincasinoruletalite"};
		// Each click must be handled, and the view intent it starts is read back from the shadow.
		for (int i = 0; i < botones.length; i++) {
			View boton = r.findViewById(botones[i]);
			assertEquals(View.VISIBLE, boton.getVisibility());
			assertTrue(boton.performClick());
			Intent abierto = shadowOf(r).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, abierto.getAction());
			assertEquals("market://details?id=" + paquetes[i], abierto.getDataString());
		}
	}

	@Test
	public void sinTiendaNoSeCierra() {
		// No app handles market: links
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checking on, Robolectric throws for intents no activity resolves. The test
		// expects each click to absorb that failure and the screen to stay open.
		recomendacion r = Robolectric.buildActivity(recomendacion.class).setup().get();
		for (int boton : new int[] {R.id.boton_recomendacion_2, R.id.boton_recomendacion_3, R.id.boton_puntuar}) {
			assertTrue(r.findViewById(boton).performClick());
		}
		assertFalse(r.isFinishing());
	}
}
