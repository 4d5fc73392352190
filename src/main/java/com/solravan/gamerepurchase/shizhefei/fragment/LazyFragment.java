/*
 * Delays building the real page until it is first visible, then forwards resume, pause and destroy
 * to the lazy hooks only while the page is both initialized and visible. The lazy hooks must run
 * in this order: initLazy calls onCreateViewLazy once, and subclasses call setContentView from
 * there. mIsInit and mLayout are the shared state that setUserVisibleHint, onResume, onPause and
 * onDestroyView all check before calling a hook.
 */
package com.solravan.gamerepurchase.shizhefei.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载 Fragment：页面第一次对用户可见时才调用 onCreateViewLazy。
 * 在 ViewPager 里由 setUserVisibleHint 驱动；不在 ViewPager 里（或已经可见）时立即加载。
 * Fragment 的根 View 是一个 FrameLayout，setContentView 把页面放进去。
 */
public class LazyFragment extends Fragment {
    private LayoutInflater mInflater;
    private FrameLayout mLayout;
    private View mContentView;
    private Bundle mSavedInstanceState;
    /**
     * True from the first onCreateViewLazy until onDestroyView; it keeps the page from being built
     * twice.
     */
    private boolean mIsInit = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        // Saved so that onCreateViewLazy still gets the state when it runs later from
        // setUserVisibleHint.
        mSavedInstanceState = savedInstanceState;
        mLayout = new FrameLayout(inflater.getContext());
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            initLazy();
        }
        return mLayout;
    }

    private void initLazy() {
        // mLayout is null before onCreateView and after onDestroyView, so a call at those times
        // does nothing.
        if (mIsInit || mLayout == null) {
            return;
        }
        // Set before the hook runs, so a visibility change fired inside onCreateViewLazy cannot
        // re-enter it.
        mIsInit = true;
        onCreateViewLazy(mSavedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mLayout == null) {
            //还没有创建 View，等 onCreateView 再判断
            return;
        }
        if (isVisibleToUser) {
            if (!mIsInit) {
                initLazy();
                // A page that becomes visible while already resumed gets onResumeLazy right after
                // creation, since onResume has already passed.
                if (isResumed()) {
                    onResumeLazy();
                }
            } else if (isResumed()) {
                onResumeLazy();
            }
        } else if (mIsInit && isResumed()) {
            onPauseLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsInit && getUserVisibleHint()) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mIsInit) {
            onDestroyViewLazy();
        }
        // Reset so that a recreated view is built again the next time the page becomes visible.
        mIsInit = false;
        mContentView = null;
        mLayout = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        LayoutInflater inflater = mInflater != null ? mInflater : LayoutInflater.from(getActivity());
        setContentView(inflater.inflate(layoutResID, mLayout, false));
    }

    public void setContentView(View view) {
        mLayout.removeAllViews();
        mLayout.addView(view);
        mContentView = view;
    }

    public View getContentView() {
        return mContentView;
    }

    public View findViewById(int id) {
        if (mContentView != null) {
            return mContentView.findViewById(id);
        }
        return null;
    }
}
