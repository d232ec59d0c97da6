/*
 * Android activity that runs a 2D game engine on a full-screen SurfaceView. A background thread
 * wakes about every 5 ms, locks the surface canvas and chooses a step from AppState: a timed logo
 * sequence, a one-time game initialisation, then per-frame game processing delegated to miJuego.
 * The drawing helpers all paint onto engineCanvas, which main() points at the locked surface
 * canvas on each frame, and setSpriteCanvas can point it at a sprite bitmap instead. The "Tr"
 * variants map virtual-screen coordinates to device pixels with ScaleGraphicsDevice plus the
 * centring offsets from defineVirtualScreen. Sprites sit in a fixed array of caller-chosen slots,
 * sound effects go through a SoundPool and music through one MediaPlayer. The UI thread sets the
 * key flags while holding the holder lock, and the game object reads them.
 */
package com.torriria.bitcoincasinoruletalite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.concurrent.TimeUnit;

public class engine extends Activity {
	/**
	 * Number of sprite slots. An index outside 0..199 throws ArrayIndexOutOfBoundsException, which
	 * the methods wrapped in try/catch turn into a false return.
	 */
	public final static int MaxSprites = 200;
	/**
	 * Each strip-loading call keeps its whole source bitmap in the next Strips slot and advances
	 * contadorStrips, so the 51st such call throws inside its try and returns false.
	 */
	private final static int MaxStrips = 50;
	private final static int MaxSounds = 20;
	/**
	 * Passed to SoundPool as the largest number of streams that can play at the same time.
	 */
	private final static int MaxMusics = 5;
	private final static int MaxChannels = 3;
	
	/**
	 * Device pixels per virtual pixel, set in onCreate from the device width: 0.5 up to 240 px,
	 * 0.666 up to 320 px, otherwise 1.
	 */
	public float ScaleGraphicsDevice = 1.0f;
	/**
	 * Frame dispatch state read by Panel.main(): -1 runs the logo, 0 runs the one-time init, 1
	 * runs the game.
	 */
	private int AppState = -1;
	/**
	 * Logo frames drawn so far; at 100 the logo sequence ends.
	 */
	private int ContadorLogoBenu = 0;
	public boolean AplicacionVisible = true;
	/**
	 * Deadline of the previous logo frame. It advances by exactly 25 ms per frame, so a late frame
	 * makes the next wait shorter.
	 */
	private long LastTimeLogo = 0;
	public int lastTextSize = 10;
	/**
	 * Target density used when decoding sprite resources in loadSprite and loadScaledSprite.
	 */
	private int EngineInDensity = 160;

	public Bitmap[] Sprites = new Bitmap[MaxSprites];
	private Bitmap[] Strips = new Bitmap[MaxStrips];
	private int contadorStrips = 0;
	
	/**
	 * Last anchor passed to setTextAlign. The anchored text helpers save it and restore it after
	 * drawing.
	 */
	private int anchorGlobal = 0;
	/**
	 * SoundPool sample ids returned by load, indexed by the caller's sound number.
	 */
	private int[] Sound = new int[MaxSounds];
	/**
	 * Raw resource ids only. Decoding happens when playMusic creates a player.
	 */
	private int[] Music = new int[MaxMusics];

	/**
	 * Assigned in the Panel constructor, which onCreate runs before key events can arrive. The key
	 * handlers lock on it.
	 */
	private SurfaceHolder holder;
	
	//VARIABLES DE PARTIDA
	public boolean PadLEFT;
	/**
	 * Each Pad/Key flag is true while its key is held: onKeyDown sets it and onKeyUp clears it.
	 */
	public boolean PadRIGHT;
	public boolean PadUP;
	public boolean PadDOWN;
	public boolean PadCENTER;
	public boolean KeyMENU;

	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	private game miJuego = new game(this);

	/**
	 * Current drawing target for every draw helper. It is either the frame's surface canvas or a
	 * sprite canvas.
	 */
	public Canvas engineCanvas;
	/**
	 * The locked surface canvas of the frame in progress. setDefaultCanvas returns drawing to it.
	 */
	public Canvas engineDefaultCanvas;
	/**
	 * Paint for lines, rectangles and text. Its colour is mirrored in rGlobal..alphaGlobal.
	 */
	public Paint MiColor;
	/**
	 * Paint for every bitmap draw. It carries the sprite colour filter and alpha set by
	 * setColorFilterMulAdd and setAlpha.
	 */
	public Paint FiltroSprite;

	Panel miPanel;
	LinearLayout miLinear;
	/**
	 * Set to true in onDestroy. It is volatile so another thread reading it sees the write.
	 */
	volatile boolean haTerminado=false;
	
	/**
	 * Device size in pixels. surfaceChanged replaces it with the real surface size.
	 */
	public int AnchoDevice;
	public int AltoDevice;
	/**
	 * Device size divided by ScaleGraphicsDevice, i.e. the whole screen in virtual units.
	 */
	public int AnchoVirtualScreen;
	public int AltoVirtualScreen;
	/**
	 * Logical area chosen by defineVirtualScreen. It equals the full virtual screen until that
	 * method is called.
	 */
	public int AnchoVirtualScreenDefined;
	public int AltoVirtualScreenDefined;
	/**
	 * Device-pixel offsets added by trValueX/trValueY to centre the defined area.
	 */
	public int DesplazamientoTrValueX;
    public int DesplazamientoTrValueY;
    
    
    /**
     * Anchor codes: they tell drawSprite and the text helpers which point of the item the given
     * coordinates refer to.
     */
    public static final int POS_UP_LEFT=0;
	public static final int POS_UP_RIGHT=1;
	public static final int POS_DOWN_LEFT=2;
	public static final int POS_DOWN_RIGHT=3;
	public static final int POS_CENTER=4;
	public static final int POS_UP_CENTER=5;
	public static final int POS_DOWN_CENTER=6;

	
	/**
	 * Music volume rescaled from 0..10000 to 0..255 by playMusic.
	 */
	private int musicVolumenInterno;
	SoundPool sPool;
	private MediaPlayer mPlayer;
	/**
	 * True from playMusic until stopMusic. It guards stop/release of mPlayer.
	 */
	private boolean musicplaying;
	
