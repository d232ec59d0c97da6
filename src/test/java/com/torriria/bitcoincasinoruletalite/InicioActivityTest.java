/*
 * Checks the start screen. Credits show with a "$" suffix, 1000 on first launch, and the credit
 * button adds 1000. The play button starts the engine activity, and a restart after a stop closes
 * the screen.
 */
package com.torriria.bitcoincasinoruletalite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InicioActivityTest {
	@Test
	public void creditosYJugar() {
		ActivityController<InicioActivity> controlador = Robolectric.buildActivity(InicioActivity.class).setup();
		InicioActivity a = controlador.get();
		TextView creditos = a.findViewById(R.id.creditos_inicio);
		assertEquals("1000$", creditos.getText().toString());
		a.findViewById(R.id.boton_credito).performClick();
		assertEquals("2000$", creditos.getText().toString());

		a.findViewById(R.id.boton_jugar).performClick();
		assertEquals(engine.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Back after it was stopped: it closes
		controlador.pause().stop().restart();
		assertTrue(a.isFinishing());

		// A new instance shows the 500 stored here, so the label is read from the shared
		// preferences.
		RuntimeEnvironment.getApplication().getSharedPreferences(InicioActivity.SHARED_PREFS_NAME, 0).edit().putInt("creditos", 500).commit();
		a = Robolectric.buildActivity(InicioActivity.class).setup().get();
		assertEquals("500$", ((TextView) a.findViewById(R.id.creditos_inicio)).getText().toString());
	}
}
