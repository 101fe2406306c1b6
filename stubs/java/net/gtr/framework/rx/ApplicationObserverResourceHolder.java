// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers: what owns the subscriptions of ProgressObserverImplementation.
package net.gtr.framework.rx;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * An activity, fragment or presenter that gives observers a Context for their progress dialog and
 * disposes their subscriptions when it goes away.
 */
public interface ApplicationObserverResourceHolder {
    Context getContext();

    void addDisposable(Disposable disposable);
}
