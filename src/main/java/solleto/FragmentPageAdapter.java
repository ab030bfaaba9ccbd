/*
 * Supplies fragments to a view pager, either from a list or from the page fields of a host
 * activity, and keeps them in the fragment manager between visits. instantiateItem and destroyItem
 * only queue attach, add and detach steps on one shared transaction. onDataChanged commits that
 * transaction at once and then clears it, so a batch of pager calls ends in a single commit.
 * onItemDestroyed moves the current role between fragments by switching menu visibility and the
 * user-visible hint. Fragments are tagged from the container id and position, so a detached
 * fragment is found and reattached instead of being built again.
 */
package solleto;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.ai.tasks.BeautyMenuFragment;
import app.crop.MainMenuFragment;
import app.sticker4.CollageMenuFragment;

import com.telvivo.photolib.collage.PuzzleActivity;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;
import java.util.List;

import app.editor.EditImageHost;

public final class FragmentPageAdapter extends ui.adapter.PageAdapter {
    public final FragmentManager fragmentManager;
    // 0: fragment list, 1: collage, 2: beauty, 3: image editor, otherwise: fragment ArrayList
    public int pageType;
    /**
     * The list or host activity the pages come from. Its runtime type must match pageType, since
     * getItemCount and createFragment cast it without checks.
     */
    public Object source;
    /**
     * Each constructor sets this to 0, so visibility changes go through setUserVisibleHint rather
     * than a maximum lifecycle state.
     */
    public final int behavior;
    /**
     * Pending transaction shared by the pager callbacks. It is null when nothing is queued.
     */
    public FragmentTransaction transaction = null;
    public Fragment currentFragment = null;
    /**
     * Stops a second commit from starting while one is already running on this adapter.
     */
    public boolean isTransacting;

    public FragmentPageAdapter(FragmentManager fm, int pageType) {
        this(fm);
        this.pageType = pageType;
    }

    /**
     * Host-backed form. For page types 1, 2 and 3, createFragment casts source to the matching
     * activity.
     */
    public FragmentPageAdapter(EditImageHost host, FragmentManager fm, int pageType) {
        this(fm);
        this.pageType = pageType;
        source = host;
    }

    /**
     * Only sets the manager. pageType stays 0 and source stays null, so the pager reports no pages
     * until they are set.
     */
    public FragmentPageAdapter(FragmentManager fm) {
        fragmentManager = fm;
        behavior = 0;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment and its tag in the manager, so instantiateItem can reattach
        // it later instead of creating a new one.
        transaction.detach(fragment);
        // If the current page is taken down, the current slot is cleared, so the next
        // onItemDestroyed call treats any fragment as new.
        if (fragment.equals(currentFragment)) {
            currentFragment = null;
        }
    }

    @Override
    public final void onDataChanged() {
        if (transaction != null) {
            // commitNowAllowingStateLoss runs synchronously and skips the saved-state check. The
            // flag stops a nested call from committing the same transaction twice, and the
            // transaction is dropped afterwards either way.
            if (!isTransacting) {
                try {
                    isTransacting = true;
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    isTransacting = false;
                }
            }
            transaction = null;
        }
    }

