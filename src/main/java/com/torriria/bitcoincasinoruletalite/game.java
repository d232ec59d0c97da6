/*
 * Runs a single-zero roulette table on a 480x700 virtual screen. Touches, D-pad flags and the
 * trackball all end in pulsar, which moves 10-credit chips from the static creditos into apuestas,
 * refunds them or starts a spin. processGame is the per-frame entry: it reads pending pad flags,
 * shows a rolling random number while spinning, settles the spin once TIEMPO_GIRO of engine time
 * has passed, then repaints. celda is the one geometry source, used for hit testing, cursor
 * movement and drawing alike. processGame, onTouch, finishGame and borrarTodasApuestas share the
 * object's lock, so a tap never lands in the middle of a frame.
 */
package com.torriria.bitcoincasinoruletalite;

import android.content.Intent;
import android.view.MotionEvent;

import java.util.Random;

/**
 * Ruleta europea: 37 numeros, apuestas exteriores, fichas de 10 y una tirada de unos 3 s.
 * Pantalla virtual de 480x700, la que usa el logo.
 */
public class game {
	/**
	 * Static, so it outlives any game instance; chips leave it when placed and come back on refund
	 * or payout.
	 */
	public static int creditos = 0;
	/**
	 * Frames left for the "No more bets" box; a press during a spin sets it to 60.
	 */
	public static int mensajeErrorTiempo = 0;

	private final static int ANCHO = 480;
	private final static int ALTO = 700;
	private final static int FICHA = 10;
	private final static int TIEMPO_GIRO = 3000;
	// Celdas: 0-36 numeros, 37-45 apuestas exteriores, 46 CLEAR, 47 SPIN
	private final static int ROJO = 37;
	/**
	 * First dozen cell; 44 and 45 follow, so i - DOCENA1 is the dozen index 0..2.
	 */
	private final static int DOCENA1 = 43;
	private final static int BORRAR = 46;
	private final static int GIRAR = 47;
	private final static int CELDAS = 48;
	/**
	 * Labels for cells 37..47 indexed by i - ROJO, so CLEAR and SPIN take their captions from the
	 * same table.
	 */
	private final static String[] EXTERIORES = {"RED", "BLACK", "EVEN", "ODD", "1-18", "19-36", "1-12", "13-24", "25-36", "CLEAR", "SPIN"};
	/**
	 * Red numbers; any other number from 1 to 36 counts as black.
	 */
	private final static int[] ROJOS = {1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36};

	private engine miEngine;
	private Random azar = new Random();
	/**
	 * Stake per cell, sized BORRAR so only cells 0..45 hold chips and CLEAR and SPIN have no slot.
	 */
	private int[] apuestas = new int[BORRAR];
	/**
	 * Cell under the D-pad frame; touches move it too, so key and touch selection stay in step.
	 */
	private int cursor = 0;
	private boolean girando = false;
	private long inicioGiro;
	/**
	 * -1 until the first spin starts, which keeps the result box hidden.
	 */
	private int numeroMostrado = -1;
	private int ultimoNumero = -1;
	private int ultimoPremio = 0;

	public game(engine nuevoEngine) {
		miEngine = nuevoEngine;
	}

	public void initGame() {
		miEngine.loadSprite(0, R.drawable.ficha1);
		miEngine.leeranuncio();
	}

	public synchronized void processGame() {
		// Un cambio de superficie deshace la pantalla virtual: se define en cada fotograma
		miEngine.defineVirtualScreen(ANCHO, ALTO);
		leerTeclas();
		if (girando) {
			// A fresh number each frame gives the rolling effect; the winning number is a separate
			// draw taken only when the time is up.
			numeroMostrado = azar.nextInt(37);
			if (miEngine.currentTime() - inicioGiro >= TIEMPO_GIRO) {
				resolverGiro(azar.nextInt(37));
			}
		}
		pintar();
		// Counted down after painting, so a warning set to 60 is drawn on 60 frames.
		if (mensajeErrorTiempo > 0) {
			mensajeErrorTiempo--;
		}
	}

