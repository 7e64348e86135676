package com.torvatec.google.topModels;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.torvatec.google.topModels.mainconfig.Globals;
import com.torvatec.google.topModels.mainconfig.TopModelActivity;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Plays the player's part in the game run by Robolectric: the start's launcher and the tests use it. */
public class Game {
	public final ActivityController<TopModelActivity> controller;
	public final TopModelActivity activity;
	private int toasts;

	/** Globals' statics as a new process has them: a test plays many games in one process. */
	private static final Map<Field, Object> FRESH = new HashMap<>();

	static {
		// Only non-final statics are recorded, since reflection cannot set a static final field
		// back.
		for (Field f : Globals.class.getDeclaredFields())
			if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
				f.setAccessible(true);
				try {
					FRESH.put(f, f.get(null));
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			}
	}

	/** Each game starts as a new process would, from a copy of the fresh statics. */
	private static void freshGlobals() throws ReflectiveOperationException {
		for (Map.Entry<Field, Object> e : FRESH.entrySet()) {
			Object v = e.getValue();
			// Arrays, maps and lists are copied, so one game's writes never reach the recorded
			// values; elements themselves are shared.
			if (v != null && v.getClass().isArray()) {
				Object copy = Array.newInstance(v.getClass().getComponentType(), Array.getLength(v));
				System.arraycopy(v, 0, copy, 0, Array.getLength(v));
				v = copy;
			} else if (v instanceof Map) {
				// The field's declared type must accept a HashMap here, or a LinkedList below, or
				// set throws.
				v = new HashMap<>((Map<?, ?>) v);
			} else if (v instanceof List) {
				v = new LinkedList<>((List<?>) v);
			}
			e.getKey().set(null, v);
		}
	}

