/*
 * Shows a panel of store links: each visible button opens a market: details page for a fixed
 * package, and the rate button opens the page of the app's own package. All four entries and the
 * second text are first hidden, then three entries and the text are shown again, so the first
 * recommendation stays hidden. Failures to start a viewer are swallowed, leaving the screen as it
 * was.
 */
package com.torriria.bitcoincasinoruletalite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class recomendacion extends Activity  {
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recomendacion);
		
		LinearLayout boton_recomendacion_1=(LinearLayout)findViewById(R.id.boton_recomendacion_1);
		boton_recomendacion_1.setVisibility(View.GONE);
		LinearLayout boton_recomendacion_2=(LinearLayout)findViewById(R.id.boton_recomendacion_2);
		boton_recomendacion_2.setVisibility(View.GONE);
		LinearLayout boton_recomendacion_3=(LinearLayout)findViewById(R.id.boton_recomendacion_3);
		boton_recomendacion_3.setVisibility(View.GONE);
		LinearLayout boton_puntuar=(LinearLayout)findViewById(R.id.boton_puntuar);
		boton_puntuar.setVisibility(View.GONE);
		TextView textofijo2=(TextView)findViewById(R.id.textofijo2);
		textofijo2.setVisibility(View.GONE);
		
		// Net result after both passes: button 1 stays GONE, while buttons 2 and 3, the rate
		// button and textofijo2 are VISIBLE.
		boton_recomendacion_1.setVisibility(View.GONE);
		boton_recomendacion_2.setVisibility(View.VISIBLE);
		boton_recomendacion_3.setVisibility(View.VISIBLE);
		boton_puntuar.setVisibility(View.VISIBLE);
		textofijo2.setVisibility(View.VISIBLE);
		
		boton_recomendacion_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Any exception, not only ActivityNotFoundException, is caught and ignored here.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.torriria.casinoeuropeanroulettelite")));
				} catch (Exception e) {
				}
			}
		});
		
		boton_recomendacion_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A market: link needs an app that handles it; a failed start is caught.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.torriria.bitcoincasinoblackjacklite")));
				} catch (Exception e) {
				}
			}
		});
		
		boton_recomendacion_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ "com.torriria.casinoamericanroulettelite")));
				} catch (Exception e) {
				}
			}
		});
		
		boton_puntuar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
							+ recomendacion.class.getPackage().getName())));
				} catch (Exception e) {
				}
			}
		});
	}

}
