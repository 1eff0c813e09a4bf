/*
 * Supplies a pager adapter whose pages are inflated preview cards: the position decides, via
 * ThemeUnlockHelper checks, which title, tag background and preview screenshot a page shows, with
 * a general set as fallback. instantiateItem adds the root view to the container and returns that
 * same view as the page key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.bralerix.ui.detail;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ikeyboard.theme.metal_3d.laser.R;

import app.ui.binding.DetailItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DetailPagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
        // Reporting Integer.MAX_VALUE pages lets the pager scroll practically without end; the
        // position is only passed to the page checks, never used as an index.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(obj, "obj");
        // The key object is the page's root view itself, so reference equality is enough.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        Intrinsics.checkParameterIsNotNull(object, "object");
        // The cast holds because instantiateItem returns the inflated root view as the key.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkParameterIsNotNull(container, "container");
        // Inflated unattached, since the root is added below with explicit match-parent params.
        DetailItemBinding binding = DetailItemBinding.inflate(
                LayoutInflater.from(container.getContext()), container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, container, false)");

        // The WhatsApp check runs first, so a position both checks accept gets the WhatsApp set.
        if (ThemeUnlockHelper.isWhatsAppPage(position)) {
            binding.title.setText(R.string.whatsapp);
            binding.title.setBackgroundResource(R.drawable.bg_keyboard_more_tag_wa);
            binding.preview.setImageResource(R.drawable.keyboard_preview_screenshot_wa);
        } else if (ThemeUnlockHelper.isTelegramPage(position)) {
            binding.title.setText(R.string.telegram);
            binding.title.setBackgroundResource(R.drawable.bg_keyboard_more_tag_tg);
            binding.preview.setImageResource(R.drawable.keyboard_preview_screenshot_tg);
        } else {
            binding.title.setText(R.string.all);
            binding.title.setBackgroundResource(R.drawable.bg_keyboard_more_tag_all);
            binding.preview.setImageResource(R.drawable.keyboard_preview_screenshot);
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(binding.getRoot(), layoutParams);

        LinearLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }
}
