/*
 * Collects RxJava Disposable subscriptions so one call can end them all: addEvent skips null and
 * already-held entries, and release disposes each entry not yet disposed while keeping the list.
 */
package com.ir.component.ui.event;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UIEventHelper {
    private final List<Disposable> eventList = new ArrayList<>();

    public void addEvent(Disposable disposable) {
        if(disposable == null || eventList.contains(disposable)) {
            return;
        }
        eventList.add(disposable);
    }

    public void release() {
        for(Disposable disposable : eventList) {
            if(disposable == null || disposable.isDisposed()) {
                continue;
            }
            disposable.dispose();
        }
    }
}