	public synchronized boolean onTouch(MotionEvent event) {
		// Only ACTION_DOWN picks a cell; other actions are ignored but still reported as handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Pixeles del dispositivo a la pantalla virtual
			int x = (int) ((event.getX() - miEngine.DesplazamientoTrValueX) / miEngine.ScaleGraphicsDevice);
			int y = (int) ((event.getY() - miEngine.DesplazamientoTrValueY) / miEngine.ScaleGraphicsDevice);
			// Cells are half-open rectangles that don't overlap, so the first hit is the only one,
			// and a touch in a gap changes nothing. Example: virtual (70,124) lies in x 10..130
			// and y 106..142, which is number 1.
			for (int i = 0; i < CELDAS; i++) {
				int[] r = celda(i);
				if (x >= r[0] && x < r[2] && y >= r[1] && y < r[3]) {
					cursor = i;
					pulsar(i);
					break;
				}
			}
		}
		return true;
	}

	// El trackball usa los mismos indicadores que el D-pad
	public boolean onTrackball(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			miEngine.PadCENTER = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Moves are OR-ed in, so several before the next frame still make one step per
			// direction; leerTeclas clears them.
			miEngine.PadLEFT |= event.getX() < 0;
			miEngine.PadRIGHT |= event.getX() > 0;
			miEngine.PadUP |= event.getY() < 0;
			miEngine.PadDOWN |= event.getY() > 0;
		}
		return true;
	}

	// Para la rueda sin resultado; las apuestas siguen en la mesa
	public synchronized void finishGame() {
		girando = false;
	}

	/**
	 * Returns every stake to creditos and zeroes it; on an empty table nothing changes. pulsar
	 * only calls it when no spin is running.
	 */
	public synchronized void borrarTodasApuestas() {
		for (int i = 0; i < apuestas.length; i++) {
			creditos += apuestas[i];
			apuestas[i] = 0;
		}
	}

	public void despuesDeFinishGame() {
		// Calls the engine's mostrarAnuncio, then opens the recomendacion activity with the engine
		// as context.
		miEngine.mostrarAnuncio();
		miEngine.startActivity(new Intent(miEngine, recomendacion.class));
	}

	private void leerTeclas() {
		// Each flag is acted on once and cleared. Moves come before CENTER, so a move and a press
		// in the same frame bet on the new cell. MENU acts as a press on SPIN.
		if (miEngine.PadLEFT) { moverCursor(-1, 0); miEngine.PadLEFT = false; }
		if (miEngine.PadRIGHT) { moverCursor(1, 0); miEngine.PadRIGHT = false; }
		if (miEngine.PadUP) { moverCursor(0, -1); miEngine.PadUP = false; }
		if (miEngine.PadDOWN) { moverCursor(0, 1); miEngine.PadDOWN = false; }
		if (miEngine.PadCENTER) { pulsar(cursor); miEngine.PadCENTER = false; }
		if (miEngine.KeyMENU) { pulsar(GIRAR); miEngine.KeyMENU = false; }
	}

	// La celda mas cercana en esa direccion; lo que se aparta de ella cuenta doble
	private void moverCursor(int dx, int dy) {
		int[] a = celda(cursor);
		int mejor = cursor, mejorDistancia = Integer.MAX_VALUE;
		for (int i = 0; i < CELDAS; i++) {
			int[] r = celda(i);
			int ex = (r[0] + r[2] - a[0] - a[2]) / 2;
			int ey = (r[1] + r[3] - a[1] - a[3]) / 2;
			// ex and ey are the offset between cell centres. avance is the progress along the
			// direction, and the sideways part counts double. Example: from 0 pressing down,
			// number 2 gives ex 0 and ey 36, so distance 36. Number 1 gives ex -120, so 36 + 240 =
			// 276, and 2 wins.
			int avance = ex * dx + ey * dy;
			int distancia = avance + 2 * Math.abs(ex * dy + ey * dx);
			// Only cells strictly ahead count. A tie keeps the lower index, and with nothing ahead
			// the cursor stays put.
			if (avance > 0 && distancia < mejorDistancia) {
				mejor = i;
				mejorDistancia = distancia;
			}
		}
		cursor = mejor;
	}

	private void pulsar(int i) {
		// While spinning, any cell only raises the warning. SPIN starts only when something is
		// staked. A betting cell takes a chip only if at least FICHA credits remain: with 15, one
		// chip leaves 5 and a second press is refused.
		if (girando) {
			// No va mas: el aviso dura 60 fotogramas
			mensajeErrorTiempo = 60;
		} else if (i == BORRAR) {
			borrarTodasApuestas();
		} else if (i == GIRAR) {
			if (totalApostado() > 0) {
				girando = true;
				inicioGiro = miEngine.currentTime();
			}
		} else if (creditos >= FICHA) {
			creditos -= FICHA;
			apuestas[i] += FICHA;
		}
	}

	private void resolverGiro(int numero) {
		// Stakes left creditos when they were placed, so a win adds back stake times (payout + 1),
		// and every slot is cleared, won or lost.
		girando = false;
		numeroMostrado = numero;
		ultimoNumero = numero;
		ultimoPremio = 0;
		for (int i = 0; i < apuestas.length; i++) {
			if (apuestas[i] > 0 && gana(i, numero)) {
				// Straight numbers pay 35 to 1, dozens (cells 43..45) 2 to 1, and the other
				// outside bets 1 to 1. Example: 10 on 14 returns 360, 10 on RED 20, 10 on 13-24
				// 30.
				int pago = (i <= 36) ? 35 : (i >= DOCENA1) ? 2 : 1;
				ultimoPremio += apuestas[i] * (pago + 1);
			}
			apuestas[i] = 0;
		}
		creditos += ultimoPremio;
	}

	private boolean gana(int i, int n) {
		// On 0 every outside bet loses, so BLACK can simply be "not red". Otherwise the offset
		// from ROJO picks the rule, and the default handles dozens: n = 14 gives (14-1)/12 = 1,
		// which matches cell 44.
		if (i <= 36) return i == n;
		if (n == 0) return false;
		switch (i - ROJO) {
			case 0: return esRojo(n);
			case 1: return !esRojo(n);
			case 2: return n % 2 == 0;
			case 3: return n % 2 == 1;
			case 4: return n <= 18;
			case 5: return n >= 19;
			default: return (n - 1) / 12 == i - DOCENA1;
		}
	}

	private boolean esRojo(int n) {
		for (int r : ROJOS) {
			if (r == n) return true;
		}
		return false;
	}

	private int totalApostado() {
		int total = 0;
		for (int a : apuestas) total += a;
		return total;
	}

	// x1, y1, x2, y2 de cada celda en la pantalla virtual
	private int[] celda(int i) {
		if (i == 0) return new int[] {10, 70, 370, 106};
		if (i <= 36) {
			// Numbers fill three 120-wide columns in 36-tall rows below the zero strip. For 17
			// that is row 5, column 1, giving {130, 286, 250, 322}. Each call builds a new array.
			int fila = (i - 1) / 3, columna = (i - 1) % 3;
			return new int[] {10 + columna * 120, 106 + fila * 36, 130 + columna * 120, 142 + fila * 36};
		}
		if (i < BORRAR) return new int[] {375, 70 + (i - ROJO) * 52, 470, 122 + (i - ROJO) * 52};
		return (i == BORRAR) ? new int[] {10, 550, 235, 610} : new int[] {245, 550, 470, 610};
	}

	private int colorNumero(int n) {
		return (n == 0) ? 0xFF008A2E : esRojo(n) ? 0xFFC81E1E : 0xFF202020;
	}

	private int colorCelda(int i) {
		if (i <= 36) return colorNumero(i);
		if (i == ROJO) return 0xFFC81E1E;
		if (i == ROJO + 1) return 0xFF202020;
		if (i == BORRAR) return 0xFF3A5BA0;
		if (i == GIRAR) return 0xFFB8860B;
		// EVEN, ODD, the halves and the dozens fall through to green.
		return 0xFF146B34;
	}

	private void pintar() {
		// Drawn back to front: the cursor frame sits over the cells and the warning box over
		// everything, all in virtual coordinates.
		miEngine.setColor(0xFF000000);
		miEngine.clearLimits();
		miEngine.setColor(0xFF0B4F22);
		miEngine.fillAreaTr(0, 0, ANCHO, ALTO);

		miEngine.setText(miEngine.trValue(22));
		miEngine.setColor(0xFFFFFFFF);
		miEngine.drawShadowedTextTr("Credits: " + creditos + "$   Bet: " + totalApostado() + "$", 10, 28, engine.POS_UP_LEFT, 2, 0x80000000);
		miEngine.drawShadowedTextTr("Last: " + (ultimoNumero < 0 ? "-" : "" + ultimoNumero) + "   Win: " + ultimoPremio + "$", 10, 58, engine.POS_UP_LEFT, 2, 0x80000000);

		for (int i = 0; i < CELDAS; i++) {
			int[] r = celda(i);
			miEngine.setColor(0xFFE0E0E0);
			miEngine.fillAreaTr(r[0], r[1], r[2], r[3]);
			miEngine.setColor(colorCelda(i));
			miEngine.fillAreaTr(r[0] + 2, r[1] + 2, r[2] - 2, r[3] - 2);
			miEngine.setText(miEngine.trValue(i < ROJO ? 22 : 18));
			miEngine.setColor(0xFFFFFFFF);
			miEngine.drawTextTr(i < ROJO ? "" + i : EXTERIORES[i - ROJO], r[0] + 8, (r[1] + r[3]) / 2 + 8, engine.POS_UP_LEFT);
			// The i < BORRAR check also keeps the index inside apuestas.
			if (i < BORRAR && apuestas[i] > 0) {
				// La ficha a la derecha de la celda, con la cantidad encima
				int y = (r[1] + r[3]) / 2;
				miEngine.drawScaledSpriteTr(0, r[2] - 32, y - 14, r[2] - 4, y + 14);
				miEngine.setText(miEngine.trValue(14));
				miEngine.setColor(0xFF000000);
				miEngine.drawTextTr("" + apuestas[i], r[2] - 18, y + 5, engine.POS_UP_CENTER);
			}
		}

		// Cursor del D-pad
		int[] c = celda(cursor);
		miEngine.setColor(0xFF00E5FF);
		miEngine.fillAreaTr(c[0], c[1], c[2], c[1] + 3);
		miEngine.fillAreaTr(c[0], c[3] - 3, c[2], c[3]);
		miEngine.fillAreaTr(c[0], c[1], c[0] + 3, c[3]);
		miEngine.fillAreaTr(c[2] - 3, c[1], c[2], c[3]);

		// Numero que corre o el ultimo que salio, y el premio
		if (numeroMostrado >= 0) {
			miEngine.setColor(colorNumero(numeroMostrado));
			miEngine.fillAreaTr(10, 625, 110, 690);
			miEngine.setText(miEngine.trValue(40));
			miEngine.setColor(0xFFFFFFFF);
			miEngine.drawTextTr("" + numeroMostrado, 60, 672, engine.POS_UP_CENTER);
			miEngine.setText(miEngine.trValue(26));
			miEngine.drawShadowedTextTr(girando ? "Spinning..." : ultimoPremio > 0 ? "You win " + ultimoPremio + "$" : "No win", 130, 668, engine.POS_UP_LEFT, 2, 0x80000000);
		}

		if (mensajeErrorTiempo > 0) {
			miEngine.setColor(0xFF101010);
			miEngine.fillAreaTr(90, 290, 390, 360);
			miEngine.setText(miEngine.trValue(34));
			miEngine.setColor(0xFFFFD700);
			miEngine.drawTextTr("No more bets", 240, 337, engine.POS_UP_CENTER);
		}
	}
}
