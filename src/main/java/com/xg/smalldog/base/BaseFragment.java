/*
 * Gives every fragment page a LoadingPager that lives as long as the fragment instance, not as
 * long as its view. getLoadingPager builds the pager lazily from mActivity. onCreateView detaches
 * it from any former parent and returns it, so a rebuilt view keeps its loaded content and state.
 * The pager's callbacks route to getSuccessView, onSuccessViewInflated and onLoading. The first
 * success inflates the layout into `view`, binds ButterKnife to it and then calls
 * onSuccessViewInflated.
 */
package com.xg.smalldog.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's pages: like BaseActivity, a LoadingPager whose success view is the page's
 * layout, bound with ButterKnife into `view`. The pager is kept across view re-creation, and the
 * first creation starts onLoading unless the page already called show().
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    /** The inflated success view. */
    protected View view;
    protected LoadingPager mLoadingPager;
    private ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is captured here so the pager and the dialog have a context; both need
        // attachment first.
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        initFragmentOnCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoadingPager pager = getLoadingPager();
        // A view can have only one parent, so the pager is removed from the container of the
        // previous view before being returned again.
        if (pager.getParent() != null) {
            ((ViewGroup) pager.getParent()).removeView(pager);
        }
        // Only a pager that was never shown starts loading here. If the page already called
        // show(), or the pager reached loading, error, empty or success earlier, re-creating the
        // view does not load again.
        if (pager.isIdle()) {
            pager.show();
        }
        return pager;
    }

    private LoadingPager getLoadingPager() {
        if (mLoadingPager == null) {
            // Uses mActivity as its context, so show() or setState called before onAttach would
            // build the pager with a null context.
            mLoadingPager = new LoadingPager(mActivity) {
                @Override
                protected View createSuccessView() {
                    int layout = getSuccessView();
                    if (layout == 0) {
                        return null;
                    }
                    // Kept in the field so subclasses can look up views in the page's layout.
                    view = LayoutInflater.from(mActivity).inflate(layout, this, false);
                    return view;
                }

                @Override
                protected void onSuccessViewCreated() {
                    // Bound against the inflated view, because a fragment is not itself a view
                    // source.
                    ButterKnife.bind(BaseFragment.this, view);
                    onSuccessViewInflated();
                }

                @Override
                protected void onLoad() {
                    onLoading();
                }
            };
        }
        return mLoadingPager;
    }

    protected abstract int getSuccessView();

    /** Loads the page's data; reports back through setState. */
    protected abstract void onLoading();

    protected void initFragmentOnCreate() {
    }

    protected void onSuccessViewInflated() {
    }

    public void show() {
        // Goes through getLoadingPager so a load started before onCreateView uses the same pager
        // that the view will later return.
        getLoadingPager().show();
    }

    public void setState(LoadingPager.LoadResult result) {
        // A result arriving before or after view re-creation lands on the one long-lived pager.
        getLoadingPager().setState(result);
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            // Built once with the activity as context, and not cancelable by the user.
            progressDialog = new ProgressDialog(mActivity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
