/*
 * Supplies the shared frame for the app's screens. onCreate applies the theme from getThemeResId
 * and then calls the subclass's setActivityContentView. setUpToolbar is not called here, so
 * subclasses call it themselves. Menu selections go to ActivityHelper before the framework.
 * isRootActivity and isDetailActivity steer the Up arrow and the theme, and the abstract getters
 * feed the title and the ad choice.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's activities: theme, content view, action bar with Up, and the options menu
 * with its About item.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be in place before the window is made.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the subclass's views land in a window built with the
        // chosen theme.
        setActivityContentView();
    }

    protected abstract void setActivityContentView();

    protected abstract boolean shouldShowInterstitial();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    public abstract String[] getActivityClasses();

    protected boolean isRootActivity() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Public because it overrides ContextThemeWrapper's hidden getThemeResId, and so answers for
     * the theme that onCreate sets.
     */
    @Override
    public int getThemeResId() {
        // Detail screens get their own theme, and every other screen gets AppTheme.
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    protected void setUpToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
            // Root screens show no Up arrow; all others do.
            actionBar.setDisplayHomeAsUpEnabled(!isRootActivity());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Added before the tint loop, so About's icon, if any, is tinted too. CATEGORY_SECONDARY
        // orders it after items in the container category.
        menu.add(Menu.NONE, R.id.about, Menu.CATEGORY_SECONDARY, R.string.about);
        // Icons shown on the dark action bar are tinted so that black icons stay visible.
        for (int i = 0; i < menu.size(); i++) {
            MenuIconTinter.tintIcon(menu.getItem(i), Color.WHITE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ActivityHelper gets the first say; the framework handles the item only if ActivityHelper
        // returns false.
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Decides from its setting whether an activity may show an interstitial; "none" means never.
     */
    public static class ActivityAdGate {
        public boolean shouldShow(Activity activity, String setting) {
            // The constant comes first, so a null setting counts as not "none" and the ad may
            // show.
            return !"none".equals(setting);
        }
    }
}