	SharedPreferences preferences=null;

	
	/**
	 * Copies of the last colour given to setColor, so the shadow and outline helpers can restore
	 * it after switching colours.
	 */
	private int rGlobal;
	private int gGlobal;
	private int bGlobal;
	private int alphaGlobal;
	
	/**
	 * Shared by every draw3DSprite call. Each call rebuilds mMatrix from the camera, so no
	 * transform carries over between calls.
	 */
	Camera mCamera = new Camera();
	Matrix mMatrix = new Matrix();
	
	private InterstitialAd interstitialAd;
	
	
	
	/**
	 * Shows the interstitial only if a load has finished; otherwise it does nothing.
	 */
	public void mostrarAnuncio(){
		if (interstitialAd.isAdLoaded()) {
  		    interstitialAd.show();
  		  }
	}
	
	/**
	 * Starts an asynchronous load. mostrarAnuncio can show the ad only once this load has
	 * completed.
	 */
	public void leeranuncio(){
		interstitialAd.loadAd();
	}
	
	/**
	 * Sets up the window and view, picks the scale bucket and creates the audio pool and ad.
	 * Widths of 240, 320 and 480 all give a virtual width near 480: 320/0.666 = 480 after
	 * truncation. Wider screens keep scale 1, so a 720 px device has a 720-unit virtual width.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        miPanel = new Panel(this); 
		DisplayMetrics dm = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
	    AnchoDevice = dm.widthPixels;
	    AltoDevice = dm.heightPixels;
	    miLinear=new LinearLayout(this);
	    miLinear.setOrientation(LinearLayout.VERTICAL);
	    // The panel is added at the measured display size. surfaceChanged later reports the size
	    // it really gets.
	    miLinear.addView(miPanel,AnchoDevice,AltoDevice);
	    setContentView(miLinear);
	    // Used only by the exit dialog to store the credit count.
	    preferences = getSharedPreferences(InicioActivity.SHARED_PREFS_NAME, Activity.MODE_PRIVATE);
	    miLinear.setGravity(Gravity.BOTTOM);
	    
	    if (AnchoDevice<=240){
		    ScaleGraphicsDevice = 0.5f;
		    EngineInDensity=120;
	    } else if (AnchoDevice<=320){
		    ScaleGraphicsDevice = 0.666f;
		    EngineInDensity=160;
	    }else{
	    	ScaleGraphicsDevice = 1f;
		    EngineInDensity=240;
	    }
	    // Must run after the scale is chosen, because the virtual size is the device size divided
	    // by it.
	    calculateScreenValues();
	    // Priority-free pool on the music stream. The last argument is the sample-rate converter
	    // quality.
	    sPool = new SoundPool(MaxChannels, AudioManager.STREAM_MUSIC, 0);  
	    interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
	    // Every callback is empty, so load errors and dismissals have no effect here.
	    interstitialAd.setAdListener(new InterstitialAdListener() {
	  	  @Override
	  	  public void onInterstitialDisplayed(Ad ad) {
	  	  }

	  	  @Override
	  	  public void onInterstitialDismissed(Ad ad) {
	  	  }

	  	  @Override
	  	  public void onError(Ad ad, AdError adError) {
	  	  }

	  	  @Override
	  	  public void onAdLoaded(Ad ad) {
	  	    
	  	  }

	  	  @Override
	  	  public void onAdClicked(Ad ad) {
	  	  }

	  	@Override
	  	public void onLoggingImpression(Ad ad) {
	  	}
	  	});
	  	
	}

	/**
	 * Releases the sound pool, any music player and the ad. The sound and ad objects exist from
	 * onCreate onward.
	 */
	public void onDestroy() { 
       super.onDestroy();
       haTerminado=true;
       sPool.release();
       if (mPlayer!=null) mPlayer.release();
       interstitialAd.destroy();
    } 

	/**
	 * Also resets the offsets and the defined area to the full screen, so any defineVirtualScreen
	 * call is undone whenever this runs from surfaceChanged.
	 */
	private void calculateScreenValues(){
		AnchoVirtualScreen=(int)(AnchoDevice/ScaleGraphicsDevice);
	    AltoVirtualScreen=(int)(AltoDevice/ScaleGraphicsDevice);
	    AnchoVirtualScreenDefined=AnchoVirtualScreen;
	    AltoVirtualScreenDefined=AltoVirtualScreen;
	    DesplazamientoTrValueX=0;
	    DesplazamientoTrValueY=0;
	}	
	
	protected void onPause() {
		super.onPause();
        AplicacionVisible=false;
	} 

	/**
	 * Clears a game-wide counter on every return to the foreground.
	 */
	protected void onResume() {
		super.onResume();
        AplicacionVisible=true;
        game.mensajeErrorTiempo=0;
	} 

