/*
 * Holds the suspended state of DlnaDeviceManager.getPositionInfo between resumptions:
 * invokeSuspend stores the resumed value in result, flags label, then re-enters getPositionInfo
 * with null as its first argument and this object as the continuation.
 */
package app.dlna;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetPositionInfoContinuation extends ContinuationImpl {
    public final DlnaDeviceManager renderer;
    public DlnaDeviceManager owner;
    public Object result;
    public int label;

    public GetPositionInfoContinuation(DlnaDeviceManager dlnaDeviceManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.renderer = dlnaDeviceManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return renderer.getPositionInfo(null, this);
    }
}
