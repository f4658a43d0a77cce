/*
 * Tests the side menu of the home host. openMenu builds the host, waits for the MenuAdapter and
 * taps the left header icon to show the menu. row scrolls a position into view and drains the
 * looper so its holder is bound. open taps a row and builds the activity from the intent the tap
 * started; getNextStartedActivity consumes that intent, so each call takes exactly one. The tests
 * address rows by fixed positions in the stub menu: 3 is a section, 5 favourites, 6 feedback, 7 to
 * 9 settings.
 */
package com.weltavia.hindinews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.ActivitySectionSubSectionList;
import com.weltavia.hindinews.activity.Feedback;
import com.weltavia.hindinews.adapter.MenuAdapter;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.MenuAndSettingModel;
import com.weltavia.hindinews.preference.PreferenceHelper;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppUtils;
import com.zee24ghanta.news.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Rule
    public final TestBackend backend = new TestBackend();
    /**
     * Both fields are set by openMenu, which every test calls first.
     */
    private HomeRecyclerHost home;
    private RecyclerView menu;

    /** Opens home, waits for its feed and taps the menu icon. */
    private void openMenu() {
        home = Robolectric.buildActivity(HomeRecyclerHost.class, new Intent(RuntimeEnvironment.getApplication(), HomeRecyclerHost.class)).setup().get();
        menu = home.findViewById(R.id.menuRecyclerView);
        TestBackend.waitFor(() -> menu.getAdapter() != null);
        home.findViewById(R.id.leftHeaderIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the viewport, so without the scroll and idle a far
        // position has no holder and itemView throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a menu row and builds the screen it starts. */
    private <T extends Activity> ActivityController<T> open(int position, Class<T> screen) {
        row(menu, position).performClick();
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
    }

    /** Checks the first card's title, taps it and returns the article intent's origin. */
    private static String tapFirstCard(HomeRecyclerHost screen, String title, String id) {
        View card = row(screen.recyclerView, 0);
        assertEquals(title, ((TextView) card.findViewById(R.id.news_title)).getText().toString());
        card.performClick();
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(AppConfig.getNewsUrl(id), article.getStringExtra("keyNewsDetailUrl"));
        // Returns the origin string so each caller can assert the value its own screen sets, such
        // as "Favourites " with its trailing space.
        return article.getStringExtra("refferOrigin");
    }

    @Test
    public void dragOnAHandleReordersTheSections() {
        openMenu();
        MenuAdapter adapter = (MenuAdapter) menu.getAdapter();
        // Adds a second type-2 row at index 4 so a drag has two rows to pass; menu items 2 to 4
        // then read Top Stories, India, Specials.
        adapter.menuItems.add(4, new MenuAndSettingModel(2, "Specials", "feeds/top.json", null));
        // Clicking row 1's button is what the test needs before row 2's drag handle is visible.
        row(menu, 1).findViewById(R.id.button).performClick();
        View top = row(menu, 2);
        View handle = top.findViewById(R.id.dragHandle);
        assertEquals(View.VISIBLE, handle.getVisibility());

        // The handle's offsets are relative to its row, so adding the row's top gives a point
        // inside the menu list, 5 px into the handle.
        float x = handle.getLeft() + 5, y = top.getTop() + handle.getTop() + 5;
        menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move hands the gesture to the ItemTouchHelper, the next one moves the row down past two.
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events go to y plus 2.5 row heights, far enough to carry Top Stories below
            // India and Specials, which gives the order checked next.
            menu.dispatchTouchEvent(MotionEvent.obtain(0, 10, action, x, y + top.getHeight() * 2.5f, 0));
        }
        String[] order = {"India", "Specials", "Top Stories"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], adapter.menuItems.get(i + 2).getTitle());
            assertEquals(order[i], ((TextView) row(menu, i + 2).findViewById(R.id.title)).getText().toString());
        }

        home.findViewById(R.id.leftHeaderIcon).performClick();
        // A second tap on the header icon hides the menu.
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void aRowOfAnUnmappedTypeShowsEmpty() {
        openMenu();
        MenuAdapter adapter = (MenuAdapter) menu.getAdapter();
        // Type 8 has no row layout of its own, so the appended row is laid out with zero height.
        adapter.menuItems.add(new MenuAndSettingModel(8, "Other", null, null));
        adapter.notifyDataSetChanged();
        assertEquals(0, row(menu, adapter.getItemCount() - 1).getHeight());
    }

    @Test
    public void favouritesListsTheBookmarkedStory() {
        openMenu();
        // Bookmarks the first home row, story 101, before favourites opens at menu position 5.
        AppUtils.logBookmarkAdded(home.rows.get(0).getCommonNewsModel());
        ActivityFav fav = open(5, ActivityFav.class).get();
        assertEquals("Favourites ", tapFirstCard(fav, "City opens its new river bridge", "101"));
    }

    @Test
    public void sectionRowOpensTheSectionFeed() {
        openMenu();
        ActivitySectionSubSectionList section = open(3, ActivitySectionSubSectionList.class).get();
        // The section screen loads feeds/india.json and shows two rows.
        TestBackend.waitFor(() -> section.rows.size() == 2);
        assertTrue(backend.requests.contains("feeds/india.json"));
        assertEquals("Section Listing", tapFirstCard(section, "Rail line to the hills reopens", "103"));
    }

    @Test
    public void feedbackIsMailedOnlyByAMailApp() {
        openMenu();
        ActivityController<Feedback> controller = open(6, Feedback.class);
        Feedback feedback = controller.get();
        TextView name = feedback.findViewById(R.id.nameEditText), subject = feedback.findViewById(R.id.subjectEditText);
        name.setText("Asha");
        subject.setText("Fonts");
        ((TextView) feedback.findViewById(R.id.messageEditText)).setText("Bigger please");
        View send = feedback.findViewById(R.id.submitButton);

        // No app answers, then only WhatsApp: nothing is sent.
        send.performClick();
        addApp("com.whatsapp");
        send.performClick();
        // Null shows that neither tap started an activity.
        assertNull(shadowOf(feedback).getNextStartedActivity());

        addApp("example.mail");
        send.performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        assertEquals("message/rfc822", mail.getType());
        assertEquals("inbox@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Fonts", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the message, four newlines, "Thanks, ", a newline and the name.
        assertEquals("Bigger please\n\n\n\nThanks, \nAsha", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Pausing and resuming clears the name and subject fields.
        controller.pause().resume();
        assertEquals("", name.getText().toString() + subject.getText());
    }

    private static void addApp(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        // Registers the package as answering an ACTION_SEND of type message/rfc822, the type the
        // mail intent carries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), info);
    }

    @Test
    public void togglesAndTextSizeWriteTheirPreferences() {
        // Stored as true first, so the toggle tap is seen turning it off.
        PreferenceHelper.putBoolean("allnotification", true, RuntimeEnvironment.getApplication());
        openMenu();
        row(menu, 7).findViewById(R.id.toggle).performClick();
        assertFalse(PreferenceHelper.getBoolean("allnotification", home));
        // Row 8's toggle writes breakingnotification, which reads true after the tap.
        row(menu, 8).findViewById(R.id.toggle).performClick();
        assertTrue(PreferenceHelper.getBoolean("breakingnotification", home));

        // Nothing stored shows medium; each choice stores its size.
        View sizes = row(menu, 9);
        assertTrue(((Checkable) sizes.findViewById(R.id.medium)).isChecked());
        sizes.findViewById(R.id.large).performClick();
        // Large stores 20 and small stores 14.
        assertEquals(20, PreferenceHelper.getInt("textSize", home));
        sizes.findViewById(R.id.small).performClick();
        assertEquals(14, PreferenceHelper.getInt("textSize", home));
    }
}
