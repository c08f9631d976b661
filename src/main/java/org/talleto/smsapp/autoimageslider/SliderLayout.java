/*
 * Hosts a ViewPager whose pages are the SliderView instances given to addSliderView. The bound
 * PageIndicatorView is registered as the pager's page-change listener, so its dots follow every
 * scroll. A main-thread Handler runs autoScroll, which advances one page, wraps from the last page
 * to the first, and posts itself again. setScrollTimeInSec starts or restarts that loop, and
 * detaching from the window stops it. The slides list is shared by the adapter, the auto-scroll
 * step and the indicator count.
 */
package org.talleto.smsapp.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.talleto.smsapp.databinding.SliderLayoutBinding;

/**
 * An image slider: a ViewPager of SliderViews with a page indicator, moving on to the next slide
 * every few seconds and wrapping round to the first.
 */
public class SliderLayout extends FrameLayout {

    public enum Animations { WORM }

    private final SliderLayoutBinding binding;
    private final List<SliderView> slides = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long scrollTimeMillis;

    /**
     * The pages are the slide views themselves. isViewFromObject is therefore an identity check,
     * and instantiateItem adds the stored view to the container. destroyItem removes it again so
     * the same view can be re-added when the pager scrolls back to it.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = slides.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 0) {
                // This wraps round. With two slides, page 1 moves to (1 + 1) % 2 = 0.
                binding.vpSliderLayout.setCurrentItem((binding.vpSliderLayout.getCurrentItem() + 1) % slides.size());
            }
            // It posts again even when there are no slides, so slides added later start moving
            // without another call. The interval field is read on every run.
            handler.postDelayed(this, scrollTimeMillis);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SliderLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.vpSliderLayout.setAdapter(adapter);
        binding.vpSliderLayout.addOnPageChangeListener(binding.pagerIndicator);
    }

    public void setIndicatorAnimation(Animations animation) {
        binding.pagerIndicator.setAnimationType(animation);
    }

    /**
     * Until this is called nothing is posted, so the slider stays on its first page.
     */
    public void setScrollTimeInSec(int seconds) {
        scrollTimeMillis = seconds * 1000L;
        // The old callback is removed first so that repeated calls do not stack several loops,
        // which would advance more than one page per interval.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, scrollTimeMillis);
    }

    public void addSliderView(SliderView sliderView) {
        slides.add(sliderView);
        // ViewPager throws if its adapter's count changes without notifyDataSetChanged, so the
        // notification follows each add. The indicator is resized to the same count.
        adapter.notifyDataSetChanged();
        binding.pagerIndicator.setCount(slides.size());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback stops the loop once the view leaves the window, so the Handler no
        // longer holds the Runnable that references this layout.
        handler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
