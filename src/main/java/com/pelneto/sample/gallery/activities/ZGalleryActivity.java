/*
 * The image list arrives in the launching intent and is shared with the pager adapter, while the
 * thumbnail strip holds a second list that appendItems keeps in step. showPage is the single place
 * that reacts to a position: it updates the subtitle, the thumbnail selection and the favourite
 * icon, and decides when to fetch more. loadNextPage runs one TopicWithPageTask at a time, guarded
 * by isLoading, and advances currentPage only on a result without a connection error. finish packs
 * the current state into the result, so every way out hands it back.
 */
package com.pelneto.sample.gallery.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.TopicWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.gallery.OnImgClick;
import com.pelneto.sample.gallery.adapters.AdapterHorizontal;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * Full-screen pager over the images given by ZGallery, with a strip of thumbnails
 * (AdapterHorizontal) and favourite, save and share for the current image. In the paged lists
 * (type_data 0 and 3) reaching the last image loads the next page when is_next. On leaving it
 * returns its list, page and is_next to the grid.
 */
public class ZGalleryActivity extends BaseActivity implements OnImgClick {

    @BindView(R.id.layout_main)
    LinearLayout layoutMain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_love)
    ImageView imgLove;

    /**
     * Same list object as pagerAdapter's, so adding to it here is what the pager shows after
     * notifyDataSetChanged.
     */
    private ArrayList<Lesson> images;
    private ImagePagerAdapter pagerAdapter;
    private AdapterHorizontal horizontalAdapter;
    private String title;
    private int typeData;
    private int currentPage;
    /**
     * isNext says whether a further page exists; isLoading is true from the request until its
     * callback.
     */
    private boolean isNext;
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgallery);

        Intent intent = getIntent();
        // A copy, so that pages loaded here do not change the caller's list.
        images = new ArrayList<>(intent.<Lesson>getParcelableArrayListExtra("images"));
        title = intent.getStringExtra("title");
        // 5 marks saved local images; 0 and 3 are the paged lists.
        typeData = intent.getIntExtra("type_data", 0);
        currentPage = intent.getIntExtra("current_page", 1);
        isNext = intent.getBooleanExtra("is_next", false);
        int toolbarColorId = intent.getIntExtra("toolbarColorId", -1);
        ZColor titleColor = (ZColor) intent.getSerializableExtra("toolbarTitleColor");
        ZColor bgColor = (ZColor) intent.getSerializableExtra("bgColor");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        // -1 is the no-colour value, the same one ZGrid uses as its default.
        if (toolbarColorId != -1) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColorId));
        }
        if (titleColor != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, titleColor.getColorRes()));
            toolbar.setSubtitleTextColor(ContextCompat.getColor(this, titleColor.getColorRes()));
        }
        // Without a colour the layout's black stays.
        if (bgColor != null) {
            layoutMain.setBackgroundColor(ContextCompat.getColor(this, bgColor.getColorRes()));
        }

        horizontalAdapter = new AdapterHorizontal(this, getLayoutInflater(), typeData, this);
        // The strip gets a list of its own; loadNextPage appends the new lessons to both lists.
        horizontalAdapter.setDataSource(new ArrayList<>(images));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(horizontalAdapter);

        pagerAdapter = new ImagePagerAdapter(this, images, typeData);
        pager.setAdapter(pagerAdapter);
        // Falls back to the first image when no position is passed.
        int selected = intent.getIntExtra("selectedImgPos", 0);
        pager.setCurrentItem(selected);
        // showPage is called by hand for the first item because the page listener below is added
        // only after this.
        showPage(selected);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    private void showPage(int position) {
        // Also covers an empty list, where position 0 is already out of range.
        if (position >= images.size()) return;
        // For example, position 2 of 10 images reads "3/10".
        getSupportActionBar().setSubtitle((position + 1) + "/" + images.size());
        horizontalAdapter.setSelectedItem(position);
        recyclerView.scrollToPosition(position);
        // Saved images are local files, not topics, so they have no favourite.
        if (typeData == 5) {
            imgLove.setVisibility(View.GONE);
        } else {
            Lesson lesson = images.get(position);
            // Adds the image to topic_quote when it is not there yet.
            lesson.favourite = DatabaseHelper.getInstance().checkFavourite(lesson);
            imgLove.setImageResource(lesson.favourite ? R.drawable.ic_love : R.drawable.ic_unlove_blue);
        }
        // Fires only on the last image; with 10 images that is position 9. isLoading keeps a
        // second request from starting while the first is out.
        if (position == images.size() - 1 && isNext && !isLoading && (typeData == 0 || typeData == 3)) {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        isLoading = true;
        // Kept final so the callback stores the page it asked for, not whatever currentPage holds
        // by then.
        final int page = currentPage + 1;
        new TopicWithPageTask(new TopicWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> lessons, boolean isConnection, boolean next) {
                // A finishing activity gets no dialog and no updates.
                if (isFinishing()) return;
                isLoading = false;
                // On a connection error nothing changes, so currentPage and isNext stay as they
                // were and a later return to the last image can retry.
                if (isConnection) {
                    DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.connection_error));
                    return;
                }
                isNext = next;
                currentPage = page;
                // Both saved page values follow the page just loaded.
                SharePreUtils.saveCurrentLessonPage(ZGalleryActivity.this, page);
                SharePreUtils.saveCurrentPageQuote(ZGalleryActivity.this, page);
                if (lessons != null) {
                    images.addAll(lessons);
                    horizontalAdapter.appendItems(lessons);
                    pagerAdapter.notifyDataSetChanged();
                    // Re-run for the current item so the subtitle shows the new total and the
                    // favourite icon is refreshed.
                    showPage(pager.getCurrentItem());
                }
            }
        }).execute(page);
    }

    @Override
    public void onClick(int position) {
        // The pager's listener then calls showPage, so the strip and the subtitle follow.
        pager.setCurrentItem(position);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void finish() {
        // Runs on every way out, back and up alike; setResult must come before super.finish() for
        // the caller to receive it.
        Intent data = new Intent();
        data.putParcelableArrayListExtra("images", images);
        data.putExtra("current_page", currentPage);
        data.putExtra("is_next", isNext);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * One handler for the three buttons; it dispatches on the view id and acts on the image the
     * pager shows.
     */
    @OnClick({R.id.img_love, R.id.img_save, R.id.img_share})
    public void onAction(View view) {
        // Guards images.get below against an empty list.
        if (images.isEmpty()) return;
        final Lesson lesson = images.get(pager.getCurrentItem());
        switch (view.getId()) {
            case R.id.img_love:
                ContentValues values = new ContentValues();
                values.put("favourite", !lesson.favourite);
                // Rows are matched by lesson name; the in-memory flag and the icon flip only when
                // the result is not -1.
                long rows = Application.database.update("topic_quote", values, " name = ? ", new String[]{String.valueOf(lesson.name)});
                if (rows != -1) {
                    lesson.favourite = !lesson.favourite;
                    imgLove.setImageResource(lesson.favourite ? R.drawable.ic_love : R.drawable.ic_unlove_blue);
                }
                break;
            case R.id.img_save:
                // Glide loads the full bitmap first, and saving happens in its callback.
                Glide.with(this).load(getImageLink(lesson, typeData)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // TopicSaveInternal lists the files whose name holds "DLMARKER".
                        CommonUtil.saveImageToSdCard(ZGalleryActivity.this, resource, MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE, lesson.name + "DLMARKER", new CommonUtil.SaveImageListener() {
                            @Override
                            public void saveFinish() {
                                DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.txt_save_image_success));
                            }

                            @Override
                            public void saveFailure() {
                                DialogFactory.getInstance().showInformDialog(ZGalleryActivity.this, getString(R.string.txt_save_image_failure));
                            }
                        });
                    }
                });
                break;
            case R.id.img_share:
                // The shared file is the decoded bitmap, not the link.
                Glide.with(this).load(getImageLink(lesson, typeData)).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        CommonUtil.attachFile(ZGalleryActivity.this, resource);
                    }
                });
                break;
        }
    }

    /**
     * Saved images (type_data 5) are files in QUOTES/IMAGE; the others are Drive ids, as in
     * AdapterFriend and AdapterHorizontal.
     */
    private static String getImageLink(Lesson lesson, int typeData) {
        // Static so the static nested pager adapter can call it without an activity instance.
        if (typeData == 5) {
            return MyConstant.FOlDER_PATH_IMAGE + "/" + lesson.name;
        }
        return MyConstant.LINK_VIEW + lesson.name;
    }

    /**
     * One zoomable image per lesson.
     */
    private static class ImagePagerAdapter extends PagerAdapter {
        /**
         * Static nested class, so it reaches the activity only through this field.
         */
        private final BaseActivity activity;
        private final ArrayList<Lesson> images;
        private final int typeData;

        ImagePagerAdapter(BaseActivity activity, ArrayList<Lesson> images, int typeData) {
            this.activity = activity;
            this.images = images;
            this.typeData = typeData;
        }

        @Override
        public int getCount() {
            // Reads the shared list, so new lessons are counted once notifyDataSetChanged runs.
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(activity);
            // Each page gets a new view, and the image is loaded into it asynchronously.
            Glide.with(activity).load(getImageLink(images.get(position), typeData)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view was the key returned by instantiateItem, which is also why isViewFromObject
            // compares by identity.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
