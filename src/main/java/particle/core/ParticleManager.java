/*
 * Drives a particle animation from static state: initialize reads size, speed and texture-index
 * preferences, sets GL depth and blend state, uploads the chosen drawable and builds particleCount
 * particles, and animate then advances them once per frame while moving the values under
 * scene.d().a around a circle. Both methods pick their branch from effectMode, which initialize
 * sets to 0, selecting createParticles and updateFalling. All fields are static and shared between
 * the two calls, so initialize must run before animate, which reads particles[0]; the lifetime,
 * scaleDecay and startScale set in initialize govern every later step.
 */
package particle.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

import min3d.ac;

public final class ParticleManager {

	/**
	 * Holds particleCount entries once initialize has run; animate indexes every slot without
	 * checking each one for null.
	 */
	private static min3d.k[] particles;
	/**
	 * Set to 50 in initialize; it must stay at or below 255, the length of dirX, dirY and dirZ,
	 * which case 3 indexes by particle.
	 */
	private static int particleCount;
	/**
	 * Per-frame divisor in the update steps: a larger value gives smaller moves, e.g. 200 moves a
	 * particle one 200th of d() per frame.
	 */
	private static int lifetime;
	private static float startScale;
	/**
	 * Multiplier on a() for the per-frame reduction of each D() component.
	 */
	private static float scaleDecay;
	private static int effectMode;
	private static int speedSetting;
	private static int sizeSetting;
	private static int textureIndex;
	private static int currentMode;
	private static float randomScale;
	/**
	 * Degrees, advanced by rotationStep on each animate call and reset only by resetAngle; it
	 * grows without wrapping, and cos and sin repeat every 360.
	 */
	private static float rotationAngle;
	private static min3d.j particleMesh;
	private static long frameStart;
	/**
	 * Parallel to textureNames: entry i here and entry i there name the same drawable, 63 of each,
	 * so both lists must keep the same order.
	 */
	private static int[] textureIds = {
		    R.drawable.p_default,
		    R.drawable.p_clover,
			R.drawable.p_ak,
			R.drawable.p_allseeingeye,
			R.drawable.p_android,
			R.drawable.p_baseball,
			R.drawable.p_basketball,
			R.drawable.p_boxing,
			R.drawable.p_bullet,
			R.drawable.p_burst,
			R.drawable.p_buttercup,
			R.drawable.p_cards,
			R.drawable.p_circleofcircles,
			R.drawable.p_dice,
			R.drawable.p_dna,
			R.drawable.p_dollar,
			R.drawable.p_dragon,
			R.drawable.p_droid,
			R.drawable.p_droidbee,
			R.drawable.p_easter,
			R.drawable.p_euro,
			R.drawable.p_female,
			R.drawable.p_flash,
			R.drawable.p_flyer,
			R.drawable.p_football,
			R.drawable.p_gear,
			R.drawable.p_halloween,
			R.drawable.p_hand,
			R.drawable.p_heart,
			R.drawable.p_brokenheart,
			R.drawable.p_hurricane,
			R.drawable.p_leaf,
			R.drawable.p_lotus,
			R.drawable.p_mig,
			R.drawable.p_male,
			R.drawable.p_mushroom,
			R.drawable.p_ninja,
			R.drawable.p_oldschool,
			R.drawable.p_pawn,
			R.drawable.p_peace,
			R.drawable.p_pill,
			R.drawable.p_pirate,
			R.drawable.p_puzzle,
			R.drawable.p_radioactive,
			R.drawable.p_root,
			R.drawable.p_skateboard,
			R.drawable.p_skull,
			R.drawable.p_smiley,
			R.drawable.p_snowflake,
			R.drawable.p_soccerball,
			R.drawable.p_spiral,
			R.drawable.p_star,
			R.drawable.p_sun,
			R.drawable.p_sword,
			R.drawable.p_thanksgiving,
			R.drawable.p_theatre,
			R.drawable.p_tribalring,
			R.drawable.p_triforce,
			R.drawable.p_tux,
			R.drawable.p_unite,
			R.drawable.p_xmas,
			R.drawable.p_yen,
			R.drawable.p_yinyang};
	private static String[] textureNames = {
		"p_default",
		"p_clover",
		"p_ak",
		"p_allseeingeye",
		"p_android",
		"p_baseball",
		"p_basketball",
		"p_boxing",
		"p_bullet",
		"p_burst",
		"p_buttercup",
		"p_cards",
		"p_circleofcircles",
		"p_dice",
		"p_dna",
		"p_dollar",
		"p_dragon",
		"p_droid",
		"p_droidbee",
		"p_easter",
		"p_euro",
		"p_female",
		"p_flash",
		"p_flyer",
		"p_football",
		"p_gear",
		"p_halloween",
		"p_hand",
		"p_heart",
		"p_brokenheart",
		"p_hurricane",
		"p_leaf",
		"p_lotus",
		"p_mig",
		"p_male",
		"p_mushroom",
		"p_ninja",
		"p_oldschool",
		"p_pawn",
		"p_peace",
		"p_pill",
		"p_pirate",
		"p_puzzle",
		"p_radioactive",
		"p_root",
		"p_skateboard",
		"p_skull",
		"p_smiley",
		"p_snowflake",
		"p_soccerball",
		"p_spiral",
		"p_star",
		"p_sun",
		"p_sword",
		"p_thanksgiving",
		"p_theatre",
		"p_tribalring",
		"p_triforce",
		"p_tux",
		"p_unite",
		"p_xmas",
		"p_yen",
		"p_yinyang"};
	
