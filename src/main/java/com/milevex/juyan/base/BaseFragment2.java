/*
 * Inflates the layout and calls initData in onCreateView, then runs loadData through lazyLoad only
 * once the activity is created and the fragment is visible to the user. Hiding the fragment clears
 * isLoaded, so loadData runs again each time it becomes visible; destroying the view clears both
 * flags.
 */
package com.milevex.juyan.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment 基类：onCreateView 时 initData，每次对用户可见时 loadData。
 */
public abstract class BaseFragment2 extends Fragment {

    public Activity act;
    public Context mContext;
    private View rootView;
    private boolean isPrepared;
    private boolean isLoaded;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        act = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        rootView = view;
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    public <T extends View> T findViewById(int id) {
        // rootView is set in onCreateView, so calling this earlier fails with a
        // NullPointerException.
        return rootView.findViewById(id);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Clearing the flag on hide is what makes the next show reload the data.
            isLoaded = false;
        }
        lazyLoad();
    }

    private void lazyLoad() {
        // setUserVisibleHint can arrive before the view exists; isPrepared stays false until
        // onActivityCreated, so that early call loads nothing.
        if (isPrepared && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // Both flags reset so a rebuilt view waits for onActivityCreated again before loading.
        isPrepared = false;
        isLoaded = false;
        super.onDestroyView();
    }
}
