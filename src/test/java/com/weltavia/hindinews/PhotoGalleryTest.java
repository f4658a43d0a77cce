/*
 * Tests the photo gallery list and the single-photo pager. page finds a pager child by caption, or
 * the ad page when the caption is null. touch builds multi-pointer MotionEvents from x,y pairs.
 * showPhotos loads gallery 301 from the stub file into the application's galleryImages and opens
 * the single-photo screen at position 2. tap and caption work on the BOATS page, so that page must
 * stay attached. The timing checks rest on the reset that runs 500 ms after the pager starts.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.newsdetailmodel.NewsDetailModel;
import com.weltavia.hindinews.photodetail.ActivityMultiplePhotoDetail;
import com.weltavia.hindinews.photodetail.ActivitySinglePhotoDetail;
import com.weltavia.hindinews.view.TouchImageView;
import com.zee24ghanta.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryTest {

    private static final String BOATS = "Boats wait on the bank";
    @Rule
    public final TestBackend backend = new TestBackend();

    /** The pager's page with this caption; the ad page for null. */
    private static View page(ViewPager pager, String caption) {
        // Only attached children are searched; ViewPager keeps just the pages beside the current
        // one attached, so the page sought must be near it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.imageContent);
            // A null caption matches a page with no imageContent view, which is the ad page;
            // otherwise the caption text must be equal.
            if (caption == null ? text == null : text != null && caption.equals(text.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + caption);
    }

    @Test
    public void galleryRowOpensTheGalleryAndATapOpensThatPhoto() {
        HomeRecyclerHost home = Robolectric.buildActivity(HomeRecyclerHost.class).setup().get();
        TestBackend.waitFor(() -> !home.rows.isEmpty());
        int row = 0;
        while (home.rows.get(row).getViewType() != 5) {
            row++;
        }
        home.recyclerView.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View cards = home.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.card_container);
        ((ViewGroup) cards).getChildAt(0).performClick();
        ActivityMultiplePhotoDetail gallery = Robolectric.buildActivity(ActivityMultiplePhotoDetail.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The list is the first child of the root view of the screen's first fragment; it fills
        // once the gallery has loaded, hence the wait.
        ViewGroup list = (ViewGroup) ((ViewGroup) gallery.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        TestBackend.waitFor(() -> list.getChildCount() > 0);
        assertTrue(backend.requests.contains("news/301.json"));
        ViewGroup content = gallery.findViewById(android.R.id.content);
        // The spinner is taken to be the content view's last child, and it must be hidden once
        // loading is done.
        View spinner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(spinner instanceof ProgressBar && spinner.getVisibility() == View.GONE);

        // The ad slot is not listed; the second row is image 2.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        ViewPager pager = Robolectric.buildActivity(ActivitySinglePhotoDetail.class, shadowOf(gallery).getNextStartedActivity()).setup().get().findViewById(R.id.pagerZoomableImage);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, caption(pager));

        // Each gallery page shown is tracked.
        gallery.pager.setCurrentItem(1);
        String logs = ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        assertTrue(logs.contains("screen Photo Gallery Detail:301") && logs.contains("screen Photo Gallery Detail:302"));
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/backend", path)));
    }

    /** The single-photo screen over gallery 301 (image, ad, image) at its last image. */
    private static ViewPager showPhotos() throws Exception {
        WeltaViaApplication.getInstance().galleryImages = new Gson().fromJson(read("news/301.json"), NewsDetailModel.class).getGalleryImages();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySinglePhotoDetail.class).putExtra("position", 2);
        return Robolectric.buildActivity(ActivitySinglePhotoDetail.class, intent).setup().get().findViewById(R.id.pagerZoomableImage);
    }

    private static MotionEvent touch(int action, float... xy) {
        // One pointer per x,y pair, with ids 0 to n-1; an odd trailing value is ignored.
        PointerProperties[] ids = new PointerProperties[xy.length / 2];
        PointerCoords[] at = new PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new PointerProperties();
            ids[i].id = i;
            at[i] = new PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Pointer count and arrays, then zero meta and button state, precision 1, and zero device,
        // edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Taps image 2 and returns its caption's visibility afterwards. */
    private static int tap(ViewPager pager) {
        // Only an ACTION_UP is sent, with no DOWN before it.
        page(pager, BOATS).findViewById(R.id.zoomabeImagel).dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 300, 300));
        shadowOf(Looper.getMainLooper()).idle();
        return caption(pager);
    }

    private static int caption(ViewPager pager) {
        return page(pager, BOATS).findViewById(R.id.imageContent).getVisibility();
    }

    @Test
    public void tapTogglesTheCaptionUnlessZoomedAndTheResetHidesIt() throws Exception {
        ViewPager pager = showPhotos();
        // The caption starts hidden, so taps go visible, hidden, visible.
        assertEquals(View.VISIBLE, tap(pager));
        assertEquals(View.GONE, tap(pager));
        assertEquals(View.VISIBLE, tap(pager));

        // The action-22 reset, 500 ms after start, hides the caption and stays on the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, caption(pager));
        assertEquals(2, pager.getCurrentItem());

        // A pinch zooms the image; a tap while zoomed leaves the caption alone.
        TouchImageView image = page(pager, BOATS).findViewById(R.id.zoomabeImagel);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 300));
        // The pointer index 1, shifted into the index bits, marks this as the second finger going
        // down.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 300, 400, 400));
        // Four moves push the fingers 50 px further apart each time, up to 200 px, and the growing
        // spread zooms in.
        for (int d = 50; d <= 200; d += 50) {
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300 - d, 300 - d, 400 + d, 400 + d));
        }
        assertTrue(image.isZoomed());
        assertEquals(View.GONE, tap(pager));
    }

    @Test
    public void theResetKeepsAPageChosenBeforeIt() throws Exception {
        ViewPager pager = showPhotos();
        // false jumps straight to page 0 without smooth scrolling; the reset that runs later must
        // not move the pager back to 2.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, pager.getCurrentItem());
    }

    /** The ad page's banner slot, after the main looper has run, with this config. */
    private static ViewGroup adSlot(String config) throws Exception {
        WeltaViaApplication.getInstance().loadConfig(false, config);
        ViewGroup slot = page(showPhotos(), null).findViewById(R.id.publisherLinearLayout);
        // Runs the main-looper work queued while the ad page was set up.
        shadowOf(Looper.getMainLooper()).idle();
        return slot;
    }

    @Test
    public void adPageHoldsTheBannerOrNothingWithoutAdCode() throws Exception {
        ViewGroup slot = adSlot(read("config.json"));
        assertTrue(slot.getChildCount() == 1 && slot.getChildAt(0) instanceof AdManagerAdView);
        // An empty photoDetail300x250 code leaves the slot with no children.
        assertEquals(0, adSlot("{\"adConfig\":{\"photoDetail300x250\":\"\"}}").getChildCount());
    }
}
