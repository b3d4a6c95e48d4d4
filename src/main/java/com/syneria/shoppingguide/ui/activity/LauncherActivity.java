/*
 * Decides at launch whether to show the remote guide pager or the locally stored start image that
 * is in effect now, and in both cases refreshes the local start-image table from the server for
 * the next launch. The guide pager shows on first run and keeps showing until the enter button is
 * tapped. Every exit path funnels into openIndex, which cancels the pending auto-open task, builds
 * the IndexActivity intent and finishes. Because of that, the timer, the click handlers and the
 * network callbacks can race without opening the index twice. The startPage field is set by
 * showStartPage and read again by the image click and by openIndex(1).
 */
package com.syneria.shoppingguide.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app360859.R;
import com.syneria.shoppingguide.biz.StartPageRepositoryImpl;
import com.syneria.shoppingguide.biz.api.StartPageRepository;
import com.syneria.shoppingguide.cache.prefs.AppPrefs;
import com.syneria.shoppingguide.model.db.Start_Page;
import com.syneria.shoppingguide.model.response.ResponseLauncherGuide;
import com.syneria.shoppingguide.model.response.ResponseStartPage;
import com.syneria.shoppingguide.net.ApiClient;
import com.syneria.shoppingguide.net.RequestParamAssembler;
import com.syneria.shoppingguide.page.index.aindex.IndexActivity;
import com.syneria.shoppingguide.ui.activity.base.BaseActivity;
import com.syneria.shoppingguide.util.ServerTimeUtil;
import com.syneria.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 启动页：首次运行显示引导页（app/guide），之后显示生效中的启动图（Start_Page，由 app/start-page 更新）；
 * 然后打开首页：点击启动图带 from_type=1、to_type、to_url，其余 from_type=3；推送带来的 intentBean 转为 launcher_intent_data_bean
 */
public class LauncherActivity extends BaseActivity {
    private ImageView imageStart;
    private ViewPager pagerGuide;
    private TextView tvSkip, tvEnter;
    private StartPageRepository startPageRepository;
    /**
     * The start image chosen by showStartPage; stays null when no stored row is in effect at
     * launch.
     */
    private Start_Page startPage;
    /**
     * Created in a field initializer, so it posts to the looper of the thread that constructs the
     * activity, the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Auto-advance posted by showStartPage; from_type 3 marks an index opening that did not come
     * from a start-image click.
     */
    private final Runnable openIndexTask = new Runnable() {
        @Override
        public void run() {
            openIndex(3);
        }
    };

    @Override
    protected void initParams() {
        startPageRepository = new StartPageRepositoryImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_launcher;
    }

    @Override
    public void initViews() {
        imageStart = (ImageView) findViewById(R.id.launcher_image);
        pagerGuide = (ViewPager) findViewById(R.id.launcher_guide);
        tvSkip = (TextView) findViewById(R.id.launcher_skip);
        tvEnter = (TextView) findViewById(R.id.launcher_enter);
    }

