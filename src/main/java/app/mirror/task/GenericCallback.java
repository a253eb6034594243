/*
 * A single Function2 class stands in for several unrelated two-argument callbacks. kind chooses
 * the behaviour, and payload holds the object that behaviour works on. The casts in each case must
 * match how the instance was built; a mismatched kind and payload fails with ClassCastException on
 * the first call. Kinds 0, 2 and the default react to a code-and-message reply, 1 forwards
 * feedback results, 3 folds over a coroutine context, 4 completes a pending billing request, and 5
 * to 7 pass name and value entries to ktor helpers.
 */
package app.mirror.task;

import coroutines.CancellableContinuation;
import coroutines.ChildHandle;
import coroutines.ContextElement;
import coroutines.Job;
import coroutines.JobKey;
import flowinternal.CombinedContext;
import scope.ScopedElement;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.ellerix.mirrorto.activity.UserInfoLambda;
import com.ellerix.mirrorto.vm.BenefitsViewModel;

import app.dialog.SendCodeDialog;
import payment.BillingError;
import payment.PayResponse;
import runtime.Result2;
import app.billing.GooglePayHelper;

import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;
import io.ktor.server.netty.http2.NettyHttp2ApplicationResponse;
import io.ktor.util.StringValuesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class GenericCallback implements Function2 {
    public final int kind;
    public final Object payload;

    public GenericCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int code;
        switch (kind) {
            case 0: {
                int intValue = ((Integer) arg1).intValue();
                String msg = (String) arg2;
                BenefitsViewModel vm = (BenefitsViewModel) payload;
                // The numeric code is dropped; the CancelState is built from the model's own
                // benefitType and the message.
                vm.expiryData.k(new CancelState(vm.benefitType, msg));
                return Unit.INSTANCE;
            }
            case 1: {
                code = ((Integer) arg1).intValue();
                String msg = (String) arg2;
                Function2 callback = (Function2) payload;
                // Only codes 0 and 1 are forwarded: 0 passes the message on as a failure, and 1
                // reports success with no message. Any other code is ignored without a call or a
                // log.
                if (code == 0) {
                    callback.invoke(0, msg);
                    Log.e("ee", "postFeedback: failed,msg:" + msg + ",code:" + code);
                } else if (code == 1) {
                    callback.invoke(1, null);
                    Log.e("ee", "postFeedback: succeed,msg:" + msg + ",code:" + code);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                int intValue = ((Integer) arg1).intValue();
                String msg = (String) arg2;
                UserInfoLambda lambda = (UserInfoLambda) payload;
                // The lambda gets null whatever the code is; only the log keeps the code and the
                // message.
                lambda.invoke(null);
                Log.e("UserInfoViewModel", "getPermissionStatus: " + intValue + ",mg:" + msg);
                return Unit.INSTANCE;
            }
            case 3: {
                // Counts matching context elements and checks that emissions come from the collector's own job.
                int acc = ((Integer) arg1).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) arg2;
                CombinedContext accCtx = (CombinedContext) payload;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element current = accCtx.elements.get(key);
                // For the Job key, walks up from the incoming job through its ScopedElement
                // parents until it reaches the collector's job or an element that is not scoped.
                // Ending anywhere else means the value was emitted from a different coroutine, and
                // that throws.
                if (key == JobKey.instance) {
                    ContextElement expected = (ContextElement) current;
                    ContextElement existing = (ContextElement) element;
                    ContextElement found = null;
                    ContextElement candidate = existing;
                    // Stops at the expected job, at an element that is not a ScopedElement, or at
                    // null when the parent chain runs out; that final value is then compared with
                    // expected.
                    while (candidate != null) {
                        if (candidate != expected && (candidate instanceof ScopedElement)) {
                            ScopedElement scoped = (ScopedElement) candidate;
                            ChildHandle ch = (ChildHandle) Job.parents.get(scoped);
                            candidate = ch != null ? ch.getParent() : null;
                        } else {
                            found = candidate;
                            break;
                        }
                    }
                    if (found != expected) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + found + ", expected child of " + expected + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The Job element adds to the count only when the collector's context had a
                    // job of its own.
                    return expected != null ? Integer.valueOf(acc + 1) : Integer.valueOf(acc);
                }
                // Every other key must map to the very same element in the collector's context; a
                // mismatch returns Integer.MIN_VALUE instead of a count. Example: accumulator 2
                // with an identical dispatcher element yields 3.
                return current != element ? Integer.valueOf(Integer.MIN_VALUE) : Integer.valueOf(acc + 1);
            }
            case 4: {
                Purchase purchase = (Purchase) arg1;
                BillingError billingError = (BillingError) arg2;
                GooglePayHelper green = (GooglePayHelper) payload;
                // Resets the pending state to 0 only if it still holds the value just read; a
                // concurrent change in between wins.
                int done = green.pendingState.get();
                green.pendingState.compareAndSet(done, 0);
                // The continuation is resumed only while it is active, so a request that was
                // cancelled or already completed is left alone. With neither a purchase nor an
                // error, nothing is resumed.
                if (green.continuation != null) {
                    if (green.continuation.isActive()) {
                        if (purchase != null) {
                            CancellableContinuation successContinuation = green.continuation;
                            if (successContinuation != null) {
                                Result2.ResultCompanion companion = Result2.Companion;
                                String purchaseToken = purchase.a;
                                // Success is reported with status 200 and the purchase token; the
                                // error branch below reuses the billing error's own code and
                                // carries the error object.
                                successContinuation.resumeWith(new PayResponse(200, purchaseToken, null));
                            }
                        } else if (billingError != null) {
                            CancellableContinuation errorcont = green.continuation;
                            if (errorcont != null) {
                                Result2.ResultCompanion companion2 = Result2.Companion;
                                int errorCode = billingError.code;
                                errorcont.resumeWith(new PayResponse(errorCode, null, billingError));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String key = (String) arg1;
                List list = (List) arg2;
                // Cases 5 to 7 only forward the name and the value list to a helper and return its
                // result unchanged.
                Object result = URLParserKt.a((URLBuilder) payload, key, list);
                return result;
            }
            case 6: {
                String key = (String) arg1;
                List list = (List) arg2;
                Object result2 = NettyHttp2ApplicationResponse.c((NettyHttp2ApplicationResponse) payload, key, list);
                return result2;
            }
            case 7: {
                String key = (String) arg1;
                List list = (List) arg2;
                Object result3 = StringValuesKt.a((Function2) payload, key, list);
                return result3;
            }
            default: {
                int code3 = ((Integer) arg1).intValue();
                String msg = (String) arg2;
                SendCodeDialog dialog = (SendCodeDialog) payload;
                // Shows the message as a long toast; the code is ignored.
                Toast.makeText(dialog.getContext(), msg, 1).show();
                return Unit.INSTANCE;
            }
        }
    }
}
