/*
 * Subscribe action that, when inactive, emits one Loading resource with null data and then
 * completes; when active, it completes without emitting anything.
 */
package app.framework.common.ui.home;

import resource.Resource;
import resource.ResourceState;

import stream.ItemEmitter;
import stream.SubscribeAction;

public final class ActiveStateObservable implements SubscribeAction {
    public final boolean active;

    public ActiveStateObservable(boolean active) {
        this.active = active;
    }

    @Override
    public void subscribe(ItemEmitter emitter) {
        if (!active) {
            emitter.onNext(new Resource<>(ResourceState.Loading.INSTANCE, null));
        }
        emitter.onComplete();
    }
}
