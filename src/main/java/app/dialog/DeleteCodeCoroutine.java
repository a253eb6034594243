/*
 * Kotlin suspend lambda that DeleteDialogClickListener launches for its default mode. invoke
 * builds a fresh instance through create and runs invokeSuspend on it with Unit, so each launch
 * works on its own instance bound to the new continuation. The body never suspends, so it finishes
 * on its first call.
 */
package app.dialog;

import util.SignUtil;


import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Reads the entered code, signs the current time and launches VerifyCodeTask in the dialog's
 * scope. All of this happens in one step and returns Unit.
 */
public final class DeleteCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final DeleteConfirmDialog dialog;

	public DeleteCodeCoroutine(DeleteConfirmDialog dialog, Continuation continuation)
	{
		// Arity 2 matches Function2, whose arguments are the scope and the continuation.
		super(2, continuation);
		this.dialog = dialog;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation)
	{
		// The scope argument obj is ignored. The new instance only needs the dialog and the
		// continuation.
		DeleteCodeCoroutine codeCoroutine = new DeleteCodeCoroutine(this.dialog, continuation);	
		return codeCoroutine;
	}

	@Override
	public final Object invoke(Object object1, Object object2)
	{
		Continuation continuation2 = (Continuation)object2;
		DeleteCodeCoroutine codeCoroutine = (DeleteCodeCoroutine)create((CoroutineScope)object1, continuation2);
		return codeCoroutine.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
		Object singletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
		// Rethrows if the resumed value carries a failure, before any work is done.
		ResultKt.throwOnFailure(obj);

		DeleteConfirmDialog temp = this.dialog;
		String code = temp.getBinding().etCode.getText().toString();
		// The current epoch milliseconds become the time string, and SignUtil signs that same
		// string, so time and sign must travel together.
		String time = String.valueOf(System.currentTimeMillis());
		String sign = SignUtil.sign(time);
		VerifyCodeTask verifyTask = new VerifyCodeTask(code, time, sign, temp, null);
		
		// launch returns at once, so this coroutine ends without waiting for the verify task.
		BuildersKt.launch(temp.scope.getValue(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, verifyTask);
		return Unit.INSTANCE;
	}
}