    @Override
    protected void initListeners() {
        imageStart.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        tvEnter.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guide flag only picks what to display; loadStartPages runs either way, so a
        // first-run device also caches start images for the next launch.
        if (AppPrefs.isGuideShown()) {
            showStartPage();
        } else {
            // No auto-open timer is posted on this path: the index opens from the enter button, or
            // at once when the guide request fails or returns nothing.
            loadGuide();
        }
        loadStartPages();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.launcher_image:
                // Only to_type 1 or 2 turns a tap on the image into an index opening with the
                // target; other types ignore the tap and leave the timer running.
                if (startPage.getTo_type() == 1 || startPage.getTo_type() == 2) {
                    openIndex(1);
                }
                break;
            case R.id.launcher_enter:
                // The flag is set only here, so a guide that fails to load or is left another way
                // is offered again on the next launch.
                AppPrefs.setGuideShown(true);
                openIndex(3);
                break;
            case R.id.launcher_skip:
                openIndex(3);
                break;
        }
    }

    private void showStartPage() {
        long now = ServerTimeUtil.getCurrentTime();
        // Selects rows whose window contains now, newest start first, and shows the first; e.g.
        // rows starting at 100 and 200, both ending at 500, with now=300 yield the one starting at
        // 200.
        List<Start_Page> pages = startPageRepository.findStartPage("start_time<=" + now + " and end_time>=" + now, "start_time desc");
        if (pages.size() > 0) {
            startPage = pages.get(0);
            imageStart.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            ImageLoader.load(this, startPage.getImg_url(), imageStart);
        }
        // 3000 ms when an image is shown, 1000 ms when none; either way openIndexTask opens the
        // index unless a tap gets there first.
        handler.postDelayed(openIndexTask, pages.size() > 0 ? 3000 : 1000);
    }

    private void loadGuide() {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("app/guide"));
        // The request runs on the io scheduler and the callback on the main thread, since
        // showGuide and openIndex touch views and start activities.
        ApiClient.create("http://mapi.example/")
                .getLauncherGuide(RequestParamAssembler.buildRequestBody(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseLauncherGuide>() {
                    @Override
                    public void call(ResponseLauncherGuide response) {
                        // A non-zero status, null data or an empty list all count as no guide and
                        // go straight to the index, so a first run never sits on an empty pager.
                        if (response.getStatus() == 0 && response.getData() != null && response.getData().size() > 0) {
                            showGuide(response.getData());
                        } else {
                            openIndex(3);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A network or parse failure also falls through to the index, leaving the
                        // guide flag unset so the next launch tries the guide again.
                        openIndex(3);
                    }
                });
    }

    private void showGuide(final List<String> images) {
        pagerGuide.setVisibility(View.VISIBLE);
        tvEnter.setVisibility(View.VISIBLE);
        // One page per image URL; pages are built on demand and removed when the pager discards
        // them, so only nearby images exist as views.
        pagerGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(LauncherActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.load(LauncherActivity.this, images.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * 更新本地启动图：已有的（start_id 相同）更新，新的保存，下次启动显示
     */
    private void loadStartPages() {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestParamAssembler.urlEncode("app/start-page"));
        ApiClient.create("http://mapi.example/")
                .getStartPage(RequestParamAssembler.buildRequestBody(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseStartPage>() {
                    @Override
                    public void call(ResponseStartPage response) {
                        // A failed status leaves the local table untouched; stored rows keep
                        // showing until their end_time passes.
                        if (response.getStatus() != 0) {
                            return;
                        }
                        List<Start_Page> newPages = new ArrayList<>();
                        // Each server row is matched by start_id: existing rows are updated field
                        // by field, unseen ones are collected and inserted in one save after the
                        // loop; rows the server no longer sends are not removed here.
                        for (Start_Page page : response.getData()) {
                            String where = "start_id=" + page.getStart_id();
                            if (startPageRepository.findStartPage(where, "id").size() > 0) {
                                ContentValues values = new ContentValues();
                                values.put("img_url", page.getImg_url());
                                values.put("to_type", page.getTo_type());
                                values.put("to_url", page.getTo_url());
                                values.put("start_time", page.getStart_time());
                                values.put("end_time", page.getEnd_time());
                                startPageRepository.updateStartPage(values, where);
                            } else {
                                newPages.add(page);
                            }
                        }
                        startPageRepository.saveStartPages(newPages);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the launch flow does not wait on this refresh.
                        throwable.printStackTrace();
                    }
                });
    }

    private void openIndex(int fromType) {
        // After finish() this returns early, so the timer and a tap arriving together start the
        // index once.
        if (isFinishing()) {
            return;
        }
        // Cancels a still-pending auto-open so the timer cannot fire after a manual exit.
        handler.removeCallbacks(openIndexTask);
        Intent indexIntent = new Intent(this, IndexActivity.class);
        indexIntent.putExtra("from_type", fromType);
        // Only an image click (from_type 1) carries the start image's target type and URL.
        if (fromType == 1) {
            indexIntent.putExtra("to_type", startPage.getTo_type());
            indexIntent.putExtra("to_url", startPage.getTo_url());
        }
        // Whatever serializable intentBean came with the launching intent is passed on, null if
        // absent.
        indexIntent.putExtra("launcher_intent_data_bean", intent.getSerializableExtra("intentBean"));
        startActivity(indexIntent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the delayed task from starting the index after the activity is gone, e.g. when the
        // user backs out during the 3 s wait.
        handler.removeCallbacks(openIndexTask);
    }
}
