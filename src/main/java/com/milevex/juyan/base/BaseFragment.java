/*
 * Builds the fragment view once, from the shared title layout with the subclass layout inside
 * base_content or from the subclass layout alone, binds it with ButterKnife and injectViews, and
 * keeps it in rootView. Later onCreateView calls hand back that cached view, so initViews runs
 * once per fragment instance. EventBus registration is attempted on every onCreateView and undone
 * in onDestroyView.
 */
package com.milevex.juyan.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milevex.juyan.R;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Fragment 基类：默认标题栏（toolbar、view_line）+ 子布局，ButterKnife 绑定，
 * 有 onEvent 方法的子类注册 EventBus。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected Toolbar toolbar;
    protected View view_line;
    private View rootView;

    protected abstract int getChildInflateLayout();

    protected abstract void initViews();

    protected boolean isUseDefaultTitleLayout() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = rootView;
        if (view != null) { // 视图只建一次：pager 重建时沿用，initViews 不再重跑
            // A view can have only one parent, so it is detached from the old container before
            // being returned again.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // onDestroyView unregistered the fragment, so the reuse path must register it again.
            registerEventBus();
            return view;
        }
        if (isUseDefaultTitleLayout()) {
            view = inflater.inflate(R.layout.base_title_layout, container, false);
            toolbar = view.findViewById(R.id.toolbar);
            view_line = view.findViewById(R.id.view_line);
            // Unlike BaseActivity there is no check for 0 here, so getChildInflateLayout must name
            // a real layout when the default title is used.
            inflater.inflate(getChildInflateLayout(), (ViewGroup) view.findViewById(R.id.base_content), true);
        } else {
            view = inflater.inflate(getChildInflateLayout(), container, false);
        }
        ButterKnife.bind(this, view);
        BaseActivity.injectViews(this, view);
        registerEventBus();
        // Cached only after binding and injection, so the reuse path returns a fully bound view.
        rootView = view;
        initViews();
        return view;
    }

    private void registerEventBus() {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有 onEvent 方法的子类不需要注册
        }
    }

    /** 子类把自己设为点击监听时覆盖 */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