	/**
	 * Returns true for handled keys so the system skips its own handling. BACK opens the exit
	 * dialog instead of closing the activity. Any other key returns false. Runs under the holder
	 * lock.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		synchronized (holder){
			switch (keyCode) {
				
				case KeyEvent.KEYCODE_DPAD_LEFT:
					PadLEFT = true;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					PadRIGHT = true;
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					PadUP = true;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					PadDOWN = true;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
					PadCENTER = true;
					break;
				case KeyEvent.KEYCODE_MENU:
					KeyMENU = true;
					break;
				case KeyEvent.KEYCODE_BACK:
					dialogoSalirse();
					break;
				default:
					return false;
			}
			return true;
		}
	}

	/**
	 * Mirrors onKeyDown. BACK is not listed here, so its release falls to the default and returns
	 * false.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		synchronized (holder){
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					PadLEFT = false;
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					PadRIGHT = false;
					break;
				case KeyEvent.KEYCODE_DPAD_UP:
					PadUP = false;
					break;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					PadDOWN = false;
					break;
				case KeyEvent.KEYCODE_DPAD_CENTER:
					PadCENTER = false;
					break;
				case KeyEvent.KEYCODE_MENU:
					KeyMENU = false;
					break;
				default:
					return false;
			}
			return true;
		}
	}

	/**
	 * Builds a dialog that cannot be dismissed with BACK. Yes stops music, ends the game and
	 * clears all bets before storing game.creditos, so the stored value is the credit count after
	 * the bets are cleared. It then runs the post-finish hook and closes the activity. No only
	 * closes the dialog.
	 */
	public void dialogoSalirse(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		 	builder.setMessage(getString(R.string.salir)) 
		       .setCancelable(false) 
		       .setPositiveButton(getString(R.string.salirSi), new DialogInterface.OnClickListener() { 
		           public void onClick(DialogInterface dialog, int id) { 
					stopMusic();
					miJuego.finishGame();
					miJuego.borrarTodasApuestas();
					SharedPreferences.Editor editor = preferences.edit();
		    	    editor.putInt("creditos", game.creditos);
		    	    // commit writes synchronously, so the value is stored before finish() runs.
		    	    editor.commit();
		    	    miJuego.despuesDeFinishGame();
		    	    finish();
		        } 
		       }) 
		       .setNegativeButton(getString(R.string.salirNo), new DialogInterface.OnClickListener() { 
		           public void onClick(DialogInterface dialog, int id) { 
		                dialog.cancel(); 
		           } 
		       });
		 	AlertDialog alert = builder.create(); 
		 	alert.show();
	
	}
	
	//Devuelve el tiempo actual en milisegundos
	public long currentTime(){
		return System.currentTimeMillis();
	}

	//Lanza recolector de basura y devuelve el numero de bytes que quedan libres para asignacion de objetos
	public long freeMemoryAvailable(){
		// Asks for a collection first, so freeMemory reports space that is free after that
		// request.
		Runtime.getRuntime().gc();
		return Runtime.getRuntime().freeMemory();
	}

	/**
	 * Per-step X movement toward the target. The axis with the larger distance moves about
	 * mivelocidad, and the other moves in proportion. Example: (0,0) to (30,40) at speed 10 gives
	 * 300/41 = 7 for X and 400/41 = 9 for Y. The +1 keeps the divisor non-zero when the points
	 * coincide, which gives 0. With a distance of 5 and speed 10 the step is 50/6 = 8.
	 */
	public int pathX (int posOriginX, int posOriginY, int posFinalX, int posFinalY, int mivelocidad) {
		int tempX = Math.abs(posOriginX-posFinalX);
		int tempY = Math.abs(posOriginY-posFinalY);
		tempX = (tempX*mivelocidad) / (((tempX>tempY)? tempX : tempY) +1);
		return (posOriginX<posFinalX)? tempX:-tempX;
	}

	/**
	 * Y counterpart of pathX, with the same divisor, so both calls on the same points give a
	 * matching pair.
	 */
	public int pathY (int posOriginX, int posOriginY, int posFinalX, int posFinalY, int mivelocidad) {
		int tempX = Math.abs(posOriginX-posFinalX);
		int tempY = Math.abs(posOriginY-posFinalY);
		tempY = (tempY*mivelocidad) / (((tempX>tempY)? tempX : tempY) +1);
		return (posOriginY<posFinalY)? tempY:-tempY;
	}

	//Version en float, para distancias muy cortas
	public float pathX (float posOriginX, float posOriginY, float posFinalX, float posFinalY, float mivelocidad) {
		// Float form: the 0.1 guard is small relative to short distances. Example: (0,0) to (3,4)
		// at speed 1 gives 3/4.1 = 0.73 and 4/4.1 = 0.98.
		float tempX = Math.abs(posOriginX-posFinalX);
		float tempY = Math.abs(posOriginY-posFinalY);
		tempX = (tempX*mivelocidad) / (((tempX>tempY)? tempX : tempY) + 0.1f);
		return (posOriginX<posFinalX)? tempX:-tempX;
	}

	/**
	 * Y counterpart of the float pathX.
	 */
	public float pathY (float posOriginX, float posOriginY, float posFinalX, float posFinalY, float mivelocidad) {
		float tempX = Math.abs(posOriginX-posFinalX);
		float tempY = Math.abs(posOriginY-posFinalY);
		tempY = (tempY*mivelocidad) / (((tempX>tempY)? tempX : tempY) + 0.1f);
		return (posOriginY<posFinalY)? tempY:-tempY;
	}

