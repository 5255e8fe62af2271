/*
 * Suspend lambda that runs a stored block in one of four modes fixed at construction. Mode 0 reads
 * a snapshot's value, mode 1 feeds a collector scope, mode 2 passes a message, and mode 3 edits a
 * message through its builder. invoke builds a fresh instance for each call and stores the
 * argument in its result. It then runs invokeSuspend on that instance, which hands the stored
 * value to the block.
 */
package unnamed;

public final class SuspendingLambda extends SuspendLambdaBase implements Listenable {
    /**
     * result holds the argument a copy was created for, and mode picks the branch in every method.
     */
    public Object result; public final UnaryFunction block; public final int mode;

    public SuspendingLambda(UnaryFunction block, SuspendContinuation completion, int mode) {
        super(2, completion); this.mode = mode; this.block = block;
    }

    public SuspendingLambda(UnaryFunction block, SuspendContinuation completion) {
        // The two-argument form always uses mode 0.
        super(2, completion); mode = 0; this.block = block;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation completion) {
        // Each branch returns a new lambda that shares block, is bound to the given completion and
        // carries value in result. One instance can therefore be invoked repeatedly without the
        // calls sharing a result.
        switch (mode) {
            case 0:
                UnaryFunction snapshotBlock = this.block;
                SuspendingLambda snapshotLambda = new SuspendingLambda(snapshotBlock, completion);
                snapshotLambda.result = value;
                return snapshotLambda;
            case 1:
                UnaryFunction collectorBlock = this.block;
                SuspendingLambda collectorLambda = new SuspendingLambda(collectorBlock, completion, 1);
                collectorLambda.result = value;
                return collectorLambda;
            case 2:
                UnaryFunction messageBlock = this.block;
                SuspendingLambda messageLambda = new SuspendingLambda(messageBlock, completion, 2);
                messageLambda.result = value;
                return messageLambda;
            default:
                UnaryFunction requestBlock = this.block;
                SuspendingLambda requestLambda = new SuspendingLambda(requestBlock, completion, 3);
                requestLambda.result = value;
                return requestLambda;
        }
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (mode) {
            case 0:
                return ((SuspendingLambda) create((ValueSnapshot) argument, (SuspendContinuation) continuation)).invokeSuspend(unit);
            case 1:
                CollectorScope scope = (CollectorScope) argument; SuspendContinuation collectorContinuation = (SuspendContinuation) continuation;
                SuspendingLambda collectorLambda = (SuspendingLambda) create(scope, collectorContinuation);
                UnitValue unitResult = UnitValue.INSTANCE;
                // Mode 1 drops whatever invokeSuspend returns and always answers with the unit
                // value.
                collectorLambda.invokeSuspend(unitResult);
                return unitResult;
            case 2:
                dramerex.g1 message = (dramerex.g1) argument; SuspendContinuation messageContinuation = (SuspendContinuation) continuation;
                // Modes 2 and 3 build the copy directly instead of through create, with the same
                // outcome.
                SuspendingLambda messageLambda = new SuspendingLambda(block, messageContinuation, 2);
                messageLambda.result = message;
                return messageLambda.invokeSuspend(unit);
            default:
                dramerex.k43 request = (dramerex.k43) argument; SuspendContinuation requestContinuation = (SuspendContinuation) continuation;
                SuspendingLambda requestLambda = new SuspendingLambda(block, requestContinuation, 3);
                requestLambda.result = request;
                return requestLambda.invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        switch (mode) {
            case 0:
                // Each mode first passes the incoming outcome to ResultChecks.throwOnFailure
                // before it reads result.
                ResultChecks.throwOnFailure(outcome);
                ValueSnapshot snapshot = (ValueSnapshot) this.result;
                // Mode 0 returns the block's result for the value read from the snapshot.
                return block.invoke(((ValueSnapshotImpl) snapshot).readValue());
            case 1:
                ResultChecks.throwOnFailure(outcome);
                block.invoke((CollectorScope) this.result);
                return UnitValue.INSTANCE;
            case 2:
                ResultChecks.throwOnFailure(outcome);
                return block.invoke((dramerex.g1) this.result);
            default:
                ResultChecks.throwOnFailure(outcome);
                // the block edits a builder copy of the message, which is then rebuilt
                MessageBuilder builder = (MessageBuilder) ((dramerex.k43) this.result).n();
                block.invoke(new dramerex.s43(builder));
                // Mode 3 returns the rebuilt message, not the block's result.
                return (dramerex.k43) builder.build();
        }
    }
}
