/*
 * Robolectric tests that walk the app the way a user does: launch from the manifest's launcher
 * intent, click or press back, then build the next screen from the intent the last one started.
 * The helpers chain these steps, so each test starts at the start screen and reaches the list,
 * reader or exit screen in turn. AsyncTasks run inline, and the exit-screen tests serve the
 * promoted apps from a local AppsServer.
 */
package com.sa.bhabhikaisepataye;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;
import appsserver.AppsServer;
import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	HttpServer server; // the promoted-apps stand-in; surefire's argLine proxies the app's host to port 8089

	@Before
	public void runTasksInOrder() {
		// Makes every AsyncTask run at once on the calling thread, so its result is in place
		// before the next assertion; one test replaces this with a queue.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		// Frees port 8089 so the next test can bind it again.
		if (server != null) server.stop(0);
	}

	static Activity launch() throws Exception { // from the manifest's launcher entry, as a phone does
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each started screen is seen
		// once; idling the main looper first lets work the old screen posted finish.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		shadowOf(Looper.getMainLooper()).idle();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void pressBack(Activity activity) {
		// Down then up, since Activity only calls onBackPressed when the back key is released
		// after being tracked.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static MainActivity openList() throws Exception {
		Activity start = launch();
		start.findViewById(R.id.btnstart).performClick();
		assertTrue(start.isFinishing());
		return next(start, MainActivity.class);
	}

	static SecondActivity openReader(int row) throws Exception {
		MainActivity list = openList();
		ListView titles = list.findViewById(R.id.lView);
		// Position and id are both row, so openReader(1) taps the second title.
		titles.performItemClick(titles.getChildAt(row), row, row);
		assertTrue(list.isFinishing());
		return next(list, SecondActivity.class);
	}

	static ListView openExitScreen() throws Exception {
		Activity start = launch();
		pressBack(start);
		assertTrue(start.isFinishing());
		return next(start, ExitActivity.class).findViewById(R.id.listview1);
	}

	@Test
	public void startScreenOpensList() throws Exception {
		Activity start = launch();
		System.out.println("Start screen: " + shadowOf(start.getWindow().getDecorView()).innerText());
		assertTrue(start instanceof StartActivity);
		openList();
	}

	@Test
	public void listShowsEveryTitleAndOpensTheTappedPage() throws Exception {
		MainActivity list = openList();
		ListView titles = list.findViewById(R.id.lView);
		assertEquals(UtilData.itemname.length, titles.getCount());
		assertEquals(UtilData.itemname[1], shadowOf(titles.getChildAt(1)).innerText());
		// Tapping row 1 stores 1 in UtilData.listview_pos and passes it to the next screen as the
		// "product" extra.
		titles.performItemClick(titles.getChildAt(1), 1, 1);
		assertEquals(1, UtilData.listview_pos);
		assertEquals(1, shadowOf(list).getNextStartedActivity().getIntExtra("product", -1));
	}

	@Test
	public void listBackButtonAndBackKeyReturnToStart() throws Exception {
		MainActivity list = openList();
		View back = list.findViewById(R.id.btnback);
		back.performClick();
		assertEquals(R.drawable.back1, shadowOf(back.getBackground()).getCreatedFromResId());
		// The back button and then the back key must each lead back to the start screen.
		next(list, StartActivity.class);
		list = openList();
		pressBack(list);
		next(list, StartActivity.class);
	}

	@Test
	public void moreAppsOpensTheStorePage() throws Exception {
		MainActivity list = openList();
		list.findViewById(R.id.btnmore).performClick();
		Intent store = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
	}

	@Test
	public void readerOpensAtTheTappedTitle() throws Exception {
		SecondActivity reader = openReader(1);
		ViewPager pager = reader.findViewById(R.id.viewPager);
		// Row 1 opens at pager index 1, shown as page "2" of "4", four being the number of asset
		// files.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2", text(reader, R.id.fPage));
		assertEquals("4", text(reader, R.id.lPage));
		// Read from the source tree relative to the working folder, and trimmed so only the text,
		// not edge whitespace, must match.
		String page = new String(Files.readAllBytes(Paths.get("src/main/assets", UtilData.files[1])), "UTF-8");
		assertTrue(shadowOf(pager).innerText().contains(page.trim()));
	}

	@Test
	public void arrowsStepPagesAndHideAtTheEnds() throws Exception {
		SecondActivity reader = openReader(1);
		View next = reader.findViewById(R.id.imgNext), back = reader.findViewById(R.id.imgBack);
		// From page 2: next to 3 and 4, where next hides; back to 3, then 2, then 1, where back
		// hides.
		next.performClick();
		assertEquals(View.VISIBLE, next.getVisibility());
		next.performClick();
		assertEquals("4", text(reader, R.id.fPage));
		assertEquals(View.INVISIBLE, next.getVisibility());
		back.performClick();
		assertEquals(View.VISIBLE, next.getVisibility());
		back.performClick();
		assertEquals(View.VISIBLE, back.getVisibility());
		back.performClick();
		assertEquals("1", text(reader, R.id.fPage));
		assertEquals(View.INVISIBLE, back.getVisibility());
	}

	@Test
	public void readerBackGoesToListAndShareToStart() throws Exception {
		SecondActivity reader = openReader(0);
		// Back button and back key both return to the list; share finishes the reader and opens
		// the start screen.
		reader.findViewById(R.id.btnback).performClick();
		next(reader, MainActivity.class);
		reader = openReader(0);
		pressBack(reader);
		next(reader, MainActivity.class);
		reader = openReader(0);
		reader.findViewById(R.id.btnshare).performClick();
		assertTrue(reader.isFinishing());
		next(reader, StartActivity.class);
	}

	@Test
	public void listAndReaderOpenWithTheAdsStandIn() throws Exception {
		// Both screens must inflate and stay open with the ad stubs, which load nothing.
		assertTrue(openList().findViewById(R.id.adView) instanceof AdView);
		assertFalse(openReader(0).isFinishing());
	}

	@Test
	public void getImageUriStoresTheBitmap() throws Exception {
		SecondActivity reader = openReader(0);
		// A "media" authority means the bitmap was stored through MediaStore.
		assertEquals("media", reader.getImageUri(reader, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)).getAuthority());
	}

	@Test
	public void exitScreenListsSixPromotedAppsAndItsButtonsWork() throws Exception {
		server = AppsServer.start(8089, Paths.get("stubs/server/appsserver/apps.json"));
		ListView apps = openExitScreen();
		ExitActivity exit = (ExitActivity) apps.getContext();
		// Six apps and the title "App 1" come from the apps.json fixture.
		assertEquals(6, apps.getCount());
		View row = apps.getAdapter().getView(0, null, apps);
		assertEquals("App 1", ((TextView) row.findViewById(R.id.title)).getText());
		for (int id : new int[] { R.id.thumbImage, R.id.rating }) {
			ImageView image = row.findViewById(id);
			// Polls at most 100 times, about five seconds, for each image to arrive.
			for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
				Thread.sleep(50); // real time for the download, the looper's for Picasso's batch delay
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			}
			assertNotNull(image.getDrawable());
		}
		apps.performItemClick(row, 0, 0);
		assertEquals("market://details?id=app1", shadowOf(exit).getNextStartedActivity().getDataString());
		row.findViewById(R.id.btninstall).performClick();
		assertEquals("market://details?id=app1", shadowOf(exit).getNextStartedActivity().getDataString());
		// The back key leaves the exit screen open; cancel returns to start, and exit finishes
		// with nothing started.
		pressBack(exit);
		assertFalse(exit.isFinishing());
		exit.findViewById(R.id.btncancel).performClick();
		assertTrue(exit.isFinishing());
		next(exit, StartActivity.class);
		exit = (ExitActivity) openExitScreen().getContext();
		exit.findViewById(R.id.btnexit).performClick();
		assertTrue(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());
	}

	@Test
	public void exitScreenStaysEmptyWhenTheServerRefusesOrIsDownOrTheConnectionDrops() throws Exception {
		Path refused = Files.createTempFile("apps", ".json");
		// A reply whose success is 0 must leave the list without an adapter, and so must a stopped
		// server.
		Files.write(refused, "[{\"success\":0,\"title\":\"Hidden\"}]".getBytes("UTF-8"));
		server = AppsServer.start(8089, refused);
		assertNull(openExitScreen().getAdapter());
		server.stop(0);
		assertNull(openExitScreen().getAdapter());
		java.util.List<Runnable> tasks = new java.util.ArrayList<>(); // the connection drops before the request
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		ListView apps = openExitScreen();
		// Tasks queue up instead of running, so the network can be removed before the held task is
		// run by hand and the looper drained.
		shadowOf((ConnectivityManager) apps.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tasks.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(apps.getAdapter());
	}
}