	/**
	 * Sends plain text through the system share chooser, so the user picks the app.
	 */
	public void enviarEmail(String asunto, String texto){
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				asunto);
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, texto);
		startActivity(Intent.createChooser(emailIntent, "Send Quote"));
	}

	/**
	 * Points drawing back at the current frame's surface canvas after setSpriteCanvas redirected
	 * it.
	 */
	public void setDefaultCanvas(Canvas newCanvas){
		engineCanvas = engineDefaultCanvas;
	}

	/**
	 * Redirects later draw calls into the sprite's bitmap. Returns false if the slot is empty or
	 * out of range, or if the bitmap is immutable, because Canvas rejects immutable bitmaps.
	 * Bitmaps from createSprite are mutable; decoded resources are not.
	 */
	public boolean setSpriteCanvas(int index){
		try{
			engineCanvas=new Canvas(Sprites[index]);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * REPLACE discards the previous clip instead of intersecting with it.
	 */
	public void setClip(int x1, int y1, int x2, int y2) {
		engineCanvas.clipRect(new RectF(x1, y1, x2, y2), Region.Op.REPLACE);
	}

	/**
	 * Covers the whole current target, whether that is a sprite or the surface.
	 */
	public void fullClip() {
		setClip(0, 0, engineCanvas.getWidth(), engineCanvas.getHeight());
	}

    /**
     * Example at scale 0.666 with no offset: 240 becomes (int)159.84 = 159.
     */
    public int trValueX(int x1){
   	 return  (int)(x1*ScaleGraphicsDevice)+DesplazamientoTrValueX;
   }
   
   public int trValueY(int y1){
   	 return  (int)(y1*ScaleGraphicsDevice)+DesplazamientoTrValueY;
   }
   
   	/**
   	 * Scales a size or length without adding the centring offset, e.g. text sizes and shadow
   	 * distances.
   	 */
   	public int trValue(int x1){
   		return  (int)(x1*ScaleGraphicsDevice);
   	}

	/**
	 * Recycles whatever the slot held, then fills it with a blank, mutable ARGB_8888 bitmap.
	 * Returns false for an out-of-range slot or a non-positive size.
	 */
	public boolean createSprite(int numSprite, int anchofinal, int altofinal){
		try{
			removeSprite(numSprite);
			Sprites[numSprite]= Bitmap.createBitmap(anchofinal, altofinal, Bitmap.Config.ARGB_8888);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Stops at the first failure, so the slots before it stay created.
	 */
	public boolean createSprites(int numSpriteInicial, int cantidad, int anchofinal, int altofinal){
		for (int i=0; i<cantidad; i++){
			if (!createSprite(numSpriteInicial+i, anchofinal, altofinal)){
				return false;
			}
		}
		return true;
	}

	/**
	 * Recycles the bitmap but leaves its reference in the slot, so the slot keeps a recycled
	 * bitmap until it is loaded again. An empty slot throws NullPointerException, which becomes
	 * false.
	 */
	public boolean removeSprite(int numSprite){
		try{
			if (!Sprites[numSprite].isRecycled()){
				Sprites[numSprite].recycle();
			}
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Throws on an empty slot, because no try/catch guards it.
	 */
	public int getSpriteWidth(int numSprite){
		return Sprites[numSprite].getWidth();
	}

	public int getSpriteHeight(int numSprite){
		return Sprites[numSprite].getHeight();
	}

	/**
	 * decodeResource sets the source density from the resource folder, and inTargetDensity
	 * rescales to the engine density. For example, a 160 dpi resource with a target of 240 comes
	 * out 1.5 times larger.
	 */
	public boolean loadSprite(int numSprite, int IDPNG){
		try{
			removeSprite(numSprite);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inTargetDensity = EngineInDensity;
			Sprites[numSprite]= BitmapFactory.decodeResource(getResources(), IDPNG, options);
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	public boolean loadScaledSprite(int numSprite, int IDPNG, int escala){
		try{
			removeSprite(numSprite);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Subsampling divides both dimensions before the density scaling. A value of 2 gives
			// half the width and half the height.
			options.inSampleSize = escala;
			options.inTargetDensity = EngineInDensity;
			Sprites[numSprite]= BitmapFactory.decodeResource(getResources(), IDPNG, options);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Cuts a vertical strip into cantidad equal frames stored in consecutive slots. No target
	 * density is given here, so the device's own density scaling applies.
	 */
	public boolean loadSpritesVertical(int numSpriteInicial, int cantidad, int IDPNG){
		try{
			Strips[contadorStrips] = BitmapFactory.decodeResource(getResources(), IDPNG);
			int actualWidth = Strips[contadorStrips].getWidth();
			// Kept as a float so rounding spreads across frames. A 100 px strip with 3 frames
			// gives tops at 0, 33 and 66, each 33 px tall.
			float actualHeight = (float)Strips[contadorStrips].getHeight()/cantidad;
			float actualPositionY=0;
			for (int i=numSpriteInicial; i<numSpriteInicial+cantidad; i++){
				removeSprite(i);
				Sprites[i]=Bitmap.createBitmap(Strips[contadorStrips], 0, (int)actualPositionY, actualWidth, (int)actualHeight);
				actualPositionY+=actualHeight;
			}
			contadorStrips++;
			return true;
	    }catch (Exception e) {
			return false;
		}
	}

	/**
	 * Horizontal counterpart of loadSpritesVertical: it cuts the strip into columns of equal float
	 * width.
	 */
	public boolean loadSpritesHorizontal(int numSpriteInicial, int cantidad, int IDPNG){
    	try{
    		Strips[contadorStrips] = BitmapFactory.decodeResource(getResources(), IDPNG);
			int actualWidth = Strips[contadorStrips].getWidth();
			int actualHeight = Strips[contadorStrips].getHeight();
			float actualPositionX = 0;
			float spriteWidth = (float) actualWidth/cantidad;
			for (int i=numSpriteInicial; i<numSpriteInicial+cantidad; i++){
				removeSprite(i);
				Sprites[i]=Bitmap.createBitmap(Strips[contadorStrips], (int)actualPositionX, 0, (int)spriteWidth, actualHeight);
				actualPositionX+=spriteWidth;
			}
			contadorStrips++;
			return true;
	    }catch (Exception e) {
			return false;
		}
    }

	/**
	 * Draws with FiltroSprite, so the current colour filter and alpha apply.
	 */
	public void drawSprite(int numSprite, int posX, int posY){
		engineCanvas.drawBitmap(Sprites[numSprite], posX, posY,FiltroSprite);
	}

	/**
	 * Moves the point so that the chosen corner or centre lands on it. POS_UP_LEFT and unknown
	 * codes draw at the point as given. Example: a 40x20 sprite with POS_CENTER at (100,100) is
	 * drawn from (80,90).
	 */
	public void drawSprite(int numSprite, int posX, int posY, int Anchor){
		switch (Anchor){
			case POS_CENTER:
				posX-=Sprites[numSprite].getWidth()/2;
				posY-=Sprites[numSprite].getHeight()/2;
				break;
			case POS_DOWN_CENTER:
				posX-=Sprites[numSprite].getWidth()/2;
				posY-=Sprites[numSprite].getHeight();
				break;
			case POS_UP_CENTER:
				posX-=Sprites[numSprite].getWidth()/2;
				break;
			case POS_DOWN_LEFT:
				posY-=Sprites[numSprite].getHeight();
				break;
			case POS_DOWN_RIGHT:
				posX-=Sprites[numSprite].getWidth();
				posY-=Sprites[numSprite].getHeight();
				break;
			case POS_UP_RIGHT:
				posX-=Sprites[numSprite].getWidth();
				break;
		}
		drawSprite(numSprite, posX, posY);
	}

	/**
	 * Only the position is translated. The sprite's pixel size comes from how it was loaded.
	 */
	public void drawSpriteTr(int numSprite, int posX, int posY, int Anchor){
		drawSprite(numSprite, trValueX(posX), trValueY(posY), Anchor);
	}

	/**
	 * Stretches the whole bitmap into the rectangle from (x1,y1) to (x2,y2).
	 */
	public void drawScaledSprite(int numSprite, int x1, int y1, int x2, int y2){
		engineCanvas.drawBitmap(Sprites[numSprite], null, new Rect(x1,y1,x2,y2), FiltroSprite);
			
	}
	
	public void drawScaledSpriteTr(int numSprite, int x1, int y1, int x2, int y2){
		drawScaledSprite(numSprite, trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
			
	}
	
	public void draw3DSpriteTr(int numSprite, int xDestino, int yDestino,float rotatex, float rotatey, float rotatez,float escalax,float escalay) {
		draw3DSprite(numSprite, trValueX(xDestino), trValueY(yDestino), rotatex, rotatey, rotatez, escalax, escalay);
	}
	
	/**
	 * Rotates in 3D, scales and places the sprite so that its centre lands on (xDestino,yDestino).
	 */
	public void draw3DSprite(int numSprite, int xDestino, int yDestino,float rotatex, float rotatey, float rotatez,float escalax,float escalay) {
        float middlex = Sprites[numSprite].getWidth() / 2;
        float middley = Sprites[numSprite].getHeight() / 2;
		mCamera.save();
		mCamera.rotateX(rotatex);
		mCamera.rotateY(rotatey);
		mCamera.rotateZ(rotatez);
		mCamera.getMatrix(mMatrix);
		mCamera.restore();
		// The pre-translate acts before the camera rotation, so the rotation turns around the
		// sprite centre. The post steps act after it, scaling and then moving that centre to the
		// destination. Changing this order changes the pivot.
		mMatrix.preTranslate(-middlex, -middley);
		mMatrix.postScale(escalax, escalay);
		mMatrix.postTranslate(xDestino, yDestino);
	    engineCanvas.drawBitmap(Sprites[numSprite],mMatrix, FiltroSprite);
	}
	
	/**
	 * Stores the components too, so text helpers can restore them.
	 */
	public void setColor(int a, int r, int g, int b){
		rGlobal=r;
    	gGlobal=g;
    	bGlobal=b;
		alphaGlobal=a;
		MiColor.setARGB(a, r, g, b);
	}

    /**
     * Unpacks a packed ARGB int. For example, 0xFF102030 gives alpha 255, red 16, green 32 and
     * blue 48.
     */
    public void setColor(int rgb){
    	int a =(rgb >> 24) & 0xFF;
        int r =(rgb >> 16) & 0xFF;
        int g =(rgb >>  8) & 0xFF;
        int b =(rgb >>  0) & 0xFF;
        alphaGlobal=a;
        rGlobal=r;
        gGlobal=g;
        bGlobal=b;
        MiColor.setARGB(a, r, g, b);
    }

	/**
	 * Packs each pair of channels into RGB ints for LightingColorFilter. Each output channel is
	 * the channel times mul/255 plus add, clamped. A factor of 255 keeps a channel and 128 roughly
	 * halves it.
	 */
	public void setColorFilterMulAdd(int r1, int g1, int b1, int r2, int g2, int b2) {
		int mul =(r1*65536)+(g1*256)+(b1);
	    int add =(r2*65536)+(g2*256)+(b2);
		FiltroSprite.setColorFilter(new LightingColorFilter(mul, add));
	}
	/**
	 * Takes packed RGB values directly.
	 */
	public void setColorFilterMulAdd(int mul, int add) {
		FiltroSprite.setColorFilter(new LightingColorFilter(mul, add));
	}
	
	/**
	 * Affects sprite drawing only, because it sets FiltroSprite and not MiColor.
	 */
	public void setAlpha(int alpha) {
		FiltroSprite.setAlpha(alpha);	
	}
	
	public void resetColorFilterMulAdd() {
		FiltroSprite.setColorFilter(null);	
	}

    /**
     * Affects lines, rectangles and text, which are drawn with MiColor.
     */
    public void setAntialias(boolean enable){
    	MiColor.setAntiAlias(enable);
    }

	public void drawLinea(int x1, int y1, int x2, int y2){
		engineCanvas.drawLine(x1, y1, x2, y2, MiColor);
	}

	public void drawLineaTr(int x1, int y1, int x2, int y2){
		drawLinea(trValueX(x1), trValueY(y1),trValueX(x2), trValueY(y2));
	}

	
	  
	public void fillArea(int x1, int y1, int x2, int y2){
		engineCanvas.drawRect(x1, y1, x2, y2, MiColor);
	}

	public void fillAreaTr(int x1, int y1, int x2, int y2){
		fillArea(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
	}

	/**
	 * Centres a smaller logical area inside the virtual screen. Example at scale 1 with a 480x800
	 * virtual screen: defining 480x720 gives an X offset of 0 and a Y offset of trValue(40) = 40
	 * device pixels. surfaceChanged resets this.
	 */
	public void defineVirtualScreen(int newHorizontalPix, int newVerticalPix) {
		DesplazamientoTrValueX = trValue((AnchoVirtualScreen - newHorizontalPix) / 2);
 		DesplazamientoTrValueY = trValue((AltoVirtualScreen - newVerticalPix) / 2);
		AnchoVirtualScreenDefined = newHorizontalPix;
		AltoVirtualScreenDefined = newVerticalPix;
	}
	
	/**
	 * Paints the margins left by the centring offsets in the current MiColor: top and bottom
	 * bands, then left and right bands.
	 */
	public void clearLimits(){
		if (DesplazamientoTrValueY>0){
			fillArea(0, 0, AnchoDevice, DesplazamientoTrValueY);
			fillArea(0, AltoDevice-DesplazamientoTrValueY-1, AnchoDevice, AltoDevice);
		}
		if (DesplazamientoTrValueX>0){
			fillArea(0, 0, DesplazamientoTrValueX, AltoDevice);
			fillArea(AnchoDevice-DesplazamientoTrValueX-1, 0, AnchoDevice, AltoDevice);
		}
	}

	/**
	 * The size is in raw pixels. Callers pass trValue(...) when they want it scaled.
	 */
	public void setText(int newTextSize){
		MiColor.setTextSize(newTextSize);
		lastTextSize=newTextSize;
	}

	public void setTextScaleX(float value){
		MiColor.setTextScaleX(value);
	}

	//Solo los anclajes superiores cambian la alineacion; el resto la deja como estaba
	public void setTextAlign(int newAnchor){
		// The raw code is stored even when no alignment changes, so a later restore puts back
		// exactly what the caller set.
		anchorGlobal=newAnchor;
		switch (newAnchor){
			case POS_UP_LEFT:
				MiColor.setTextAlign(Paint.Align.LEFT);
				break;
			case POS_UP_CENTER:
				MiColor.setTextAlign(Paint.Align.CENTER);
				break;
			case POS_UP_RIGHT:
				MiColor.setTextAlign(Paint.Align.RIGHT);
				break;
		}
	}

	/**
	 * Measured with MiColor's current size and X scale.
	 */
	public int getTextWidth(String texto){
		return (int)MiColor.measureText(texto);
	}

	/**
	 * The y coordinate is the text baseline; the anchor only affects horizontal alignment.
	 */
	public void drawText(String texto, int posicionx, int posiciony){
		engineCanvas.drawText(texto, posicionx, posiciony, MiColor);
	}

	/**
	 * Saves the anchor and restores it after drawing, so a one-off alignment does not leak into
	 * later drawText calls.
	 */
	public void drawText(String texto, int posicionx, int posiciony, int newAnchor){
		int lastAnchor=anchorGlobal;
		setTextAlign(newAnchor);
		drawText(texto, posicionx, posiciony);
		setTextAlign(lastAnchor);
	}

	public void drawTextTr(String texto, int posicionx, int posiciony){
		drawText(texto, trValueX(posicionx), trValueY(posiciony));
	}

	/**
	 * Alignment is set before the translation and restored afterwards, as in drawText.
	 */
	public void drawTextTr(String texto, int posicionx, int posiciony, int newAnchor){
		int lastAnchor=anchorGlobal;
		setTextAlign(newAnchor);
		drawTextTr(texto, posicionx, posiciony);
		setTextAlign(lastAnchor);
	}

	/**
	 * The shadow is drawn first, shifted down and right by sombray, and the text goes on top in
	 * the restored colour. Reversing the order would hide the text.
	 */
	public void drawShadowedText(String texto, int posicionx, int posiciony, int sombray, int coloresombra){
		int lastA=alphaGlobal;
		int lastR=rGlobal;
		int lastG=gGlobal;
		int lastB=bGlobal;
		setColor(coloresombra);
		drawText(texto, posicionx+sombray, posiciony+sombray);
		setColor(lastA, lastR, lastG, lastB);
		drawText(texto, posicionx, posiciony);
	}

	public void drawShadowedText(String texto, int posicionx, int posiciony, int newAnchor, int sombray, int coloresombra){
		int lastAnchor=anchorGlobal;
		setTextAlign(newAnchor);
		drawShadowedText(texto, posicionx, posiciony, sombray, coloresombra);
		setTextAlign(lastAnchor);
	}

	/**
	 * The shadow distance is scaled with trValue, so it grows with the screen like the position
	 * does.
	 */
	public void drawShadowedTextTr(String texto, int posicionx, int posiciony, int sombray, int coloresombra){
		drawShadowedText(texto, trValueX(posicionx), trValueY(posiciony), trValue(sombray), coloresombra);
	}

	public void drawShadowedTextTr(String texto, int posicionx, int posiciony, int newAnchor, int sombray, int coloresombra){
		int lastAnchor=anchorGlobal;
		setTextAlign(newAnchor);
		drawShadowedTextTr(texto, posicionx, posiciony, sombray, coloresombra);
		setTextAlign(lastAnchor);
	}

	/**
	 * Stamps the text eight times in the outline colour around the point, along both axes and both
	 * diagonals. It then restores the colour and draws the text once in the centre.
	 */
	public void drawOutlinedText(String texto, int posicionx, int posiciony, int grosoribete, int colorribete){
		int lastA=alphaGlobal;
		int lastR=rGlobal;
		int lastG=gGlobal;
		int lastB=bGlobal;
		setColor(colorribete);
		drawText(texto, posicionx+grosoribete, posiciony);
		drawText(texto, posicionx-grosoribete, posiciony);
		drawText(texto, posicionx, posiciony+grosoribete);
		drawText(texto, posicionx, posiciony-grosoribete);
		drawText(texto, posicionx+grosoribete, posiciony+grosoribete);
		drawText(texto, posicionx-grosoribete, posiciony-grosoribete);
		drawText(texto, posicionx-grosoribete, posiciony+grosoribete);
		drawText(texto, posicionx+grosoribete, posiciony-grosoribete);

		setColor(lastA, lastR, lastG, lastB);
		drawText(texto, posicionx, posiciony);
	}

	public void drawOutlinedText(String texto, int posicionx, int posiciony, int newAnchor, int grosoribete, int colorribete){
		int lastAnchor=anchorGlobal;
		setTextAlign(newAnchor);
		drawOutlinedText(texto, posicionx, posiciony, grosoribete, colorribete);
		setTextAlign(lastAnchor);
	}

	public void drawOutlinedTextTr(String texto, int posicionx, int posiciony, int grosoribete, int colorribete){
		drawOutlinedText(texto, trValueX(posicionx), trValueY(posiciony), trValue(grosoribete), colorribete);
	}

	public void drawOutlinedTextTr(String texto, int posicionx, int posiciony, int newAnchor, int grosoribete, int colorribete){
		int lastAnchor=anchorGlobal;
		setTextAlign(newAnchor);
		drawOutlinedTextTr(texto, posicionx, posiciony, grosoribete, colorribete);
		setTextAlign(lastAnchor);
	}

	/**
	 * Stores the sample id. SoundPool loads asynchronously, and a play before loading finishes
	 * plays nothing.
	 */
	public boolean loadSound(int numero, int IDsound){
		try{
			Sound[numero] = sPool.load(getBaseContext(), IDsound, 1);
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only the resource id is kept. A bad id surfaces later in playMusic.
	 */
	public boolean loadMusic(int numero, int IDmusic){
		try{
			Music[numero] = IDmusic;
			return true;
		}catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same volume on both sides (0..1), priority 1, no loop, normal rate.
	 */
	public void playSound(int ID, float volumen){
		sPool.play(Sound[ID], volumen, volumen, 1, 0, 1f); 
	}
	
	/**
	 * Volume 0..10000 goes to MediaPlayer.setVolume as 0..1.
	 */
	public void playMusic(int ID, boolean repetir, int volumenmusica){
		// The player is released only while musicplaying is true. After stopMusic the old player
		// stays unreleased until onDestroy or the next playMusic.
		if (musicplaying){
			// The old player is stopped and released before being replaced.
			mPlayer.stop();
			mPlayer.release();
		}
		mPlayer= MediaPlayer.create(getBaseContext(),Music[ID]);
		// Example: 5000 gives an internal value of 127 and a player volume of 0.5.
		musicVolumenInterno=volumenmusica*255/10000;
		mPlayer.setVolume(volumenmusica/10000f, volumenmusica/10000f);
		mPlayer.setLooping(repetir);
		mPlayer.start();
		musicplaying=true;
	}
	
	/**
	 * Stops without releasing. The player object stays in mPlayer.
	 */
	public void stopMusic(){
		if (musicplaying){
		  mPlayer.stop();
	    }
		musicplaying=false;
	}
	
	public void stopSound(){
		
	}

	/**
	 * Clears the stored id only. The sample stays loaded in the pool until release in onDestroy.
	 */
	public void removeSound(int ID){
		Sound[ID]=0;
	}

	/**
	 * Clears the stored resource id. A player that is already playing is not affected.
	 */
	public void removeMusic(int ID){
		Music[ID]=0;
	}

	
	/**
	 * The drawing surface: it owns the game loop thread and forwards input to the game.
	 */
	class Panel extends SurfaceView implements SurfaceHolder.Callback{
		private GameLoop thread;   	

		/**
		 * Logo step: each call is one frame, held to 25 ms by a busy wait, so 100 frames take
		 * about 2.5 s. Slot 1 is loaded on the first frame and freed on frame 100, so the game
		 * cannot count on slot 1 from this phase.
		 */
		private void logoUranus(){
			if (ContadorLogoBenu==0){
				loadSprite(1, R.drawable.ficha1);
				LastTimeLogo=currentTime();
			}
			// The increment comes after the load check, so the load happens only on the very first
			// call.
			ContadorLogoBenu++;
			//Espera activa hasta completar 25 ms por fotograma
			while (currentTime()<LastTimeLogo+25){
			}
			LastTimeLogo=LastTimeLogo+25;
			setColor(255, 0, 0, 0);
			fillArea(0, 0, AnchoDevice, AltoDevice);
			drawSpriteTr(1, 240, 320, POS_CENTER);
			// A black overlay fades out at 4 alpha steps per frame: alpha 251 on frame 1 and 19 on
			// frame 59. On frame 60 neither branch draws.
			if (ContadorLogoBenu<60){
				setColor(255-ContadorLogoBenu*4, 0, 0, 0);
				fillAreaTr(16, 165, AnchoVirtualScreen-16, 475);
			}
			if (ContadorLogoBenu>60){
				setText(trValue(40));
				setColor(0xFFE0E0E0);
				drawShadowedTextTr("Loading...", 240, 570,POS_UP_CENTER, 5, 0x80888888);
				setText(trValue(25));
				drawShadowedTextTr("http://games.example/", 240, 610,POS_UP_CENTER, 5, 0x80888888);
			}
			// Sets state 0, so the next frame runs inicializar.
			if (ContadorLogoBenu==100){
				removeSprite(1);
				AppState=0;
			}
		}

		/**
		 * Sets state 1 before calling initGame, so initialisation runs exactly once.
		 */
		private void inicializar(){
			AppState=1;
			miJuego.initGame();
		}

		private void game(){
			miJuego.processGame();
		}

		/**
		 * Stores the holder in the outer field and builds both paints, which are opaque white and
		 * antialiased. onCreate constructs the panel before anything draws.
		 */
		public Panel(Context context) {
        	super(context);
        	getHolder().addCallback(this);
        	holder=getHolder();
        	setFocusable(true);
	    	setFocusableInTouchMode(true);
	    	MiColor=new Paint();
	    	MiColor.setAntiAlias(true);
	    	MiColor.setTextSize(10);
	    	MiColor.setARGB(255, 255, 255, 255);
	    	FiltroSprite=new Paint();
	    	FiltroSprite.setAntiAlias(true);	    	
	    	FiltroSprite.setARGB(255, 255, 255, 255);
	   	}
	   	
	   	
		/**
		 * One frame: lock, point both canvas fields at the locked canvas, dispatch on AppState,
		 * then post in finally. The canvas is posted even if a step throws.
		 */
		private void main() {
			  Canvas c = null;
	          try {
	                  c = holder.lockCanvas();
	                  engineDefaultCanvas=c;
	                  engineCanvas=c;
	                  // lockCanvas returns null when the surface is not ready, so the frame is
	                  // skipped.
	                  if (c != null) {
	                          switch (AppState){
								  // AppState -1 shows the logo, 0 initialises the game once and
								  // moves to 1, 1 runs the game.
								  case(-1):logoUranus(); break;
	                          	  case( 0):inicializar();break;
	                          	  case( 1):game();	     break;
	                          }
	                  }
	          } 
	          finally {
	                  if (c != null) {
	                      //Desbloqueo el canvas y pongo el contenido en el buffer
	                      try {
	                          holder.unlockCanvasAndPost(c);
	                      } catch (Exception e) {
	                          e.printStackTrace();
	                      }
	                  }
	          }
	    }	

	    /**
	     * Touch and trackball input go straight to the game object, which decides whether to
	     * consume them.
	     */
	    public boolean onTouchEvent(MotionEvent event) {   	
	    	return miJuego.onTouch(event);
	    }
	    
	    public boolean onTrackballEvent (MotionEvent event){
	    	return miJuego.onTrackball(event);
	    }
	    
	    
	    /**
	     * A new loop thread starts each time the surface is created, because surfaceDestroyed
	     * drops the old one.
	     */
	    public void surfaceCreated(SurfaceHolder holder) {
	    	thread = new GameLoop();
	    	thread.start();
	    }

	    /**
	     * Updates the device size and recomputes the virtual screen. The scale bucket chosen in
	     * onCreate is kept.
	     */
	    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	    	
	    	synchronized (holder) {
	    		AnchoDevice=width;
	    		AltoDevice=height;
	    		calculateScreenValues();
	    	}	
	    }

	    /**
	     * Ends the game, then interrupts the loop. safeStop does not wait for the thread to exit.
	     */
	    public void surfaceDestroyed(SurfaceHolder holder) {
		    miJuego.finishGame();
			boolean retry = true;
	        while (retry) {
	                try {
	                		thread.safeStop();
	                        retry = false;
	                } finally {
	                        thread = null;
	                }
	        }
	    }

		/**
		 * Runs frames back to back with a 5 ms sleep before each one. An interrupt ends the loop
		 * at the next sleep. If the interrupt arrives during a frame, the flag stays set and the
		 * next sleep throws at once.
		 */
		private class GameLoop extends Thread {
	    	public void run(){
	    		  while(true) {
	                  try {
	                          TimeUnit.MILLISECONDS.sleep(5);
	                          main();
	                        
	                  }catch(InterruptedException e) {
	              	         break;
	                  }
	              }
		    }    
	    	
			public void safeStop() {
		        interrupt();
		    }

	 		
	 	}
    }
}
