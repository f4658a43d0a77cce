/*
 * Shows a full-screen, zoomable gallery of the application-wide galleryImages, starting at the
 * intent's "position" extra. PhotoPagerAdapter builds the pages, and on a tap it calls
 * setContentVisibility. That call stores the caption flag and sets the adapter again, so each page
 * is rebuilt reading the flag, and then returns to the given page. Every selected page is written
 * back into the intent's "position" extra, which later serves as the fallback page. Half a second
 * after setup, a custom action-22 touch event is sent to the current page's image so that page
 * hides its caption.
 */
package com.weltavia.hindinews.photodetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.view.TouchImageView;

import java.util.ArrayList;

public class ActivitySinglePhotoDetail extends BaseActivity
{
	ViewPager pager;
	ImageView crossIcon;
	PhotoPagerAdapter pagerAdapter;
	ArrayList<GalleryImages> galleryImages = new ArrayList<GalleryImages> ();
	/**
	 * Read by PhotoPagerAdapter in instantiateItem to decide whether each page shows its caption
	 * text.
	 */
	boolean contentVisible ;
	FrameLayout.LayoutParams layoutParams;
	private int startPosition;

	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		super.onConfigurationChanged (newConfig);
		switch (newConfig.orientation)
		{
			// Only a switch to landscape reapplies the cross-icon padding; other orientations
			// leave the padding as it is.
			case Configuration.ORIENTATION_LANDSCAPE:
				applyCrossIconPadding ();
				break;
		}
	}

	private void adjustPagerHeight ()
	{

		switch (getResources ().getConfiguration ().orientation)
		{
			case Configuration.ORIENTATION_LANDSCAPE:
				break;
			// In portrait the pager height is the stored screen height minus 50 px; for example,
			// 1920 gives 1870. In landscape the layout's own parameters are kept.
			case Configuration.ORIENTATION_PORTRAIT:
				int top = 50;
				layoutParams.height = WeltaViaApplication.getInstance ().screenHeight - top;
				pager.setLayoutParams (layoutParams);
				break;
		}
	}

	// Action 22 is a custom event that the adapter's touch listener handles as a page reset
	private void sendTouchCancel (TouchImageView touchImg)
	{
		MotionEvent event = MotionEvent.obtain (SystemClock.uptimeMillis (), SystemClock.uptimeMillis () + 100, 22, 0.0f, 0.0f, 0);
		touchImg.dispatchTouchEvent (event);
	}

	private void setupGallery (ArrayList<GalleryImages> galleryImages)
	{
		adjustPagerHeight ();
		pagerAdapter = new PhotoPagerAdapter (this, galleryImages);
		pager.setAdapter (pagerAdapter);
		// A limit equal to the item count keeps every page instantiated, so each page's view can
		// be found by its tag.
		pager.setOffscreenPageLimit (galleryImages.size ());
		pager.setCurrentItem (startPosition);
		applyCrossIconPadding ();
		adjustPagerHeight ();

		pager.addOnPageChangeListener (new ViewPager.OnPageChangeListener ()
		{

			@Override
			public void onPageScrollStateChanged (int state)
			{
			}

			@Override
			public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
			{
			}

			@Override
			public void onPageSelected (int position)
			{
				// Keeps the last selected page in the intent, where setContentVisibility reads it
				// back when it is given -1.
				getIntent ().putExtra ("position", position);
			}

		});

		scheduleZoomReset ();
	}

	private void applyCrossIconPadding ()
	{
		int orientation = getResources ().getConfiguration ().orientation;
		int screenFormat= WeltaViaApplication.getInstance ().deviceFormat;
		// Dividing the pixel dimension by density gives its dp value, used here as a pixel count;
		// for example, a 24dp dimension at density 2 is 48 px, which gives 24.
		int paddingRight = (int) (getResources ().getDimension (R.dimen.cross_button_lanscape_margin) / getResources ().getDisplayMetrics ().density);
		// Padding is applied only in landscape, with deviceFormat 0, and with a stored screen
		// height above 1281.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE && screenFormat==0 && WeltaViaApplication.getInstance ().screenHeight > 1281)
		{
			if (crossIcon != null)
			{
				crossIcon.setPadding (paddingRight, 0, paddingRight, paddingRight);
			}
		}
	}

	private void scheduleZoomReset ()
	{

		// After 500 ms the current page's view is looked up by its position tag. If it or its image
		// is not there yet, nothing is sent.
		handler.postDelayed (new Runnable ()
		{

			@Override
			public void run ()
			{
				// PhotoPagerAdapter tags each page view with its position as an Integer, and
				// findViewWithTag matches by equals, so the boxed current item finds it.
				View currentPage = pager.findViewWithTag (pager.getCurrentItem ());
				if (currentPage != null)
				{
					TouchImageView touchImg = currentPage.findViewById (R.id.zoomabeImagel);
					if (touchImg != null)
					{
						sendTouchCancel (touchImg);

					}
				}
			}
		}, 500);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android rejects feature
		// requests once content has been added.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView (R.layout.activity_single_zoomable_photo_detail);
		layoutParams = new FrameLayout.LayoutParams (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		trackScreen (AppUtils.createScreenData ("Photo Gallery Landscape", "", ""));
		startPosition = getIntent ().getIntExtra ("position", 0);
		pager = findViewById (R.id.pagerZoomableImage);
		crossIcon = findViewById (R.id.crossIcon);
		crossIcon.setVisibility (View.VISIBLE);
		galleryImages = WeltaViaApplication.getInstance ().galleryImages;
		// With a null list the pager gets no adapter; an empty list still goes through setup.
		if (galleryImages != null)
		{
			setupGallery (galleryImages);
		}
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy ();
	}

	// A position of -1 falls back to the last selected page
	public void setContentVisibility (boolean isVisible, int pos)
	{
		if(pos==-1)
		{
			pos=getIntent ().getIntExtra ("position", pos);
		}
		contentVisible=isVisible;
		// Setting the same adapter again makes the pager rebuild its pages, so each one reads the
		// new contentVisible; setCurrentItem then returns to the chosen page.
		pager.setAdapter (pagerAdapter);
		pager.setCurrentItem(pos);
	}
}
