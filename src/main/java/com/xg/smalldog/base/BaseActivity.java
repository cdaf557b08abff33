/*
 * Gives every screen a LoadingPager as its content view. onCreate registers the activity with
 * AppActivityManager, builds the pager and sets it as content, and only then calls initActivity
 * and initLisener. The subclass starts the load with show() and answers through setState. On the
 * first success the layout is inflated into the pager, ButterKnife is bound and
 * onSuccessViewInflated runs. onDestroy dismisses the progress dialog, unregisters the activity
 * and releases the binding.
 */
package com.xg.smalldog.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.xg.smalldog.utils.AppActivityManager;

/**
 * Base of the app's screens: the content is a LoadingPager; the screen's layout
 * (getSuccessView) is inflated into it on the first success and bound with ButterKnife. show()
 * starts onPageLoading. A screen whose getSuccessView is 0 sets its content itself.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected LoadingPager mLoadingPager;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
        mLoadingPager = new LoadingPager(this) {
            @Override
            protected View createSuccessView() {
                int layout = getSuccessView();
                // Inflated without attaching; the pager adds the view itself and keeps it as a
                // full-size child.
                return layout == 0 ? null : LayoutInflater.from(BaseActivity.this).inflate(layout, this, false);
            }

            @Override
            protected void onSuccessViewCreated() {
                // Runs only after the pager has added the success view, so binding through the
                // activity finds the layout's views; ButterKnife fields are unbound before the
                // first success.
                unbinder = ButterKnife.bind(BaseActivity.this);
                onSuccessViewInflated();
            }

            @Override
            protected void onLoad() {
                onPageLoading();
            }
        };
        // The pager must be the content before initActivity runs, so a subclass may call show()
        // there or replace the content when getSuccessView is 0.
        setContentView(mLoadingPager);
        initActivity();
        initLisener();
    }

    /** The layout shown on success, or 0 when the screen sets its content itself. */
    protected abstract int getSuccessView();

    /** Loads the page's data; reports back through setState. */
    protected abstract void onPageLoading();

    protected void initActivity() {
    }

    protected void onSuccessViewInflated() {
    }

    protected void initLisener() {
    }

    public void show() {
        mLoadingPager.show();
    }

    public void setState(LoadingPager.LoadResult result) {
        mLoadingPager.setState(result);
    }

    public void showProgressDialog(String message) {
        // Created once and reused for every call; only the message changes between calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the user cannot dismiss it with back; hideProgressDialog must be
            // called on every outcome.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // A window is not shown for an activity that is already closing.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so its window does not outlive
        // the activity.
        hideProgressDialog();
        AppActivityManager.getInstance().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a repeated unbind cannot happen.
            unbinder = null;
        }
        super.onDestroy();
    }
}
