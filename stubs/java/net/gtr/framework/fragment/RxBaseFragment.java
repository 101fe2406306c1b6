// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import net.gtr.framework.activity.RxAppCompatActivity;
import net.gtr.framework.rx.ApplicationObserverResourceHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A support Fragment that disposes the subscriptions of its observers when its view goes away.
 */
public class RxBaseFragment extends Fragment implements ApplicationObserverResourceHolder {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Subclasses inflate their own view and hand it here; it becomes the fragment's view.
     */
    public View onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        return view;
    }

    public RxAppCompatActivity getBaseActivity() {
        return (RxAppCompatActivity) getActivity();
    }

    public View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    @Override
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
