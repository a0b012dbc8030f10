/*
 * Builds each screen's content in onCreate, either the shared title layout with the subclass
 * layout inflated into base_content or the subclass layout alone, then binds fields with
 * ButterKnife and the reflective injectViews, registers on EventBus and only then calls initViews.
 * The title helpers work on the four title views found here and do nothing when the default title
 * layout is off, because those fields then stay null. onDestroy undoes the EventBus registration
 * made in onCreate.
 */
package com.milevex.juyan.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.milevex.juyan.R;
import com.milevex.juyan.module.self.model.AccountInfo;
import com.milevex.juyan.views.annotation.ViewInject;

import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

/**
 * Activity 基类：默认标题栏（返回、标题、右侧按钮）+ 子布局，ButterKnife 绑定，EventBus 注册。
 * 子类给出 getChildInflateLayout 和 initViews；不要默认标题栏时 isUseDefaultTitleLayout 返回 false。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * getClass() is the runtime subclass, so each screen gets its own name here rather than
     * BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context context;
    protected Toolbar mToolbar;
    protected ImageView public_title_left;
    protected TextView public_title_center;
    protected TextView public_title_right;

    protected abstract int getChildInflateLayout();

    protected abstract void initViews();

    protected boolean isUseDefaultTitleLayout() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout choice is made once per creation; subclasses switch it by overriding
        // isUseDefaultTitleLayout.
        if (isUseDefaultTitleLayout()) {
            setContentView(R.layout.base_title_layout);
            mToolbar = findViewById(R.id.toolbar);
            public_title_left = findViewById(R.id.public_title_left);
            public_title_center = findViewById(R.id.public_title_center);
            public_title_right = findViewById(R.id.public_title_right);
            ViewGroup content = findViewById(R.id.base_content);
            if (getChildInflateLayout() != 0) { // 0: no child content
                LayoutInflater.from(this).inflate(getChildInflateLayout(), content, true);
            }
        } else {
            // On this path the toolbar and title fields stay null, which is why every title helper
            // below checks for null.
            setContentView(getChildInflateLayout());
        }
        // Binding runs after the content view is set so the ids exist, and initViews comes last so
        // subclasses see bound views and an active EventBus registration.
        ButterKnife.bind(this);
        injectViews(this, getWindow().getDecorView());
        EventBus.getDefault().register(this);
        initViews();
    }

    /** Fills the target's @ViewInject fields (its own class and its bases) with the views of their ids under root. */
    public static void injectViews(Object target, View root) {
        // Walks from the runtime class up to Object, so annotated fields in base classes are
        // filled too; an id not found under root leaves the field set to null.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                ViewInject inject = f.getAnnotation(ViewInject.class);
                if (inject != null) {
                    try {
                        f.setAccessible(true);
                        f.set(target, root.findViewById(inject.value()));
                    } catch (IllegalAccessException e) {
                        // Wraps the reflective failure so view setup fails at once instead of
                        // leaving the field empty.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, before super.onDestroy tears the activity
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** EventBus 2 要求订阅者至少有一个 onEvent 方法；需要账户事件的子类覆盖它 */
    public void onEventMainThread(AccountInfo info) {
    }

    public String getTitleMiddleText() {
        // Gives an empty string when the default title layout is not in use.
        return public_title_center == null ? "" : public_title_center.getText().toString();
    }

    /** setTitle 的标题显示在标题栏中间 */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // String.valueOf turns a null title into the text "null" in the middle title.
        setTitleMiddleText(String.valueOf(title));
    }

    public void setTitleMiddleText(String title) {
        if (public_title_center != null) {
            public_title_center.setText(title);
        }
    }

    /** 显示返回按钮，点击关闭页面 */
    public void showTitleLeftBtn() {
        if (public_title_left != null) {
            public_title_left.setVisibility(View.VISIBLE);
            public_title_left.setOnClickListener(v -> finish());
        }
    }

    /** 显示右侧按钮：文字，或图标资源（0 表示无图标） */
    public void showTitleRightBtn(String text, int iconRes) {
        if (public_title_right != null) {
            public_title_right.setVisibility(View.VISIBLE);
            public_title_right.setText(text);
            // The icon goes on the end side of the text; passing 0 clears any icon set before.
            public_title_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
        }
    }

    /** 子类把自己设为点击监听时覆盖 */
    @Override
    public void onClick(View v) {
    }

    public void showCentreToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** false 时全屏（隐藏状态栏） */
    public void setStatusBarShow(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** 侧滑返回：未接入侧滑返回库，只保留接口 */
    public void setSwipeBackEnable(boolean enable) {
    }

    public void showAty(Context from, Class<?> cls) {
        from.startActivity(new Intent(from, cls));
    }

    public void showAty(Intent intent) {
        startActivity(intent);
    }
}