	/**
	 * After this, the next animate call sets the a value of scene.d().a to 3 and its c value to 0.
	 */
	public static void resetAngle() {
		rotationAngle = 0f;
	}
				
	public static void initialize(GL10 gl, min3d.b renderer, Context context) {
		
		SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		
		// Fixed count used by every particle loop here and in animate.
		particleCount = 50;
		
		// All three preference reads go through Integer.parseInt, which throws
		// NumberFormatException if a stored value is not a whole number.
		sizeSetting = Integer.parseInt(prefs.getString("x5013", "1"));
		// Size choice to base D() value: 0 gives 1, 1 gives 1.5, 2 gives 2, 3 gives 2.5, and
		// anything else gives 1.5, the same as the default "1".
		switch (sizeSetting) {
			case 0:
				startScale = 1f; break;
			case 1:
				startScale = 1.5f; break;
			case 2:
				startScale = 2f; break;
			case 3:
				startScale = 2.5f; break;
			default:
				startScale = 1.5f; break;
		}
		
		effectMode = 0; // particle effect type
		speedSetting = Integer.parseInt(prefs.getString("x7762", "2"));
		// Speed choice sets both the frame divisor and the decay factor, pairing a smaller
		// lifetime with a larger scaleDecay; e.g. 4 gives lifetime 10 and scaleDecay 2, and
		// unknown values fall back to the default 2.
		switch (speedSetting) {
			case 0:
				lifetime = 200; scaleDecay = 0.75f; break;
			case 1:
				lifetime = 125; scaleDecay = 1f; break;
			case 2:
				lifetime = 65; scaleDecay = 1.25f; break;
			case 3:
				lifetime = 30; scaleDecay = 1.5f; break;
			case 4:
				lifetime = 10; scaleDecay = 2f; break;
			default:
				lifetime = 65; scaleDecay = 1.25f; break;
		}
		// There is no range check, so the value must be 0 to 62 to index both texture arrays.
		textureIndex = Integer.parseInt(prefs.getString("x0643", "0"));

		// Depth testing is enabled, but GL_ALWAYS lets every fragment pass; GL_ONE, GL_ONE
		// blending adds each particle's colour to what is already drawn, so overlaps brighten.
		gl.glEnable(GL10.GL_DEPTH_TEST);
	    gl.glDepthFunc(GL10.GL_ALWAYS);
	    gl.glEnable(GL10.GL_BLEND);
	    gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
	    
	    // The bitmap goes to ac.a().a with the texture name and is then recycled, so nothing after
	    // that call may read its pixels.
	    Bitmap bitmap = min3d.h.a(textureIds[textureIndex]);
	    ac.a().a(bitmap, textureNames[textureIndex], gl);
	    min3d.r texture = new min3d.r(textureNames[textureIndex]);
	    bitmap.recycle();
	    
	    currentMode = effectMode;
	    switch (currentMode) {
	    	case 0: createParticles(texture, renderer); break;
	    	// Case 1 builds particles as createParticles does but without the staggered reduction,
	    	// so every particle starts at startScale.
	    	case 1:
	    		particles = new min3d.k[particleCount];
			    for (int i=0; i<particleCount; i++) {
			    	min3d.k p = new min3d.k();
			    	p.p();
			    	p.C().b = 90;
	
			    	p.B().a = p.d() / 1000;
			    	p.B().b = p.e() / 1000;
			    	p.B().c = p.f() / 1000;
	
			    	p.D().a = startScale; 	// Scale X
			    	p.D().b = startScale; 	// Scale Y
			    	p.D().c = startScale; 	// Scale Z
			    	
			    	p.k().a(texture);
			    	particles[i] = p;
			    	renderer.a(particles[i]);
			    }
	    		break;
	    	case 2:
	    		particles = new min3d.k[particleCount];
			    for (int i=0; i<particleCount; i++) {
			    	min3d.k p = new min3d.k();
			    	p.p();
			    	p.C().b = 90;
	
			    	p.B().a = p.a(-1, 1);
			    	p.B().b = p.e() + p.a(3,12);
			    	p.B().c = p.a(-1, 1);
	
			    	p.D().a = startScale; 	// Scale X
			    	p.D().b = startScale; 	// Scale Y
			    	p.D().c = startScale; 	// Scale Z
			    	
			    	p.k().a(texture);
			    	particles[i] = p;
			    	renderer.a(particles[i]);
			    	
			    	// This is the same stagger as in createParticles: each new particle reduces
			    	// the D() values of all earlier ones once.
			    	for (int j=0; j<i;j++) {
			    		particles[j].D().a -= (particles[j].a()) * scaleDecay;
			    		particles[j].D().b -= (particles[j].a()) * scaleDecay;
			    		particles[j].D().c -= (particles[j].a()) * scaleDecay;
			    	}
			    }
				break;
	    	case 3: // Slide
				particles = new min3d.k[particleCount];
			    for (int i=0; i<particleCount; i++) {
			    	min3d.k p = new min3d.k();
			    	// D() values become startScale times the result of p.a(0.75f, 0.99f), e.g. 1.5
			    	// × 0.8 = 1.2; randomScale keeps only the last result.
			    	randomScale = p.a(0.75f, 0.99f);
	
			    	p.p();
			    	p.C().b = 90;
	
			    	p.B().a = p.d() / 1000;
			    	p.B().b = p.e() / 1000;
			    	p.B().c = p.f() / 1000;
	
			    	p.D().a = startScale * randomScale; 	// Scale X
			    	p.D().b = startScale * randomScale; 	// Scale Y
			    	p.D().c = startScale * randomScale; 	// Scale Z
			    	
			    	p.k().a(texture);
			    	particles[i] = p;
			    	renderer.a(particles[i]);
			    }
	    		break;
	    	default: createParticles(texture, renderer); break;
	    }
	    particleMesh = texture.f.get(0);

	    renderer.h();
	}
	