	public Game() {
		try {
			freshGlobals();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		controller = Robolectric.buildActivity(TopModelActivity.class).create().start().resume().visible();
		// Window focus is given as on a device where the activity is on screen.
		controller.windowFocusChanged(true);
		activity = controller.get();
		idle();
		// preload's showAD adds the banner layer from a thread of its own: wait in real time for it to land
		for (int i = 0; i < 3000 && field(TopModelActivity.class, "adLayout") == null; i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	/** A private field of the activity, read as the launcher shows it. */
	public Object field(Class<?> owner, String name) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * A returning player: a first game that has finished the tutorial and collected today's bonus
	 * is saved by the activity's own pause, then the game starts again and loads it.
	 */
	public static Game veteran() {
		return veteran(() -> {});
	}

	/** A returning player whose save also holds what {@code saved} sets. */
	public static Game veteran(Runnable saved) {
		Game first = new Game();
		Globals.finishedTutorial = true;
		// Every tutorial step is marked done with 1.
		for (String step : Globals.TutorialSteps.keySet()) Globals.TutorialSteps.put(step, 1);
		Globals.DailyBonusAvailable = false;
		saved.run();
		// The second game resets the statics to their fresh values, so the first game's state
		// reaches it only through the save.
		first.controller.pause().stop().destroy();
		return new Game();
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void waitSeconds(double seconds) {
		// The looper's clock moves forward; no real time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private RenderSurfaceView view() {
		return (RenderSurfaceView) field(org.anddev.andengine.ui.activity.BaseGameActivity.class, "mRenderSurfaceView");
	}

	/** Sends one touch in camera coordinates (320x480) to the render surface. */
	public void touch(int action, float x, float y) {
		View v = view();
		// Camera points are scaled to the view's pixels, e.g. on a 640x960 view (160,240) becomes
		// (320,480); before layout the size is 0 and the scale stays 1.
		float sx = v.getWidth() > 0 ? v.getWidth() / 320f : 1, sy = v.getHeight() > 0 ? v.getHeight() / 480f : 1;
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Ten moves, each a tenth of the way, between the down and the up.
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Taps the middle of a shape, wherever its parents place it. */
	public void tap(IShape shape) {
		float[] p = scenePosition((IEntity) shape);
		tap(p[0] + width(shape) / 2, p[1] + height(shape) / 2);
	}

	private static float middle(StreetShop shop) {
		// The shop's width times its scale, so a scaled shop is tapped at its true middle.
		return scenePosition(shop)[0] + shop.getWidth() * shop.getScaleX() / 2;
	}

	/** On the street: drags it until the shop is in view, taps the shop, then its GO. */
	public void enter(StreetShop shop) {
		// Drags until the shop's middle is within 60 of the screen's middle at 160; each drag
		// moves at most 280, e.g. a middle at 600 gives d = -440, clamped to -280, a drag from 300
		// to 20.
		for (float d = 160 - middle(shop); Math.abs(d) > 60; d = 160 - middle(shop)) {
			d = Math.max(-280, Math.min(280, d));
			drag(160 - d / 2, 120, 160 + d / 2, 120);
		}
		tap(middle(shop), 120);
		tap(shop.mGoButton);
	}

	public void back() {
		activity.onBackPressed();
		idle();
	}

	public void menu(String title) {
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Every item with the title is selected, not just the first.
			if (item.getTitle().toString().equals(title)) activity.onMenuItemSelected(0, item);
		}
		idle();
	}

	public void dialog(boolean yes) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The latest dialog is clicked even if it is no longer showing; with no dialog this throws
		// a NullPointerException.
		d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	public Scene scene() {
		return activity.getEngine().getScene();
	}

	/** The name of the activity's field that holds the current scene, e.g. "mHomeScene". */
	public String sceneName() {
		for (Field f : TopModelActivity.class.getDeclaredFields()) {
			try {
				f.setAccessible(true);
				Object o = f.get(activity);
				if (o == scene()) return f.getName();
				// A field in the MainScenes package counts when its getScene returns the current
				// scene; fields without getScene throw and are skipped.
				if (o != null && o.getClass().getPackage().getName().endsWith("MainScenes")
						&& o.getClass().getMethod("getScene").invoke(o) == scene()) return f.getName();
			} catch (ReflectiveOperationException e) {
				// not a scene holder
			}
		}
		// With no field holding it, the scene's own string stands for its name.
		return String.valueOf(scene());
	}

	public static float width(Object e) {
		return e instanceof IShape ? ((IShape) e).getWidth() : e instanceof Text ? ((Text) e).getWidth() : 0;
	}

	public static float height(Object e) {
		return e instanceof IShape ? ((IShape) e).getHeight() : e instanceof Text ? ((Text) e).getHeight() : 0;
	}

	/** Where the shape's top left corner shows on the screen. */
	public static float[] scenePosition(IEntity e) {
		return ((Entity) e).convertLocalToSceneCoordinates(0, 0);
	}

	/** The screen as text: the scene, its child scene, the visible entities and the touch areas. */
	public String show() {
		StringBuilder b = new StringBuilder();
		// A toast is shown only if a new one has appeared since the last show.
		if (ShadowToast.shownToastCount() > toasts) b.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		toasts = ShadowToast.shownToastCount();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d.isShowing()) b.append("dialog \"").append(shadowOf(d).getMessage()).append("\"\n");
		b.append("scene " + sceneName() + "\n");
		// Walks down the chain of child scenes, each dumped below its parent.
		for (Scene s = scene(); s != null; s = s.hasChildScene() ? s.getChildScene() : null) {
			if (s != scene()) b.append("child scene ").append(kind(s)).append('\n');
			dump(b, s, 1);
			for (Object a : s.getTouchAreas()) {
				float[] p = scenePosition((IEntity) a);
				b.append("  touch area ").append(kind(a)).append(String.format(" at %.0f,%.0f size %.0fx%.0f%n", p[0], p[1], width(a), height(a)));
			}
		}
		return b.toString();
	}

	private static String kind(Object o) {
		Class<?> c = o.getClass();
		while (c.isAnonymousClass()) c = c.getSuperclass();
		return c.getSimpleName();
	}

	private static void dump(StringBuilder b, Entity e, int depth) {
		for (IEntity i : e.getChildren()) {
			Entity c = (Entity) i;
			// An invisible entity is skipped together with everything under it.
			if (!c.isVisible()) continue;
			b.append("  ".repeat(depth)).append(kind(c)).append(String.format(" %.0f,%.0f", c.getX(), c.getY()));
			if (width(c) > 0) b.append(String.format(" %.0fx%.0f", width(c), height(c)));
			if (c instanceof Sprite) b.append(" ").append(((Sprite) c).getTextureRegion());
			if (c instanceof Text) b.append(" \"").append(((Text) c).getText()).append('"');
			b.append('\n');
			dump(b, c, depth + 1);
		}
	}
}
