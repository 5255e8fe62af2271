package unnamed;

public final class CreateSegmentFunction extends FunctionReferenceBase implements SuspendInvokable
{

    public static final CreateSegmentFunction CREATE_SEGMENT;

    static
    {
        CREATE_SEGMENT = new CreateSegmentFunction(2, SemaphoreFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
    }

    public CreateSegmentFunction(int arity, Class cls, String name, String signature, int flags)
    {
        super(arity, cls, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object segment)
    {

        long l = (long)((Number) id).longValue();

        int size = SemaphoreFunctions.SEGMENT_SIZE;

        return new SemaphoreSegmentImpl(l, (SemaphoreSegmentImpl) segment, 0);
    }
}
