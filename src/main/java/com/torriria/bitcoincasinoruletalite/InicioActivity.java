/*
 * Start screen that loads the saved credit balance into the shared game.creditos field, shows it,
 * lets the player add credits and opens the engine activity to play. The balance is loaded in
 * onCreate before any button can change it, and the screen closes itself once it is restarted.
 */
package com.torriria.bitcoincasinoruletalite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class InicioActivity extends Activity {

	 public static final String SHARED_PREFS_NAME = "comparacionessettings";
	 SharedPreferences preferences = null;
	 
	 Button boton_credito=null;
	 Button boton_jugar=null;
	 
	 TextView creditos_inicio=null;

	/**
	 * Opens engine; if no activity matches the intent, the tap silently does nothing.
	 */
	private void modoInvitado(){
		try {
			startActivity(new Intent(getApplicationContext(), engine.class));
		} catch (ActivityNotFoundException anfe) {
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_inicio_market);
		
		preferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Falls back to 1000 when no "creditos" key is stored yet.
		game.creditos=preferences.getInt("creditos", 1000);
		
		creditos_inicio=(TextView)this.findViewById(R.id.creditos_inicio);
		this.rellenaCampos();

		
		boton_credito=(Button)this.findViewById(R.id.boton_credito);
		boton_credito.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each tap adds 1000 in memory, e.g. 1000 becomes 2000, and then the label is
				// redrawn.
				game.creditos=game.creditos+1000;
				rellenaCampos();
			}
		});
		
		boton_jugar=(Button)this.findViewById(R.id.boton_jugar);
		boton_jugar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				modoInvitado();
			}
		});
	}

	void rellenaCampos(){		
		this.creditos_inicio.setText(game.creditos+"$");
	}
	
	
	/**
	 * Runs when the user comes back after this screen was stopped, such as returning from engine,
	 * so the start screen closes instead of showing again.
	 */
	public void onRestart()
	{
		super.onRestart();
		this.terminar();
	}

	
	public void terminar()
	{	
		finish();
	}	
	
}