	/**
	 * At 1 degree per call and at least 20 ms per frame, one full circle takes at least 7.2
	 * seconds.
	 */
	private static float rotationStep = 1f;
	private static float cameraDistance = 3.0f;

	/**
	 * Counts qualifying particle checks in case 1; because it is static, the count carries over
	 * from one animate call to the next.
	 */
	private static int resetCounter = 0;

	/**
	 * Per-particle direction signs for case 3: 0 means not yet set, and after that each entry
	 * holds 1 or -1.
	 */
	private static int[] dirX = new int[255];
	private static int[] dirY = new int[255];
	private static int[] dirZ = new int[255];

	/**
	 * Advances one frame: sets the circle point, updates particles for the current mode, advances
	 * the angle, then spins until 20 ms have passed since entry.
	 */
	public static void animate(min3d.b scene) {
		
		// Start time for the busy-wait at the end, which holds the calling thread so that at most
		// 50 frames a second pass through here.
		frameStart = System.nanoTime();
		
		// Camera orbits around the scene
		float radians = (float) Math.PI/180f * rotationAngle;
		// Worked example: rotationAngle 90 gives π/2 radians, so the a value is about 0 and the c
		// value is 3.
		scene.d().a.a = cameraDistance*(float)Math.cos(radians);
		scene.d().a.c = cameraDistance*(float)Math.sin(radians);

		currentMode = effectMode;
		switch (currentMode) {
			case 0:
				updateFalling(); break;
			case 1:
			    // Case 1 moves each particle a tenth of d(), e() and f() per frame, whatever the
			    // lifetime.
			    if (particles[0] != null) {
				    for (int i = 0; i<particleCount; i++) {
				    	particles[i].B().a += particles[i].d() / 10;
				    	particles[i].B().b += particles[i].e() / 10;
				    	particles[i].B().c += particles[i].f() / 10;
	
				    	particles[i].D().a -= (particles[i].a()) * scaleDecay;
				    	particles[i].D().b -= (particles[i].a()) * scaleDecay;
				    	particles[i].D().c -= (particles[i].a()) * scaleDecay;
	
				    	particles[i].C().c += particles[i].b();
				    	particles[i].C().b -= 1f;
	
				    	// reset all particles once enough have moved outside the bounds on every axis
				    	if (
				    		(particles[i].B().a <= -5 || particles[i].B().a >= 5) &&
				    		(particles[i].B().b <= -5 || particles[i].B().b >= 5) &&
				    		(particles[i].B().c <= -5 || particles[i].B().c >= 5)
				    		&& ++resetCounter >= particleCount)
				    	{
				    		// Because && short-circuits, ++resetCounter runs only when all three
				    		// bound tests pass; it counts checks, not distinct particles, so one
				    		// particle that stays out for 50 frames also reaches the limit.
				    		resetCounter = 0;
				    		
				    		// The reset returns every particle, not only the one tested, to B()
				    		// zero and startScale.
				    		for(int j = 0; j<particleCount; j++) {
				    			particles[j].B().a = 0;
				    			particles[j].B().b = 0;
				    			particles[j].B().c = 0;
						    	particles[j].D().a = startScale; 	// Scale X
						    	particles[j].D().b = startScale; 	// Scale Y
						    	particles[j].D().c = startScale; 	// Scale Z
				    		}
				    	}
				    }
			    }
				break;
			case 2:
				// A new min3d.k is built each frame only to call its a(-1, 1) for the reset
				// values.
				min3d.k particle = new min3d.k();
			    if (particles[0] != null) {
				    for (int i = 0; i<particleCount; i++) {
				    	// lifetime*1.5 is a double, so the step is computed in double and narrowed
				    	// back to float by +=; e.g. lifetime 65 divides d() by 97.5.
				    	particles[i].B().a += particles[i].d() / (lifetime*1.5);
				    	// The second-component step is constant: lifetime 65 gives -0.05 per
				    	// frame, so a particle starting at 2 takes 40 frames to reach 0.
				    	particles[i].B().b += -3.25f/lifetime;
				    	particles[i].B().c += particles[i].f() / (lifetime*1.5);
	
				    	particles[i].D().a -= (particles[i].a()) * scaleDecay;
				    	particles[i].D().b -= (particles[i].a()) * scaleDecay;
				    	particles[i].D().c -= (particles[i].a()) * scaleDecay;
	
				    	particles[i].C().c += particles[i].b();
				    	particles[i].C().b -= 1f;
	
				    	// Reset particles too small to see
				    	if (particles[i].D().a <= 0) {
			    			// Only the first D() component is tested, but the other two are reset
			    			// along with it.
			    			particles[i].B().a = particle.a(-1, 1);
			    			// Here the restart point on the second component is 2, whereas the
			    			// other modes restart at 0.
			    			particles[i].B().b = 2;
			    			particles[i].B().c = particle.a(-1, 1);
					    	particles[i].D().a = startScale; 	// Scale X
					    	particles[i].D().b = startScale; 	// Scale Y
					    	particles[i].D().c = startScale; 	// Scale Z
				    	}
				    }
			    }
				break;
			case 3: // Slide Back and Forth
			    if (particles[0] != null) {
				    for (int i = 0; i<particleCount; i++) {
				    	// initialize directional values if they haven't been already
				    	if (dirX[i] == 0) { dirX[i] = 1; dirY[i] = 1; dirZ[i] = 1; }

				    	// Case 3 leaves D() unchanged and moves each component back and forth,
				    	// reversing its sign when it passes 3 or -3.
				    	particles[i].B().a += (particles[i].d() / lifetime) * dirX[i];
				    	particles[i].B().b += (particles[i].e() / lifetime) * dirY[i];
				    	particles[i].B().c += (particles[i].f() / lifetime) * dirZ[i];
	
				    	particles[i].C().c += particles[i].b();
				    	particles[i].C().b -= 1f;
				    	
				    	if (particles[i].B().a > 3 || particles[i].B().a < -3)
				    		dirX[i] = dirX[i] * -1;
				    	if (particles[i].B().b > 3 || particles[i].B().b < -3)
				    		dirY[i] = dirY[i] * -1;
				    	if (particles[i].B().c > 3 || particles[i].B().c < -3)
				    		dirZ[i] = dirZ[i] * -1;
				    }
			    }
				break;
			default:
				updateFalling(); break;
		}
		
		rotationAngle += rotationStep;

		// Busy-wait so that each frame takes at least 20 ms
		while(System.nanoTime() < frameStart + 20000000);
	}
	
