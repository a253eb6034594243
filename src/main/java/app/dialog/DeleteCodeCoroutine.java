package app.dialog;

import util.SignUtil;

import com.ellerix.mirrorto.databinding.DialogDeleteConfirmBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Reads the entered code, signs the current time and passes VerifyCodeTask to C9.J_2.w with the
 * dialog's lazyValue. All of this happens in one step and returns Unit.
 */
public final class DeleteCodeCoroutine extends Y7.j_2 implements Function2
{
	public final DeleteConfirmDialog dialog;

	public DeleteCodeCoroutine(DeleteConfirmDialog dialog, W7.b_2 continuation)
	{
		super(2, continuation);
		this.dialog = dialog;
	}

	@Override
	public final W7.b_2 create(Object obj, W7.b_2 continuation)
	{
		// Each run gets a new instance bound to the same dialog and the given continuation.
		DeleteCodeCoroutine codeCoroutine = new DeleteCodeCoroutine(this.dialog, continuation);	
		return codeCoroutine;
	}

	@Override
	public final Object invoke(Object object1, Object object2)
	{
		W7.b_2 continuation2 = (W7.b_2)object2;
		DeleteCodeCoroutine codeCoroutine = (DeleteCodeCoroutine)create((C9.F_2)object1, continuation2);
		return codeCoroutine.invokeSuspend(Unit.a);
	}

	@Override
	public final Object invokeSuspend(Object obj)
	{
	X7.a_2 singletons = X7.a_2.COROUTINE_SUSPENDED;
		R7.r_2.b(obj);

		DeleteConfirmDialog temp = this.dialog;
		String code = ((DialogDeleteConfirmBinding)temp.getBinding()).etCode.getText().toString();
		// One clock reading is used both as the time value and as the input to SignUtil.sign, so
		// the two always match.
		String time = String.valueOf(System.currentTimeMillis());
		String sign = SignUtil.sign(time);
		VerifyCodeTask verifyTask = new VerifyCodeTask(code, time, sign, temp, null);
		
		C9.J_2.w((C9.F_2)temp.lazyValue.getValue(), null, null, verifyTask, 3);
		return Unit.a;
	}
}
