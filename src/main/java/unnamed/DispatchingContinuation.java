package unnamed;

public final class DispatchingContinuation extends SuspendLambdaBase implements SuspendInvokable
{
    public final SingleArgFunction callback;
    public Object payload;
    public final byte variant;

    public DispatchingContinuation(SingleArgFunction callback, CoroutineContinuation continuation, byte variant)
    {
        super(2, continuation);
        this.variant = variant;
        this.callback = callback;
    }

    public DispatchingContinuation(CoroutineContinuation continuation, SingleArgFunction callback)
    {
        super(2, continuation);
        this.variant = (byte) 0;
        this.callback = callback;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation continuation, Object obj)
    {

        SingleArgFunction callback = this.callback;

        switch (this.variant)
        {
            case 0:

                DispatchingContinuation scoringRuleImpl = new DispatchingContinuation(continuation, callback);
                scoringRuleImpl.payload = obj;

                return scoringRuleImpl;

            case 1:

                DispatchingContinuation dispatchingContinuation_ = new DispatchingContinuation(callback, continuation, (byte) 1);
                dispatchingContinuation_.payload = obj;

                return dispatchingContinuation_;

            case 2:

                DispatchingContinuation dispatchingContinuation = new DispatchingContinuation(callback, continuation, (byte) 2);
                dispatchingContinuation.payload = obj;

                return dispatchingContinuation;

            default:

                DispatchingContinuation dispatchingContinuation__ = new DispatchingContinuation(callback, continuation, (byte) 3);
                dispatchingContinuation__.payload = obj;

                return dispatchingContinuation__;
        }
    }

    @Override
    public final Object invoke(Object input, Object completion)
    {

        SingleArgFunction callback = this.callback;

        UnitValue unit = UnitValue.INSTANCE;

        switch (this.variant)
        {
            case 0:

                ValueSource source = (ValueSource) input;
                DispatchingContinuation sourceCopy = (DispatchingContinuation) create((CoroutineContinuation) completion, source);

                return sourceCopy.invokeSuspend(unit);

            case 1:

                CallbackArgument argument = (CallbackArgument) input;
                DispatchingContinuation argumentCopy = (DispatchingContinuation) create((CoroutineContinuation) completion, argument);

                argumentCopy.invokeSuspend(unit);

                return unit;

            case 2:

                dramerex.g1 value = (dramerex.g1) input;
                CoroutineContinuation c = (CoroutineContinuation) completion;

                DispatchingContinuation dispatchingContinuation = new DispatchingContinuation(callback, c, (byte) 2);
                dispatchingContinuation.payload = value;

                return dispatchingContinuation.invokeSuspend(unit);

            default:

                dramerex.k43 message = (dramerex.k43) input;
                CoroutineContinuation c_ = (CoroutineContinuation) completion;

                DispatchingContinuation dispatchingContinuation_ = new DispatchingContinuation(callback, c_, (byte) 3);
                dispatchingContinuation_.payload = message;

                return dispatchingContinuation_.invokeSuspend(unit);
        }
    }

    // Methods
    @Override
    public final Object invokeSuspend(Object obj)
    {

        byte kind = this.variant;

        SingleArgFunction callback = this.callback;

        Object obj2 = this.payload;

        switch (kind)
        {
            case 0:

                ResultChecks.checkResult(obj);
                ValueSource source = (ValueSource) obj2;

                ValueSourceImpl sourceImpl = (ValueSourceImpl) source;

                Object value = sourceImpl.getValue();

                return callback.invoke(value);

            case 1:

                ResultChecks.checkResult(obj);

                callback.invoke((CallbackArgument) obj2);

                return UnitValue.INSTANCE;

            case 2:

                ResultChecks.checkResult(obj);

                return callback.invoke((dramerex.g1) obj2);

            default:

                ResultChecks.checkResult(obj);
                // The callback edits a builder copy of the message; the rebuilt message is returned.
                ProtoLiteBuilder builder = (ProtoLiteBuilder) ((dramerex.k43) obj2).n();
                callback.invoke(new dramerex.s43(builder));
                return (dramerex.k43) builder.build();
        }
    }
}