	/**
	 * Each new particle reduces every earlier one once by a()*scaleDecay, so with 50 particles
	 * index 0 is reduced 49 times and index 49 not at all.
	 */
	private static void createParticles(min3d.r texture, min3d.b scene) {
		particles = new min3d.k[particleCount];
	    for (int i=0; i<particleCount; i++) {
	    	min3d.k p = new min3d.k();
	    	p.p();
	    	p.C().b = 90;
	
	    	p.B().a = p.d() / 1000;
	    	p.B().b = p.e() / 1000;
	    	p.B().c = p.f() / 1000;
	
	    	p.D().a = startScale; 	// Scale X
	    	p.D().b = startScale; 	// Scale Y
	    	p.D().c = startScale; 	// Scale Z
	    	
	    	p.k().a(texture);
	    	particles[i] = p;
	    	// Each particle goes to scene.a as soon as it is built, before later iterations change
	    	// its D() values.
	    	scene.a(particles[i]);
	    	
	    	for (int j=0; j<i;j++) {
	    		particles[j].D().a -= (particles[j].a()) * scaleDecay;
	    		particles[j].D().b -= (particles[j].a()) * scaleDecay;
	    		particles[j].D().c -= (particles[j].a()) * scaleDecay;
	    	}
	    }
	}
	
