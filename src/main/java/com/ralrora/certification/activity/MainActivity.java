/*
 * Home screen with three tabs whose bottom views and fragments live in two parallel lists, indexed
 * 0, 1 and 2 by CONNECT, Find and MINE. setFragments marks the chosen view selected and adds its
 * fragment on first use. Through show, it makes that fragment the only visible one and records the
 * choice in currentTab. A stored "is8Quan" flag forces the Find tab, with store icon and label, on
 * every resume. Back must be pressed twice in quick succession to exit.
 */
package com.ralrora.certification.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.baselibrary.utils.Utils;
import com.ralrora.certification.R;
import com.ralrora.certification.base.BaseActivity;
import com.ralrora.certification.fragment.FragmentConnect;
import com.ralrora.certification.fragment.FragmentFind;
import com.ralrora.certification.fragment.FragmentMine;
import com.ralrora.certification.utils.ShareProUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    @BindView(R.id.main_connect)
    View mainConnect;
    @BindView(R.id.main_find)
    View mainFind;
    @BindView(R.id.main_mine)
    View mainMine;
    @BindView(R.id.main_iv_find)
    public ImageView mainIvFind;
    @BindView(R.id.main_tv_find)
    public TextView mainTvFind;

    private final int CONNECT = 0;
    public static final int Find = 1;
    private final int MINE = 2;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<View> views = new ArrayList<>();

    private FragmentConnect fragmentConnect;
    private FragmentFind fragmentFind;
    private FragmentMine fragmentMine;

    /**
     * Largest gap in milliseconds between two back presses for the second one to exit.
     */
    private long waitTime = 2000;
    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long touchTime = 0;
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init makes the tabs' fragments anew, so the old ones are not restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on each resume, so the switch to the store tab is applied again whenever the
        // flag is true, even after the user chose another tab.
        boolean is8Quan = ShareProUtil.getInstance(context).getBooleanValue("is8Quan");
        if (is8Quan) {
            setFragments(Find);
            mainIvFind.setImageResource(R.drawable.main_tab_store_selector);
            mainTvFind.setText(R.string.store);
        }
    }

    private void init() {
        views.add(mainConnect);
        views.add(mainFind);
        views.add(mainMine);

        fragmentConnect = new FragmentConnect();
        fragmentFind = new FragmentFind();
        fragmentMine = new FragmentMine();

        fragments.add(fragmentConnect);
        fragments.add(fragmentFind);
        fragments.add(fragmentMine);

        // Connect is the tab shown first.
        setFragments(CONNECT);
    }

    @OnClick({R.id.main_connect, R.id.main_find, R.id.main_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_connect:
                setFragments(CONNECT);
                break;

            case R.id.main_find:
                setFragments(Find);
                break;

            case R.id.main_mine:
                setFragments(MINE);
                break;

            default:
                break;
        }
    }

    //切换Fragment
    public void setFragments(int tab) {
        // Example: tab 1 selects views[1] and deselects views[0] and views[2], so exactly one
        // bottom view is selected after each call.
        for (int i = 0; i < fragments.size(); i++) {
            if (i == tab) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction transaction = obtainFragmentTransaction();

                // Lifecycle callbacks are called directly: the leaving fragment gets onPause and
                // an already added target gets onResume, since hiding and showing a fragment do
                // not trigger them.
                getCurrentFragment().onPause();
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    transaction.add(R.id.main_center, fragment);
                }
                show(tab);
                // Allowing state loss keeps the commit from throwing when the activity's state has
                // already been saved.
                transaction.commitAllowingStateLoss();
                views.get(i).setSelected(true);
                currentTab = tab;
            } else {
                views.get(i).setSelected(false);
            }
        }
    }

    private void show(int tab) {
        // Builds and commits a separate transaction for each fragment, showing the one at tab and
        // hiding the rest.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction transaction = obtainFragmentTransaction();
            if (tab == i)
                transaction.show(fragment);
            else
                transaction.hide(fragment);
            transaction.commit();
        }
        currentTab = tab;
    }

    //退出程序判断
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning true consumes back, so the default handling never closes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        long currentTime = System.currentTimeMillis();
        // Example: a press at 10000 ms after one at 9000 gives 1000, under 2000, and exits. A
        // press at 12000 gives 3000, shows the hint again and becomes the new touchTime.
        if ((currentTime - touchTime) >= waitTime) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            touchTime = currentTime;
        } else {
            Utils.exit();
        }
    }

    private FragmentTransaction obtainFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }

    private Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }
}