    @Override
    public final int getItemCount() {
        // Type 0 treats a null list as zero pages. Types above 3 use the size of the ArrayList.
        switch (pageType) {
            case 0: {
                List list = (List) source;
                return list != null ? list.size() : 0;
            }
            case 1:
                return 9;
            case 2:
                return 16;
            case 3:
                return 14;
        }
        return ((ArrayList) source).size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        long itemId = position;
        // The tag is built from the container id and the item id, so container 42 and position 3
        // give "android:switcher:42:3". The same form is used when adding, so later lookups find
        // the fragment.
        String name = "android:switcher:" + container.getId() + ":" + itemId;
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        // A fragment found under this tag was detached earlier and only needs reattaching.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = createFragment(position);
            transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + itemId);
        }

        // Pages that are not current start with their menu hidden and not visible to the user.
        // onItemDestroyed later promotes one of them.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            if (behavior == 1) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }

        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page matches a view when that view is the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    /**
     * Acts on the page that becomes current: it hides the old current page's menu, shows the new
     * one and records it. A call with the fragment that is already current does nothing.
     */
    @Override
    public final void onItemDestroyed(Object object) {
        Fragment fragment = (Fragment) object;
        Fragment fragment2 = currentFragment;
        if (fragment != fragment2) {
            FragmentManager fragmentManager = this.fragmentManager;
            int behavior = this.behavior;
            if (fragment2 != null) {
                fragment2.setMenuVisibility(false);
                if (behavior == 1) {
                    if (transaction == null) {
                        transaction = fragmentManager.beginTransaction();
                    }
                    transaction.setMaxLifecycle(currentFragment, Lifecycle.State.STARTED);
                } else {
                    fragment2.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == 1) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // Tags are built from the container id, so a container without an id (-1) is refused
        // before any page is made.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * Pages come straight from the list or from the host activity's page fields. A position with
     * no case in a host branch gets a new menu fragment for that host. For type 0, a null list
     * yields null.
     */
    public final Fragment createFragment(int position) {
        switch (pageType) {
            case 0: {
                List list = (List) source;
                return list != null ? (Fragment) list.get(position) : null;
            }
            case 2: {
                BeautyActivity activity = (BeautyActivity) source;
                switch (position) {
                    case 0:
                        return activity.page0Fragment;
                    case 1:
                        return activity.page1Fragment;
                    case 2:
                        return activity.page2Fragment;
                    case 3:
                        return activity.page3Fragment;
                    case 4:
                        return activity.page4Fragment;
                    case 5:
                        return activity.page5Fragment;
                    case 6:
                        return activity.page6Fragment;
                    case 7:
                        return activity.page7Fragment;
                    case 8:
                        return activity.page8Fragment;
                    case 9:
                        return activity.page9Fragment;
                    case 11:
                        return activity.page11Fragment;
                    case 12:
                        return activity.page12Fragment;
                    case 13:
                        return activity.page13Fragment;
                    case 14:
                        return activity.page14Fragment;
                    case 15:
                        return activity.page15Fragment;
                }
                return new BeautyMenuFragment();
            }
            case 3: {
                EditImageActivity activity = (EditImageActivity) source;
                switch (position) {
                    case 0:
                        return activity.page0Fragment;
                    case 1:
                        return activity.page1Fragment;
                    case 2:
                        return activity.page2Fragment;
                    case 3:
                        return activity.page3Fragment;
                    case 4:
                        return activity.page4Fragment;
                    case 5:
                        return activity.page5Fragment;
                    case 6:
                        return activity.page6Fragment;
                    case 7:
                        return activity.page7Fragment;
                    case 8:
                        return activity.page8Fragment;
                    case 9:
                        return activity.page9Fragment;
                    case 10:
                        return activity.page10Fragment;
                    case 11:
                        return activity.page11Fragment;
                    case 12:
                        return activity.page12Fragment;
                    case 13:
                        return activity.page13Fragment;
                }
                return new MainMenuFragment();
            }
            case 1: {
                PuzzleActivity activity = (PuzzleActivity) source;
                switch (position) {
                    case 0:
                        return activity.page0Fragment;
                    case 1:
                        return activity.page1Fragment;
                    case 2:
                        return activity.page2Fragment;
                    case 3:
                        return activity.page3Fragment;
                    case 4:
                        return activity.page4Fragment;
                    case 5:
                        return activity.page5Fragment;
                    case 6:
                        return activity.page6Fragment;
                    case 7:
                        return activity.page7Fragment;
                    case 8:
                        return activity.page8Fragment;
                }
                return new CollageMenuFragment();
            }
            default: {
                return (Fragment) ((ArrayList) source).get(position);
            }
        }
    }
}