	/**
	 * Default per-frame step: moves each particle by d(), e() and f() divided by lifetime and
	 * shrinks D() by a()*scaleDecay.
	 */
	private static void updateFalling() {
		// The guard reads particles[0], so the array itself must already exist from initialize.
		if (particles[0] != null) {
		    for (int i = 0; i<particleCount; i++) {
		    	particles[i].B().a += particles[i].d() / lifetime;
		    	particles[i].B().b += particles[i].e() / lifetime;
		    	particles[i].B().c += particles[i].f() / lifetime;

		    	particles[i].D().a -= (particles[i].a()) * scaleDecay;
		    	particles[i].D().b -= (particles[i].a()) * scaleDecay;
		    	particles[i].D().c -= (particles[i].a()) * scaleDecay;

		    	particles[i].C().c += particles[i].b();
		    	particles[i].C().b -= 1f;

		    	// Only the first D() component decides the reset; the particle then restarts at
		    	// B() zero with all three D() values back at startScale.
		    	if (particles[i].D().a <= 0) {
			    	particles[i].B().a = 0;
			    	particles[i].B().b = 0;
			    	particles[i].B().c = 0;
			    	particles[i].D().a = startScale; 	// Scale X
			    	particles[i].D().b = startScale; 	// Scale Y
			    	particles[i].D().c = startScale; 	// Scale Z
		    	}
		    }
		}
	}
}
