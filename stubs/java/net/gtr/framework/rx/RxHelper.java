// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxHelper {
    private RxHelper() {
    }

    /**
     * Subscribes at once: the work runs on an io thread and the observer is called on the main
     * thread.
     */
    public static <T> void bindOnUI(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void delayRun(long delay, TimeUnit unit, Runnable task) {
        AndroidSchedulers.mainThread().scheduleDirect(task, delay, unit);
    }
}
