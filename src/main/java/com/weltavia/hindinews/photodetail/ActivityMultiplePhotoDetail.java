/*
 * Shows photo news items one per swipeable page, reading the list from the application-wide
 * photoNewsList and building one fragment per item through PhotoFragmentPagerAdapter. onCreate
 * first stores the referral extras from the launching intent, then builds the pager, so the
 * adapter is created with those values already set. The pager is built only when the list has
 * items. Each selected page reports a screen view with that item's id and section. A fade page
 * transformer is applied, and the screen is kept on while the activity is shown.
 */
package com.weltavia.hindinews.photodetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.config.AppConfigHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.utillity.AppUtils;

import java.util.ArrayList;

public class ActivityMultiplePhotoDetail extends BaseActivity
{

	public ViewPager pager;
	/**
	 * Replaced in onCreate by the application's list reference itself, so later changes to that
	 * shared list are seen by the adapter.
	 */
	public ArrayList<CommonNewsModel> newsList = new ArrayList<>();
	public String referMedium;
	public String referOrigin;
	public String brief;
	String campaignId;
	int referIndexing;
	String screenSection;

	private void setupAdapter (ArrayList<CommonNewsModel> newsList)
	{
		PhotoFragmentPagerAdapter adapter = new PhotoFragmentPagerAdapter (this, getSupportFragmentManager (), newsList, referMedium, referOrigin, referIndexing, campaignId);
		pager.setAdapter (adapter);
	}

	private void initPager ()
	{
		setupAdapter (newsList);
		// Only reached when onCreate has checked that the list is not empty, so index 0 exists.
		CommonNewsModel commonNewsModel = newsList.get (0);
		// The page-change listener is added after the adapter, so the first page is reported here
		// rather than through onPageSelected.
		trackScreen (AppUtils.createScreenData ("Photo Gallery Detail:" + commonNewsModel.getId (), commonNewsModel.getSection (), ""));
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
			public void onPageSelected (int pos)
			{

				CommonNewsModel commonNewsModel = newsList.get (pos);
				trackScreen (AppUtils.createScreenData ("Photo Gallery Detail:" + commonNewsModel.getId (), commonNewsModel.getSection (), ""));
			}
		});

		pager.setPageTransformer (false, new ViewPager.PageTransformer ()
		{

			@Override
			public void transformPage (@NonNull View view, float position)
			{
				// Opacity falls with distance from centre: position 0 is opaque, ±0.5 is half
				// transparent and ±1 is fully transparent.
				view.setAlpha (1 - Math.abs (position));
				// Both non-zero branches come to (int)(width * position), so the content is
				// scrolled by the same fraction of its width that the page is offset; for example,
				// width 1000 at -0.3 gives -300 and at 0.3 gives 300.
				view.setScrollX ((position < 0) ? (int) (view.getWidth () * position) : (position > 0) ? -(int) (view.getWidth () * -(position)) : 0);
			}

		});


	}

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.activity_multiple_photo_detail);
		setKeepScreenOn (true);
		screenSection = AppConfigHolder.getInstance ().sectionName;

		// The override name replaces the configured section only when the override flag is on and
		// an override section is set.
		if (WeltaViaApplication.getInstance ().isSectionOverride && WeltaViaApplication.getInstance ().overrideSection != null)
		{
			screenSection = AppUtils.getOverrideScreenName ();
		}
		setScreenSection (screenSection, false);

		Intent intent = getIntent ();
		referMedium = intent.getStringExtra ("refferMedium");
		referOrigin = intent.getStringExtra ("refferOrigin");
		// Defaults to -1 when the launching intent carries no index.
		referIndexing = intent.getIntExtra ("refferIndexing", -1);
		campaignId = intent.getStringExtra ("campaignId");
		brief = getIntent ().getStringExtra ("brief");
		pager = findViewById (R.id.pager);
		newsList = WeltaViaApplication.getInstance ().photoNewsList;

		// With a null or empty list no adapter is set and nothing is tracked, but the floating
		// button and setup callback below still run.
		if (newsList != null && newsList.size () > 0)
		{
			initPager ();
		}
		setupFloatingButton (findViewById (R.id.mulitplephotoCardFloatingBtn), findViewById (R.id.multiplephotoCardFloatingTV));

		onSetupComplete ();
	}


	public void setKeepScreenOn (boolean on)
	{
		if (on)
		{
			getWindow ().addFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else
		{
			getWindow ().clearFlags (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

}
