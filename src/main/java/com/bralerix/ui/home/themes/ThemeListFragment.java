/*
 * Shows two promotional theme lists, customizable and featured, each filled from the theme
 * repository through its own adapter. initData creates both adapters and then loads each list. A
 * list that was already fetched goes straight to the new adapter from the fragment's field.
 * Otherwise a fetch runs, and its callback turns the themes into stateful themes, hands them to
 * the adapter and caches them. A tap opens the theme's app when it is installed; otherwise it
 * shows a promo dialog inviting the user to install it.
 */
package com.bralerix.ui.home.themes;

import app.ui.binding.MoreAppsBinding;
import app.theme.common.network.request.ThemeRequest;
import app.theme.common.repository.ThemeRepository;
import app.ui.base.BaseBindingFragment2;
import app.promo.dialog.ThemePromoDialog;
import app.common.util.PackageUtils;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ikeyboard.theme.metal_3d.laser.R;
import com.bralerix.data.model.StatefulTheme;
import com.bralerix.data.model.StatefulThemes;
import com.bralerix.data.model.Theme;
import com.bralerix.data.model.ThemeData;
import com.bralerix.plugin.request.model.ResultData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Response;

public final class ThemeListFragment extends BaseBindingFragment2<MoreAppsBinding> {
    private ThemeAdapter customizeAdapter;
    private ThemeAdapter featuredAdapter;
    /**
     * Cached results that live as long as the fragment instance, so a rebuilt view reuses them
     * without fetching again. Null means not fetched yet, or that no fetch has yet returned
     * themes.
     */
    private List<StatefulTheme> customizeThemes;
    private List<StatefulTheme> featuredThemes;
    private final Function1<StatefulTheme, Unit> onCustomizeClick = new Function1<StatefulTheme, Unit>() {
        @Override
        public Unit invoke(StatefulTheme object) {
            onCustomizeThemeClicked(object);
            return Unit.INSTANCE;
        }

        public final void onCustomizeThemeClicked(StatefulTheme statefulTheme) {
            Theme theme = statefulTheme.getTheme();
            if (statefulTheme.getInstalled()) {
                // Installed themes are opened by package name instead of showing the dialog.
                PackageUtils.openApp(ThemeListFragment.this.getContext(), theme.getPackageName());
                return;
            }
            FragmentManager requireFragmentManager = ThemeListFragment.this.requireFragmentManager();
            String packageName = theme.getPackageName();
            String name = theme.getName();
            String description = ThemeListFragment.this.getString(R.string.install_theme_desc);
            String image = theme.getImage();
            // Customize themes use their image for the dialog and fall back to the preview when
            // the image is null; featured themes below always use the preview.
            if (image == null) {
                image = theme.getPreview();
            }
            ThemePromoDialog.launcher.show(requireFragmentManager, packageName, name, description, image, theme.getIcon());
        }
    };
    private final Function1<StatefulTheme, Unit> onFeaturedClick = new Function1<StatefulTheme, Unit>() {
        @Override
        public Unit invoke(StatefulTheme object) {
            onFeaturedThemeClicked(object);
            return Unit.INSTANCE;
        }

        public final void onFeaturedThemeClicked(StatefulTheme statefulTheme) {
            Theme theme = statefulTheme.getTheme();
            if (statefulTheme.getInstalled()) {
                PackageUtils.openApp(ThemeListFragment.this.getContext(), theme.getPackageName());
                return;
            }
            ThemePromoDialog.launcher.show(ThemeListFragment.this.requireFragmentManager(), theme.getPackageName(), theme.getName(), ThemeListFragment.this.getString(R.string.install_theme_desc), theme.getPreview(), theme.getIcon());
        }
    };

    /**
     * Must run before the loaders, which dereference the adapter fields. Each call replaces both
     * adapters with new ones.
     */
    private final void setupAdapters() {
        this.customizeAdapter = new CustomizeThemeAdapter(this.onCustomizeClick);
        getBinding().customizedMoreList.setAdapter(this.customizeAdapter);
        this.featuredAdapter = new FeaturedThemeAdapter(this.onFeaturedClick);
        getBinding().featuredThemesList.setAdapter(this.featuredAdapter);
    }

    private final void loadCustomizeThemes() {
        List<StatefulTheme> list = this.customizeThemes;
        if (list != null) {
            // The cached list goes straight to the current adapter with no network request.
            this.customizeAdapter.setThemes(list);
            return;
        }
        ThemeRepository.fetch(ThemeRepository.CUSTOMIZE, new ThemeRequest.Callback<ResultData<ThemeData>>() {
            @Override
            public void onResponse(Response<ResultData<ThemeData>> response, ResultData<ThemeData> data) {
                List<Theme> themes;
                ThemeData themeData;
                // If any layer is null (the whole result, its data or its theme list), the
                // callback ends with no change and the cache stays null, so the next initData
                // fetches again.
                if (data != null && (themeData = data.getData()) != null) {
                    themes = themeData.getThemes();
                } else {
                    themes = null;
                }
                if (themes == null) {
                    return;
                }
                List<StatefulTheme> statefulThemes = StatefulThemes.from(themes);
                // The adapter field is read when the response arrives, so the callback fills
                // whichever adapter is current at that moment; the featured loader works the same
                // way.
                customizeAdapter.setThemes(statefulThemes);
                customizeThemes = statefulThemes;
            }
        });
    }

    private final void loadThemes() {
        loadCustomizeThemes();
        loadFeaturedThemes();
    }

    private final void loadFeaturedThemes() {
        List<StatefulTheme> list = this.featuredThemes;
        if (list != null) {
            this.featuredAdapter.setThemes(list);
            return;
        }
        ThemeRepository.fetch(ThemeRepository.FEATURED, new ThemeRequest.Callback<ResultData<ThemeData>>() {
            @Override
            public void onResponse(Response<ResultData<ThemeData>> response, ResultData<ThemeData> data) {
                List<Theme> themes;
                ThemeData themeData;
                if (data != null && (themeData = data.getData()) != null) {
                    themes = themeData.getThemes();
                } else {
                    themes = null;
                }
                if (themes == null) {
                    return;
                }
                List<StatefulTheme> statefulThemes = StatefulThemes.from(themes);
                featuredAdapter.setThemes(statefulThemes);
                featuredThemes = statefulThemes;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        setupAdapters();
        loadThemes();
    }

    @Override
    protected ViewGroup getAdContainer() {
        return getBinding().adContainer;
    }

    @Override
    protected MoreAppsBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return MoreAppsBinding.inflate(layoutInflater, viewGroup, false);
    }
}
