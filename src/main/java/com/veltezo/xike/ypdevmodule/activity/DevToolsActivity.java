/*
 * Hosts the developer tools behind a navigation drawer. Each drawer item either swaps in its
 * fragment, reusing one already tagged with the item id, or closes the activity. onCreate builds
 * the toolbar and drawer, then registers the DevModeManager singleton with the app's manager
 * registry so fragments can find it by type. The toolbar's home button opens the drawer.
 */
package com.veltezo.xike.ypdevmodule.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.ypcommondefinemodule.base.ManagerBase;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.veltezo.xike.ypdevmodule.R;

public class DevToolsActivity extends AppCompatActivity {

    private static String TAG = DevToolsActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;

    /**
     * Fragments are tagged with the item id as a string, so selecting the same item again finds
     * and reuses the existing instance. An item id with no matching branch leaves f null and
     * changes nothing.
     */
    private void switchFragment(int itemId) {
        Fragment f = null;
        FragmentManager fm = getSupportFragmentManager();
        f = fm.findFragmentByTag("" + itemId);

        if (f == null) {
            if (R.id.mi_df_search_vieo == itemId) {
                f = VideoSearchFragment.newInstance();
            } else if (R.id.mi_df_switcher == itemId) {
                f = EncodeFragment.newInstance();
            } else if (R.id.mi_df_exit == itemId) {
                // The exit item leaves f null, so no transaction follows.
                finish();
            }
        }

        if (f != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.contentFrame, f, "" + itemId);
            // Each switch is added to the back stack, so Back returns to the previous screen.
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    private void setupNavigation(NavigationView aNavigationView) {
        aNavigationView.setNavigationItemSelectedListener(
                menuItem -> handleNavigationItem(menuItem));
    }

    private boolean handleNavigationItem(MenuItem aMenuItem) {
        switchFragment(aMenuItem.getItemId());

        // 设置当前item选中状态
        aMenuItem.setChecked(true);

        // Close the navigation drawer when an item is selected.
        drawerLayout.closeDrawers();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 绑定arouter
        ARouter.getInstance().inject(this);
        setContentView(R.layout.tasks_act);

        // 设置toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which is read just below.
        setSupportActionBar(toolbar);

        // 初始化menuDrawer
        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        ab.setDisplayHomeAsUpEnabled(true);

        // 加载drawer
        // Set up the navigation drawer.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setStatusBarBackground(R.color.colorPrimaryDark);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        if (navigationView != null) {
            setupNavigation(navigationView);
        }

        // DevModeManager.attach ignores its argument, so null is passed. Registration lets
        // EncodeFragment fetch this manager with ManagerType.kMTDevModeManager.
        ManagerBase mgr = DevModeManager.getInstance();
        if (mgr != null) {
            mgr.attach(null);
            AppContext.getManager().registerManager(mgr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aMenuItem) {
        boolean ret = false;

        switch (aMenuItem.getItemId()) {
            // The home-as-up icon set in onCreate opens the drawer from the start edge.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(aMenuItem);
                break;
        }

        return ret;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
