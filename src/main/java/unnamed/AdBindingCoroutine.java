/*
 * Coroutine body with five variants chosen by switchingField, each reading three untyped
 * arguments. invoke builds a fresh copy bound to the given continuation and runs invokeSuspend
 * with uj2.a. Variants 2 and 4 throw away that result and return uj2.a. Variant 0 opens a session
 * from a store under a string key, applies a function to it, and closes it. Variant 1 runs a
 * finish task and reports any Exception. Variants 2 and 3 call e.a on a w62. Variant 4 sets a view
 * group and a new binding on a controller.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class AdBindingCoroutine extends SuspendLambdaBase implements ObjectFunction {
  /**
   * Selects the branch in both invoke and invokeSuspend. Any value other than 0 to 3 takes the
   * default branch.
   */
  public final byte switchingField;

  public final Object firstArg;

  public final Object secondArg;

  public final Object thirdArg;

  public AdBindingCoroutine(Object arg0, Object arg1, Object arg2, Continuation continuation, byte switchingField) {
    super(1, continuation);
    this.switchingField = switchingField;
    this.firstArg = arg0;
    this.secondArg = arg1;
    this.thirdArg = arg2;
  }

  @Override
  public final Object invoke(Object continuation) {
    switch(switchingField){
      case 0: return new AdBindingCoroutine(this.firstArg, this.secondArg, this.thirdArg, (Continuation) continuation, (byte) 0).invokeSuspend(uj2.a);
      case 1: return new AdBindingCoroutine(this.firstArg, this.secondArg, this.thirdArg, (Continuation) continuation, (byte) 1).invokeSuspend(uj2.a);
      case 2:
        new AdBindingCoroutine(this.firstArg, this.secondArg, this.thirdArg, (Continuation) continuation, (byte) 2).invokeSuspend(uj2.a);
        return uj2.a;
      case 3: return new AdBindingCoroutine(this.firstArg, this.secondArg, this.thirdArg, (Continuation) continuation, (byte) 3).invokeSuspend(uj2.a);
      default:
        new AdBindingCoroutine(this.firstArg, this.secondArg, this.thirdArg, (Continuation) continuation, (byte) 4).invokeSuspend(uj2.a);
        return uj2.a;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    switch(switchingField){
      case 0:
        ResultChecks.throwOnFailure(obj);
        StoreSession session = ((StoreHolder) this.firstArg).store.open((String) this.secondArg);
        Object result;
        try {
          result = ((ObjectFunction) this.thirdArg).invoke(session);
        }catch (Throwable th) {
          // On failure the session is closed with the throwable as cause before the throwable
          // propagates. The normal path below closes it with a null cause only after the function
          // has returned its result.
          try {
            throw th;
          }finally {
            ResourceUtil.closeWithCause(session, th);
          }
        }
        ResourceUtil.closeWithCause(session, null);
        return result;
      case 1:
        ResultChecks.throwOnFailure(obj);
        dramerex.x52 service = ((dramerex.m72) this.firstArg).c;
        dramerex.ci3 errorReporter = service.f;
        dramerex.eu0 finishTask = new dramerex.eu0((dramerex.dj1) this.secondArg, (JavaScriptSession) this.thirdArg, (byte) 1);
        try {
          finishTask.invoke();
        }catch (Exception e) {
          // Only Exception is caught: it is reported under this service name, and the branch
          // returns null instead of uj2.a. Other Throwables propagate.
          errorReporter.a("FinishJavaScriptSessionService", (Throwable) e);
          return null;
        }
        return uj2.a;
      case 2:
        ResultChecks.throwOnFailure(obj);
        ((dramerex.w62) this.firstArg).e.a((dramerex.m6) this.secondArg, (View) this.thirdArg);
        return uj2.a;
      case 3:
        ResultChecks.throwOnFailure(obj);
        return ((dramerex.w62) this.firstArg).e.a((dramerex.m6) this.secondArg, (RelativeLayout) this.thirdArg);
      default:
        ResultChecks.throwOnFailure(obj);
        dramerex.ed0 owner = (dramerex.ed0) this.firstArg;
        dramerex.dq2 controller = (dramerex.dq2) owner.k.get();
        dramerex.qd1 binding = new dramerex.qd1((dramerex.BannerLoadListener) this.secondArg, new CoroutineBlock(owner, null, (byte) 23));
        // getClass throws NullPointerException if the lookup yielded null, before any controller
        // field is written.
        controller.getClass();
        // B and y are assigned before controller.a receives the same binding.
        controller.B = (ViewGroup) this.thirdArg;
        controller.y = binding;
        controller.a(binding);
        return uj2.a;
    }
  }
}
