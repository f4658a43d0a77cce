/*
 * Drives a RecyclerView that shows a mixed home feed of CustomHomeModel rows, each carrying its
 * own numeric view type. onCreateViewHolder turns that number into a layout and holder class, and
 * onBindViewHolder switches on the same numbers to cast the holder and hand it the row's data plus
 * the activity. Top news, simple, custom and plain news card holders get the adapter itself as
 * their listener, so their taps come back here. collectSectionNews then gathers the tapped row's
 * sibling stories from the shared items list, and the activity opens the news screen with them.
 */
package com.weltavia.hindinews.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.zee24ghanta.news.R;
import com.weltavia.hindinews.activity.ActivityFav;
import com.weltavia.hindinews.activity.ActivitySectionSubSectionList;
import com.weltavia.hindinews.activity.BaseActivity;
import com.weltavia.hindinews.host.HomeRecyclerHost;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.home.CustomHomeModel;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.viewholder.BannerAdViewHolder;
import com.weltavia.hindinews.viewholder.BlankViewHolder;
import com.weltavia.hindinews.viewholder.BreakingNewsViewHolder;
import com.weltavia.hindinews.viewholder.IplViewHolder;
import com.weltavia.hindinews.viewholder.MarqueeViewHolderRow;
import com.weltavia.hindinews.viewholder.MultiViewHolder;
import com.weltavia.hindinews.viewholder.NativeAdViewHolder;
import com.weltavia.hindinews.viewholder.NewsCardViewHolder;
import com.weltavia.hindinews.viewholder.TopNewsViewHolder;
import com.weltavia.hindinews.viewholder.VideoViewHolder;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Implements the card and top news listener interfaces so that holders bound with this adapter as
 * listener report taps straight back to it.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NewsCardViewHolder.NewsCardListener,
        NewsCardViewHolder.NewsCardSectionListener,
        NewsCardViewHolder.NewsCardCallback,
        TopNewsViewHolder.TopNewsListener {

    /**
     * Supplies the handler for delayed refreshes, filterNewsByType and openNewsScreen; its
     * concrete class also picks the screen label passed when a story opens.
     */
    private BaseActivity activity;
    /**
     * Held by reference, not copied, so changes the caller makes to this list are what the adapter
     * sees; every position is an index into it, and the section start and end indexes stored on
     * rows also point into it.
     */
    private ArrayList<CustomHomeModel> items;
    /**
     * Only its recyclerView is read, in getItemId, to adjust item animations.
     */
    private HomeRecyclerHost host;

    public HomeAdapter(BaseActivity activity, HomeRecyclerHost host, ArrayList<CustomHomeModel> items) {
        this.activity = activity;
        this.items = items;
        this.host = host;
    }

    // Scans for the first video (type 3) or photo gallery item; the found index is not used.
    private void findFirstOfType(int type) {
        if (type == 3) {
            int j = 0;
            while (j < items.size()) {
                if ("videos".equalsIgnoreCase(items.get(j).getNewsType())) {
                    break;
                }
                j++;
            }
        } else {
            int j = 0;
            while (j < items.size()) {
                if ("photoGallery".equalsIgnoreCase(items.get(j).getNewsType())) {
                    break;
                }
                j++;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The row's stored type is returned unchanged, so it should be one of the numbers handled
        // in onCreateViewHolder and onBindViewHolder; any other value falls to their default news
        // card case.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each case picks a layout and holder class, and several types share one: 3 and 5 both
        // build a VideoViewHolder on the video layout, 15, 16 and 23 share the multiple-view
        // layout, and 17 and 20 share the section_more_new_view_new card. Any number not listed,
        // for example 1, gets the plain section news card.
        try {
            switch (viewType) {
                case 2:
                    View topNewsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_top_news_view_new, parent, false);
                    return new TopNewsViewHolder(topNewsView);

                case 3:
                    View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_video_layout_new, parent, false);
                    findFirstOfType(viewType);
                    return new VideoViewHolder(videoView);

                case 5:
                    View videoView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_video_layout_new, parent, false);
                    findFirstOfType(viewType);
                    return new VideoViewHolder(videoView2);

                case 14:
                    View cricketCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cricket_card_layout_holder, parent, false);
                    return new MultiViewHolder(cricketCardView);

                case 15:
                    View opinionCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_view_holder_layout, parent, false);
                    return new MultiViewHolder(opinionCardView);

                case 16:
                    View arrElectionCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_view_holder_layout, parent, false);
                    return new MultiViewHolder(arrElectionCardView);

                case 17:
                    View dciCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_more_new_view_new, parent, false);
                    return new NewsCardViewHolder(dciCardView);

                case 18:
                    View adRowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ads_row, parent, false);
                    // Type 18 is an ad row but still uses NewsCardViewHolder; onBindViewHolder
                    // fills it through bindAd instead of a news bind.
                    return new NewsCardViewHolder(adRowView);

                case 20:
                    View customNewsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_more_new_view_new, parent, false);
                    return new NewsCardViewHolder(customNewsView);

                case 21:
                    View breakingNewsHomePageLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_breaking_news_pager_layout, parent, false);
                    return new BreakingNewsViewHolder(breakingNewsHomePageLayout);

                case 22:
                    View homeBannerAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_ads_row, parent, false);
                    return new BannerAdViewHolder(homeBannerAdView);

                case 23:
                    View multiView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_view_holder_layout, parent, false);
                    return new MultiViewHolder(multiView);

                case 24:
                    View nativeAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zee_native_ads_row, parent, false);
                    return new NativeAdViewHolder(nativeAdView);

                case 28:
                    View blankView = LayoutInflater.from(parent.getContext()).inflate(R.layout.blank_row_view, parent, false);
                    return new BlankViewHolder(blankView);

                case 29:
                    View iplView = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_ipl_view, parent, false);
                    return new IplViewHolder(iplView);

                case 30:
                    return new MarqueeViewHolderRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_marque, parent, false));

                default:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_more_news_view, parent, false);
                    return new NewsCardViewHolder(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Collects the news models of rows whose type matches newsType case-insensitively within the
     * tapped row's section, ordered from the tapped position to the section end and then wrapping
     * round from the section start. Example: start 4, end 8, position 6 visits indexes 6, 7, 8, 4,
     * 5, so the tapped story comes first if it matches.
     */
    private ArrayList<CommonNewsModel> collectSectionNews(String newsType, int position) {
        ArrayList<CommonNewsModel> arrayList = new ArrayList<>();
        try {
            int start = items.get(position).getSectionIndexStart();
            int end = items.get(position).getSectionIndexEnd();

            // The end index is inclusive, so it must be below items.size(); if any get throws, the
            // catch below returns whatever was gathered up to that point.
            for (int i = position; i <= end; i++) {
                if (newsType.equalsIgnoreCase(items.get(i).getNewsType()))
                    arrayList.add(items.get(i).getCommonNewsModel());
            }

            for (int i = start; i < position; i++) {
                if (newsType.equalsIgnoreCase(items.get(i).getNewsType()))
                    arrayList.add(items.get(i).getCommonNewsModel());
            }

            // Rows without a common news model add null, which is stripped here so callers get
            // only real stories; an empty result means nothing in the section matched.
            arrayList.removeAll(Collections.singleton(null));

        } catch (Exception e) {
            arrayList.removeAll(Collections.singleton(null));
            e.printStackTrace();
        }

        return arrayList;
    }

    /**
     * Opens the tapped story only when it is non-null and its section yields at least one story.
     * The collected list goes once through activity.filterNewsByType with the story's own news
     * type and once through AppUtils.filterNewsList, and both results reach openNewsScreen
     * together with the position, which is passed twice.
     */
    private void openSectionNews(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {

        ArrayList<CommonNewsModel> arrayList = collectSectionNews(newsType, position);

        if (commonNewsModel != null && arrayList != null && arrayList.size() > 0) {
            ArrayList<CommonNewsModel> selectedList = activity.filterNewsByType(commonNewsModel.getNews_type(), arrayList, 0);
            ArrayList<CommonNewsModel>  openableList = AppUtils.filterNewsList(arrayList, 0);
            // The screen label depends on the host activity: "Favourites " with its trailing space
            // for ActivityFav, "Section Listing" for ActivitySectionSubSectionList, and "Home" for
            // any other.
            if (activity instanceof ActivityFav) {
                activity.openNewsScreen(activity, commonNewsModel, "SectionNews",
                        selectedList, position, "Favourites ", commonNewsModel.getSection(), position, openableList);
            } else {
                activity.openNewsScreen(activity, commonNewsModel, "SectionNews",
                        selectedList, position, (activity instanceof ActivitySectionSubSectionList) ? "Section Listing" : "Home",
                        commonNewsModel.getSection(), position, openableList);
            }

        }
    }

    private void skipSectionNews(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
    }

    /**
     * Schedules a full notifyDataSetChanged 100 ms later on the activity's handler, so
     * activity.handler must be set before any row can be detached.
     */
    private void notifyDelayed() {
        activity.handler.postDelayed(new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        }, 100);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only rows at adapter positions 0 and 1 trigger the delayed refresh; a holder already
        // removed from the adapter reports NO_POSITION, which is -1, and is ignored.
        if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == 1) {
            notifyDelayed();
        }
    }

    @Override
    public long getItemId(int position) {
        // For ad rows (type 18) the host's animator finishes any running animations and stops
        // change animations, and the position itself becomes the id. The cast needs the host
        // recycler view to use a DefaultItemAnimator, otherwise it throws ClassCastException.
        if (getItemViewType(position) == 18) {
            host.recyclerView.getItemAnimator().endAnimations();
            ((DefaultItemAnimator) host.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            return position;
        } else {
            // All other rows get the base adapter's value, RecyclerView.NO_ID.
            return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            CustomHomeModel customHomeModel = items.get(position);
            // The switch uses the holder's type, which RecyclerView set from getItemViewType for
            // this position, so each cast below matches the class built in onCreateViewHolder for
            // the same number.
            final int viewType = holder.getItemViewType();
            switch (viewType) {
                case 2:
                    TopNewsViewHolder topNewsViewHolder = (TopNewsViewHolder) holder;
                    // Passing this adapter as the listener routes the card's taps to
                    // onTopNewsClick.
                    topNewsViewHolder.bind(customHomeModel.getNewsType(), activity, topNewsViewHolder,
                            position, customHomeModel.getCommonNewsModel(), this, null);
                    break;
                case 3:
                    VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                    videoViewHolder.bindVideos(activity, videoViewHolder,
                            position, customHomeModel.getSectionName(),
                            customHomeModel.getArrListVideoCard());
                    break;
                case 5:
                    VideoViewHolder videoViewHolder1 = (VideoViewHolder) holder;
                    videoViewHolder1.bindPhotoGallery(activity, videoViewHolder1,
                            position, customHomeModel.getSectionName(),
                            customHomeModel.getArrListPhotoGalleryCard());
                    break;
                case 14:
                    MultiViewHolder multiViewHolder4 = (MultiViewHolder) holder;
                    multiViewHolder4.bindCricketCard(activity, multiViewHolder4, position,
                            customHomeModel.getSectionName(),
                            customHomeModel.getCricketCard(), customHomeModel.isSetSectionTitle());
                    break;
                case 15:
                    MultiViewHolder multiViewHolder2 = (MultiViewHolder) holder;
                    multiViewHolder2.bindOpinionCard(activity, multiViewHolder2, position,
                            customHomeModel.getSectionName(),
                            customHomeModel.getOpinionCard(), customHomeModel.isSetSectionTitle());
                    break;
                case 16:
                    MultiViewHolder multiViewHolder3 = (MultiViewHolder) holder;
                    multiViewHolder3.bindElectionCard(activity, multiViewHolder3, position,
                            customHomeModel.getSectionName(),
                            customHomeModel.getArrElectionCard(), customHomeModel.isSetSectionTitle());
                    break;
                case 17:
                    NewsCardViewHolder newsCardViewHolder1 = (NewsCardViewHolder) holder;
                    newsCardViewHolder1.bindSimpleNews(customHomeModel.getNewsType(), activity, newsCardViewHolder1,
                            position, customHomeModel.getCommonNewsModel(), this);
                    break;
                case 18:
                    NewsCardViewHolder adRowViewHolder = (NewsCardViewHolder) holder;
                    // Ad rows receive the host, unlike every other case, and get no click
                    // listener.
                    adRowViewHolder.bindAd(host, customHomeModel.getNewsType(), activity, adRowViewHolder,
                            position, customHomeModel.getCommonNewsModel());
                    break;
                case 20:
                    NewsCardViewHolder newsCardViewHolder2 = (NewsCardViewHolder) holder;
                    newsCardViewHolder2.bindCustomNews(customHomeModel.getNewsType(), activity, newsCardViewHolder2,
                            position, customHomeModel.getCommonNewsModel(),customHomeModel.getSectionName(),customHomeModel.isSetSectionTitle(), this);
                    break;
                case 21:
                    BreakingNewsViewHolder breakingNewsViewHolder = (BreakingNewsViewHolder) holder;
                    breakingNewsViewHolder.bind(activity, breakingNewsViewHolder, position,
                            customHomeModel.getSectionName(),
                            customHomeModel.getBreakingNewsModelArrayList());
                    break;
                case 22:
                    BannerAdViewHolder bannerAdViewHolder = (BannerAdViewHolder) holder;
                    bannerAdViewHolder.bind(bannerAdViewHolder,
                            customHomeModel.getHomeBannerAdsModel(), activity);
                    break;
                case 23:
                    MultiViewHolder multiViewHolder = (MultiViewHolder) holder;
                    multiViewHolder.bindSpecialCards(activity, multiViewHolder, position,
                            customHomeModel.getSectionName(),
                            customHomeModel.getSpecialCardArrayList(), customHomeModel.isSetSectionTitle());
                    break;
                case 24:
                    NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
                    nativeAdViewHolder.bind(nativeAdViewHolder, customHomeModel.getUnifiedNativeAd(), activity);
                    // After binding its own ad, the row hands the whole items list and its
                    // position to prepareAds.
                    NativeAdViewHolder.prepareAds(items, position, activity);
                    break;
                case 28:
                    // Types 28, 29 and 30 only cast their holders; nothing from the row model is
                    // bound to them.
                    BlankViewHolder blankViewHolder = (BlankViewHolder) holder;
                    break;
                case 29:
                    IplViewHolder iplViewHolder = (IplViewHolder) holder;
                    break;
                case 30:
                    MarqueeViewHolderRow marqueeViewHolder = (MarqueeViewHolderRow) holder;
                    break;
                default:
                    NewsCardViewHolder newsCardViewHolder = (NewsCardViewHolder) holder;
                    newsCardViewHolder.bindNews(customHomeModel.getNewsType(), activity, newsCardViewHolder,
                            position, customHomeModel.getCommonNewsModel(),customHomeModel.isSetSectionTitle(), this);
                    break;

            }

        } catch (Exception e) {
            // A failure while binding one row is printed and that row is skipped, leaving the
            // holder with whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows rather than throwing.
        return ((items == null) ? 0 : items.size());
    }

    /**
     * The simple and custom card clicks below are handled the same way as this one.
     */
    @Override
    public void onSectionNewsClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
        openSectionNews(newsType, holder, commonNewsModel, position);
    }

    @Override
    public void onTopNewsClick(String newsType, TopNewsViewHolder holder, CommonNewsModel commonNewsModel, int position, ArrayList<CommonNewsModel> sectionNews) {
        // Builds and filters the list the same way openSectionNews does; commonNewsModel must be
        // non-null here, since getNews_type is called on it once the list is non-empty.
        ArrayList<CommonNewsModel> arrayList = collectSectionNews(newsType, position);
        if (arrayList != null && arrayList.size() > 0) {
            ArrayList<CommonNewsModel> selectedList = activity.filterNewsByType(commonNewsModel.getNews_type(), arrayList, 0);
            ArrayList<CommonNewsModel> openableList = AppUtils.filterNewsList(arrayList, 0);
            if (activity instanceof ActivityFav) {
                activity.openNewsScreen(activity, commonNewsModel, "SectionNews",
                        selectedList, position, "Favourites ", commonNewsModel.getSection(), position,
                        openableList);
            } else {
                activity.openNewsScreen(activity, commonNewsModel, "SectionNews",
                        selectedList, position, (activity instanceof ActivitySectionSubSectionList) ? "Section Listing" : "Home",
                        commonNewsModel.getSection(), position, openableList);
            }
        }
    }

    @Override
    public void onSkipClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
        skipSectionNews(newsType, holder, commonNewsModel, position);
    }

    @Override
    public void onSimpleNewsClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
        openSectionNews(newsType, holder, commonNewsModel, position);
    }

    @Override
    public void onCustomNewsClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
        openSectionNews(newsType, holder, commonNewsModel, position);
    }

    @Override
    public void onSimpleNewsSkipClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
        skipSectionNews(newsType, holder, commonNewsModel, position);
    }

    @Override
    public void onCustomNewsSkipClick(String newsType, NewsCardViewHolder holder, CommonNewsModel commonNewsModel, int position) {
        skipSectionNews(newsType, holder, commonNewsModel, position);
    }
}
